/*
 * Launch screen that shows a splash ad in a bottom container and then hands control to
 * MainActivity. The ad uses Constants.miAdOpenId, which MiApplication reads from meta-data.
 * Dismissal, load failure, stimulate success and any exception while creating the worker all call
 * OnBackToMain, which starts MainActivity and finishes this activity. onAdLoaded, onAdPresent and
 * onAdClick only log, so once loaded the splash stays on screen until one of those exits fires.
 * This activity never checks mAdInit, so it requests the ad whether or not MimoSdk has finished
 * initialising.
 */
package com.ixlanex.gamecenter.mylibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

public class SplashActivity extends Activity {

    private IAdWorker mWorker;

    private ViewGroup mContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContainer = new FrameLayout(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Full width, wrapped height, pinned bottom-centre, the same layout MainActivity uses for
        // its banner.
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        super.addContentView(mContainer, lp);

        ShowSplash();
    }

    private void ShowSplash() {
        try {
            mWorker = AdWorkerFactory.getAdWorker(this, mContainer, new MimoAdListener() {

                @Override
                public void onAdPresent() {
                    Log.d(Constants.mLogTag, "onAdPresent");
                }

                @Override
                public void onAdClick() {
                    Log.d(Constants.mLogTag, "onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.d(Constants.mLogTag, "onAdDismissed");
                    OnBackToMain();
                }

                @Override
                public void onAdFailed(String message) {
                    Log.e(Constants.mLogTag, "ad fail message : " + message);
                    // A failed ad goes straight on to the game instead of leaving the user on an
                    // empty screen.
                    OnBackToMain();

                }

                @Override
                public void onAdLoaded(int size) {
                    Log.d(Constants.mLogTag, "onAdLoaded");

                }

                @Override
                public void onStimulateSuccess() {
                    Log.d(Constants.mLogTag, "onStimulateSuccess");
                    OnBackToMain();
                }
            }, AdType.AD_SPLASH);
            // Loads and shows in one call; navigation is then driven only by the listener
            // callbacks.
            mWorker.loadAndShow(Constants.miAdOpenId);
        } catch (Exception e) {
            Log.d(Constants.mLogTag, "except : " + e);
            e.printStackTrace();
            // Exceptions from creating or loading the worker also continue to the game.
            OnBackToMain();
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            // The empty catch absorbs any exception raised while releasing the worker.
            mWorker.recycle();
        } catch (Exception e) {
        }
    }

    private void OnBackToMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash from the back stack, so leaving MainActivity does not
        // return to it.
        finish();
    }
}
