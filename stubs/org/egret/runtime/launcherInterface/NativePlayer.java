// Stand-in for the Egret native player (an engine, not rebuilt here): it runs no game script, it
// keeps the native functions registered for it and logs what is sent to it.
package org.egret.runtime.launcherInterface;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class NativePlayer implements INativePlayer {
    private static final String TAG = "NativePlayer";
    private final Map<String, INativeInterface> externalInterfaces = new HashMap<>();

    @Override
    public void setExternalInterface(String name, INativeInterface nativeInterface) {
        externalInterfaces.put(name, nativeInterface);
    }

    /** Delivers a message to the game script. */
    @Override
    public void callExternalInterface(String name, String message) {
        Log.i(TAG, name + " " + message);
    }

    /** Plays the game script's part: calls the native function registered under name. */
    public void callFromGame(String name, String message) {
        externalInterfaces.get(name).callback(message);
    }
}
