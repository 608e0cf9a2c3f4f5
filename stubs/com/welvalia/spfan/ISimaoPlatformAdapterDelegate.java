/* Stand-in type of the Simao ad aggregator (the maker's SDK, not served): what an adapter reports. */
package com.welvalia.spfan;

public interface ISimaoPlatformAdapterDelegate {
    void onReceiveAd(SimaoPlatformAdapter adapter);

    void onFailToReceiveAd(SimaoPlatformAdapter adapter, SimaoAggregate.ErrorType errorType);

    void onFailToReceiveAd(SimaoPlatformAdapter adapter, SimaoAggregate.ErrorType errorType, String message);

    void onClicked(SimaoPlatformAdapter adapter);

    void onSkipped(SimaoPlatformAdapter adapter);

    void onComplete(SimaoPlatformAdapter adapter);
}
