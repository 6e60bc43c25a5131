/*
 * Wraps one named SharedPreferences store so callers can write and read booleans, integers and
 * strings by key; every setter commits at once, and every getter returns a fixed default when the
 * key is absent.
 */
package com.ixrivio.stickerview;

import android.content.Context;
import android.content.SharedPreferences;

public class Preference {

    private static final String PREF_NAME = "dev.sticker";
    int PRIVATE_MODE = 0;
    SharedPreferences pref;
    /**
     * One editor is created per instance and reused by every setter and by clearPrefrence.
     */
    SharedPreferences.Editor editor;

    public Preference(Context con) {
        pref = con.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setBoolean(String key, Boolean value) {
        editor.putBoolean(key, value);
        // commit writes synchronously, so the value is stored before the setter returns.
        editor.commit();
    }

    public Boolean getBoolean(String key) {
        return pref.getBoolean(key, false);
    }


    public void setInteger(String key, Integer value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public Integer getInteger(String key) {
        return pref.getInt(key, 0);
    }


    public void setString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public String getString(String key) {
        return pref.getString(key, null);
    }


    public void clearPrefrence() {
        editor.clear();
        editor.commit();
    }
}
