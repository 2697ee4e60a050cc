/*
 * Application class with multidex, so classes beyond the primary dex file can load.
 */
package com.dorverel.guestmanagment.utils;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class MyApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
    }
}
