/*
 * Adapts the host game framework's platform interface to QuickSDK, covering init, login, account
 * switch, pay, role reporting, logout, exit and activity lifecycle forwarding. Calls from the host
 * post work to QuickSDK on the UI thread. QuickSDK answers asynchronously through notifiers that
 * ensureQuickSdkNotifiers registers once, and those notifiers update the shared session fields
 * (isInit, isLogin, accountId, lastUserInfo, lastGameRoleInfo) and relay results to the callbacks
 * the host supplied. Order matters: init must have succeeded before login or pay do anything, and
 * role reports made through reportedData are cached and merged into the role data sent with each
 * payment.
 */
package com.lanneza.third.fx.lianyun;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.hzwx.fx.sdk.core.entity.FxAuthInfo;
import com.hzwx.fx.sdk.core.entity.FxFeedBackBean;
import com.hzwx.fx.sdk.core.entity.FxInitConfig;
import com.hzwx.fx.sdk.core.entity.FxPayResult;
import com.hzwx.fx.sdk.core.entity.FxResult;
import com.hzwx.fx.sdk.core.entity.FxSdkInfo;
import com.hzwx.fx.sdk.core.entity.FxUserBean;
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
import com.hzwx.fx.sdk.core.plugin.AbstractPlatformInterface;
import com.hzwx.fx.sdk.core.utils.AppUtil;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ThirdGamePlugins extends AbstractPlatformInterface {

    private static final String TAG = "fx-third-quicksdk";
    private static final Gson GSON = new Gson();
    /**
     * Default unit word for goods: always put into the order extend params, and used as the
     * quantifier when the pay ext_info JSON gives none.
     */
    private static final String DEFAULT_QUANTIFIER = "\u4e2a";

    /**
     * Latest activity handed in by init, login, pay, initUserInfo and several lifecycle hooks;
     * logout, role submission, the exit notifier and metadata reads use it, so they skip work or
     * fall back to defaults while it is null.
     */
    private Activity mActivity;
    /**
     * Written only by the QuickSDK init notifier; login and pay refuse to start while it is false.
     */
    private boolean isInit = false;
    private boolean isLogin = false;
    /**
     * Makes ensureQuickSdkNotifiers register the notifiers a single time even if init is called
     * again.
     */
    private boolean notifiersReady = false;
    /**
     * UID of the current account, set by initUserInfo or a login success and reset to empty by the
     * logout notifier.
     */
    private String accountId = "";
    /**
     * Cached OAID; readOaid asks QuickSDK again only while this is empty, so an empty answer is
     * retried on the next call.
     */
    private String sdkOaid = "";

    private InitCallback mInitCallback;
    private LoginCallback mLoginCallback;
    /**
     * Listener of the most recent pay call; each pay replaces it, so pay notifier results always
     * go to whichever listener was stored last.
     */
    private PayResultListener mWxPayCallback;
    private LogoutCallback mLogoutCallback;
    /**
     * Created lazily by getSDkInfo; handleLoginSuccess copies its IMEI, so the auth info carries
     * an empty IMEI unless getSDkInfo ran before login.
     */
    private FxSdkInfo fxSdkInfo;

    /**
     * Set on login or switch-account success and cleared on logout; it is the source of the
     * username used in pay parameters.
     */
    private UserInfo lastUserInfo;
    /**
     * Role last reported through reportedData, merged into the role sent with each payment and
     * cleared on logout.
     */
    private GameRoleInfo lastGameRoleInfo;

    @Override
    public void initApplication(Application application) {
        Log.w(TAG, "initApplication");
    }

    @Override
    public void showSplashView(Activity activity, FxSplashListener fxSplashListener) {
        Log.w(TAG, "showSplashView");
        // No splash is shown here, so the listener is finished at once; a null listener is
        // tolerated.
        if (fxSplashListener != null) {
            fxSplashListener.finish();
        }
    }

    @Override
    public void init(Activity activity, FxInitConfig fxInitConfig, InitCallback initCallback) {
        Log.w(TAG, "init");
        this.mActivity = activity;
        this.mInitCallback = initCallback;
        // Registration happens before the posted init below runs, so the init notifier is in place
        // when QuickSDK reports its result.
        ensureQuickSdkNotifiers();

        // init returns before QuickSDK has initialized; completion reaches mInitCallback only
        // through the init notifier, and only on success.
        WXGameAppUtils.runInUiThread(() -> {
            // Orientation comes from the QUICKSDK_IS_LANDSCAPE meta-data, read through
            // readBooleanMeta with "true" as the fallback; any value other than a case-insensitive
            // "true" selects portrait.
            QuickSDK.getInstance()
                    .setDebugMode(false)
                    .setIsLandScape(readBooleanMeta(activity, "QUICKSDK_IS_LANDSCAPE", true));

            final String productCode = meta(activity, "QUICKSDK_PRODUCT_CODE", "");
            final String productKey = meta(activity, "QUICKSDK_PRODUCT_KEY", "");
            // Logs only whether the product code is empty, not its value.
            Log.i(TAG, "QuickSDK init productCode empty=" + TextUtils.isEmpty(productCode));
            // The SDK is only initialized once the user has accepted the privacy agreement
            SharedPreferences sp = activity.getSharedPreferences(USER_PROTOCOL_SP_NAME, Context.MODE_PRIVATE);
            // The agreement flag stored under USER_PROTOCOL_SP_NAME decides whether the privacy
            // dialog must be shown before init.
            if (sp.getBoolean(USER_PROTOCOL_AGREE_KEY, false)) {
                Log.w(TAG, "showPrivace false");
                // The no-argument init is used only when both code and key are empty; if either is
                // set, both are passed, including an empty one.
                if (TextUtils.isEmpty(productCode) && TextUtils.isEmpty(productKey)) {
                    Sdk.getInstance().init(activity);
                } else {
                    Sdk.getInstance().init(activity, productCode, productKey);
                }
            } else {
                // First run, or agreement not yet stored: QuickSDK shows its privacy dialog and
                // init happens only on acceptance.
                Sdk.getInstance().showPrivace(activity, new BaseCallBack() {
                    @Override
                    public void onSuccess(Object... objects) {
                        Log.w(TAG, "showPrivace onSuccess");
                        // The acceptance is persisted before init so later launches take the
                        // direct branch above; apply writes asynchronously.
                        sp.edit().putBoolean(USER_PROTOCOL_AGREE_KEY, true).apply();
                        if (TextUtils.isEmpty(productCode) && TextUtils.isEmpty(productKey)) {
                            Sdk.getInstance().init(activity);
                        } else {
                            Sdk.getInstance().init(activity, productCode, productKey);
                        }
                    }

                    @Override
                    public void onFailed(Object... objects) {
                        Log.w(TAG, "showPrivace onFailed");
                        // Refusal finishes the activity and ends the process with System.exit(0);
                        // mInitCallback is never called on this path.
                        activity.finish();
                        System.exit(0);
                    }
                });
            }
        });
    }

    @Override
    public Map<String, String> getPayOrderExtendParams(Activity activity, PayParams payParams) {
        Log.w(TAG, "getPayOrderExtendParams");
        // Extra fields for the order request: username only when a logged-in user is cached and
        // has a name, quantifier always.
        Map<String, String> extendParams = new HashMap<>();
        String username = currentUsername();
        if (!TextUtils.isEmpty(username)) {
            extendParams.put("username", username);
        }
        extendParams.put("quantifier", DEFAULT_QUANTIFIER);
        return extendParams;
    }

    @Override
    public void setLoginCallback(LoginCallback loginCallback) {
        Log.w(TAG, "setLoginCallback");
        this.mLoginCallback = loginCallback;
    }

    @Override
    public void setRegisterCallback(RegisterCallback registerCallback) {
        Log.w(TAG, "setRegisterCallback");
    }

    @Override
    public void login(Activity activity) {
        Log.w(TAG, "login");
        this.mActivity = activity;
        // Before a successful init the failure is reported synchronously through the login
        // callback, with the switch-account flag false.
        if (!isInit) {
            Log.e(TAG, "login failed: QuickSDK is not initialized");
            notifyLogin(FxResult.FAILURE, null, "QuickSDK not initialized", false);
            return;
        }
        // The login outcome arrives later through the login notifier, which calls
        // handleLoginSuccess or notifyLogin.
        WXGameAppUtils.runInUiThread(() -> User.getInstance().login(activity));
    }

    @Override
    public void initUserInfo(Activity activity, String userId, String uid, String extData) {
        Log.w(TAG, "initUserInfo: " + uid);
        this.mActivity = activity;
        // Marks the session logged in from host-supplied data without contacting QuickSDK;
        // lastUserInfo is left as it was, so currentUsername may still be empty.
        this.isLogin = true;
        this.accountId = QuickSdkParamHelper.safe(uid);
    }

    @Override
    public void pay(Activity activity, PlatformPayParams payParams, PayResultListener payResultListener) {
        Log.w(TAG, "pay: " + AppUtil.toJson(payParams));
        this.mActivity = activity;
        // The listener is stored before validation so the failures reported just below reach it.
        this.mWxPayCallback = payResultListener;
        if (activity == null || payParams == null) {
            notifyPay(FxPayResult.FAILURE, "pay params is null");
            return;
        }
        if (!isInit) {
            notifyPay(FxPayResult.FAILURE, "QuickSDK not initialized");
            return;
        }
        // Order and role data are built on the calling thread; only the QuickSDK pay call is
        // posted to the UI thread, and its result comes through the pay notifier.
        final OrderInfo orderInfo = buildOrderInfo(payParams);
        // The role built from the pay params is combined with the last role reported through
        // reportedData by mergeForPay.
        final GameRoleInfo gameRoleInfo = QuickSdkGameRoleInfoCache.mergeForPay(lastGameRoleInfo, buildGameRoleInfo(payParams));
        WXGameAppUtils.runInUiThread(() -> Payment.getInstance().pay(activity, orderInfo, gameRoleInfo));
    }

    @Override
    public void reportedData(Report report, RoleMessage roleMessage) {
        Log.v(TAG, "reportedData: " + report + ": " + AppUtil.toJson(roleMessage));
        // Reports that arrive before any activity is known, or with null arguments, are dropped
        // rather than queued.
        if (mActivity == null || roleMessage == null || report == null) {
            return;
        }

        // CREATE_ROLE submits with the flag true, ENTER_GAME and UPGRADE_LEVEL with false; every
        // other report type is only logged.
        switch (report) {
            case CREATE_ROLE:
                submitRoleInfo(roleMessage, true);
                break;
            case ENTER_GAME:
            case UPGRADE_LEVEL:
                submitRoleInfo(roleMessage, false);
                break;
            default:
                Log.d(TAG, "reportedData ignored by QuickSDK: " + report);
                break;
        }
    }

    @Override
    public void reportGameBehaviorEvent(Map<String, Object> eventParams) {
        Log.w(TAG, "reportGameBehaviorEvent: " + AppUtil.toJson(eventParams));
    }

    @Override
    public void exitApp(Activity activity) {
        Log.w(TAG, "exitApp");
        this.mActivity = activity;
        if (activity == null) {
            return;
        }
        // QuickSDK runs its exit flow; the activity is finished only when the exit notifier
        // reports success.
        WXGameAppUtils.runInUiThread(() -> Sdk.getInstance().exit(activity));
    }

    @Override
    public void setLogoutCallback(LogoutCallback logoutCallback) {
        // The callback goes to the base class and is also kept here, because notifyLogout reads
        // the local copy.
        super.setLogoutCallback(logoutCallback);
        Log.w(TAG, "setLogoutCallback");
        this.mLogoutCallback = logoutCallback;
    }

    @Override
    public void logout(boolean isHotLogout) {
        Log.w(TAG, "logout: " + isHotLogout);
        // With no activity, logout is reported at once without QuickSDK, and the session fields
        // stay set, since only the logout notifier clears them.
        if (mActivity == null) {
            notifyLogout();
            return;
        }
        // On success the logout notifier clears the session and then calls notifyLogout.
        WXGameAppUtils.runInUiThread(() -> User.getInstance().logout(mActivity));
    }

    @Override
    public void switchingAccount(Activity activity) {
        Log.w(TAG, "switchingAccount");
        this.mActivity = activity;
        if (activity == null) {
            notifyLogin(FxResult.FAILURE, null, "activity is null", true);
            return;
        }
        // Switching starts as a QuickSDK logout, so the logout notifier clears the session and
        // reports logout; a new account's result arrives through the login or switch-account
        // notifier.
        WXGameAppUtils.runInUiThread(() -> User.getInstance().logout(activity));
    }

    @Override
    public void onCreate(Activity activity, Bundle bundle) {
        Log.w(TAG, "onCreate");
        this.mActivity = activity;
        Sdk.getInstance().onCreate(activity);
    }

    @Override
    public void onStart(Activity activity) {
        Log.w(TAG, "onStart");
        super.onStart(activity);
        Sdk.getInstance().onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        Log.w(TAG, "onResume");
        super.onResume(activity);
        Sdk.getInstance().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        Log.w(TAG, "onPause");
        super.onPause(activity);
        Sdk.getInstance().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        Sdk.getInstance().onStop(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        Log.w(TAG, "onRestart");
        super.onRestart(activity);
        Sdk.getInstance().onRestart(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        Log.w(TAG, "onNewIntent");
        super.onNewIntent(activity, intent);
        this.mActivity = activity;
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Log.w(TAG, "onConfigurationChanged");
        super.onConfigurationChanged(activity, newConfig);
        Sdk.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.w(TAG, "onDestroy");
        super.onDestroy(activity);
        Sdk.getInstance().onDestroy(activity);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.w(TAG, "onRequestPermissionsResult");
        Sdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.w(TAG, "onActivityResult");
        super.onActivityResult(activity, requestCode, resultCode, data);
        this.mActivity = activity;
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void getSDkInfo(SdkInfoCallback callback) {
        Log.w(TAG, "getSDkInfo");
        // The info object is reused across calls, but its IMEI, OAID, channel and app key are
        // refreshed on every call.
        if (fxSdkInfo == null) {
            fxSdkInfo = new FxSdkInfo();
        }
        fxSdkInfo.setImei(readImei());
        fxSdkInfo.setOaid(readOaid());
        // Channel and app key come from manifest meta-data; with no activity, meta returns the
        // empty defaults.
        fxSdkInfo.setChannel(meta(mActivity, "WX_FX_CHANNEL_ID", ""));
        fxSdkInfo.setAppKey(meta(mActivity, "QUICKSDK_PRODUCT_CODE", ""));

        if (callback != null) {
            // Success is always reported, even when every value is empty.
            callback.loadMsg(true, fxSdkInfo, "");
        }
    }

    @Override
    public void setGameMenuShowCallback(String s, CallbackStatusListener<HashMap<String, Object>> callbackStatusListener) {
        Log.w(TAG, "setGameMenuShowCallback");
    }

    @Override
    public void submitFeedback(FxFeedBackBean fxFeedBackBean, CallbackStatusListener<String> callbackStatusListener) {
        Log.w(TAG, "submitFeedback");
    }

    @Override
    public void onBackPressed(Activity activity) {
        Log.w(TAG, "onBackPressed");
        // A back press is handled as an exit request, so QuickSDK's exit flow decides whether the
        // activity closes.
        exitApp(activity);
    }

    private void ensureQuickSdkNotifiers() {
        if (notifiersReady) {
            return;
        }
        // The flag is set before registration, so a second call returns at once.
        notifiersReady = true;

        QuickSDK.getInstance()
                .setInitNotifier(new InitNotifier() {
                    @Override
                    public void onSuccess() {
                        Log.i(TAG, "QuickSDK init success");
                        // Success updates both the local flag and the shared FxUserBean flag
                        // before telling the host.
                        isInit = true;
                        FxUserBean.getInstance().setIsInit(true);
                        if (mInitCallback != null) {
                            mInitCallback.initFinish();
                        }
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        Log.e(TAG, "QuickSDK init failed: " + code + ", trace=" + msg);
                        // Failure is only logged and recorded; mInitCallback is not called.
                        isInit = false;
                        FxUserBean.getInstance().setIsInit(false);
                    }
                })
                .setLoginNotifier(new LoginNotifier() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // Login and account switch share handleLoginSuccess and differ only in the
                        // switch-account flag passed to the host.
                        handleLoginSuccess(userInfo, false);
                    }

                    @Override
                    public void onCancel() {
                        notifyLogin(FxResult.CANCEL, null, "login cancel", false);
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        notifyLogin(FxResult.FAILURE, null, "login failed: " + code, false);
                        Log.e(TAG, "QuickSDK login failed trace=" + msg);
                    }
                })
                .setLogoutNotifier(new LogoutNotifier() {
                    @Override
                    public void onSuccess() {
                        Log.i(TAG, "QuickSDK logout success");
                        // All session state is cleared before the host is told, so a login started
                        // from the logout callback begins from an empty session.
                        isLogin = false;
                        accountId = "";
                        lastUserInfo = null;
                        lastGameRoleInfo = null;
                        notifyLogout();
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        Log.e(TAG, "QuickSDK logout failed: " + code + ", trace=" + msg);
                    }
                })
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        handleLoginSuccess(userInfo, true);
                    }

                    @Override
                    public void onCancel() {
                        notifyLogin(FxResult.CANCEL, null, "switch account cancel", true);
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        notifyLogin(FxResult.FAILURE, null, "switch account failed: " + code, true);
                        Log.e(TAG, "QuickSDK switch account failed trace=" + msg);
                    }
                })
                .setPayNotifier(new PayNotifier() {
                    @Override
                    public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                        Log.i(TAG, "QuickSDK pay success sdkOrderID=" + sdkOrderID + ", cpOrderID=" + cpOrderID);
                        // Only a status and message go to the host; the order IDs are logged but
                        // not passed on.
                        notifyPay(FxPayResult.SUCCESS, "pay success");
                    }

                    @Override
                    public void onCancel(String cpOrderID) {
                        notifyPay(FxPayResult.CANCEL, "pay cancel");
                    }

                    @Override
                    public void onFailed(String cpOrderID, String msg, String trace) {
                        notifyPay(FxPayResult.FAILURE, "pay failed: " + msg);
                        Log.e(TAG, "QuickSDK pay failed cpOrderID=" + cpOrderID + ", trace=" + trace);
                    }
                })
                .setExitNotifier(new ExitNotifier() {
                    @Override
                    public void onSuccess() {
                        Log.i(TAG, "QuickSDK exit success");
                        if (mActivity != null) {
                            // Only the activity is finished here; the process is not ended, unlike
                            // a refused privacy dialog.
                            mActivity.finish();
                        }
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        Log.e(TAG, "QuickSDK exit failed: " + code + ", trace=" + msg);
                    }
                });
    }

    private void handleLoginSuccess(UserInfo userInfo, boolean isSwitchAccount) {
        // A null user is reported as a failure and leaves the existing session untouched.
        if (userInfo == null) {
            notifyLogin(FxResult.FAILURE, null, "login userInfo is null", isSwitchAccount);
            return;
        }

        lastUserInfo = userInfo;
        isLogin = true;
        accountId = QuickSdkParamHelper.safe(userInfo.getUID());

        // The meta-data quick_channelId_name names which QuickSDK extras-config key holds the
        // channel, with "channel" used when the lookup gives nothing; the null check covers a
        // lookup that returns null.
        String channelKey = AppUtil.getMetaData(mActivity, "quick_channelId_name", "channel");
        if (channelKey == null) {
            channelKey = "channel";
        }
        String channel = Extend.getInstance().getExtrasConfig(channelKey);
        // If the extras config has no channel, the quick_channelId meta-data is used instead,
        // which may also be empty.
        if (TextUtils.isEmpty(channel)) {
            channel = AppUtil.getMetaData(mActivity, "quick_channelId", "");
        }

        // The authorize code for the host is built from QuickSDK's token, UID and the channel
        // resolved above.
        final String authorizeCode = QuickSdkParamHelper.buildAuthorizeCode(
                userInfo.getToken(),
                userInfo.getUID(),
                channel);
        final FxAuthInfo fxAuthInfo = new FxAuthInfo(authorizeCode, userInfo.getUID(), userInfo.getUserName());
        fxAuthInfo.setAppKey(meta(mActivity, "QUICKSDK_PRODUCT_CODE", ""));
        fxAuthInfo.setExtInfo(QuickSdkParamHelper.safe(userInfo.getExtra()));
        fxAuthInfo.setChannel(channel);
        fxAuthInfo.setGameId(meta(mActivity, "WX_FX_GAME_ID", ""));
        fxAuthInfo.setGameSecret(meta(mActivity, "WX_FX_GAME_SECRET", ""));
        // IMEI comes only from fxSdkInfo as filled by getSDkInfo, while OAID is read or taken from
        // cache here.
        fxAuthInfo.setImei(fxSdkInfo == null ? "" : QuickSdkParamHelper.safe(fxSdkInfo.getImei()));
        fxAuthInfo.setOaid(readOaid());

        Log.d(TAG, "onLoginSuccess: uid=" + userInfo.getUID() + ", channel=" + channel);
        notifyLogin(FxResult.SUCCESS, fxAuthInfo, "login success", isSwitchAccount);
    }

    private OrderInfo buildOrderInfo(PlatformPayParams payParams) {
        PayExtInfo extInfo = parsePayExtInfo(payParams.getExtInfo());
        // The count falls back to 1, and Math.max turns zero or negative counts into 1.
        int quantity = Math.max(1, QuickSdkParamHelper.parseIntOrDefault(payParams.getProductNumber(), 1));
        // Example: if fenToYuan returns 6.0 and productNumber is "3", count is 3, amount 6.0 and
        // unit price 2.0.
        double amount = QuickSdkParamHelper.fenToYuan(payParams.getTotalFee());

        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(QuickSdkParamHelper.safe(payParams.getCpTradeNo()));
        // The goods ID prefers ext_info product_code over the product ID; name and description
        // fall back to each other when one is empty.
        orderInfo.setGoodsID(firstNonEmpty(extInfo.productCode, payParams.getProductId()));
        orderInfo.setGoodsName(firstNonEmpty(payParams.getProduct(), payParams.getBody()));
        orderInfo.setGoodsDesc(firstNonEmpty(payParams.getBody(), payParams.getProduct()));
        orderInfo.setCount(quantity);
        orderInfo.setAmount(amount);
        orderInfo.setPrice(quantity == 0 ? amount : amount / quantity);
        orderInfo.setCallbackUrl(QuickSdkParamHelper.safe(payParams.getNotifyUrl()));
        // The extras params carry the CP trade number, the same value as cpOrderID.
        orderInfo.setExtrasParams(QuickSdkParamHelper.safe(payParams.getCpTradeNo()));
        orderInfo.setQuantifier(firstNonEmpty(extInfo.quantifier, DEFAULT_QUANTIFIER));
        // External params hold a username: the ext_info username first, then the cached user's
        // name, else empty.
        orderInfo.setExternalParams(firstNonEmpty(extInfo.username, currentUsername()));

        Log.d(TAG, "QuickSDK orderInfo: " + AppUtil.toJson(orderInfo));
        return orderInfo;
    }

    private GameRoleInfo buildGameRoleInfo(PlatformPayParams payParams) {
        GameRoleInfo info = new GameRoleInfo();
        info.setServerID(QuickSdkParamHelper.safe(payParams.getServerId()));
        info.setServerName(QuickSdkParamHelper.safe(payParams.getServerName()));
        info.setGameRoleID(QuickSdkParamHelper.safe(payParams.getAppRoleId()));
        info.setGameRoleName(QuickSdkParamHelper.safe(payParams.getAppRoleName()));
        info.setGameUserLevel(QuickSdkParamHelper.safe(payParams.getAppRoleLevel()));
        info.setVipLevel(QuickSdkParamHelper.safe(payParams.getAppRoleVipLevel()));
        // Pay params carry no balance or party, so fixed placeholders are set here before the
        // merge with the reported role.
        info.setGameBalance("0");
        info.setPartyName("");
        return info;
    }

    private GameRoleInfo buildGameRoleInfo(RoleMessage roleMessage) {
        GameRoleInfo info = new GameRoleInfo();
        info.setServerID(QuickSdkParamHelper.safe(roleMessage.getServerId()));
        info.setServerName(QuickSdkParamHelper.safe(roleMessage.getServerName()));
        info.setGameRoleID(QuickSdkParamHelper.safe(roleMessage.getRoleId()));
        info.setGameRoleName(QuickSdkParamHelper.safe(roleMessage.getRoleName()));
        // Null numbers become "0"; money uses toPlainString, so a BigDecimal of 1E+3 is sent as
        // "1000" rather than in exponent form.
        info.setGameUserLevel(numberString(roleMessage.getLevel()));
        info.setVipLevel(numberString(roleMessage.getVipLevel()));
        info.setGameBalance(decimalString(roleMessage.getMoney()));
        info.setPartyName(QuickSdkParamHelper.safe(roleMessage.getGuild()));
        info.setRoleCreateTime(roleCreateTime(roleMessage));
        info.setGameRolePower(numberString(roleMessage.getBattlePower()));
        info.setProfessionId(QuickSdkParamHelper.safe(roleMessage.getProfessionId()));
        info.setProfession(QuickSdkParamHelper.safe(roleMessage.getProfessionName()));
        // Party, friend list and gender fields are not carried by RoleMessage and are always sent
        // empty.
        info.setPartyId("");
        info.setPartyRoleId("");
        info.setPartyRoleName("");
        info.setFriendlist("");
        info.setGameRoleGender("");
        return info;
    }

    private void submitRoleInfo(RoleMessage roleMessage, boolean login) {
        final GameRoleInfo gameRoleInfo = buildGameRoleInfo(roleMessage);
        // The cached role comes from copyOf and is what the next pay merges with.
        lastGameRoleInfo = QuickSdkGameRoleInfoCache.copyOf(gameRoleInfo);
        // The posted call reads mActivity when it runs, not when the report was made.
        WXGameAppUtils.runInUiThread(() -> User.getInstance().setGameRoleInfo(mActivity, gameRoleInfo, login));
    }

    private PayExtInfo parsePayExtInfo(String json) {
        // Null or empty JSON, a parse error, or JSON that parses to null all yield an empty
        // PayExtInfo whose null fields firstNonEmpty treats as absent.
        if (TextUtils.isEmpty(json)) {
            return new PayExtInfo();
        }
        try {
            PayExtInfo info = GSON.fromJson(json, PayExtInfo.class);
            return info == null ? new PayExtInfo() : info;
        } catch (Exception e) {
            Log.e(TAG, "parse pay ext_info failed: " + json, e);
            return new PayExtInfo();
        }
    }

    private void notifyLogin(FxResult result, FxAuthInfo authInfo, String message, boolean isSwitchAccount) {
        // Without a registered callback the result is dropped silently.
        if (mLoginCallback != null) {
            mLoginCallback.loginResult(result, authInfo, message, isSwitchAccount);
        }
    }

    private void notifyPay(FxPayResult payResult, String message) {
        // Without a pay listener the result is dropped silently.
        if (mWxPayCallback != null) {
            mWxPayCallback.finish(payResult, message);
        }
    }

    private void notifyLogout() {
        // Without a logout callback the event is dropped silently.
        if (mLogoutCallback != null) {
            mLogoutCallback.logout();
        }
    }

    private String currentUsername() {
        if (lastUserInfo == null) {
            return "";
        }
        // Prefers the user name and falls back to the platform username.
        return firstNonEmpty(lastUserInfo.getUserName(), lastUserInfo.getPlatformUsername());
    }

    private static String firstNonEmpty(String value, String fallback) {
        // Only the fallback goes through safe; a non-empty value is returned unchanged.
        return TextUtils.isEmpty(value) ? QuickSdkParamHelper.safe(fallback) : value;
    }

    private static String numberString(Number number) {
        return number == null ? "0" : String.valueOf(number);
    }

    private static String decimalString(BigDecimal value) {
        return value == null ? "0" : value.toPlainString();
    }

    private static String roleCreateTime(RoleMessage roleMessage) {
        // The role's own creation time is passed through unchanged, in whatever unit it holds.
        Long roleCreateTime = roleMessage.getRoleCreateTime();
        if (roleCreateTime != null) {
            return String.valueOf(roleCreateTime);
        }
        Date serverCreatedTime = roleMessage.getServerCreatedTime();
        // Otherwise the server creation time goes from milliseconds to whole seconds, e.g.
        // 1700000000123 ms gives "1700000000"; with neither time the result is "".
        return serverCreatedTime == null ? "" : String.valueOf(serverCreatedTime.getTime() / DateUtils.SECOND_IN_MILLIS);
    }

    private static String meta(Context context, String key, String defaultValue) {
        // A null context returns the default without calling AppUtil.
        if (context == null) {
            return defaultValue;
        }
        return AppUtil.getMetaData(context, key, defaultValue);
    }

    private static boolean readBooleanMeta(Context context, String key, boolean defaultValue) {
        // Example: a meta value "TRUE" gives true, while "yes" or "1" gives false.
        return Boolean.parseBoolean(meta(context, key, String.valueOf(defaultValue)));
    }

    private String readImei() {
        if (mActivity == null) {
            return "";
        }
        try {
            // The IMEI is read only below API 29 and only when READ_PHONE_STATE is granted.
            // Otherwise, or on any exception, the result is empty.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                    && ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
                return tm == null ? "" : QuickSdkParamHelper.safe(tm.getDeviceId());
            }
        } catch (Exception e) {
            Log.e(TAG, "read imei failed", e);
        }
        return "";
    }

    private String readOaid() {
        // A cached non-empty OAID is returned without asking QuickSDK again.
        if (!TextUtils.isEmpty(sdkOaid)) {
            return sdkOaid;
        }
        if (mActivity == null) {
            return "";
        }
        try {
            // An exception leaves the cache empty, so the next call retries.
            sdkOaid = QuickSdkParamHelper.safe(Extend.getInstance().getOAID(mActivity));
        } catch (Exception e) {
            Log.e(TAG, "read oaid failed", e);
            sdkOaid = "";
        }
        return sdkOaid;
    }

    /**
     * Gson target for the pay ext_info JSON, mapping the keys product_code, quantifier and
     * username; missing keys stay null.
     */
    private static class PayExtInfo {
        @SerializedName("product_code")
        String productCode;
        @SerializedName("quantifier")
        String quantifier;
        @SerializedName("username")
        String username;
    }

    /**
     * Reads the application label through its resource ID; any failure, such as a label given as a
     * literal string with no resource ID, returns null.
     */
    public static String getAppName(Context context) {
        try {
            int labelRes = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            Log.e(TAG, "getAppName failed", e);
            return null;
        }
    }

    /**
     * Preferences file and key holding the privacy-agreement result; the flag is written only
     * after the privacy dialog succeeds.
     */
    public static final String USER_PROTOCOL_SP_NAME = "Quick-AgreementResult-key-name";
    public static final String USER_PROTOCOL_AGREE_KEY = "quickUserAgreementResult";

}
