/* Stand-in for the channel SDK (no registry serves it): only what the plug-in calls. */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.PayNotifier;

import java.util.UUID;

public class Payment {

    private static final Payment INSTANCE = new Payment();
    private static final Gson GSON = new Gson();

    private boolean paid;

    public static Payment getInstance() {
        return INSTANCE;
    }

    /** A billing stand-in answers unpaid; only a test's own call may switch it to paid. */
    public void setPaidForTest(boolean paid) {
        this.paid = paid;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        Log.i(Sdk.TAG, "pay order: " + GSON.toJson(orderInfo));
        Log.i(Sdk.TAG, "pay role: " + GSON.toJson(gameRoleInfo));
        PayNotifier notifier = QuickSDK.getInstance().payNotifier;
        if (paid) {
            notifier.onSuccess(UUID.randomUUID().toString(), orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
        } else {
            notifier.onFailed(orderInfo.getCpOrderID(), "unpaid", "billing stand-in: no payment was made");
        }
    }
}
