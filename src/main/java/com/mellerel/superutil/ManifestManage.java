package com.mellerel.superutil;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the app's manifest meta-data.
 */
public class ManifestManage {

    private Bundle metaData;

    /**
     * Builds a new reader on every call. If the package is not found, the warning is logged and
     * every meta_data returns null.
     */
    public static ManifestManage init(Context context) {
        ManifestManage manifestManage = new ManifestManage();
        try {
            // Null when the manifest declares no meta-data.
            manifestManage.metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.w(Constant.tagWarn, "meta-data not found: " + e);
        }
        return manifestManage;
    }

    /**
     * The value as text, or null when it is missing. A number such as 123 is kept as an Integer
     * by the manifest, so it is turned back into its text.
     */
    public String meta_data(String name) {
        Object value = metaData == null ? null : metaData.get(name);
        return value == null ? null : String.valueOf(value);
    }
}
