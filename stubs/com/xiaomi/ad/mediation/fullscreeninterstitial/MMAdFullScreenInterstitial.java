/* Stand-in for the Xiaomi ad SDK's full-screen interstitial loader (ads are not rebuilt): serves one ad. */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdView;

public class MMAdFullScreenInterstitial {
    public MMAdFullScreenInterstitial(Context context, String zoneId) {
    }

    public void onCreate() {
    }

    /**
     * Always yields an ad; Xiaomi's loader fetches one and can fail.
     */
    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        MMAdView.deliver(() -> listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd()));
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }
}
