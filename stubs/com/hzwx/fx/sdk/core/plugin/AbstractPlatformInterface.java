/* Stand-in for the host game SDK (no registry serves it): only what the plug-in calls. */
package com.hzwx.fx.sdk.core.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.hzwx.fx.sdk.core.entity.FxFeedBackBean;
import com.hzwx.fx.sdk.core.entity.FxInitConfig;
import com.hzwx.fx.sdk.core.entity.PayParams;
import com.hzwx.fx.sdk.core.entity.PlatformPayParams;
import com.hzwx.fx.sdk.core.entity.Report;
import com.hzwx.fx.sdk.core.entity.RoleMessage;
import com.hzwx.fx.sdk.core.listener.CallbackStatusListener;
import com.hzwx.fx.sdk.core.listener.FxSplashListener;
import com.hzwx.fx.sdk.core.listener.InitCallback;
import com.hzwx.fx.sdk.core.listener.LoginCallback;
import com.hzwx.fx.sdk.core.listener.LogoutCallback;
import com.hzwx.fx.sdk.core.listener.PayResultListener;
import com.hzwx.fx.sdk.core.listener.RegisterCallback;
import com.hzwx.fx.sdk.core.listener.SdkInfoCallback;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractPlatformInterface {

    protected LogoutCallback logoutCallback;

    public abstract void initApplication(Application application);

    public abstract void showSplashView(Activity activity, FxSplashListener fxSplashListener);

    public abstract void init(Activity activity, FxInitConfig fxInitConfig, InitCallback initCallback);

    public abstract Map<String, String> getPayOrderExtendParams(Activity activity, PayParams payParams);

    public abstract void setLoginCallback(LoginCallback loginCallback);

    public abstract void setRegisterCallback(RegisterCallback registerCallback);

    public abstract void login(Activity activity);

    public abstract void initUserInfo(Activity activity, String userId, String uid, String extData);

    public abstract void pay(Activity activity, PlatformPayParams payParams, PayResultListener payResultListener);

    public abstract void reportedData(Report report, RoleMessage roleMessage);

    public abstract void reportGameBehaviorEvent(Map<String, Object> eventParams);

    public abstract void exitApp(Activity activity);

    public void setLogoutCallback(LogoutCallback logoutCallback) {
        this.logoutCallback = logoutCallback;
    }

    public abstract void logout(boolean isHotLogout);

    public abstract void switchingAccount(Activity activity);

    public abstract void onCreate(Activity activity, Bundle bundle);

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    public void onDestroy(Activity activity) {
    }

    public abstract void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public abstract void getSDkInfo(SdkInfoCallback callback);

    public abstract void setGameMenuShowCallback(String s, CallbackStatusListener<HashMap<String, Object>> callbackStatusListener);

    public abstract void submitFeedback(FxFeedBackBean fxFeedBackBean, CallbackStatusListener<String> callbackStatusListener);

    public abstract void onBackPressed(Activity activity);
}
