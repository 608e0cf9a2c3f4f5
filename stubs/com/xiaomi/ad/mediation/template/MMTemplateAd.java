/* Stand-in for the Xiaomi ad SDK's template ad (ads are not rebuilt): renders into its container. */
package com.xiaomi.ad.mediation.template;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdView;

public class MMTemplateAd {
    private final ViewGroup container;
    private TemplateAdInteractionListener listener;
    private View view;

    MMTemplateAd(ViewGroup container) {
        this.container = container;
    }

    public void setAdInteractionListener(TemplateAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Always renders a plain label and reports onAdShow; Xiaomi's ad renders real content and can
     * fail.
     */
    public void showAd(TemplateAdInteractionListener listener) {
        this.listener = listener;
        view = MMAdView.render(container, () -> this.listener.onAdClicked());
        listener.onAdShow();
    }

    public void destroy() {
        container.removeView(view);
    }

    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdLoaded();

        void onAdRenderFailed();

        void onError(MMAdError error);
    }
}
