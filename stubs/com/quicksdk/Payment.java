// Stand-in for QuickSDK's payment (a billing service, not rebuilt here): it takes no money, so
// every order is answered unpaid through PayNotifier.onFailed, later.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment instance = new Payment();

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Log.i("Payment", "pay " + orderInfo + " " + roleInfo);
        QuickSDK.post(() -> QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "unpaid", ""));
    }
}
