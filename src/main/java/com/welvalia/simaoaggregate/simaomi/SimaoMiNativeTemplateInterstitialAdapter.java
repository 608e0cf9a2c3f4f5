/*
 * Provides an interstitial adapter that loads an SDK template ad into a centered dialog and
 * reports progress to the delegate. loadAd validates the config, creates a template loader, builds
 * the dialog on the UI thread and, one second later, loads an ad into the dialog's
 * template_container. The first loaded ad is kept in mAd and isReady is set. showAd renders that
 * ad, shows the dialog and reveals the close button after three seconds. The close button and
 * onAdDismissed both dismiss the dialog, clear isReady and report onComplete.
 */
package com.welvalia.simaoaggregate.simaomi;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;

import com.welvalia.spfan.SimaoAggregate;
import com.welvalia.spfan.SimaoPlatformInterstitialAdapter;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

/**
 * Interstitial that shows an SDK template ad inside a fixed-size dialog. isReady marks a loaded ad
 * that has not yet been closed or unloaded.
 */
public class SimaoMiNativeTemplateInterstitialAdapter extends SimaoPlatformInterstitialAdapter implements MMTemplateAd.TemplateAdInteractionListener {


    /**
     * Holds the loaded ad, and null means none. LiveData.setValue must be called on the main
     * thread, so the load callback and unload must run there.
     */
    private final MutableLiveData<MMTemplateAd> mAd = new MutableLiveData<>();
    private MMAdTemplate mAdTemplate;
    private ViewGroup mAdViewContainer;
    private Dialog mAdDialog;

    /**
     * True from a successful load until the close button, SDK dismissal or unload; isAdAvailable
     * returns it.
     */
    private boolean isReady = false;

    /**
     * Converts dp to pixels, rounding to nearest; e.g. 325 dp at density 2.0 gives 650.5, which
     * truncates to 650.
     */
    private static int dp2px(Activity activity, float dpValue) {
        float scale = activity.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void loadAd() {

        if (getConfig() == null || getConfig().appId == null || getConfig().appId.isEmpty() || getConfig().zoneId == null || getConfig().zoneId.isEmpty()) {
            getDelegate().onFailToReceiveAd(this, SimaoAggregate.ErrorType.AdZoneIdEmpty);
            return;
        }

        // A new loader is created on every load, built on the Application context and keyed by
        // zoneId.
        mAdTemplate = new MMAdTemplate(getContainerActivity().getApplication(), getConfig().zoneId);
        mAdTemplate.onCreate();
        getContainerActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdDialog = new Dialog(getContainerActivity(), R.style.native_insert_dialog);
                // Because the dialog is not cancelable, back presses leave it open; only the close
                // button or SDK dismissal closes it.
                mAdDialog.setCancelable(false);
                // 设置布局参数
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        dp2px(getContainerActivity(), 325), // 宽度
                        dp2px(getContainerActivity(), 350) // 高度
                );
                layoutParams.gravity = Gravity.CENTER; // 居中
// 添加内容视图并设置布局参数
                mAdDialog.setContentView(LayoutInflater.from(getContainerActivity()).inflate(R.layout.native_template_interstitial_ad_layout, null), layoutParams);
                mAdViewContainer = mAdDialog.findViewById(R.id.template_container);
            }
        });

        // When the timer fires it reads mAdViewContainer, so the load depends on the UI-thread
        // runnable above having already set it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initLoadInterstitial(mAdViewContainer);
            }
        }, 1000);
    }


    @Override
    public void showAd() {
        try {

            MMTemplateAd templateAd = mAd.getValue();

            // No loaded ad, or one cleared by unload, is reported as skipped.
            if (templateAd == null) {
                getDelegate().onSkipped(this);
                return;
            }

            // The interaction listener is set before rendering so that clicks and dismissal reach
            // this adapter.
            templateAd.setAdInteractionListener(SimaoMiNativeTemplateInterstitialAdapter.this);

            templateAd.showAd(SimaoMiNativeTemplateInterstitialAdapter.this);
            ImageView btnClose = mAdDialog.findViewById(R.id.zg_native_interstitial_ad_close_big);
            // The close button appears 3000 ms after showing, and only if the ad has not already
            // been closed by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isReady) {
                        btnClose.setVisibility(View.VISIBLE);
                    }
                }
            }, 3000);

            // Closing clears isReady first, then dismisses the dialog, destroys the ad and reports
            // completion.
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isReady = false;
                    mAdDialog.dismiss();
                    templateAd.destroy();
                    getDelegate().onComplete(SimaoMiNativeTemplateInterstitialAdapter.this);
                }
            });

            mAdDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while showing is reported as skipped.
            getDelegate().onSkipped(this);
        }

    }

    @Override
    public boolean isAdAvailable() {
        return isReady;
    }

    @Override
    public void unload() {
        // The dialog reference, the loaded ad and isReady are dropped.
        if (mAdDialog != null) {
            mAdDialog = null;
        }
        mAd.setValue(null);
        isReady = false;
    }


    private void initLoadInterstitial(ViewGroup adViewContainer) {
        try {
            MMAdConfig adConfig = new MMAdConfig();

            // Requests a 1080x1920 image, rendered into the dialog's container.
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            adConfig.setTemplateContainer(adViewContainer);


            mAdTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {
                @Override
                public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                    // isReady is set only after onReceiveAd returns, so isAdAvailable called
                    // inside that callback still reports false.
                    if (list != null && !list.isEmpty()) {

                        mAd.setValue(list.get(0));
                        getDelegate().onReceiveAd(SimaoMiNativeTemplateInterstitialAdapter.this);
                        isReady = true;
                    } else {
                        getDelegate().onFailToReceiveAd(SimaoMiNativeTemplateInterstitialAdapter.this, SimaoAggregate.ErrorType.PlatformAdFailed, "MMAdError.LOAD_NO_AD");
                    }
                }

                @Override
                public void onTemplateAdLoadError(MMAdError mmAdError) {
                    // externalErrorCode and message are joined with no separator.
                    getDelegate().onFailToReceiveAd(SimaoMiNativeTemplateInterstitialAdapter.this, SimaoAggregate.ErrorType.PlatformAdFailed, mmAdError.externalErrorCode + mmAdError.errorMessage);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 广告展示时回调
     */
    @Override
    public void onAdShow() {

    }

    /**
     * 广告展示点击时回调
     */
    @Override
    public void onAdClicked() {
        getDelegate().onClicked(this);
    }

    /**
     * 广告关闭时回调
     */
    @Override
    public void onAdDismissed() {
        // The SDK's own dismissal closes the dialog and completes the same way as the close
        // button, except that the ad is not destroyed here.
        mAdDialog.dismiss();
        isReady = false;
        getDelegate().onComplete(this);
    }

    @Override
    public void onAdLoaded() {

    }

    /**
     * 广告渲染失败时回调
     */
    @Override
    public void onAdRenderFailed() {

    }

    /**
     * 模板渲染错误回调
     */
    @Override
    public void onError(MMAdError mmAdError) {

    }
}
