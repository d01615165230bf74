/*
 * Connects the Egret game running in MainActivity to QuickSDK for login, logout, account
 * switching, exit and payment, and sends a matching report of each of these events to the
 * com.datasdk Sdk. setContext must run first: it stores the activity, registers the QuickSDK
 * notifiers and then registers the game-facing interfaces ZCLogin, ZCLogout, ZCSdkSubmitExtendData
 * and pay. Each handler moves to the UI thread, calls QuickSDK and then reports to Sdk, using
 * device info from getJWDeviceInfo and user info built from the QuickSDK user that the login
 * notifier saved. Results go back to the game through callExternalInterface as "loginCallBack" or
 * "logoutCallBack" with a JSON or empty string. All state is static and shared by every caller.
 */
package org.cocos2dx.plugin;

import android.content.Context;
import android.util.Log;

import com.datasdk.JWDeviceInfo;
import com.datasdk.JWGameRoleInfo;
import com.datasdk.JWOrderInfo;
import com.datasdk.JWUserInfo;
import com.datasdk.Sdk;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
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
import com.teltaren.fzmx.MainActivity;

import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

public class JianwanJniHelper {
    /**
     * Set only by setContext, and dereferenced together with its nativeAndroid by every other
     * method, so those methods need setContext to have run first.
     */
    private static MainActivity mActivity;
    /**
     * Starts at -1 until a setter stores an id; within this class the value is only stored and
     * returned.
     */
    private static int mLoginCallbackFunc = -1;
    private static int mLogoutCallbackFunc = -1;
    /**
     * Set to null when login fails or is cancelled.
     */
    private static String mUid;
    /**
     * Set by login success and by account switch, and cleared after logout success. getJWUserInfo
     * dereferences it, so any path that builds user info needs a logged-in user, or it throws
     * NullPointerException.
     */
    private static UserInfo quickUserInfo;
    private static final String TAG = JianwanJniHelper.class.getSimpleName();
    /**
     * Sent as the product code in every device info that getJWDeviceInfo builds.
     */
    private static final String productId = "YOUR_PRODUCT_CODE";

    /**
     * Builds a new object on each call. Only the real channel code and the device id come from
     * QuickSDK; every other field is a fixed string.
     */
    public static JWDeviceInfo getJWDeviceInfo() {
        // Falls back to channel "200" when the config is missing, "0" or empty
        String JWchannel = "200";
        try {
            String extrasConfig = Extend.getInstance().getExtrasConfig("com.jianwan.channel");
            if (!extrasConfig.equals("0") && !extrasConfig.equals("")) {
                JWchannel = extrasConfig;
            }
        } catch (Exception ex) {
            // Any exception is logged here and the default channel is kept.
            Log.d("sfwarning--", "JWchannel=" + ex.getMessage());
        }
        JWDeviceInfo jwDeviceInfo = new JWDeviceInfo();
        jwDeviceInfo.setProduct_code(productId);
        jwDeviceInfo.setChannel_code("quick");
        jwDeviceInfo.setReal_channel_code(JWchannel);
        // Reads the device id through QuickSDK using the stored activity, so this needs setContext
        // to have run.
        jwDeviceInfo.setDevice_id(Extend.getInstance().getDeviceID(mActivity));
        jwDeviceInfo.setDevice_name("android");
        jwDeviceInfo.setDevice_os_v("10");
        jwDeviceInfo.setSdk_v("4.0.1");
        jwDeviceInfo.setSdk_sub_v("4.0.1");
        jwDeviceInfo.setChannel_sdk_v("2.7.2");
        jwDeviceInfo.setProduct_v("1");
        jwDeviceInfo.setSession_id("1");
        jwDeviceInfo.setDebug("2");
        jwDeviceInfo.setAd_id("imei");
        return jwDeviceInfo;
    }

    /**
     * Copies the stored QuickSDK user: the UID fills both the user id and the platform id, and the
     * user name fills both name fields.
     */
    public static JWUserInfo getJWUserInfo() {
        JWUserInfo jwUserInfo = new JWUserInfo();
        jwUserInfo.setUser_id(quickUserInfo.getUID());
        jwUserInfo.setUser_name(quickUserInfo.getUserName());
        jwUserInfo.setPlatform_id(quickUserInfo.getUID());
        jwUserInfo.setPlatform_username(quickUserInfo.getUserName());
        return jwUserInfo;
    }

    public static void setContext(Context context) {
        // The context must be a MainActivity, or the cast throws ClassCastException before any
        // notifier is registered.
        mActivity = (MainActivity) context;
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                Log.d(JianwanJniHelper.TAG, "SDK初始化成功");
                // Sdk is told about init only after QuickSDK reports success; a failure is only
                // logged.
                Sdk.getInstance().sdkInitSuccess(JianwanJniHelper.mActivity, JianwanJniHelper.getJWDeviceInfo());
            }

            @Override
            public void onFailed(String code, String message) {
                Log.d(JianwanJniHelper.TAG, "SDK初始化失败:" + code);
            }
        }).setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(final UserInfo userInfo) {
                // The user is stored first so that getJWUserInfo has data when it runs at the end
                // of this callback.
                JianwanJniHelper.quickUserInfo = userInfo;
                String JWchannelshortname = "jianwan";
                try {
                    // The "jianwan" default survives only if this call throws. If it returns null,
                    // org.json's put removes the key, so the JSON leaves out channelShortName.
                    JWchannelshortname = Extend.getInstance().getExtrasConfig("channelshortname");
                } catch (Exception ex) {
                    Log.d("sfwarning--", "JWchannelshortname=" + ex.getMessage());
                }
                Log.d("MainActivity", "uid:" + userInfo.getUID());
                Log.d("MainActivity", "channel:" + Extend.getInstance().getChannelType());
                try {
                    // The payload has the keys uin (UID), sessionId (token), channel (channel
                    // type) and channelShortName.
                    JSONObject json = new JSONObject();
                    json.put("uin", userInfo.getUID());
                    json.put("sessionId", userInfo.getToken());
                    json.put("channel", Extend.getInstance().getChannelType());
                    json.put("channelShortName", JWchannelshortname);
                    // The game gets the login result before Sdk does. A JSONException skips only
                    // this message, because the Sdk report sits outside the try.
                    JianwanJniHelper.mActivity.nativeAndroid.callExternalInterface("loginCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Sdk.getInstance().userLoginSuccess(JianwanJniHelper.mActivity, JianwanJniHelper.getJWUserInfo(), JianwanJniHelper.getJWDeviceInfo());
            }

            @Override
            public void onFailed(String code, String message) {
                JianwanJniHelper.mUid = null;
                Log.d(JianwanJniHelper.TAG, "登陆失败:" + code);
            }

            @Override
            public void onCancel() {
                JianwanJniHelper.mUid = null;
                Log.d(JianwanJniHelper.TAG, "取消登陆");
            }
        }).setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                // The logout is reported while quickUserInfo still holds the user, because
                // getJWUserInfo needs it; clearing the user first would make this throw.
                Sdk.getInstance().userLogoutSuccess(JianwanJniHelper.mActivity, JianwanJniHelper.getJWUserInfo(), JianwanJniHelper.getJWDeviceInfo());
                JianwanJniHelper.quickUserInfo = null;
                Log.d("MainActivity", "注销成功");
                // Logout is sent to the game with an empty string as its payload.
                JianwanJniHelper.mActivity.nativeAndroid.callExternalInterface("logoutCallBack", "");
            }

            @Override
            public void onFailed(String code, String message) {
                Log.d(JianwanJniHelper.TAG, "注销失败:" + code);
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                try {
                    // Replaces the stored user so that later Sdk reports carry the new account.
                    JianwanJniHelper.quickUserInfo = userInfo;
                    JSONObject json = new JSONObject();
                    json.put("uin", userInfo.getUID());
                    json.put("sessionId", userInfo.getToken());
                    json.put("channel", Extend.getInstance().getChannelType());
                    // The switch is sent under the same name as logout but with a JSON payload for
                    // the new account, and without channelShortName. Sdk gets no report of the
                    // switch.
                    JianwanJniHelper.mActivity.nativeAndroid.callExternalInterface("logoutCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String code, String message) {
            }

            @Override
            public void onCancel() {
            }
        }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                Sdk.getInstance().sdkExitSuccess(JianwanJniHelper.mActivity, JianwanJniHelper.getJWDeviceInfo());
                // The exit is reported to Sdk before the process kills itself; anything after this
                // line would not run.
                android.os.Process.killProcess(android.os.Process.myPid());
            }

            @Override
            public void onFailed(String code, String message) {
            }
        }).setPayNotifier(new PayNotifier() {
            // The pay callbacks are empty, so no payment result reaches the game or Sdk from here.
            @Override
            public void onCancel(String orderID) {
            }

            @Override
            public void onSuccess(String orderID, String sdkOrderID, String extrasParams) {
            }

            @Override
            public void onFailed(String orderID, String message, String trace) {
            }
        });
        callBackInit();
    }

    /**
     * Binds the four names the game can call. The game's message is passed on unchanged to
     * ZCSdkSubmitExtendData and pay, and ZCLogin and ZCLogout ignore it.
     */
    private static void callBackInit() {
        mActivity.nativeAndroid.setExternalInterface("ZCLogin", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                JianwanJniHelper.ZCLogin();
            }
        });
        mActivity.nativeAndroid.setExternalInterface("ZCLogout", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                JianwanJniHelper.ZCLogout();
            }
        });
        mActivity.nativeAndroid.setExternalInterface("ZCSdkSubmitExtendData", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                JianwanJniHelper.ZCSdkSubmitExtendData(message);
            }
        });
        mActivity.nativeAndroid.setExternalInterface("pay", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                JianwanJniHelper.pay(message);
            }
        });
    }

    /**
     * Does the same as setLogoutCallbackFunc.
     */
    public static void zctechLogout(int func) {
        mLogoutCallbackFunc = func;
    }

    /**
     * Empty: the game starts nothing through this method.
     */
    public static void ZCInit(String info) {
    }

    /**
     * QuickSDK login runs on the UI thread and sends its result to the LoginNotifier later.
     * Sdk.userLogin is called right after it starts, without waiting for that result.
     */
    public static void ZCLogin() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().login(JianwanJniHelper.mActivity);
                Sdk.getInstance().userLogin(JianwanJniHelper.mActivity, JianwanJniHelper.getJWDeviceInfo());
            }
        });
    }

    /**
     * Does the same as setLoginCallbackFunc.
     */
    public static void ZCLoginCallback(int loginCallbackFunc) {
        setLoginCallbackFunc(loginCallbackFunc);
    }

    public static void setLoginCallbackFunc(int callbackFunc) {
        mLoginCallbackFunc = callbackFunc;
    }

    public static int getLoginCallbackFunc() {
        return mLoginCallbackFunc;
    }

    public static void setLogoutCallbackFunc(int callbackFunc) {
        mLogoutCallbackFunc = callbackFunc;
    }

    public static int getLogoutCallbackFunc() {
        return mLogoutCallbackFunc;
    }

    /**
     * Expects a JSON role string. The role id is read from "uid" here, while pay reads it from
     * "roleId". Invalid JSON, a missing user or any other exception is printed, and the rest of
     * the work is skipped.
     */
    public static void ZCSdkSubmitExtendData(final String extendString) {
        System.out.println("ZCSdkSubmitExtendData is:" + extendString);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(extendString);
                    GameRoleInfo gameRoleInfo = new GameRoleInfo();
                    gameRoleInfo.setServerID(json.optString("serverId"));
                    gameRoleInfo.setServerName(json.optString("serverName"));
                    gameRoleInfo.setGameRoleName(json.optString("nickName"));
                    gameRoleInfo.setGameRoleID(json.optString("uid"));
                    gameRoleInfo.setGameBalance(json.optString("gameRoleBalance"));
                    gameRoleInfo.setVipLevel(json.optString("vip"));
                    gameRoleInfo.setGameUserLevel(json.optString("level"));
                    gameRoleInfo.setPartyName(json.optString("partyName"));
                    gameRoleInfo.setRoleCreateTime(json.optString("roleCreateTime"));
                    // optString gives "" for a missing key, so a flag is true only when the value
                    // is exactly "1".
                    boolean IsCreateRole = json.optString("isCreateRole").equals("1");
                    boolean IsLvUp = json.optString("isLvUp").equals("1");
                    // QuickSDK gets the role data, with its create flag, before Sdk is told.
                    User.getInstance().setGameRoleInfo(JianwanJniHelper.mActivity, gameRoleInfo, IsCreateRole);
                    JWGameRoleInfo jwGameRoleInfo = new JWGameRoleInfo();
                    jwGameRoleInfo.setRole_id(gameRoleInfo.getGameRoleID());
                    jwGameRoleInfo.setRole_name(gameRoleInfo.getGameRoleName());
                    jwGameRoleInfo.setServer_id(gameRoleInfo.getServerID());
                    jwGameRoleInfo.setServer_name(gameRoleInfo.getServerName());
                    jwGameRoleInfo.setLevel(gameRoleInfo.getGameUserLevel());
                    jwGameRoleInfo.setVip_level(gameRoleInfo.getVipLevel());
                    // Creation wins over level-up: with isCreateRole "1" and isLvUp "1", only
                    // createRole is called. When neither flag is "1", setRoleInfo is called.
                    if (IsCreateRole) {
                        Sdk.getInstance().createRole(JianwanJniHelper.mActivity, JianwanJniHelper.getJWUserInfo(), JianwanJniHelper.getJWDeviceInfo(), jwGameRoleInfo);
                    } else if (IsLvUp) {
                        Sdk.getInstance().roleLevelup(JianwanJniHelper.mActivity, JianwanJniHelper.getJWUserInfo(), JianwanJniHelper.getJWDeviceInfo(), jwGameRoleInfo);
                    } else {
                        Sdk.getInstance().setRoleInfo(JianwanJniHelper.mActivity, JianwanJniHelper.getJWUserInfo(), JianwanJniHelper.getJWDeviceInfo(), jwGameRoleInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs QuickSDK logout, reports to Sdk with the stored user, and then sends logoutCallBack to
     * the game directly. It does not wait for the LogoutNotifier. The Sdk report needs a logged-in
     * user.
     */
    public static void ZCLogout() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().logout(JianwanJniHelper.mActivity);
                Sdk.getInstance().userLogout(JianwanJniHelper.mActivity, JianwanJniHelper.getJWUserInfo(), JianwanJniHelper.getJWDeviceInfo());
                JianwanJniHelper.mActivity.nativeAndroid.callExternalInterface("logoutCallBack", "");
            }
        });
    }

    /**
     * Empty.
     */
    public static void enterCustomerServiceCenter(String message) {
    }

    /**
     * Ends the process on the UI thread. It calls neither QuickSDK exit nor the Sdk exit report,
     * unlike the ExitNotifier path.
     */
    public static void exitGame() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                System.out.println("devuser exit game");
                System.exit(0);
            }
        });
    }

    /**
     * Expects a JSON order string. QuickSDK payment starts first, and Sdk is told right after,
     * without waiting for the payment result. If building the Sdk objects throws, for example
     * because no user is logged in, the payment has already started but Sdk is never told.
     */
    public static void pay(final String data) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.i("UserLogin", "data:[" + data + "]");
                    JSONObject orderJson = new JSONObject(data);
                    GameRoleInfo gameRoleInfo = new GameRoleInfo();
                    gameRoleInfo.setServerID(orderJson.optString("serverId"));
                    gameRoleInfo.setServerName(orderJson.optString("serverName"));
                    gameRoleInfo.setGameRoleName(orderJson.optString("nickName"));
                    gameRoleInfo.setGameRoleID(orderJson.optString("roleId"));
                    gameRoleInfo.setGameBalance(orderJson.optString("gameRoleBalance"));
                    gameRoleInfo.setVipLevel(orderJson.optString("vip"));
                    gameRoleInfo.setGameUserLevel(orderJson.optString("level"));
                    gameRoleInfo.setPartyName(orderJson.optString("partyName"));
                    gameRoleInfo.setRoleCreateTime(orderJson.optString("roleCreateTime"));
                    OrderInfo orderInfo = new OrderInfo();
                    orderInfo.setCpOrderID(orderJson.optString("orderId"));
                    orderInfo.setGoodsName(orderJson.optString("itemName"));
                    // The count is fixed at 1, so the price given to Sdk always equals the amount.
                    orderInfo.setCount(1);
                    orderInfo.setGoodsDesc(orderJson.optString("goodsDesc"));
                    // A missing itemPrice gives "", and parseDouble throws NumberFormatException;
                    // the catch then skips the whole payment. With "6.5", the amount is 6.5.
                    orderInfo.setAmount(Double.parseDouble(orderJson.optString("itemPrice")));
                    orderInfo.setGoodsID(orderJson.optString("itemId"));
                    orderInfo.setExtrasParams(orderJson.optString("extrasParams"));
                    Payment.getInstance().pay(JianwanJniHelper.mActivity, orderInfo, gameRoleInfo);
                    JWGameRoleInfo jwGameRoleInfo = new JWGameRoleInfo();
                    jwGameRoleInfo.setRole_id(gameRoleInfo.getGameRoleID());
                    jwGameRoleInfo.setRole_name(gameRoleInfo.getGameRoleName());
                    jwGameRoleInfo.setServer_id(gameRoleInfo.getServerID());
                    jwGameRoleInfo.setServer_name(gameRoleInfo.getServerName());
                    jwGameRoleInfo.setLevel(gameRoleInfo.getGameUserLevel());
                    jwGameRoleInfo.setVip_level(gameRoleInfo.getVipLevel());
                    JWOrderInfo jwOrderInfo = new JWOrderInfo();
                    jwOrderInfo.setOrder_id(orderInfo.getCpOrderID());
                    jwOrderInfo.setGoods_id(orderInfo.getGoodsID());
                    jwOrderInfo.setGoods_name(orderInfo.getGoodsName());
                    jwOrderInfo.setAmount(orderInfo.getAmount());
                    jwOrderInfo.setCount(orderInfo.getCount());
                    // The unit price is the amount over the count. With itemPrice "30", amount is
                    // 30.0, count 1 and price 30.0.
                    jwOrderInfo.setPrice(orderInfo.getAmount() / orderInfo.getCount());
                    Sdk.getInstance().pay(JianwanJniHelper.mActivity, JianwanJniHelper.getJWUserInfo(), JianwanJniHelper.getJWDeviceInfo(), jwGameRoleInfo, jwOrderInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
