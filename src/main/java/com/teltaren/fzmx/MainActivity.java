package com.teltaren.fzmx;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.quicksdk.QuickSDK;

import org.cocos2dx.plugin.JianwanJniHelper;
import org.egret.runtime.launcherInterface.NativePlayer;

/**
 * Starts the game: creates the player, hands it to JianwanJniHelper, then inits QuickSDK. The
 * back key leaves through QuickSDK's exit.
 */
public class MainActivity extends Activity {
    public NativePlayer nativeAndroid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nativeAndroid = new NativePlayer();
        JianwanJniHelper.setContext(this);
        QuickSDK.getInstance().init(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            QuickSDK.getInstance().exit(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
