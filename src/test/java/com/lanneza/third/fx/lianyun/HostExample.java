/*
 * Runs a plugin through the calls a host game SDK would make, in host order, printing each
 * callback. The order is application and activity setup, init with its dialog accepted, login, a
 * role report, the extend params and a pay, the SDK info, an account switch, logout and exit. Each
 * dialog is answered through Robolectric's shadow of the latest AlertDialog, and the main looper
 * is idled after each click so posted work runs before the next step. It asserts nothing: the
 * printed lines and the log stream are the whole result.
 */
package com.lanneza.third.fx.lianyun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.hzwx.fx.sdk.core.entity.FxInitConfig;
import com.hzwx.fx.sdk.core.entity.PayParams;
import com.hzwx.fx.sdk.core.entity.PlatformPayParams;
import com.hzwx.fx.sdk.core.entity.Report;
import com.hzwx.fx.sdk.core.entity.RoleMessage;
import com.hzwx.fx.sdk.core.utils.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.math.BigDecimal;

/**
 * The host's part, as a game SDK loading this plug-in would play it, under Robolectric:
 * mvn test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    /** Answers the stand-in's latest dialog: types an account name when it asks for one. */
    private static void answerDialog(String account) {
        // The previous plugin call must have shown a dialog; with none, the cast value is null and
        // findViewById throws.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        EditText name = dialog.findViewById(android.R.id.edit);
        // Only a dialog holding a field with android.R.id.edit gets the text; any other dialog is
        // just confirmed.
        if (name != null) {
            name.setText(account);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the click posted to the main looper, so its callbacks print before
        // the next host call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() {
        // Sends android.util.Log output to standard output, so the plugin's own log lines
        // interleave with the HOST lines.
        ShadowLog.stream = System.out;
        // setup() takes the activity through create, start and resume before the plugin sees it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ThirdGamePlugins plugin = new ThirdGamePlugins();
        plugin.setLoginCallback((result, authInfo, message, isSwitchAccount) -> System.out.println(
                "HOST login: " + result + " switch=" + isSwitchAccount + " " + message + " " + AppUtil.toJson(authInfo)));
        plugin.setLogoutCallback(() -> System.out.println("HOST logout"));

        plugin.initApplication(activity.getApplication());
        plugin.onCreate(activity, null);
        plugin.init(activity, new FxInitConfig(), () -> System.out.println("HOST init finished"));
        // Accepts the dialog that init shows; null types nothing.
        answerDialog(null);
        plugin.login(activity);
        answerDialog("alice");

        RoleMessage role = new RoleMessage();
        role.setServerId("s1");
        role.setServerName("Server 1");
        role.setRoleId("r1");
        role.setRoleName("Hero");
        role.setLevel(15);
        role.setMoney(new BigDecimal("88"));
        role.setGuild("Dragons");
        // The entered role is kept by the plugin and merged into the later pay's role.
        plugin.reportedData(Report.ENTER_GAME, role);

        System.out.println("HOST pay-order extend params: " + plugin.getPayOrderExtendParams(activity, new PayParams()));
        PlatformPayParams payParams = new PlatformPayParams();
        payParams.setCpTradeNo("cp-0001");
        payParams.setProductId("60");
        payParams.setProduct("60 gems");
        // The total fee is in fen, so fenToYuan turns 600 into 6.0 for the order.
        payParams.setTotalFee(600);
        payParams.setProductNumber("1");
        payParams.setServerId("s1");
        payParams.setAppRoleId("r1");
        payParams.setAppRoleName("Hero");
        payParams.setAppRoleLevel("15");
        plugin.pay(activity, payParams, (result, message) -> System.out.println("HOST pay: " + result + " " + message));

        plugin.getSDkInfo((success, sdkInfo, message) ->
                System.out.println("HOST sdk info: " + success + " " + AppUtil.toJson(sdkInfo)));
        plugin.switchingAccount(activity);
        answerDialog("bob");
        plugin.logout(false);
        plugin.exitApp(activity);
        // exitApp on the main thread finishes the activity at once, so this is expected to print
        // true.
        System.out.println("HOST activity finishing after exit: " + activity.isFinishing());
    }
}
