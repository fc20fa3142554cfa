/*
 * Checks that SplashActivity shows a splash ad in its bottom overlay, then starts MainActivity and
 * finishes, both when the ad is dismissed and when it fails to load. The stub shows the splash at
 * once and dismisses it after SPLASH_MILLIS through a delayed task on the main looper. The test
 * moves the looper clock forward by that amount instead of waiting.
 */
package com.ixlanex.gamecenter.mylibrary;

import static com.ixlanex.gamecenter.mylibrary.AppHarness.bottomOverlay;
import static com.ixlanex.gamecenter.mylibrary.AppHarness.relaunchWithout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashAdShowsThenOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(1, bottomOverlay(splash).getChildCount());
        // Nothing is started while the splash is on screen.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Moving the clock forward 3000 ms runs the stub's delayed task, which removes the view
        // and calls onAdDismissed.
        ShadowLooper.idleMainLooper(AdWorkerFactory.SPLASH_MILLIS, TimeUnit.MILLISECONDS);

        assertEquals(0, bottomOverlay(splash).getChildCount());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failedSplashAdStillOpensMain() {
        // Without the open id the stub's load fails, so nothing is shown and MainActivity has to
        // start at once, with no looper advance.
        relaunchWithout("miAdOpenId");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(0, bottomOverlay(splash).getChildCount());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
