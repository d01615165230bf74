// Stand-in for QuickSDK's user calls (a sign-in service, not rebuilt here): login signs in this
// device's account with a fresh token; every answer comes through the notifiers, later.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User instance = new User();

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        String uid = Extend.getInstance().getDeviceID(activity);
        UserInfo userInfo = new UserInfo(uid, "player_" + uid, UUID.randomUUID().toString());
        QuickSDK.post(() -> QuickSDK.getInstance().getLoginNotifier().onSuccess(userInfo));
    }

    public void logout(Activity activity) {
        QuickSDK.post(() -> QuickSDK.getInstance().getLogoutNotifier().onSuccess());
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        Log.i("User", "setGameRoleInfo " + roleInfo + " isCreateRole=" + isCreateRole);
    }
}
