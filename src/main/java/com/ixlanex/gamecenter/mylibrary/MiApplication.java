/*
 * Application startup that chains the SDKs in order. It copies app and ad IDs from manifest
 * meta-data into Constants, then starts HyDJ with them. Only when HyDJ reports completion does it
 * start MimoSdk, whose callback sets Constants.mAdInit and so switches on the ad methods in
 * MainActivity.
 */
package com.ixlanex.gamecenter.mylibrary;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;
import com.xiaomi.hy.dj.HyDJ;
import com.xiaomi.hy.dj.InitCallback;

public class MiApplication extends Application {
    private static final String TAG = "unity";

    @Override
    public void onCreate() {
        super.onCreate();

        // Must precede HyDJ.init, which reads Constants.miAppId and miAppKey as set here.
        InitData();

        HyDJ.init(this, Constants.miAppId, Constants.miAppKey, new InitCallback() {
            @Override
            public void onInitCompleted() {
                Log.d(TAG, " init completed.");
                // If HyDJ fails, MimoSdk never starts and mAdInit stays false.
                InitMiAdSdk();
            }

            @Override
            public void onInitFail(String reason) {
                Log.d(TAG, " init fail. " + reason);
            }
        });

    }

    private void InitData() {
        Constants.mCont = this;
        try {
            // GET_META_DATA is needed for metaData to be filled in.
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Constants.miAppId = appInfo.metaData.getString("miAppId");
            // The ad SDK uses the same app ID as HyDJ.
            Constants.adAppId = Constants.miAppId;
            Constants.miAppKey = appInfo.metaData.getString("miAppKey");

            Constants.miAdVideoId = appInfo.metaData.getString("miAdVideoId");
            Constants.miAdOpenId = appInfo.metaData.getString("miAdOpenId");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        HyDJ.getInstance().onTerminate(this);
    }

    private void InitMiAdSdk() {
        MimoSdk.setEnableUpdate(true);
        //开启SDK debug模式
        MimoSdk.setDebug(true);
        MimoSdk.init(this, Constants.adAppId, Constants.adAppKey, Constants.adAppToken, new IMimoSdkListener() {
            @Override
            public void onSdkInitSuccess() {
                Log.d(TAG, "ad init success");
                // Both the success and failure callbacks set the flag, so MainActivity's ad
                // methods become active after either outcome.
                Constants.mAdInit = true;
            }

            @Override
            public void onSdkInitFailed() {
                Log.d(TAG, "ad init faild");
                Constants.mAdInit = true;
            }
        });
    }
}
