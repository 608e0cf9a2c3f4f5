/* Stand-in for the Xiaomi ad SDK's rewarded video (ads are not rebuilt): plays to its end at once. */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

public class MMRewardVideoAd {
    private RewardVideoAdInteractionListener listener;

    MMRewardVideoAd() {
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        listener.onAdShown();
        listener.onAdReward();
        listener.onAdVideoComplete();
        listener.onAdClosed();
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown();

        void onAdReward();

        void onAdVideoComplete();

        void onAdClosed();
    }
}
