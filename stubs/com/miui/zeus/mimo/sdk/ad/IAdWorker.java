// Stand-in for the MiMo ad SDK's ad worker; the game supplies the real SDK.
package com.miui.zeus.mimo.sdk.ad;

public interface IAdWorker {
    boolean isReady();

    void load(String adId);

    void loadAndShow(String adId);

    void show();

    void recycle();
}
