/* Stand-in for the Xiaomi ad SDK's banner ad (ads are not rebuilt): renders into its container. */
package com.xiaomi.ad.mediation.bannermimo;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdView;

public class MMBannerAd {
    private final ViewGroup container;
    private View view;

    MMBannerAd(ViewGroup container) {
        this.container = container;
    }

    public void show(AdBannerActionListener listener) {
        view = MMAdView.render(container, listener::onAdClicked);
        listener.onAdShow();
    }

    public void destroy() {
        container.removeView(view);
    }

    public interface AdBannerActionListener {
        void onAdClicked();

        void onAdRenderFail(int code, String message);

        void onAdDismissed();

        void onAdShow();
    }
}
