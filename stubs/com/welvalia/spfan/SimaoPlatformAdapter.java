/* Stand-in type of the Simao ad aggregator (the maker's SDK, not served): a platform's adapter for one zone. */
package com.welvalia.spfan;

import android.app.Activity;

public abstract class SimaoPlatformAdapter {
    private SimaoPlatformConfig config;
    private Activity containerActivity;
    private ISimaoPlatformAdapterDelegate delegate;

    void setUp(SimaoPlatformConfig config, Activity containerActivity, ISimaoPlatformAdapterDelegate delegate) {
        this.config = config;
        this.containerActivity = containerActivity;
        this.delegate = delegate;
    }

    public SimaoPlatformConfig getConfig() {
        return config;
    }

    public Activity getContainerActivity() {
        return containerActivity;
    }

    public ISimaoPlatformAdapterDelegate getDelegate() {
        return delegate;
    }

    public abstract void loadAd();

    public void showAd() {
    }

    public boolean isAdAvailable() {
        return false;
    }

    public void unload() {
    }
}
