// Stand-in for the MiMo ad SDK's worker factory; the game supplies the real SDK. No ad is fetched:
// an id that is set loads at once, and a shown ad is a plain coloured placeholder view.
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

public final class AdWorkerFactory {
    public static final long SPLASH_MILLIS = 3000;
    private static final String NO_AD_ID = "no ad id";

    private AdWorkerFactory() {
    }

    public static IAdWorker getAdWorker(Context context, ViewGroup container, MimoAdListener listener, AdType type) {
        return new ViewAdWorker(context, container, listener, type);
    }

    public static IRewardVideoAdWorker getRewardVideoAdWorker(Context context, String adId, AdType type) {
        return new RewardVideoAdWorker(adId);
    }

    /** An ad with an id loads at once and one without fails; returns whether it is ready. */
    private static boolean loadNow(String adId, MimoAdListener listener) {
        boolean ready = !TextUtils.isEmpty(adId);
        if (ready) {
            listener.onAdLoaded(1);
        } else {
            listener.onAdFailed(NO_AD_ID);
        }
        return ready;
    }

    private static final class ViewAdWorker implements IAdWorker {
        private final Context mContext;
        private final ViewGroup mContainer;
        private final MimoAdListener mListener;
        private final AdType mType;
        private boolean mReady;
        private View mView;

        ViewAdWorker(Context context, ViewGroup container, MimoAdListener listener, AdType type) {
            mContext = context;
            mContainer = container;
            mListener = listener;
            mType = type;
        }

        @Override
        public boolean isReady() {
            return mReady;
        }

        @Override
        public void load(String adId) {
            mReady = loadNow(adId, mListener);
        }

        @Override
        public void loadAndShow(String adId) {
            load(adId);
            show();
        }

        @Override
        public void show() {
            if (!mReady) {
                return;
            }
            recycle();
            final View view = new View(mContext);
            // Banner blue, interstitial dark grey, splash orange.
            view.setBackgroundColor(mType == AdType.AD_BANNER ? Color.rgb(33, 150, 243)
                    : mType == AdType.AD_INTERSTITIAL ? Color.rgb(55, 71, 79) : Color.rgb(255, 152, 0));
            int height = mType == AdType.AD_INTERSTITIAL ? ViewGroup.LayoutParams.MATCH_PARENT : 200;
            mContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            mView = view;
            mListener.onAdPresent();
            if (mType == AdType.AD_SPLASH) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (mView == view) {
                        recycle();
                        mListener.onAdDismissed();
                    }
                }, SPLASH_MILLIS);
            }
        }

        @Override
        public void recycle() {
            mReady = false;
            if (mView != null) {
                mContainer.removeView(mView);
                mView = null;
            }
        }
    }

    private static final class RewardVideoAdWorker implements IRewardVideoAdWorker {
        private final String mAdId;
        private MimoRewardVideoListener mListener;
        private boolean mReady;

        RewardVideoAdWorker(String adId) {
            mAdId = adId;
        }

        @Override
        public void setListener(MimoRewardVideoListener listener) {
            mListener = listener;
        }

        @Override
        public boolean isReady() {
            return mReady;
        }

        @Override
        public void load() {
            mReady = loadNow(mAdId, mListener);
        }

        @Override
        public void show() {
            if (!mReady) {
                return;
            }
            mReady = false;
            // In this stub a rewarded video plays out at once: present, start, complete and
            // dismissed all arrive inside this one call, with no video shown and no pause. The
            // real SDK plays the video and sends these callbacks over its course.
            mListener.onAdPresent();
            mListener.onVideoStart();
            mListener.onVideoComplete();
            mListener.onAdDismissed();
        }

        @Override
        public void recycle() {
            mReady = false;
        }
    }
}
