/* Stand-in for the Xiaomi ad SDK's banner loader (ads are not rebuilt): serves one banner. */
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdView;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {
    public MMAdBanner(Context context, String zoneId) {
    }

    public void onCreate() {
    }

    /**
     * Always yields one ad; Xiaomi's loader fetches ads and can fail.
     */
    public void load(MMAdConfig config, BannerAdListener listener) {
        MMAdView.deliver(() -> listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config.getBannerContainer()))));
    }

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> list);

        void onBannerAdLoadError(MMAdError error);
    }
}
