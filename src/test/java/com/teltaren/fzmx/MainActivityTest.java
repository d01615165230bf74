/*
 * Tests that drive MainActivity under Robolectric, where work posted to the main looper runs only
 * when idle() is called, so each test can check the state both before and after a QuickSDK answer
 * arrives. The evidence is read from log tags: "Sdk" for data reports, "User" and "Payment" for
 * QuickSDK calls, and "NativePlayer" for messages sent to the game script. A test plays the game
 * by calling player.callFromGame, and plays the SDK by idling the looper or by calling a notifier
 * directly.
 */
package com.teltaren.fzmx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.KeyEvent;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;

import org.egret.runtime.launcherInterface.NativePlayer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;

/** Drives the app as the game (through the player) and QuickSDK (through its notifiers) do. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Written as ANDROID_ID in start(), then expected back as device_id in reports, as the login
     * uid and uin, and inside user_name.
     */
    private static final String DEVICE_ID = "device42";
    /**
     * The closing brace is left off on purpose, so callers append extra fields and then "}"; sent
     * alone it is malformed JSON.
     */
    private static final String ROLE = "{\"uid\":\"r1\",\"nickName\":\"hero\",\"serverId\":\"s1\",\"level\":\"12\"";
    private MainActivity activity;
    private NativePlayer player;

    @Before
    public void start() {
        // This must run before the activity is built, because the start-up report already carries
        // device_id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        player = activity.nativeAndroid;
        // Runs the posted init answer, so every test begins after sdkInitSuccess has been logged.
        idle();
    }

    @After
    public void clearSettings() {
        // System properties last for the whole JVM, so a channel left set by one test would change
        // the reports of the next.
        System.clearProperty("com.jianwan.channel");
        System.clearProperty("channelshortname");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static String lastLog(String tag) {
        List<String> messages = logs(tag);
        // Gives "" when nothing was logged, so a startsWith check fails as an assertion instead of
        // throwing IndexOutOfBoundsException.
        return messages.isEmpty() ? "" : messages.get(messages.size() - 1);
    }

    /** The messages that reached the game script under name. */
    private static List<String> toGame(String name) {
        List<String> messages = new ArrayList<>();
        for (String message : logs("NativePlayer")) {
            // The player logs name, a space, then the message; matching on the trailing space
            // keeps a longer name that shares the prefix from being picked up.
            if (message.startsWith(name + " ")) {
                messages.add(message.substring(name.length() + 1));
            }
        }
        return messages;
    }

    /**
     * Idles so the posted login answer is delivered and the user is signed in before role, pay or
     * logout steps.
     */
    private void login() {
        player.callFromGame("ZCLogin", "");
        idle();
    }

    @Test
    public void startInitsQuickSdkAndReportsTheDevice() {
        String report = lastLog("Sdk");
        assertTrue(report, report.startsWith("sdkInitSuccess [{product_code=YOUR_PRODUCT_CODE"));
        assertTrue(report, report.contains("real_channel_code=200, device_id=" + DEVICE_ID));
        assertEquals("FZMX", activity.getString(R.string.app_name));
    }

    @Test
    public void channelFallsBackTo200ForZeroOrEmptyAndIsTakenOtherwise() {
        // Each pair is {property value, expected real_channel_code}: "0" and "" both expect 200,
        // while "31" is kept as given.
        String[][] cases = {{"0", "200"}, {"", "200"}, {"31", "31"}};
        for (String[] channel : cases) {
            System.setProperty("com.jianwan.channel", channel[0]);
            player.callFromGame("ZCLogin", "");
            // No idle is needed here, because the userLogin report is logged during the call; the
            // trailing comma stops "31" from also matching "310".
            assertTrue(lastLog("Sdk"), lastLog("Sdk").contains("real_channel_code=" + channel[1] + ","));
        }
    }

    @Test
    public void loginReportsBeforeTheSdkAnswersThenTellsTheGame() throws Exception {
        System.setProperty("channelshortname", "jw");
        player.callFromGame("ZCLogin", "");
        assertTrue(lastLog("Sdk").startsWith("userLogin [{"));
        // The game hears nothing until the posted login answer runs.
        assertTrue(toGame("loginCallBack").isEmpty());
        idle();
        JSONObject message = new JSONObject(toGame("loginCallBack").get(0));
        assertEquals(DEVICE_ID, message.getString("uin"));
        assertFalse(message.getString("sessionId").isEmpty());
        // Expected to be 0 because the quicksdk.channelType property is unset, so getChannelType
        // returns its default.
        assertEquals(0, message.getInt("channel"));
        assertEquals("jw", message.getString("channelShortName"));
        // The user_name is "player_" plus the uid, as built by User.login.
        assertTrue(lastLog("Sdk"), lastLog("Sdk").startsWith("userLoginSuccess [{user_id=" + DEVICE_ID + ", user_name=player_" + DEVICE_ID));
    }

    @Test
    public void logoutTellsTheGameAtOnceAndAgainWhenTheSdkAnswers() {
        login();
        player.callFromGame("ZCLogout", "");
        assertTrue(lastLog("Sdk"), lastLog("Sdk").startsWith("userLogout [{user_id=" + DEVICE_ID));
        // The first logoutCallBack arrives at once with an empty message; a second one is expected
        // only after idle delivers the SDK's answer.
        assertEquals(List.of(""), toGame("logoutCallBack"));
        idle();
        assertTrue(lastLog("Sdk"), lastLog("Sdk").startsWith("userLogoutSuccess [{user_id=" + DEVICE_ID));
        assertEquals(List.of("", ""), toGame("logoutCallBack"));
    }

    @Test
    public void accountSwitchKeepsTheNewUserAndTellsTheGame() throws Exception {
        login();
        // Calling the notifier directly runs it synchronously, so the game message can be read
        // without idling.
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("u2", "second", "t2"));
        JSONObject message = new JSONObject(toGame("logoutCallBack").get(0));
        assertEquals("u2", message.getString("uin"));
        assertEquals("t2", message.getString("sessionId"));
        assertEquals(0, message.getInt("channel"));
        // Unlike login, the switch message is expected to carry no channelShortName key.
        assertFalse(message.has("channelShortName"));
        // The role report that follows must name the switched-to user u2, not the device user.
        player.callFromGame("ZCSdkSubmitExtendData", ROLE + "}");
        assertTrue(lastLog("Sdk"), lastLog("Sdk").startsWith("setRoleInfo [{user_id=u2, user_name=second"));
    }

    @Test
    public void createdRoleReachesQuickSdkAndSdkWithItsLevel() {
        login();
        player.callFromGame("ZCSdkSubmitExtendData", ROLE + ",\"isCreateRole\":\"1\"}");
        assertTrue(lastLog("User"), lastLog("User").contains("gameRoleID=r1"));
        assertTrue(lastLog("User"), lastLog("User").endsWith("isCreateRole=true"));
        assertTrue(lastLog("Sdk"), lastLog("Sdk").startsWith("createRole "));
        // server_name and vip_level come out empty because ROLE has no fields for them.
        assertTrue(lastLog("Sdk"), lastLog("Sdk").endsWith("{role_id=r1, role_name=hero, server_id=s1, server_name=, level=12, vip_level=}]"));
    }

    @Test
    public void roleIsReportedAsCreatedBeforeLevelledUpBeforePlain() {
        login();
        // With both flags set, the test expects createRole, so creation takes precedence over
        // level-up, which in turn takes precedence over a plain setRoleInfo.
        String[][] cases = {{",\"isLvUp\":\"1\"", "roleLevelup "}, {"", "setRoleInfo "},
                {",\"isCreateRole\":\"1\",\"isLvUp\":\"1\"", "createRole "}};
        for (String[] role : cases) {
            player.callFromGame("ZCSdkSubmitExtendData", ROLE + role[0] + "}");
            assertTrue(lastLog("Sdk"), lastLog("Sdk").startsWith(role[1]));
            assertTrue(lastLog("Sdk"), lastLog("Sdk").contains("level=12,"));
        }
    }

    @Test
    public void malformedRoleJsonReportsNothing() {
        login();
        // Counts the reports first, so the check below proves the malformed message added none.
        int reports = logs("Sdk").size();
        player.callFromGame("ZCSdkSubmitExtendData", ROLE);
        assertEquals(reports, logs("Sdk").size());
        assertTrue(logs("User").isEmpty());
    }

    @Test
    public void payStartsOneItemOrderAndReportsIt() {
        login();
        // An itemPrice of "30" is expected as amount 30.0 and price 30.0 with count 1, i.e. one
        // item per order.
        player.callFromGame("pay", "{\"orderId\":\"o1\",\"itemId\":\"g1\",\"itemName\":\"gems\",\"itemPrice\":\"30\",\"roleId\":\"r1\",\"level\":\"5\"}");
        assertTrue(lastLog("Payment"), lastLog("Payment").startsWith("pay {cpOrderID=o1, goodsName=gems, count=1, goodsDesc=, amount=30.0, goodsID=g1"));
        assertTrue(lastLog("Sdk"), lastLog("Sdk").startsWith("pay "));
        // The role carries only roleId and level from the pay message, so the name and server
        // fields are empty.
        assertTrue(lastLog("Sdk"), lastLog("Sdk").endsWith("{role_id=r1, role_name=, server_id=, server_name=, level=5, vip_level=}, "
                + "{order_id=o1, goods_id=g1, goods_name=gems, amount=30.0, count=1, price=30.0}]"));
    }

    @Test
    public void payWithoutItemPriceStartsNothing() {
        login();
        player.callFromGame("pay", "{\"orderId\":\"o1\",\"itemName\":\"gems\"}");
        assertTrue(logs("Payment").isEmpty());
        // The last report is still the login one, so no pay report was made either.
        assertTrue(lastLog("Sdk").startsWith("userLoginSuccess "));
    }

    @Test
    public void backKeyExitsThroughQuickSdkThenKillsTheProcess() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Exit is answered through a posted callback, so the process is still alive until idle
        // delivers it.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        idle();
        assertTrue(lastLog("Sdk"), lastLog("Sdk").startsWith("sdkExitSuccess [{product_code=YOUR_PRODUCT_CODE"));
        // The exit answer is expected to report sdkExitSuccess first and then kill the process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
