/*
 * Stand-in for the Simao ad aggregator (the maker's SDK, not served). It keeps the registered ad
 * platforms, reads the zones of its app key from remote-config.properties beside it (the stand-in
 * of the remote config server), makes each zone's adapter from the platform the zone names and
 * turns what the adapter reports into ISimaoAggregateDelegate calls.
 */
package com.welvalia.spfan;

import android.app.Activity;
import android.util.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public class SimaoAggregate {
    public enum ZoneType { Banner, Interstitial, Splash, Video }

    public enum ErrorType { AdZoneIdEmpty, PlatformAdFailed }

    public interface Logger {
        void log(String message);
    }

    private static final Logger logger = message -> Log.d("SimaoAggregate", message);
    private static final Map<ZoneType, Class<?>> ADAPTER_BASES = Map.of(
            ZoneType.Banner, SimaoPlatformBannerAdapter.class,
            ZoneType.Interstitial, SimaoPlatformInterstitialAdapter.class,
            ZoneType.Splash, SimaoPlatformSplashAdapter.class,
            ZoneType.Video, SimaoPlatformVideoAdapter.class);
    private static SimaoAggregate _instance;

    public ISimaoAggregateDelegate delegate;
    private Activity activity;
    private String appKey;
    private final Map<Integer, SimaoAdPlatform> platforms = new HashMap<>();
    private final Map<String, SimaoPlatformConfig> zones = new LinkedHashMap<>();
    private final Map<String, SimaoPlatformAdapter> adapters = new HashMap<>();

    private final ISimaoPlatformAdapterDelegate adapterDelegate = new ISimaoPlatformAdapterDelegate() {
        @Override
        public void onReceiveAd(SimaoPlatformAdapter adapter) {
            delegate.onAdReceived(adapter.getConfig());
        }

        @Override
        public void onFailToReceiveAd(SimaoPlatformAdapter adapter, ErrorType errorType) {
            delegate.onFailToReceiveAd(adapter.getConfig(), errorType);
        }

        @Override
        public void onFailToReceiveAd(SimaoPlatformAdapter adapter, ErrorType errorType, String message) {
            logger.log(adapter.getConfig().zoneName + ": " + message);
            onFailToReceiveAd(adapter, errorType);
        }

        @Override
        public void onClicked(SimaoPlatformAdapter adapter) {
            delegate.onAdClick(adapter.getConfig());
        }

        @Override
        public void onSkipped(SimaoPlatformAdapter adapter) {
            delegate.onAdSkipped(adapter.getConfig());
            reload(adapter);
        }

        @Override
        public void onComplete(SimaoPlatformAdapter adapter) {
            delegate.onAdComplete(adapter.getConfig());
            reload(adapter);
        }
    };

    public static SimaoAggregate instance() {
        if (_instance == null) {
            _instance = new SimaoAggregate();
        }
        return _instance;
    }

    public static Logger getLogger() {
        return logger;
    }

    public void init(Activity activity, String appKey) {
        this.activity = activity;
        this.appKey = appKey;
        zones.clear();
        adapters.clear();
    }

    public void registerPlatform(SimaoAdPlatform platform) {
        platforms.put(platform.typeId(), platform);
    }

    /** Reads the zones of the app key, then loads the Interstitial and Banner zones. */
    public void refreshRemoteConfigs() {
        Properties remote = new Properties();
        try (Reader in = new InputStreamReader(SimaoAggregate.class.getResourceAsStream("remote-config.properties"), StandardCharsets.UTF_8)) {
            remote.load(in);
        } catch (IOException e) {
            delegate.onRefreshRemoteConfigFailed(e.getMessage());
            return;
        }
        zones.clear();
        for (String key : remote.stringPropertyNames()) {
            if (key.startsWith(appKey + "/")) {
                String[] values = remote.getProperty(key).split(",", -1);
                SimaoPlatformConfig config = new SimaoPlatformConfig();
                config.zoneName = key.substring(appKey.length() + 1);
                config.zoneType = ZoneType.valueOf(values[0]);
                config.platformTypeId = Integer.parseInt(values[1]);
                config.appId = values[2];
                config.zoneId = values[3];
                zones.put(config.zoneName, config);
            }
        }
        if (zones.isEmpty()) {
            delegate.onRefreshRemoteConfigFailed("no ad zones for app key " + appKey);
            return;
        }
        delegate.onRefreshRemoteConfigSucccess();
        for (SimaoPlatformConfig config : zones.values()) {
            if (config.zoneType == ZoneType.Interstitial || config.zoneType == ZoneType.Banner) {
                initZone(config.zoneName, activity);
            }
        }
    }

    /** Makes the zone's adapter from its platform once, then loads an ad into it. */
    public void initZone(String zoneName, Activity activity) {
        SimaoPlatformConfig config = zones.get(zoneName);
        SimaoAdPlatform platform = config == null ? null : platforms.get(config.platformTypeId);
        if (platform == null) {
            logger.log("no zone or no registered platform for " + zoneName);
            return;
        }
        SimaoPlatformAdapter adapter = adapters.get(zoneName);
        if (adapter == null) {
            adapter = createAdapter(platform, config.zoneType);
            if (adapter == null) {
                logger.log(platform.analyticsName() + " has no " + config.zoneType + " adapter for " + zoneName);
                return;
            }
            adapter.setUp(config, activity, adapterDelegate);
            adapters.put(zoneName, adapter);
        }
        delegate.onAdRequest(config);
        adapter.loadAd();
    }

    private static SimaoPlatformAdapter createAdapter(SimaoAdPlatform platform, ZoneType zoneType) {
        for (Class<?> type : platform.getAdapterClasses()) {
            if (ADAPTER_BASES.get(zoneType).isAssignableFrom(type)) {
                try {
                    return (SimaoPlatformAdapter) type.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }

    private void reload(SimaoPlatformAdapter adapter) {
        adapter.unload();
        initZone(adapter.getConfig().zoneName, adapter.getContainerActivity());
    }

    public boolean isAdAvailable(String zoneName) {
        SimaoPlatformAdapter adapter = adapters.get(zoneName);
        return adapter != null && adapter.isAdAvailable();
    }

    public void showAd(String zoneName) {
        if (!isAdAvailable(zoneName)) {
            logger.log("no ad to show in " + zoneName);
            return;
        }
        SimaoPlatformAdapter adapter = adapters.get(zoneName);
        delegate.onAdDisplay(adapter.getConfig());
        adapter.showAd();
    }
}
