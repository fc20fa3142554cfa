// Stand-in for the HyDJ game SDK; the game supplies the real one. Init needs an app id and key.
package com.xiaomi.hy.dj;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

public final class HyDJ {
    public static final String TAG = "HyDJ";
    private static final HyDJ INSTANCE = new HyDJ();

    private HyDJ() {
    }

    public static HyDJ getInstance() {
        return INSTANCE;
    }

    public static void init(Application application, String appId, String appKey, InitCallback callback) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            callback.onInitFail("app id and app key are both required");
        } else {
            callback.onInitCompleted();
        }
    }

    public void onMainActivityCreate(Activity activity) {
        Log.d(TAG, "onMainActivityCreate " + activity.getClass().getSimpleName());
    }

    public void onTerminate(Application application) {
        Log.d(TAG, "onTerminate");
    }
}
