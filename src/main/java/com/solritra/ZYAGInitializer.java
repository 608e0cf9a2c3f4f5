/*
 * Hands the ad calls of SolriTraXiaoMi on to the Simao aggregator: registers the Mi platforms and
 * initialises, checks and shows ad zones by their name in the remote config.
 */
package com.solritra;

import android.app.Activity;

import com.welvalia.simaoaggregate.simaomi.SimaoPlatformMi;
import com.welvalia.simaoaggregate.simaomi.SimaoPlatformNativeMi;
import com.welvalia.spfan.SimaoAggregate;

public class ZYAGInitializer {
    public static void registerPlatforms(Activity activity) {
        SimaoAggregate.instance().registerPlatform(SimaoPlatformMi.instance());
        SimaoAggregate.instance().registerPlatform(SimaoPlatformNativeMi.instance());
    }

    public static void refreshRemoteConfigs() {
        SimaoAggregate.instance().refreshRemoteConfigs();
    }

    public static void initVideo(String zone, Activity activity) {
        SimaoAggregate.instance().initZone(zone, activity);
    }

    public static boolean isVideoAvalible(String zone) {
        return SimaoAggregate.instance().isAdAvailable(zone);
    }

    public static void showVideo(String zone) {
        SimaoAggregate.instance().showAd(zone);
    }

    public static boolean isInterstitialAvalible(String zone) {
        return SimaoAggregate.instance().isAdAvailable(zone);
    }

    public static void showInterstitial(String zone) {
        SimaoAggregate.instance().showAd(zone);
    }
}
