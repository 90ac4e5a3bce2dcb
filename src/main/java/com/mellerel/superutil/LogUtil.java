/*
 * Passes a warning straight to Android's Log.w.
 */
package com.mellerel.superutil;

import android.util.Log;

public class LogUtil {

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
