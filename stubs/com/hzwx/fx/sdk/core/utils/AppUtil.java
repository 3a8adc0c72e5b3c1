/* Stand-in for the host game SDK (no registry serves it): only what the plug-in calls. */
package com.hzwx.fx.sdk.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.gson.Gson;

public class AppUtil {

    private static final Gson GSON = new Gson();

    /** aapt stores numbers and booleans typed, so the value is read as an Object and turned into text. */
    public static String getMetaData(Context context, String key, String defaultValue) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData != null && metaData.containsKey(key) ? String.valueOf(metaData.get(key)) : defaultValue;
        } catch (PackageManager.NameNotFoundException e) {
            return defaultValue;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
