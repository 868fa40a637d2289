/*
 * Wraps one private SharedPreferences file that holds string and int values. Each call fetches the
 * file from the context, and each save uses commit(), which writes before returning; its success
 * result is ignored.
 */
package com.quavidor.video.vault.locker.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Patterns;

/**
 * Preference helpers on the Constant.SHARED_PREFS file. An unset String reads as "" and an unset
 * int as 0.
 */
public class Utils {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(Constant.SHARED_PREFS, Context.MODE_PRIVATE);
    }

    public static void saveToUserDefaults(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).commit();
    }

    public static String getFromUserDefaults(Context context, String key) {
        // Reading a key that was stored as an int through this method throws a ClassCastException.
        return preferences(context).getString(key, "");
    }

    public static void saveIntegerToUserDefaults(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).commit();
    }

    public static int getIntegerFromUserDefaults(Context context, String key) {
        return preferences(context).getInt(key, 0);
    }

    public static void saveToUserDefaults1(Context context, String key, int value) {
        // Same as saveIntegerToUserDefaults; both names read and write the same int entry.
        saveIntegerToUserDefaults(context, key, value);
    }

    public static int getFromUserDefaults1(Context context, String key) {
        return getIntegerFromUserDefaults(context, key);
    }

    public static boolean isValidEmailAddress(String email) {
        // Null or empty input is refused before the pattern is tried.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
