/*
 * Loads one full-screen interstitial for the configured zone, using the loader that the
 * SimaoPlatformMi singleton hands out, and reports each load's success or failure to the
 * aggregator's delegate. A loaded ad waits in mAd, and isAdAvailable only checks that it is held.
 * showAd takes the ad out before playing it, so one load serves one show. The adapter is also the
 * ad's interaction listener, and it reports the close as completion. Calls must go loadAd, then
 * wait for onReceiveAd, then showAd.
 */
package com.welvalia.simaoaggregate.simaomi;

import com.welvalia.spfan.SimaoAggregate;
import com.welvalia.spfan.SimaoPlatformInterstitialAdapter;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/**
 * Full-screen interstitial through the Mi platform's shared interstitial loader; closing the ad
 * completes it.
 */
public class SimaoMiInterstitialAdapter extends SimaoPlatformInterstitialAdapter implements MMAdFullScreenInterstitial.FullScreenInterstitialAdListener, MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {
    private MMFullScreenInterstitialAd mAd;

    @Override
    public void loadAd() {
        // A missing config, or an empty or null app id or zone id, fails at once with
        // AdZoneIdEmpty, and the Mi SDK is never called.
        if (getConfig() == null || getConfig().appId == null || getConfig().appId.isEmpty() || getConfig().zoneId == null || getConfig().zoneId.isEmpty()) {
            getDelegate().onFailToReceiveAd(this, SimaoAggregate.ErrorType.AdZoneIdEmpty);
            return;
        }
        SimaoPlatformMi.instance().initFullScreenInterstitialAd(getContainerActivity().getApplication(), getConfig().zoneId).load(new MMAdConfig(), this);
    }

    @Override
    public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
        // The ad is kept until showAd or unload drops it; a later load replaces it.
        mAd = ad;
        getDelegate().onReceiveAd(this);
    }

    @Override
    public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
        getDelegate().onFailToReceiveAd(this, SimaoAggregate.ErrorType.PlatformAdFailed, mmAdError.errorCode + mmAdError.errorMessage);
    }

    @Override
    public boolean isAdAvailable() {
        return mAd != null;
    }

    @Override
    public void showAd() {
        MMFullScreenInterstitialAd ad = mAd;
        // mAd is cleared before the ad plays, so isAdAvailable turns false at once and the next
        // show needs a new load. showAd must only follow a true isAdAvailable.
        mAd = null;
        ad.setInteractionListener(this);
        ad.showAd(getContainerActivity());
    }

    @Override
    public void unload() {
        mAd = null;
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClosed() {
        // Only the close reports an outcome; onAdShow reports nothing.
        getDelegate().onComplete(this);
    }
}
