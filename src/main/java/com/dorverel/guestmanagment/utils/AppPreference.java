/*
 * Stores the signed-in user's session, profile, location and outlet choice in one private
 * SharedPreferences file named "MDSSALE", one key per value, through paired getters and setters. A
 * getter returns a fallback when its key was never written: "" for text, -1 for numbers and false
 * for flags. Each call opens the file again through the application context, so the object caches
 * no values and separate instances share state through the file. Each setter writes one key, then
 * calls apply() and commit() on the same editor.
 */
package com.dorverel.guestmanagment.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreference {

    /**
     * These strings are the key names stored on disk. Renaming one leaves the values saved under
     * the old key unreadable.
     */
    private static final String TOKEN = "TOKEN";
    private static final String KEY_LOGIN = "KEY_LOGIN";
    private static final String KEY_LOGOUT = "KEY_LOGOUT";
    private static final String LOCAL_LANG = "LOCAL_LANG";
    private static final String KEY_VERSION_NUMBER = "KEY_VERSION_NUMBER";
    private static final String ISLOGINSKIP = "ISLOGINSKIP";
    private static final String USER_ID = "USER_ID";
    private static final String LATITUDE = "LATITUDE";
    private static final String LONGITUDE = "LONGITUDE";
    private static final String NAME = "NAME";
    private static final String USERNAME = "USERNAME";
    private static final String EMAIL = "EMAIL";
    private static final String PHONE = "PHONE";
    private static final String CITY_NAME = "CITY_NAME";
    private static final String CITY_ID = "CITY_ID";
    private static final String AREA_NAME = "AREA_NAME";
    private static final String BUILDING = "BUILDING";
    private static final String AREA_ID = "AREA_ID";
    private static final String STREET = "STREET";
    /**
     * The stored key is the mixed-case text "PRoPIc", not the constant's name. Changing its case
     * orphans values already saved.
     */
    private static final String PRO_PIC = "PRoPIc";
    private static final String OUTLET="OUTLET";
    private static final String OUTLET_ID="OUTLET_ID";

    private static final String OUTLET_STATUS="OUTLET_STATUS";


    /**
     * Must be non-null before any read or write, since getSharedPreferences dereferences it.
     */
    private Context context;

    public AppPreference(Context context) {
        this.context = context;
    }

    /**
     * Lets a shared instance be rebound to a newer Context. Stored data is unaffected because the
     * file is always opened through the application context.
     */
    public void updateContext(Context context) {
        this.context = context;
    }


    private SharedPreferences getSharedPreferences() {
        // Any Context of the app reaches the same file through getApplicationContext, and
        // MODE_PRIVATE limits access to this app.
        return context.getApplicationContext().getSharedPreferences("MDSSALE", Context.MODE_PRIVATE);
    }

    /* Login */
    public boolean isLogin() {

        // Returns false until setLoginStatus(true) has run, including on first launch.
        return getSharedPreferences().getBoolean(KEY_LOGIN, false);
    }

    public void setLoginStatus(boolean status) {
        SharedPreferences.Editor edit = getSharedPreferences().edit();
        edit.putBoolean(KEY_LOGIN, status);
        // apply() queues an asynchronous disk write. commit() then writes the same edits
        // synchronously on the calling thread, and its boolean result is ignored.
        edit.apply();
        edit.commit();
    }

    /**
     * Overloaded by argument: with no argument it reads the ISLOGINSKIP flag, and with a boolean
     * it writes that flag. The default is false.
     */
    public boolean loginSkip() {

        return getSharedPreferences().getBoolean(ISLOGINSKIP, false);
    }

    public void loginSkip(boolean status) {
        SharedPreferences.Editor edit = getSharedPreferences().edit();
        edit.putBoolean(ISLOGINSKIP, status);
        edit.apply();
        edit.commit();
    }

    public void setVersion(int status) {
        SharedPreferences.Editor edit = getSharedPreferences().edit();
        edit.putInt(KEY_VERSION_NUMBER, status);
        edit.apply();
        edit.commit();
    }

    public int getVersion() {
        // Returns -1 when no version number was ever stored.
        return getSharedPreferences().getInt(KEY_VERSION_NUMBER, -1);
    }


    public void setLanguage(String lang) {
        SharedPreferences.Editor edit = getSharedPreferences().edit();
        edit.putString(LOCAL_LANG, lang);
        edit.apply();
        edit.commit();
    }

    public String getLanguage() {
        // Returns an empty string when no language was saved.
        return getSharedPreferences().getString(LOCAL_LANG, "");
    }

    //FOR LOCATION

    public void setCityName(String value) {
        SharedPreferences.Editor edit = getSharedPreferences().edit();
        edit.putString(CITY_NAME, value);
        edit.apply();
        edit.commit();
    }

    public String getCityName() {
        return getSharedPreferences().getString(CITY_NAME, "");
    }

    public void setAreaName(String value) {
        SharedPreferences.Editor edit = getSharedPreferences().edit();
        edit.putString(AREA_NAME, value);
        edit.apply();
        edit.commit();
    }
    /**
     * Coordinates are kept as text, so callers must parse them and handle "" when nothing is
     * stored.
     */
    public String getLatitude() {
        return getSharedPreferences().getString(LATITUDE, "");
    }
    /**
     * Overwrites the stored latitude; longitude is a separate key and must be set on its own.
     */
    public void setLatitude(String value) {
        SharedPreferences.Editor edit = getSharedPreferences().edit();
        edit.putString(LATITUDE, value);
        edit.apply();
        edit.commit();
    }
    public String getLongitude() {
        return getSharedPreferences().getString(LONGITUDE, "");
    }
    public void setLongitude(String value) {
        SharedPreferences.Editor edit = getSharedPreferences().edit();
        edit.putString(LONGITUDE, value);
        edit.apply();
        edit.commit();
    }

    public String getAreaName() {
        return getSharedPreferences().getString(AREA_NAME, "");
    }

    public void setCityId(int value) {
        SharedPreferences.Editor edit = getSharedPreferences().edit();
        edit.putInt(CITY_ID, value);
        edit.apply();
        edit.commit();
    }

    public int getCityId() {
        // Returns -1 when no city ID was stored.
        return getSharedPreferences().getInt(CITY_ID, -1);
    }

    public void setUserId(int value) {
        SharedPreferences.Editor edit = getSharedPreferences().edit();
        edit.putInt(USER_ID, value);
        edit.apply();
        edit.commit();
    }

    public int getUserId() {
        // Returns -1 when no user ID was stored.
        return getSharedPreferences().getInt(USER_ID, -1);
    }

    public void setAreaId(int value) {
        SharedPreferences.Editor edit = getSharedPreferences().edit();
        edit.putInt(AREA_ID, value);
        edit.apply();
        edit.commit();
    }

    /**
     * Returns -1 when no area ID was stored.
     */
    public int getAreaId() {
        return getSharedPreferences().getInt(AREA_ID, -1);
    }


    public String getName() {
        return getSharedPreferences().getString(NAME, "");
    }

    public void setName(String value) {
        SharedPreferences.Editor edit = getSharedPreferences().edit();
        edit.putString(NAME, value);
        edit.apply();
        edit.commit();
    }

    public String getUserName() {
        return getSharedPreferences().getString(USERNAME, "");
    }

    public void setUserName(String value) {
        SharedPreferences.Editor edit = getSharedPreferences().edit();
        edit.putString(USERNAME, value);
        edit.apply();
        edit.commit();
    }

    public String getMobile() {
        return getSharedPreferences().getString(PHONE, "");
    }

    public void setMobile(String value) {
        SharedPreferences.Editor edit = getSharedPreferences().edit();
        edit.putString(PHONE, value);
        edit.apply();
        edit.commit();
    }

    public String getProPic() {
        return getSharedPreferences().getString(PRO_PIC, "");
    }

    public void setProPic(String value) {
        SharedPreferences.Editor edit = getSharedPreferences().edit();
        edit.putString(PRO_PIC, value);
        edit.apply();
        edit.commit();
    }

    public String getEmail() {
        return getSharedPreferences().getString(EMAIL, "");
    }

    public void setEmail(String value) {
        SharedPreferences.Editor edit = getSharedPreferences().edit();
        edit.putString(EMAIL, value);
        edit.apply();
        edit.commit();
    }

    public String getToken() {
        // Returns an empty string until setToken has stored a value.
        return getSharedPreferences().getString(TOKEN, "");
    }

    public void setToken(String value) {
        SharedPreferences.Editor edit = getSharedPreferences().edit();
        edit.putString(TOKEN, value);
        edit.apply();
        edit.commit();
    }

    /**
     * The outlet name and outlet ID use separate keys and are written independently, so updating
     * one leaves the other unchanged.
     */
    public void setOutlet(String value) {
        SharedPreferences.Editor edit = getSharedPreferences().edit();
        edit.putString(OUTLET, value);
        edit.apply();
        edit.commit();
    }

    public String getOutlet() {
        return getSharedPreferences().getString(OUTLET, "");
    }

    public void setOutletId(int value) {
        SharedPreferences.Editor edit = getSharedPreferences().edit();
        edit.putInt(OUTLET_ID, value);
        edit.apply();
        edit.commit();
    }

    public int getOutletId() {
        // Returns -1 when no outlet ID was stored.
        return getSharedPreferences().getInt(OUTLET_ID,-1);
    }

    /**
     * Writes the OUTLET_STATUS flag, which stays true until it is explicitly set to false.
     */
    public void setIsOutletChanged(boolean value){
        SharedPreferences.Editor edit=getSharedPreferences().edit();
        edit.putBoolean(OUTLET_STATUS,value);
        edit.apply();
        edit.commit();
    }

    public boolean IsOutletChanged(){
        return getSharedPreferences().getBoolean(OUTLET_STATUS,false);
    }

}
