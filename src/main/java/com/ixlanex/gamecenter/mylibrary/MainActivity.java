/*
 * Unity host activity that runs banner, interstitial and rewarded-video ad workers on behalf of
 * the game. onCreate adds a bottom container and builds the workers through InitAdWork. Unity then
 * calls ShowBanner, ShowInsert or ShowVideo, which store the ad ID, set an open flag and post
 * message code 1, 2 or 3 to mAdHandler. The handler shows an ad only if its flag is set and the
 * worker is ready. The load callbacks post the same codes, so an ad requested before it finished
 * loading is shown once it arrives. Video results go back to Unity through UnitySendMessage, to
 * the object and method passed to ShowVideo.
 */
package com.ixlanex.gamecenter.mylibrary;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.xiaomi.ad.common.pojo.AdType;
import com.xiaomi.hy.dj.HyDJ;

public class MainActivity extends UnityPlayerActivity {

    private IAdWorker mBannerAd;
    private IAdWorker mInsert;
    /**
     * Unlike the banner, this worker and mInsert are recycled and rebuilt on each InitAdWork call.
     */
    private IRewardVideoAdWorker mPortraitVideoAdWorker;

    private ViewGroup mContainer;

    /**
     * Unity method that receives the video result ("true" or "false"); ShowVideo sets it together
     * with mObjName before any show.
     */
    private String mVideoCallBack = "";
    private String mObjName;

    /**
     * One-shot request flags: Show* sets them and the handler clears them after a show attempt, so
     * load callbacks fired by background loading never pop an ad nobody asked for.
     */
    private boolean mInsertOpen = false;
    private boolean mVideoOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // InitView must run first because the banner worker is bound to mContainer.
        InitView();

        InitAdWork();

        HyDJ.getInstance().onMainActivityCreate(this);

    }

    private void InitView() {
        mContainer = new FrameLayout(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Full width with wrapped height, pinned bottom-centre; addContentView overlays the strip
        // on the Unity view instead of replacing it.
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        super.addContentView(mContainer, lp);
    }

    private void InitAdWork() {
        // MimoSdk initialises asynchronously in MiApplication, so this can return with every
        // worker still null; the Show* methods call InitAdWork again when they find a null worker.
        if (!Constants.mAdInit) {
            return;
        }
        try {
            Log.d(Constants.mLogTag, "init banner ");
            // The banner worker is created only once per activity.
            if (mBannerAd == null) {
                mBannerAd = AdWorkerFactory.getAdWorker(this, mContainer, new MimoAdListener() {
                    @Override
                    public void onAdPresent() {
                        Log.d(Constants.mLogTag, "showBanner onAdPresent");
                    }

                    @Override
                    public void onAdClick() {
                        Log.d(Constants.mLogTag, "showBanner onAdClick");
                    }

                    @Override
                    public void onAdDismissed() {
                        Log.d(Constants.mLogTag, "showBanner onAdDismissed");
                    }

                    @Override
                    public void onAdFailed(String msg) {
                        Log.d(Constants.mLogTag, "showBanner onAdFailed" + msg);
                    }

                    @Override
                    public void onAdLoaded(int i) {
                        Log.d(Constants.mLogTag, "showBanner onAdLoaded");
                    }

                    @Override
                    public void onStimulateSuccess() {
                        Log.d(Constants.mLogTag, "showBanner onStimulateSuccess");
                    }
                }, AdType.AD_BANNER);
            }
        } catch (Exception e) {
            Log.d(Constants.mLogTag, "load banner exception e : " + e.toString());
        }

        try {
            Log.d(Constants.mLogTag, "init insert ");
            if (mInsert != null) {
                mInsert.recycle();
            }
            // Attached to the window's decor view so the interstitial covers the whole screen, not
            // just the banner strip.
            mInsert = AdWorkerFactory.getAdWorker(this, (ViewGroup) this.getWindow().getDecorView(), new MimoAdListener() {
                @Override
                public void onAdPresent() {
                    Log.e(Constants.mLogTag, "onAdPresent");
                }

                @Override
                public void onAdClick() {
                    Log.e(Constants.mLogTag, "onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.e(Constants.mLogTag, "onAdDismissed");
                }

                @Override
                public void onAdFailed(String s) {
                    Log.e(Constants.mLogTag, "onAdFailed :" + s);
                }

                @Override
                public void onAdLoaded(int i) {
                    Log.e(Constants.mLogTag, "onAdLoaded");
                    // Code 2 reaches the handler, which shows the ad only if ShowInsert has set
                    // mInsertOpen.
                    Message msg = new Message();
                    msg.what = 2;
                    mAdHandler.sendMessage(msg);
                }

                @Override
                public void onStimulateSuccess() {
                    Log.e(Constants.mLogTag, "onStimulateSuccess");
                }
            }, AdType.AD_INTERSTITIAL);

        } catch (Exception e) {
            Log.d(Constants.mLogTag, "load insert exception e : " + e.toString());
        }

        try {
            Log.d(Constants.mLogTag, "init video ");
            if (mPortraitVideoAdWorker != null) {
                mPortraitVideoAdWorker.recycle();
            }

            // Built with the application context and the video ID read from manifest meta-data.
            mPortraitVideoAdWorker = AdWorkerFactory.getRewardVideoAdWorker(this.getApplicationContext(),
                    Constants.miAdVideoId, AdType.AD_REWARDED_VIDEO);
            Log.d(Constants.mLogTag, " Constants.miAdVideoId : " + Constants.miAdVideoId);
            // 设置激励视频状态回调
            mPortraitVideoAdWorker.setListener(new MimoRewardVideoListener() {
                @Override
                public void onVideoStart() {
                    Log.i(Constants.mLogTag, "onVideoStart");
                }

                @Override
                public void onVideoPause() {
                    Log.i(Constants.mLogTag, "onVideoPause");
                }

                @Override
                public void onVideoComplete() {
                    Log.i(Constants.mLogTag, "onVideoComplete");
                    // onVideoComplete and onStimulateSuccess each send "true", so a view that
                    // fires both delivers two calls to Unity.
                    UnityPlayer.UnitySendMessage(mObjName, mVideoCallBack, "true");
                }

                @Override
                public void onAdPresent() {
                    Log.i(Constants.mLogTag, "onAdPresent");
                }

                @Override
                public void onAdClick() {
                    Log.i(Constants.mLogTag, "onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(Constants.mLogTag, "onAdDismissed");
                }

                @Override
                public void onAdFailed(String s) {
                    Log.i(Constants.mLogTag, "onAdFailed : " + s);
                    // On failure Unity receives "false" and the player sees a short toast.
                    UnityPlayer.UnitySendMessage(mObjName, mVideoCallBack, "false");
                    Toast.makeText(MainActivity.this, "糟糕！暂时没有复活视频了", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAdLoaded(int i) {
                    Message msg = new Message();
                    msg.what = 3;
                    mAdHandler.sendMessage(msg);
                }

                @Override
                public void onStimulateSuccess() {
                    Log.i(Constants.mLogTag, "onStimulateSuccess");
                    UnityPlayer.UnitySendMessage(mObjName, mVideoCallBack, "true");
                }
            });
            // Recycle followed by load starts fetching a fresh video straight away, so one may be
            // ready before the game asks.
            mPortraitVideoAdWorker.recycle();
            mPortraitVideoAdWorker.load();

        } catch (Exception e) {
            Log.d(Constants.mLogTag, "load video exception e : " + e.toString());
        }

    }

    /**
     * The message is posted even when a load has just started. Trace: if the ad is ready, two
     * code-2 messages arrive; the first shows it and clears mInsertOpen, and the second returns
     * early. If it is not ready, the handler returns with the flag still set, and onAdLoaded later
     * posts code 2 and shows it.
     */
    public void ShowInsert(String adID) {
        if (!Constants.mAdInit) {
            return;
        }
        mInsertOpen = true;
        if (mInsert == null) {
            InitAdWork();
            // Re-posts the banner using the last stored banner ID, because InitAdWork may have
            // only just created the banner worker.
            ShowBanner(mBannerId);
        }

        mInsertId = adID;
        try {
            if (!mInsert.isReady()) {
                mInsert.load(mInsertId);
            } else {
                Message msg = new Message();
                msg.what = 2;
                mAdHandler.sendMessage(msg);
            }
        } catch (Exception e) {
            Log.d(Constants.mLogTag, "  -------------------------------------- e :  " + e);
        }
        Message msg = new Message();
        msg.what = 2;
        mAdHandler.sendMessage(msg);
    }

    /**
     * No flag guards the banner, so every call posts code 1 and the handler runs loadAndShow again
     * with the stored ID.
     */
    public void ShowBanner(String bannerID) {
        if (!Constants.mAdInit) {
            return;
        }
        Log.d(Constants.mLogTag, "load showBanner : " + mBannerAd);
        if (mBannerAd == null) {
            InitAdWork();
        }
        mBannerId = bannerID;
        Message msg = new Message();
        msg.what = 1;
        mAdHandler.sendMessage(msg);
    }

    /**
     * The caller's object and method are stored before any show, so the listener reports to this
     * request's target. A ready video is shown through code 3; otherwise the worker reloads and
     * onAdLoaded posts code 3 later.
     */
    public void ShowVideo(String adID, String objName, String callBackName) {
        if (!Constants.mAdInit) {
            return;
        }
        mVideoOpen = true;
        if (mPortraitVideoAdWorker == null) {
            InitAdWork();
            ShowBanner(mBannerId);
        }

        try {
            mVideoCallBack = callBackName;
            mObjName = objName;
            Log.d(Constants.mLogTag, "load ShowVideo state : " + mPortraitVideoAdWorker.isReady());
            if (!mPortraitVideoAdWorker.isReady()) {
                mPortraitVideoAdWorker.recycle();
                mPortraitVideoAdWorker.load();
            } else {
                Message msg = new Message();
                msg.what = 3;
                mAdHandler.sendMessage(msg);
            }
            Message msg = new Message();
            msg.what = 3;
            mAdHandler.sendMessage(msg);
        } catch (Exception e) {
            Log.d(Constants.mLogTag, " show video exception e : " + e.toString());
        }
    }

    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            if (mBannerAd != null) {
                mBannerAd.recycle();
            }
            if (mInsert != null) {
                mInsert.recycle();
            }
            mPortraitVideoAdWorker.recycle();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning false without calling super means this activity dispatches no key events to
        // its views, the Back key included.
        return false;
    }

    /** Called from Unity to quit: finishing runs onDestroy, which recycles the ad workers. */
    public void sdkQuit() {
        finish();
    }

    /**
     * Stored by ShowInsert and ShowBanner and read by the handler when it runs.
     */
    private String mInsertId;
    private String mBannerId;

    /**
     * Created during activity construction with the no-argument constructor, so it is bound to the
     * main thread's looper and every show call runs on the UI thread, whichever thread posts the
     * message.
     */
    private Handler mAdHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        mBannerAd.loadAndShow(mBannerId);
                    } catch (Exception e) {
                        Log.d(Constants.mLogTag, " show banner exception e :  " + e.toString());
                    }
                    break;
                case 2:
                    if (!mInsertOpen) {
                        return;
                    }
                    try {
                        // Returns with mInsertOpen still set, so the message that onAdLoaded posts
                        // later can still show the ad.
                        if (!mInsert.isReady()) {
                            return;
                        }
                        mInsert.show();
                    } catch (Exception e) {
                        Log.d(Constants.mLogTag, " show insert exception e :  " + e.toString());
                    }
                    // Cleared even if show threw, so a single request leads to at most one show
                    // attempt.
                    mInsertOpen = false;
                    break;
                case 3:
                    if (!mVideoOpen) {
                        return;
                    }
                    try {
                        // Same rule as code 2: when the video is not ready, mVideoOpen stays set
                        // for the onAdLoaded message.
                        if (!mPortraitVideoAdWorker.isReady()) {
                            return;
                        }
                        Log.d(Constants.mLogTag, "check video state : " + mPortraitVideoAdWorker.isReady());
                        mPortraitVideoAdWorker.show();
                    } catch (Exception e) {
                        Log.d(Constants.mLogTag, " show video exception e :  " + e.toString());
                    }
                    mVideoOpen = false;
                    break;
            }
        }
    };
}
