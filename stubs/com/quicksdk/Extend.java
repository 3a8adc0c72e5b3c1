/* Stand-in for the channel SDK (no registry serves it): only what the plug-in calls. */
package com.quicksdk;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.UUID;

public class Extend {

    private static final Extend INSTANCE = new Extend();
    private static final String OAID = UUID.randomUUID().toString();

    public static Extend getInstance() {
        return INSTANCE;
    }

    /** The application's meta-data under key, or null (also before Sdk.init). */
    public String getExtrasConfig(String key) {
        Context context = Sdk.getInstance().context;
        try {
            Object value = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public String getOAID(Context context) {
        return OAID;
    }
}
