/*
 * Provides a banner ad adapter that loads one SDK banner into a FrameLayout and reports results to
 * the delegate. loadAd validates the config and, one second later, initLoadBannner builds or
 * reuses the container, configures the SDK and starts a load with this class as listener.
 * onBannerAdLoaded keeps the first ad and shows it, and its action listener forwards clicks and
 * dismissals. The inherited bannerView field acts as a guard: while it is set, loadAd does
 * nothing, and only unload or a failed load clears it.
 */
package com.welvalia.simaoaggregate.simaomi;

import android.os.Handler;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welvalia.spfan.SimaoAggregate;
import com.welvalia.spfan.SimaoPlatformBannerAdapter;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

public class SimaoMiBannerAdapter extends SimaoPlatformBannerAdapter implements MMAdBanner.BannerAdListener {
    private static final String TAG = "MIBannerActivity";
    /**
     * Ad currently shown; it is destroyed before the next load and on unload.
     */
    private MMBannerAd mBannerAd;

    private MMAdBanner mAdBanner;

    @Override
    public boolean autoRefreshStoppable() {
        return true;
    }

    @Override
    public float minAutoRefreshInterval() {
        return 30;
    }

    @Override
    public void loadAd() {
        // A banner view already exists, so this load is ignored. Only unload() or a load that
        // throws clears bannerView and allows the next load.
        if (bannerView != null) {
            return;
        }
        // appId and zoneId must both be non-null and non-empty, although only zoneId is passed to
        // the SDK here; a missing appId is still reported as AdZoneIdEmpty.
        if (getConfig() == null || getConfig().appId == null || getConfig().appId.isEmpty() || getConfig().zoneId == null || getConfig().zoneId.isEmpty()) {
            getDelegate().onFailToReceiveAd(this, SimaoAggregate.ErrorType.AdZoneIdEmpty);
            return;
        }

        // new Handler() binds to the calling thread's Looper, so loadAd must run on a thread that
        // has one; the SDK load starts 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initLoadBannner();
            }
        }, 1000);
    }

    @Override
    public void unload() {
        // Exceptions from destroy are only printed, so bannerView is still cleared afterwards.
        try {
            if (mBannerAd != null) {
                mBannerAd.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        bannerView = null;
    }

    private void initLoadBannner() {
        try {

            // An existing container is emptied and reused; otherwise a new FrameLayout on the
            // container activity becomes bannerView for the SDK to fill.
            if (bannerView != null) {
               ((ViewGroup) bannerView).removeAllViews();
            } else {
               bannerView = new FrameLayout(getContainerActivity());
            }
            // The previous ad is destroyed before a new loader replaces it.
            if (mBannerAd != null) {
                mBannerAd.destroy();
            }
            MMAdConfig adConfig = new MMAdConfig();
            adConfig.supportDeeplink = true;
            adConfig.imageWidth = 640;
            adConfig.imageHeight = 320;
            adConfig.viewWidth = 600;
            adConfig.viewHeight = 90;
            // Container and activity are handed to the SDK so it renders the banner directly into
            // bannerView.
            adConfig.setBannerContainer((ViewGroup) bannerView);
            adConfig.setBannerActivity(getContainerActivity());


            // A fresh loader is created for each load, keyed by zoneId; onCreate is called before
            // load.
            mAdBanner = new MMAdBanner(getContainerActivity(), getConfig().zoneId);
            mAdBanner.onCreate();
            mAdBanner.load(adConfig, this);
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing bannerView on failure lets the next loadAd pass its early-return guard.
            bannerView = null;
            getDelegate().onFailToReceiveAd(this, SimaoAggregate.ErrorType.PlatformAdFailed, e.toString());
        }
    }

    @Override
    public void onBannerAdLoaded(List<MMBannerAd> list) {
        // A null or empty list counts as a failed load; only list.get(0) is used and any further
        // ads are ignored.
        if (list == null || list.isEmpty()) {
            getDelegate().onFailToReceiveAd(this, SimaoAggregate.ErrorType.PlatformAdFailed, "广告加载失败，list为null");
            return;
        }
        // Receipt is reported before the ad is stored and shown.
        getDelegate().onReceiveAd(this);

        mBannerAd = list.get(0);
        showBannerAd();

    }

    @Override
    public void onBannerAdLoadError(MMAdError mmAdError) {
        // Code and message are joined with no separator, e.g. code 300 and "no fill" give "300no
        // fill".
        getDelegate().onFailToReceiveAd(this, SimaoAggregate.ErrorType.PlatformAdFailed,mmAdError.errorCode+mmAdError.errorMessage);
    }


//-----展示广告


    private void showBannerAd() {

        // Clicks map to onClicked and dismissal to onSkipped; the show and render-fail callbacks
        // do nothing.
        mBannerAd.show(
                new MMBannerAd.AdBannerActionListener() {
                    @Override
                    public void onAdClicked() {
                        getDelegate().onClicked(SimaoMiBannerAdapter.this);
                    }

                    // 展示出错时回调
                    @Override
                    public void onAdRenderFail(int i, String s) {

                    }

                    @Override
                    public void onAdDismissed() {
                        getDelegate().onSkipped(SimaoMiBannerAdapter.this);
                    }

                    @Override
                    public void onAdShow() {

                    }
                });


    }

}
