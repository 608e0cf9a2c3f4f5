/*
 * Loads one rewarded video for the configured zone through the loader that the SimaoPlatformMi
 * singleton hands out, and reports load results to the aggregator's delegate. A loaded video waits
 * in mAd until it is shown or unloaded. The adapter also listens to the video's interaction.
 * onAdReward sets the rewarded flag, and onAdClosed reads it to report either completion or a
 * skip. showAd resets that flag for each play, so only a reward from the current play can count.
 */
package com.welvalia.simaoaggregate.simaomi;

import com.welvalia.spfan.SimaoAggregate;
import com.welvalia.spfan.SimaoPlatformVideoAdapter;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

/**
 * Rewarded video through the Mi platform's shared video loader. A video closed after its reward
 * completes; one closed without the reward is skipped.
 */
public class SimaoMiVideoAdapter extends SimaoPlatformVideoAdapter implements MMAdRewardVideo.RewardVideoAdListener, MMRewardVideoAd.RewardVideoAdInteractionListener {
    private MMRewardVideoAd mAd;
    /**
     * This flag is the per-play record of whether the reward arrived. showAd sets it false and
     * onAdReward sets it true.
     */
    private boolean rewarded = false;

    @Override
    public void loadAd() {
        // A missing config, or an empty or null app id or zone id, fails at once with
        // AdZoneIdEmpty, and the Mi SDK is never called.
        if (getConfig() == null || getConfig().appId == null || getConfig().appId.isEmpty() || getConfig().zoneId == null || getConfig().zoneId.isEmpty()) {
            getDelegate().onFailToReceiveAd(this, SimaoAggregate.ErrorType.AdZoneIdEmpty);
            return;
        }
        SimaoPlatformMi.instance().initRewardVideoAd(getContainerActivity().getApplication(), getConfig().zoneId).load(new MMAdConfig(), this);
    }

    @Override
    public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
        mAd = ad;
        getDelegate().onReceiveAd(this);
    }

    @Override
    public void onRewardVideoAdLoadError(MMAdError mmAdError) {
        getDelegate().onFailToReceiveAd(this, SimaoAggregate.ErrorType.PlatformAdFailed, mmAdError.errorCode + mmAdError.errorMessage);
    }

    @Override
    public boolean isAdAvailable() {
        return mAd != null;
    }

    @Override
    public void showAd() {
        // A video plays once: the ad is dropped before it is shown.
        MMRewardVideoAd ad = mAd;
        mAd = null;
        // The flag is reset here, or a reward left over from the last play would mark an
        // unrewarded close as complete.
        rewarded = false;
        ad.setInteractionListener(this);
        ad.showAd(getContainerActivity());
    }

    @Override
    public void unload() {
        mAd = null;
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdReward() {
        rewarded = true;
    }

    @Override
    public void onAdVideoComplete() {
    }

    @Override
    public void onAdClosed() {
        // The result depends on whether onAdReward came before the close. If the reward then the
        // close arrive, onComplete is reported. If the close arrives with no reward, onSkipped is
        // reported.
        if (rewarded) {
            getDelegate().onComplete(this);
        } else {
            getDelegate().onSkipped(this);
        }
    }
}
