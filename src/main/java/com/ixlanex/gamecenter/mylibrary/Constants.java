/*
 * Process-wide static state shared by the activities and the application: the log tag, the
 * application Context, the app and ad IDs that MiApplication overwrites from manifest meta-data at
 * startup, and the mAdInit flag that gates MainActivity's ad methods.
 */
package com.ixlanex.gamecenter.mylibrary;

import android.content.Context;
import android.util.Log;

public final class Constants {
    public static final String mLogTag = "unity";
    public static Context mCont;

    public static final String miAdInsertId = "YOUR_MI_AD_INSERT_ID";
    public static String miAdVideoId = "YOUR_MI_AD_VIDEO_ID";
    public static String miAdOpenId = "YOUR_MI_AD_OPEN_ID";

    public static String miAppId = "YOUR_MI_APP_ID";
    public static String miAppKey = "YOUR_MI_APP_KEY";

    public static String adAppId = "YOUR_MI_APP_ID";
    public static final String adAppKey = "fake_app_key";
    public static final String adAppToken = "fake_app_token";

    public final static Boolean mVerticalScreen = true;

    /**
     * Set by MiApplication's MimoSdk init callback; until then MainActivity's ad methods return at
     * once.
     */
    public static boolean mAdInit = false;

    private Constants() {
    }

    public static void ShowToast(String msg) {
        Log.d(mLogTag, msg);
    }

}
