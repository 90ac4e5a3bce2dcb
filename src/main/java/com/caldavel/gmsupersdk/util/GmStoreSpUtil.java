/*
 * Keeps boolean flags in the app's private SharedPreferences file gm_store; get and put both take
 * Object but read and write only booleans, so a non-Boolean value fails the cast.
 */
package com.caldavel.gmsupersdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The shop's flags, kept in SharedPreferences.
 */
public class GmStoreSpUtil {

    private static final String FILE_NAME = "gm_store";

    public static Object get(Context context, String key, Object defaultObject) {
        // The default must be a Boolean; a null default throws when it is unboxed.
        return sp(context).getBoolean(key, (Boolean) defaultObject);
    }

    public static void put(Context context, String key, Object object) {
        sp(context).edit().putBoolean(key, (Boolean) object).apply();
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
