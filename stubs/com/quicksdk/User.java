/* Stand-in for the channel SDK (no registry serves it): only what the plug-in calls. */
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.widget.EditText;

import com.google.gson.Gson;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;

import java.util.UUID;

public class User {

    private static final User INSTANCE = new User();

    private UserInfo userInfo;

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        showSignIn(activity, QuickSDK.getInstance().loginNotifier);
    }

    /** Forgets the account; then the sign-in page comes back, and its outcome is an account switch. */
    public void logout(Activity activity) {
        userInfo = null;
        QuickSDK.getInstance().logoutNotifier.onSuccess();
        showSignIn(activity, QuickSDK.getInstance().switchAccountNotifier);
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreate) {
        Log.i(Sdk.TAG, "setGameRoleInfo isCreate=" + isCreate + ": " + new Gson().toJson(gameRoleInfo));
    }

    /** One account-name field; the dialog's EditText has the id android.R.id.edit. */
    private void showSignIn(Activity activity, LoginNotifier notifier) {
        final EditText name = new EditText(activity);
        name.setId(android.R.id.edit);
        name.setHint("Account name");
        new AlertDialog.Builder(activity)
                .setTitle("Sign in")
                .setView(name)
                .setCancelable(false)
                .setPositiveButton("Log in", (dialog, which) -> {
                    String account = name.getText().toString().trim();
                    if (account.isEmpty()) {
                        notifier.onFailed("-1", "account name is empty");
                        return;
                    }
                    // The token is a random UUID, so a game server cannot check it as it would a
                    // token from a real channel login.
                    userInfo = new UserInfo(account, account, UUID.randomUUID().toString(), "", account);
                    notifier.onSuccess(userInfo);
                })
                .setNegativeButton("Cancel", (dialog, which) -> notifier.onCancel())
                .show();
    }
}
