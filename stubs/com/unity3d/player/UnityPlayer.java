// Stand-in for the Unity engine's UnityPlayer; the game's Unity build supplies the real one.
package com.unity3d.player;

import android.util.Log;

public final class UnityPlayer {
    public static final String TAG = "UnityPlayer";

    private UnityPlayer() {
    }

    /** Logs what the game's script (obj, method) would receive. */
    public static void UnitySendMessage(String obj, String method, String msg) {
        Log.i(TAG, "UnitySendMessage(" + obj + ", " + method + ", " + msg + ")");
    }
}
