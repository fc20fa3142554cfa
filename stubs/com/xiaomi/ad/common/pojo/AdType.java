// Stand-in for the MiMo ad SDK's ad types; the game supplies the real SDK.
package com.xiaomi.ad.common.pojo;

public enum AdType {
    AD_BANNER, AD_INTERSTITIAL, AD_REWARDED_VIDEO, AD_SPLASH
}
