// Stand-in for the HyDJ game SDK's init callback; the game supplies the real SDK.
package com.xiaomi.hy.dj;

public interface InitCallback {
    void onInitCompleted();

    void onInitFail(String reason);
}
