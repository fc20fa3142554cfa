/*
 * Checks how the application starts: meta-data values are copied into Constants, HyDJ init is
 * followed by the ad SDK init, and onTerminate is passed on to HyDJ. Robolectric creates
 * MiApplication from the manifest for each test, so the first test sees every key set. The second
 * test removes one key and runs onCreate again.
 */
package com.ixlanex.gamecenter.mylibrary;

import static com.ixlanex.gamecenter.mylibrary.AppHarness.logs;
import static com.ixlanex.gamecenter.mylibrary.AppHarness.relaunchWithout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.xiaomi.hy.dj.HyDJ;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MiApplicationTest {

    @Test
    public void launchReadsMetaDataThenStartsBothSdks() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MiApplication);
        assertEquals("your-mi-app-id", Constants.miAppId);
        // The ad app id is expected to hold the same value as miAppId.
        assertEquals("your-mi-app-id", Constants.adAppId);
        assertEquals("your-mi-app-key", Constants.miAppKey);
        assertEquals("your-mi-ad-video-id", Constants.miAdVideoId);
        assertEquals("your-mi-ad-open-id", Constants.miAdOpenId);
        assertTrue(Constants.mAdInit);
        assertTrue(logs("unity").contains("ad init success"));
    }

    @Test
    public void failedHyDJInitNeverStartsTheAdSdk() {
        // relaunchWithout resets mAdInit and clears the logs first, so the false flag and the logs
        // checked below come from this launch alone.
        relaunchWithout("miAppKey");
        assertFalse(Constants.mAdInit);
        // The text after "init fail." is the stub HyDJ's own failure reason.
        assertTrue(logs("unity").contains(" init fail. app id and app key are both required"));
        assertFalse(logs("unity").contains("ad init success"));
    }

    @Test
    public void terminateReachesHyDJ() {
        RuntimeEnvironment.getApplication().onTerminate();
        assertTrue(logs(HyDJ.TAG).contains("onTerminate"));
    }
}
