/* Stand-in type of the Simao ad aggregator (the maker's SDK, not served): the adapter of a Banner zone. */
package com.welvalia.spfan;

import android.view.View;

public abstract class SimaoPlatformBannerAdapter extends SimaoPlatformAdapter {
    /** The view the banner renders into. */
    public View bannerView;

    public abstract boolean autoRefreshStoppable();

    public abstract float minAutoRefreshInterval();
}
