/*
 * Describes the native ad platform as a lazily created singleton with fixed identity values. It
 * registers only the template interstitial adapter and creates a single shared feed loader on
 * first request.
 */
package com.welvalia.simaoaggregate.simaomi;

import android.app.Application;

import com.welvalia.spfan.SimaoAdPlatform;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;

import java.util.ArrayList;

public class SimaoPlatformNativeMi extends SimaoAdPlatform {

    private static SimaoPlatformNativeMi _instance = null;
    private MMAdFeed mAdFeed;


    public static SimaoPlatformNativeMi instance() {
        if (_instance == null)
            _instance = new SimaoPlatformNativeMi();
        return _instance;
    }

    private SimaoPlatformNativeMi() {
    }

    @Override
    public String analyticsName() {
        return "nativemi";
    }

    @Override
    public int typeId() {
        return 207;
    }

    @Override
    public String typeEnumName() {
        return  "ZYAGAdPlatformTypeNativeMi";
    }

    @Override
    public String sdkVersion() {
        return "V2.4.1";
    }

    @Override
    public ArrayList<Class> getAdapterClasses() {
        // A new list is built on each call.
        ArrayList<Class> list = new ArrayList<>();
        list.add(SimaoMiNativeTemplateInterstitialAdapter.class);

        return list;
    }

    public MMAdFeed initAdFeed(Application application, String zoneId) {
        // Created once with the first call's application and zoneId; later calls get that same
        // loader whatever zoneId they pass.
        if (mAdFeed==null){
            mAdFeed = new MMAdFeed(application, zoneId);
            mAdFeed.onCreate();
        }
        return mAdFeed;
    }
}
