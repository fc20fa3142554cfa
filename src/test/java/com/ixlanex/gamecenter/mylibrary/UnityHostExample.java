/*
 * Runs the whole game flow once: splash, then the main activity, one banner, one insert and one
 * video, then sdkQuit. It prints the collected logs and the finishing flag instead of asserting,
 * so it fails only if a call throws.
 */
package com.ixlanex.gamecenter.mylibrary;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start: does the game's part, from launch to quit, and prints what the library logged.
 * Run with: mvn test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void runGame() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the stub splash's 3000 ms dismissal, after which the splash starts the next
        // activity.
        ShadowLooper.idleMainLooper(AdWorkerFactory.SPLASH_MILLIS, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();

        // The intent the splash started is reused to launch MainActivity, as the system would do.
        MainActivity game = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        game.ShowBanner("banner-ad-id");
        game.ShowInsert("insert-ad-id");
        game.ShowVideo("video-ad-id", "GameManager", "OnVideoResult");
        // Runs queued main-looper work so the ads' effects are logged before quitting.
        ShadowLooper.idleMainLooper();
        game.sdkQuit();

        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Entries under these two tags are skipped; everything else logged during the run is
            // printed.
            if (!item.tag.equals("LifecycleMonitor") && !item.tag.equals("OverlayConfig")) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
        System.out.println("after sdkQuit, MainActivity finishing: " + game.isFinishing());
    }
}
