/*
 * Describes the ad platform as a lazily created singleton. It supplies fixed identity values and
 * the adapter classes for banner, interstitial, splash and video. It also initialises the SDK
 * once, retrying every ten seconds after a failure. The init methods create a shared loader for
 * each ad type on first request and return that same loader afterwards.
 */
package com.welvalia.simaoaggregate.simaomi;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.welvalia.spfan.SimaoAdPlatform;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.template.MMAdTemplate;

import java.util.ArrayList;

public class SimaoPlatformMi extends SimaoAdPlatform {
    /**
     * Set to true only by the SDK's success callback. Once true, initSdk does nothing. While an
     * init is still pending it stays false, so a second call starts another init.
     */
    public static boolean isInitSdk = false;

    private static SimaoPlatformMi _instance = null;
    private MMAdRewardVideo mVideoAd;
    private MMAdBanner mmAdBanner;
    private MMAdTemplate mmAdTemplate;
    private MMAdFullScreenInterstitial mmFullScreenInterstitialAd;

    /**
     * Created on the first call and returned on every later call.
     */
    public static SimaoPlatformMi instance() {
        if (_instance == null)
            _instance = new SimaoPlatformMi();

        return _instance;
    }

    private SimaoPlatformMi() {
    }

    @Override
    public String analyticsName() {
        return "mi";
    }

    @Override
    public int typeId() {
        return 202;
    }

    @Override
    public String typeEnumName() {
        return  "ZYAGAdPlatformTypeMi";
    }

    @Override
    public String sdkVersion() {
        return "V2.4.1";
    }

    @Override
    public ArrayList<Class> getAdapterClasses() {
        // A new list is built on each call, so callers may modify it.
        ArrayList<Class> list = new ArrayList<>();
        list.add(SimaoMiBannerAdapter.class);
        list.add(SimaoMiInterstitialAdapter.class);
        list.add(SimaoMiSplashAdapter.class);
list.add(SimaoMiVideoAdapter.class);
        return list;
    }

    public void initSdk(Context context,String appId,String packName) {
        if (!isInitSdk) {
            MiMoNewSdk.init(context, appId, packName, new MIMOAdSdkConfig.Builder()
                    .setDebug(false).build(), new IMediationConfigInitListener() {
                @Override
                public void onSuccess() {
                    isInitSdk=true;
                }

                @Override
                public void onFailed(final int errorCode) {
                    // On failure, init is retried with the same arguments after 10000 ms and keeps
                    // repeating until it succeeds. The Handler binds to the Looper of the thread
                    // running this callback.
                    isInitSdk=false;
                    // retry initialization after a delay
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initSdk(context,appId,packName);
                        }
                    }, 10000);

                }
            });
        }

    }








    public MMAdTemplate initTemplateAd(Application application,String zoneId){
        // Only the first call's application and zoneId are used; a later call with another zoneId
        // still gets the first loader.
        if (mmAdTemplate==null){
            mmAdTemplate = new MMAdTemplate(application,zoneId);
            mmAdTemplate.onCreate();
        }
        return mmAdTemplate;
    }

    public MMAdFullScreenInterstitial initFullScreenInterstitialAd(Application application,String zoneId ){
        // Same lazy pattern as initTemplateAd: the first zoneId fixes the loader.
        if (mmFullScreenInterstitialAd==null){
            mmFullScreenInterstitialAd = new MMAdFullScreenInterstitial(application, zoneId);
            mmFullScreenInterstitialAd.onCreate();
        }
        return mmFullScreenInterstitialAd;
    }

    public MMAdRewardVideo initRewardVideoAd(Application application,String zoneId){
        // Same lazy pattern: the first zoneId fixes the loader, and onCreate runs only once.
        if (mVideoAd == null) {
            mVideoAd = new MMAdRewardVideo(application,zoneId);
            mVideoAd.onCreate();
        }
        return mVideoAd;
    }
}
