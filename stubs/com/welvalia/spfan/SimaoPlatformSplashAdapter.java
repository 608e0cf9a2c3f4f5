/* Stand-in type of the Simao ad aggregator (the maker's SDK, not served): the adapter of a Splash zone. */
package com.welvalia.spfan;

public abstract class SimaoPlatformSplashAdapter extends SimaoPlatformAdapter {
}
