/*
 * Tests the plugin under Robolectric by recording what it hands back. Login and pay callbacks are
 * kept as strings in lists, and init and logout calls are counted. What reaches the channel is
 * read back as JSON from log lines tagged QuickSDK. Dialogs are driven through the latest
 * AlertDialog's buttons, with the main looper idled after each click so posted callbacks have run
 * before any assert. Each test gets a new activity and plugin, and Payment is set unpaid, so pays
 * fail unless a test turns paying on.
 */
package com.lanneza.third.fx.lianyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hzwx.fx.sdk.core.entity.FxInitConfig;
import com.hzwx.fx.sdk.core.entity.FxPayResult;
import com.hzwx.fx.sdk.core.entity.FxResult;
import com.hzwx.fx.sdk.core.entity.PayParams;
import com.hzwx.fx.sdk.core.entity.PlatformPayParams;
import com.hzwx.fx.sdk.core.entity.Report;
import com.hzwx.fx.sdk.core.entity.RoleMessage;
import com.hzwx.fx.sdk.core.utils.AppUtil;
import com.quicksdk.Payment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThirdGamePluginsTest {

    private Activity activity;
    private ThirdGamePlugins plugin;
    /**
     * Each login adds "RESULT isSwitch authJson"; Gson writes a null auth info as "null", which
     * gives entries like "FAILURE false null".
     */
    private final List<String> logins = new ArrayList<>();
    /**
     * Each pay adds "RESULT: message", e.g. "FAILURE: pay params is null".
     */
    private final List<String> pays = new ArrayList<>();
    private int inits;
    private int logouts;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin = newPlugin();
        // Resets paying before each test; only payBuildsOrderInYuanAndGetsUnpaid turns it on, for
        // its last pay.
        Payment.getInstance().setPaidForTest(false);
    }

    /**
     * Every plugin made here records into the same lists and counters, so the second plugin in
     * initShowsPrivacyOnceAndFinishes raises inits to 2.
     */
    private ThirdGamePlugins newPlugin() {
        ThirdGamePlugins p = new ThirdGamePlugins();
        p.setLoginCallback((result, authInfo, message, isSwitch) ->
                logins.add(result + " " + isSwitch + " " + AppUtil.toJson(authInfo)));
        p.setLogoutCallback(() -> logouts++);
        return p;
    }

    private static void idle() {
        // Runs every task queued on the main looper, such as callbacks posted from the plugin.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        // Idling after the press lets the button's posted work finish before the caller asserts.
        idle();
    }

    private void init() {
        plugin.init(activity, new FxInitConfig(), () -> inits++);
        // Init only finishes once the dialog it shows is accepted with the positive button.
        click(DialogInterface.BUTTON_POSITIVE);
    }

    private static void signIn(String account) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(account);
        click(DialogInterface.BUTTON_POSITIVE);
    }

    private static JsonObject json(String text) {
        // Parsing starts at the first '{', skipping prefixes such as "SUCCESS false " or a log
        // label; text with no '{' makes substring(-1) throw.
        return JsonParser.parseString(text.substring(text.indexOf('{'))).getAsJsonObject();
    }

    /** The JSON that the channel stand-in logged last behind the given prefix. */
    private static JsonObject channelGot(String prefix) {
        // Keeps the last matching message, so a later pay overrides an earlier one; with no match,
        // last stays null and json throws.
        String last = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("QuickSDK")) {
            if (item.msg.startsWith(prefix)) {
                last = item.msg;
            }
        }
        return json(last);
    }

    private void pay(PlatformPayParams params) {
        plugin.pay(activity, params, (result, message) -> pays.add(result + ": " + message));
    }

    private static PlatformPayParams payParams() {
        // 1200 fen for 3 units gives an amount of 12.0 and a price of 4.0 (12.0 / 3); the ext
        // info's product_code becomes the goodsID.
        PlatformPayParams params = new PlatformPayParams();
        params.setCpTradeNo("cp-001");
        params.setProductId("60");
        params.setProduct("60 gems");
        params.setTotalFee(1200);
        params.setProductNumber("3");
        params.setExtInfo("{\"product_code\":\"gem_60\"}");
        params.setServerId("s1");
        params.setAppRoleId("r1");
        params.setAppRoleLevel("12");
        return params;
    }

    @Test
    public void initShowsPrivacyOnceAndFinishes() {
        init();
        assertEquals(1, inits);
        // Accepting the dialog stores the agree flag, which is why a later init shows no new
        // dialog.
        assertTrue(activity.getSharedPreferences(ThirdGamePlugins.USER_PROTOCOL_SP_NAME, Context.MODE_PRIVATE)
                .getBoolean(ThirdGamePlugins.USER_PROTOCOL_AGREE_KEY, false));

        AlertDialog privacy = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // This plugin finds the flag already set, so the latest dialog stays the same one and init
        // still calls back.
        newPlugin().init(activity, new FxInitConfig(), () -> inits++);
        assertSame(privacy, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(2, inits);
    }

    @Test
    public void loginGivesAuthorizeCodeAfterInitAndReportsCancelAndFailure() {
        plugin.login(activity);
        // Login before init fails at once, with no auth info.
        assertEquals("FAILURE false null", logins.get(0));

        init();
        plugin.login(activity);
        signIn("alice");
        assertTrue(logins.get(1).startsWith("SUCCESS false"));
        JsonObject auth = json(logins.get(1));
        assertEquals("9001", auth.get("channel").getAsString());
        assertEquals("1001", auth.get("gameId").getAsString());
        assertEquals("sample_product_code", auth.get("appKey").getAsString());
        // The authorize code is itself JSON, built by buildAuthorizeCode from the token, the typed
        // account as uid, and the channel.
        JsonObject code = json(auth.get("authorizeCode").getAsString());
        assertEquals("alice", code.get("uid").getAsString());
        assertEquals("9001", code.get("channel").getAsString());
        assertFalse(code.get("token").getAsString().isEmpty());

        plugin.login(activity);
        // The negative button gives CANCEL (entry 2), while a blank account gives FAILURE (entry
        // 3).
        click(DialogInterface.BUTTON_NEGATIVE);
        plugin.login(activity);
        signIn(" ");
        assertEquals("CANCEL false null", logins.get(2));
        assertEquals("FAILURE false null", logins.get(3));
    }

    @Test
    public void payBuildsOrderInYuanAndGetsUnpaid() {
        pay(payParams());
        // Pay before init fails before any order is built.
        assertEquals("FAILURE: QuickSDK not initialized", pays.get(0));

        init();
        pay(payParams());
        JsonObject order = channelGot("pay order");
        assertEquals(12.0, order.get("amount").getAsDouble(), 0);
        // The price is the amount split over the three units: 12.0 / 3 = 4.0.
        assertEquals(4.0, order.get("price").getAsDouble(), 0);
        assertEquals(3, order.get("count").getAsInt());
        assertEquals("gem_60", order.get("goodsID").getAsString());
        assertEquals("cp-001", order.get("cpOrderID").getAsString());
        assertEquals("r1", channelGot("pay role").get("gameRoleID").getAsString());
        // A pay that the channel reports as unpaid comes back as FAILURE with this message.
        assertEquals("FAILURE: pay failed: unpaid", pays.get(1));

        pay(null);
        assertEquals("FAILURE: pay params is null", pays.get(2));

        Payment.getInstance().setPaidForTest(true);
        pay(payParams());
        assertEquals("SUCCESS: pay success", pays.get(3));
    }

    @Test
    public void payOrderFallsBackOnBadExtInfoAndQuantity() {
        init();
        PlatformPayParams params = payParams();
        params.setExtInfo("not json");
        params.setProductNumber("-3");
        params.setTotalFee(1234);
        pay(params);
        JsonObject order = channelGot("pay order");
        // Ext info that is not JSON makes the goodsID fall back to the product id.
        assertEquals("60", order.get("goodsID").getAsString());
        // A quantity of "-3" is not used; the count falls back to 1.
        assertEquals(1, order.get("count").getAsInt());
        // 1234 fen gives 1234 / 100.0 = 12.34.
        assertEquals(12.34, order.get("amount").getAsDouble(), 0);
        assertEquals("\u4e2a", order.get("quantifier").getAsString());
    }

    @Test
    public void extendParamsCarryUsernameOnlyWhenLoggedIn() {
        PayParams payParams = new PayParams();
        // Without a login the map has no username key at all.
        assertFalse(plugin.getPayOrderExtendParams(activity, payParams).containsKey("username"));
        init();
        plugin.login(activity);
        signIn("alice");
        assertEquals("alice", plugin.getPayOrderExtendParams(activity, payParams).get("username"));
        assertEquals("\u4e2a", plugin.getPayOrderExtendParams(activity, payParams).get("quantifier"));
    }

    @Test
    public void reportedRoleReachesChannelAndMergesIntoPay() {
        init();
        RoleMessage role = new RoleMessage();
        role.setServerId("s0");
        role.setRoleId("r1");
        role.setRoleName("Hero");
        role.setLevel(15);
        role.setMoney(new BigDecimal("1E+3"));
        role.setGuild("Dragons");
        role.setServerCreatedTime(new Date(1500000000000L));
        plugin.reportedData(Report.CREATE_ROLE, role);
        // CREATE_ROLE is the first thing logged under the tag, with isCreate=true.
        assertTrue(ShadowLog.getLogsForTag("QuickSDK").get(0).msg.startsWith("setGameRoleInfo isCreate=true"));
        JsonObject reported = channelGot("setGameRoleInfo");
        assertEquals("15", reported.get("gameUserLevel").getAsString());
        // The server creation time goes from milliseconds to seconds: 1500000000000 / 1000 =
        // 1500000000.
        assertEquals("1500000000", reported.get("roleCreateTime").getAsString());

        pay(payParams());
        JsonObject payRole = channelGot("pay role");
        // 1E+3 reaches the channel in plain form as "1000", kept from the report, as is the guild.
        assertEquals("1000", payRole.get("gameBalance").getAsString());
        assertEquals("Dragons", payRole.get("partyName").getAsString());
        // The pay params carry no role name, so the reported one is kept, as mergeForPay keeps
        // last values over empty pay values.
        assertEquals("Hero", payRole.get("gameRoleName").getAsString());
        // The pay params' server and level (s1, 12) override the reported s0 and 15.
        assertEquals("s1", payRole.get("serverID").getAsString());
        assertEquals("12", payRole.get("gameUserLevel").getAsString());
    }

    @Test
    public void logoutNotifiesAndForgetsUser() {
        init();
        plugin.login(activity);
        signIn("alice");
        plugin.logout(false);
        assertEquals(1, logouts);
        // After logout the map gives null for username, so the user is forgotten.
        assertNull(plugin.getPayOrderExtendParams(activity, new PayParams()).get("username"));
    }

    @Test
    public void switchingAccountLogsTheNewAccountIn() {
        init();
        plugin.login(activity);
        signIn("alice");
        plugin.switchingAccount(activity);
        signIn("bob");
        // A switch first reports a logout, then logs the new account in.
        assertEquals(1, logouts);
        // Entry 1 is the switch's login, sent with isSwitch true and the new account's uid.
        assertTrue(logins.get(1).startsWith("SUCCESS true"));
        assertEquals("bob", json(logins.get(1)).get("uid").getAsString());
    }

    @Test
    public void exitAndBackPressFinishTheActivity() throws InterruptedException {
        init();
        plugin.exitApp(activity);
        // On the main thread, exit finishes the activity with no idling needed.
        assertTrue(activity.isFinishing());

        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        plugin.onBackPressed(other);
        assertTrue(other.isFinishing());

        Activity third = Robolectric.buildActivity(Activity.class).setup().get();
        Thread worker = new Thread(() -> plugin.exitApp(third));
        worker.start();
        worker.join();
        // From a worker thread the exit is expected to be queued on the main looper, so the
        // activity is only finishing after idle().
        assertFalse("a call from another thread waits for the main looper", third.isFinishing());
        idle();
        assertTrue(third.isFinishing());
    }

    @Test
    public void lifecycleIsForwarded() {
        plugin.onResume(activity);
        // onResume is expected to be the first line logged under the tag.
        assertEquals("onResume", ShadowLog.getLogsForTag("QuickSDK").get(0).msg);
    }

    @Test
    public void sdkInfoAndAppNameComeFromTheManifest() {
        // onCreate comes before getSDkInfo here; the expected channel, app key and app name are
        // the manifest values.
        plugin.onCreate(activity, null);
        String[] info = new String[1];
        plugin.getSDkInfo((success, sdkInfo, message) -> info[0] = AppUtil.toJson(sdkInfo));
        assertEquals("10086", json(info[0]).get("channel").getAsString());
        assertEquals("sample_product_code", json(info[0]).get("appKey").getAsString());
        // The oaid is only checked to be non-empty.
        assertNotEquals("", json(info[0]).get("oaid").getAsString());
        assertEquals("Sample Game", ThirdGamePlugins.getAppName(activity));
    }

    @Test
    public void splashFinishesAtOnce() {
        boolean[] finished = new boolean[1];
        plugin.showSplashView(activity, () -> finished[0] = true);
        // The splash listener runs synchronously, with no idling before the check.
        assertTrue(finished[0]);
    }
}
