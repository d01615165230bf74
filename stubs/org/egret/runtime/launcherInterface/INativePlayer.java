// Stand-in for the Egret native player's interface (the engine is outside code, not rebuilt here).
package org.egret.runtime.launcherInterface;

public interface INativePlayer {
    /** A native function that the game script calls by name. */
    interface INativeInterface {
        void callback(String message);
    }

    void setExternalInterface(String name, INativeInterface nativeInterface);

    void callExternalInterface(String name, String message);
}
