/* Stand-in type of the Xiaomi ad SDK (ads are not rebuilt): the SDK init result. */
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int errorCode);
}
