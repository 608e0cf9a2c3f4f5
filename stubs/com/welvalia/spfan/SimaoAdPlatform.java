/* Stand-in type of the Simao ad aggregator (the maker's SDK, not served): an ad platform and its adapters. */
package com.welvalia.spfan;

import java.util.ArrayList;

public abstract class SimaoAdPlatform {
    public abstract String analyticsName();

    public abstract int typeId();

    public abstract String typeEnumName();

    public abstract String sdkVersion();

    public abstract ArrayList<Class> getAdapterClasses();
}
