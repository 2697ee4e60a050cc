/*
 * Lazily creates one static factory and one shared AppPreference and AppPreferenceManager.
 * getInstance keeps the context from its first call only, and later contexts are ignored. Each
 * getter builds its object once and afterwards re-applies the factory's stored context through
 * updateContext.
 */
package com.dorverel.guestmanagment.utils;

import android.content.Context;

public class ObjectFactory {
    private static ObjectFactory objectFactory;
    private static AppPreference appPreference;
    private static AppPreferenceManager appPreferenceManager;

    public static ObjectFactory getInstance(final Context context) {
        if (objectFactory == null) {
            objectFactory = new ObjectFactory(context);
        }
        return objectFactory;
    }

    Context context;

    public ObjectFactory(Context ctx) {
        this.context = ctx;
    }

    public AppPreference getAppPreference() {
        if (appPreference == null) {
            appPreference = new AppPreference(context);
        } else {
            // Rebinds the shared instance to the factory's context, the one kept from the first
            // getInstance call.
            appPreference.updateContext(context);
        }
        return appPreference;
    }

    public AppPreferenceManager getAppPreferenceManager() {
        if (appPreferenceManager == null) {
            appPreferenceManager = new AppPreferenceManager(context);
        } else {
            appPreferenceManager.updateContext(context);
        }
        return appPreferenceManager;
    }
}
