/*
 * Reads and writes booleans and ints in one private preferences file named after the app's
 * package; every method opens that file afresh through get, and writes go through apply.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings, in one preferences file.
 */
public class SharedPrefs {
    /** Index of the next more-apps link to open. */
    public static final String COUNT = "COUNT";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void savePref(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }

    public static void save(Context context, String key, int value) {
        get(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // A missing key reads as false, like getInt's 0, so callers use contain to tell an unset
        // key from a stored false or 0.
        return get(context).getBoolean(key, false);
    }

    public static int getInt(Context context, String key) {
        return get(context).getInt(key, 0);
    }

    public static boolean contain(Context context, String key) {
        return get(context).contains(key);
    }
}
