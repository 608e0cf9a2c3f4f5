/* Stand-in for the Xiaomi ad SDK's full-screen interstitial (ads are not rebuilt): shown, then closed. */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

public class MMFullScreenInterstitialAd {
    private FullScreenInterstitialAdInteractionListener listener;

    MMFullScreenInterstitialAd() {
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        listener.onAdShow();
        listener.onAdClosed();
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShow();

        void onAdClosed();
    }
}
