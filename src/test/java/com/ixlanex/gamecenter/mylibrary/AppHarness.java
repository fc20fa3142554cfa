package com.ixlanex.gamecenter.mylibrary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** What the tests share: starting the app again with a key left out, logs, the bottom overlay. */
final class AppHarness {
    private AppHarness() {
    }

    /** Starts the app again as a game whose manifest lacks the given meta-data key. */
    static void relaunchWithout(String key) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.remove(key);
        Constants.mAdInit = false;
        ShadowLog.clear();
        app.onCreate();
    }

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The bottom ad container that the activity adds over its content. */
    static ViewGroup bottomOverlay(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }
}
