/* Stand-in type of the Simao ad aggregator (the maker's SDK, not served): what the app hears of it. */
package com.welvalia.spfan;

public interface ISimaoAggregateDelegate {
    void onRefreshRemoteConfigSucccess();

    void onRefreshRemoteConfigFailed(String message);

    void onAdRequest(SimaoPlatformConfig platformConfig);

    void onAdDisplay(SimaoPlatformConfig platformConfig);

    void onAdReceived(SimaoPlatformConfig platformConfig);

    void onAdClick(SimaoPlatformConfig platformConfig);

    void onFailToReceiveAd(SimaoPlatformConfig platformConfig, SimaoAggregate.ErrorType errorType);

    void onAdComplete(SimaoPlatformConfig platformConfig);

    void onAdSkipped(SimaoPlatformConfig platformConfig);
}
