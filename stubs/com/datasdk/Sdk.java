// Stand-in for the datasdk (it reports to a data server that can't be had here): each call logs
// the event's name with the fields of each info object it got.
package com.datasdk;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class Sdk {
    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() {
        return instance;
    }

    public void sdkInitSuccess(Context context, JWDeviceInfo deviceInfo) {
        report("sdkInitSuccess", deviceInfo);
    }

    public void sdkExitSuccess(Context context, JWDeviceInfo deviceInfo) {
        report("sdkExitSuccess", deviceInfo);
    }

    public void userLogin(Context context, JWDeviceInfo deviceInfo) {
        report("userLogin", deviceInfo);
    }

    public void userLoginSuccess(Context context, JWUserInfo userInfo, JWDeviceInfo deviceInfo) {
        report("userLoginSuccess", userInfo, deviceInfo);
    }

    public void userLogout(Context context, JWUserInfo userInfo, JWDeviceInfo deviceInfo) {
        report("userLogout", userInfo, deviceInfo);
    }

    public void userLogoutSuccess(Context context, JWUserInfo userInfo, JWDeviceInfo deviceInfo) {
        report("userLogoutSuccess", userInfo, deviceInfo);
    }

    public void createRole(Context context, JWUserInfo userInfo, JWDeviceInfo deviceInfo, JWGameRoleInfo roleInfo) {
        report("createRole", userInfo, deviceInfo, roleInfo);
    }

    public void roleLevelup(Context context, JWUserInfo userInfo, JWDeviceInfo deviceInfo, JWGameRoleInfo roleInfo) {
        report("roleLevelup", userInfo, deviceInfo, roleInfo);
    }

    public void setRoleInfo(Context context, JWUserInfo userInfo, JWDeviceInfo deviceInfo, JWGameRoleInfo roleInfo) {
        report("setRoleInfo", userInfo, deviceInfo, roleInfo);
    }

    public void pay(Context context, JWUserInfo userInfo, JWDeviceInfo deviceInfo, JWGameRoleInfo roleInfo, JWOrderInfo orderInfo) {
        report("pay", userInfo, deviceInfo, roleInfo, orderInfo);
    }

    private void report(String event, Object... infos) {
        Log.i("Sdk", event + " " + Arrays.toString(infos));
    }
}
