// Stand-in for the MiMo ad SDK's entry point; the game supplies the real SDK. Init needs an app id.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

public final class MimoSdk {
    public static final String TAG = "MimoSdk";
    private static boolean sDebug;

    private MimoSdk() {
    }

    /** The stand-in has nothing to update. */
    public static void setEnableUpdate(boolean enable) {
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void init(Context context, String appId, String appKey, String appToken, IMimoSdkListener listener) {
        if (sDebug) {
            Log.d(TAG, "init appId=" + appId);
        }
        if (TextUtils.isEmpty(appId)) {
            listener.onSdkInitFailed();
        } else {
            listener.onSdkInitSuccess();
        }
    }
}
