/*
 * Drives MainActivity through Robolectric and checks each ad path by what it visibly changes: the
 * children of the bottom overlay and of the decor view, log messages under the library's tag,
 * HyDJ's tag and UnityPlayer's tag, toasts, and the finishing flag. Ad results come from the stub
 * SDK, where an ad with an id loads and shows at once and one without an id fails. The tests
 * therefore pick an outcome by removing a manifest key with AppHarness.relaunchWithout before
 * starting the activity. Work queued on the main looper is run with idleMainLooper before any
 * assertion about a shown ad.
 */
package com.ixlanex.gamecenter.mylibrary;

import static com.ixlanex.gamecenter.mylibrary.AppHarness.bottomOverlay;
import static com.ixlanex.gamecenter.mylibrary.AppHarness.logs;
import static com.ixlanex.gamecenter.mylibrary.AppHarness.relaunchWithout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;
import com.xiaomi.hy.dj.HyDJ;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new test instance for each method, so each test gets its own controller;
     * destroyRecyclesTheWorkers reuses it to take the same activity through pause, stop and
     * destroy.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    private MainActivity start() {
        // setup runs create, start, postCreate, resume and visible, so the activity is fully on
        // screen when it is returned.
        return controller.setup().get();
    }

    private static int presentCount() {
        // Counts only messages exactly equal to onAdPresent, so the banner's "showBanner
        // onAdPresent" does not match; showing the same ad twice would make the count 2.
        return Collections.frequency(logs(Constants.mLogTag), "onAdPresent");
    }

    @Test
    public void createAddsOverlayBuildsWorkersAndReachesHyDJ() {
        MainActivity activity = start();
        // The overlay is already present after create but holds no ad until ShowBanner is called.
        assertEquals(0, bottomOverlay(activity).getChildCount());
        // The messages are matched with equals, so their trailing spaces are part of what is
        // expected.
        assertTrue(logs(Constants.mLogTag).containsAll(List.of("init banner ", "init insert ", "init video ")));
        assertTrue(logs(HyDJ.TAG).contains("onMainActivityCreate MainActivity"));
    }

    @Test
    public void showBannerShowsInBottomOverlay() {
        MainActivity activity = start();
        activity.ShowBanner("banner-id");
        ShadowLooper.idleMainLooper();
        assertEquals(1, bottomOverlay(activity).getChildCount());
        assertTrue(logs(Constants.mLogTag).contains("showBanner onAdPresent"));
    }

    @Test
    public void showInsertShowsOnceOverTheWindow() {
        MainActivity activity = start();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int before = decor.getChildCount();
        activity.ShowInsert("insert-id");
        ShadowLooper.idleMainLooper();
        // The stub interstitial adds one full-height view to its container, so one extra child on
        // the decor view means the ad was shown there.
        assertEquals(before + 1, decor.getChildCount());
        assertEquals(1, presentCount());
    }

    @Test
    public void emptyInsertIdFailsAndShowsNothing() {
        MainActivity activity = start();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int before = decor.getChildCount();
        // With an empty id the stub's load calls onAdFailed with "no ad id" and leaves the worker
        // not ready, so show returns without adding a view.
        activity.ShowInsert("");
        ShadowLooper.idleMainLooper();
        assertEquals(before, decor.getChildCount());
        assertEquals(0, presentCount());
        assertTrue(logs(Constants.mLogTag).contains("onAdFailed :no ad id"));
    }

    @Test
    public void showVideoRewardsTheGame() {
        start().ShowVideo("video-id", "GameManager", "OnVideoResult");
        ShadowLooper.idleMainLooper();
        // The stub video worker runs present, start, complete and dismiss inside a single show
        // call; the one-element list means the game gets exactly one result, and it is true.
        assertEquals(Collections.singletonList("UnitySendMessage(GameManager, OnVideoResult, true)"),
                logs(UnityPlayer.TAG));
    }

    @Test
    public void missingVideoIdSendsFalseAndToasts() {
        // The id passed to ShowVideo is still set, so the false result and the toast can only come
        // from the missing manifest value.
        relaunchWithout("miAdVideoId");
        start().ShowVideo("video-id", "GameManager", "OnVideoResult");
        ShadowLooper.idleMainLooper();
        assertTrue(logs(UnityPlayer.TAG).contains("UnitySendMessage(GameManager, OnVideoResult, false)"));
        assertFalse(logs(UnityPlayer.TAG).contains("UnitySendMessage(GameManager, OnVideoResult, true)"));
        // The toast text has to match exactly.
        assertEquals("糟糕！暂时没有复活视频了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedHyDJInitLeavesShowMethodsDoingNothing() {
        // Without this key the stub HyDJ init fails, so the ad SDK is never started, and all three
        // show calls are expected to add no view and send nothing to Unity.
        relaunchWithout("miAppKey");
        MainActivity activity = start();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int before = decor.getChildCount();
        activity.ShowBanner("banner-id");
        activity.ShowInsert("insert-id");
        activity.ShowVideo("video-id", "GameManager", "OnVideoResult");
        ShadowLooper.idleMainLooper();
        assertEquals(0, bottomOverlay(activity).getChildCount());
        assertEquals(before, decor.getChildCount());
        assertTrue(logs(UnityPlayer.TAG).isEmpty());
    }

    @Test
    public void everyKeyEventIsSwallowed() {
        MainActivity activity = start();
        // Both the press and the release of back return false, and the activity stays open.
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void destroyRecyclesTheWorkers() {
        MainActivity activity = start();
        activity.ShowBanner("banner-id");
        ShadowLooper.idleMainLooper();
        // The banner leaves the overlay on destroy because the stub's recycle removes the view it
        // added.
        controller.pause().stop().destroy();
        assertEquals(0, bottomOverlay(activity).getChildCount());
    }

    @Test
    public void sdkQuitFinishesTheGame() {
        MainActivity activity = start();
        // No looper idle is needed, because finishing is expected right after the call.
        activity.sdkQuit();
        assertTrue(activity.isFinishing());
    }
}
