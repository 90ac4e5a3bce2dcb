package com.caldavel.gmsupersdk.util;

import android.content.Context;

/**
 * Finds the app's resources by name, so the add-on needs no R of its own.
 */
public class MResource {

    public static int getIdByName(Context context, String className, String name) {
        // Returns 0 when no resource of that type and name exists.
        return context.getResources().getIdentifier(name, className, context.getPackageName());
    }
}
