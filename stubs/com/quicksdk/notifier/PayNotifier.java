// Stand-in for QuickSDK's pay answer.
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String orderID, String sdkOrderID, String extrasParams);

    void onCancel(String orderID);

    void onFailed(String orderID, String message, String trace);
}
