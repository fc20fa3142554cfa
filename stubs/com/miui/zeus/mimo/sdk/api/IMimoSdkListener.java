// Stand-in for the MiMo ad SDK's init listener; the game supplies the real SDK.
package com.miui.zeus.mimo.sdk.api;

public interface IMimoSdkListener {
    void onSdkInitSuccess();

    void onSdkInitFailed();
}
