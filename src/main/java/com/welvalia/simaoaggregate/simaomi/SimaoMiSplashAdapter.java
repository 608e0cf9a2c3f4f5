/*
 * Shows a splash as a full-screen interstitial of its own zone. Each load builds a new loader,
 * starts it and loads through an anonymous listener, which keeps the loaded ad in mAd and tells
 * the delegate. showAd takes the ad out and plays it with a second anonymous listener, whose close
 * completes the splash. This gives the order loadAd, then onReceiveAd, then showAd, and each
 * loaded ad plays only once.
 */
package com.welvalia.simaoaggregate.simaomi;

import com.welvalia.spfan.SimaoAggregate;
import com.welvalia.spfan.SimaoPlatformSplashAdapter;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/**
 * Splash shown as a full-screen ad of its own zone; the splash ends, and completes, when the ad
 * closes.
 */
public class SimaoMiSplashAdapter extends SimaoPlatformSplashAdapter {
    private MMFullScreenInterstitialAd mAd;

    @Override
    public void loadAd() {
        // A missing config, or an empty or null app id or zone id, fails at once with
        // AdZoneIdEmpty before any loader is built.
        if (getConfig() == null || getConfig().appId == null || getConfig().appId.isEmpty() || getConfig().zoneId == null || getConfig().zoneId.isEmpty()) {
            getDelegate().onFailToReceiveAd(this, SimaoAggregate.ErrorType.AdZoneIdEmpty);
            return;
        }
        // The interstitial and video adapters ask the platform singleton for their loaders, but
        // this one builds a fresh loader for every load, from the application and the zone id, and
        // calls onCreate on it before load.
        MMAdFullScreenInterstitial splashLoader = new MMAdFullScreenInterstitial(getContainerActivity().getApplication(), getConfig().zoneId);
        splashLoader.onCreate();
        splashLoader.load(new MMAdConfig(), new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                mAd = ad;
                // Inside the anonymous listener, this is the listener, so the delegate is given
                // SimaoMiSplashAdapter.this.
                getDelegate().onReceiveAd(SimaoMiSplashAdapter.this);
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                getDelegate().onFailToReceiveAd(SimaoMiSplashAdapter.this, SimaoAggregate.ErrorType.PlatformAdFailed, mmAdError.errorCode + mmAdError.errorMessage);
            }
        });
    }

    @Override
    public boolean isAdAvailable() {
        return mAd != null;
    }

    @Override
    public void showAd() {
        MMFullScreenInterstitialAd splash = mAd;
        // mAd is cleared before the splash plays, so isAdAvailable is false from here on and
        // showAd must only follow a true isAdAvailable.
        mAd = null;
        splash.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClosed() {
                // The close of the splash is the only outcome reported; the splash has no skipped
                // path.
                getDelegate().onComplete(SimaoMiSplashAdapter.this);
            }
        });
        splash.showAd(getContainerActivity());
    }
}
