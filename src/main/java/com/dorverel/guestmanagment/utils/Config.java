/*
 * Fixed notification IDs and a push-notification string constant.
 */
package com.dorverel.guestmanagment.utils;

public class Config {

    public static final int NOTIFICATION_ID_BIG_IMAGE = 1;

    public static final String PUSH_NOTIFICATION = "";

    public static final int NOTIFICATION_ID = 123;
}
