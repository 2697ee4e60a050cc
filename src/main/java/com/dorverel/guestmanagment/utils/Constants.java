/*
 * Server addresses: an API base URL that can be reassigned at runtime, and two page links.
 */
package com.dorverel.guestmanagment.utils;

public class Constants {

    public static String BASE_URL = "http://demo.example/guestmanagment/api/";

    public static final String PRIVCY_POLICY_URL = "http://demo.example/websites/shop/about.php";

    public static final String ABOUT_US_URL = "http://demo.example/websites/shop/about.php";
}
