/*
 * Subclass of AppPreference whose getLoginStatus returns isLogin, which Kotlin reads as a
 * loginStatus property.
 */
package com.dorverel.guestmanagment.utils;

import android.content.Context;

public class AppPreferenceManager extends AppPreference {

    public AppPreferenceManager(Context context) {
        super(context);
    }

    public boolean getLoginStatus() {
        return isLogin();
    }
}
