/* Stand-in type of the Simao ad aggregator (the maker's SDK, not served): one ad zone of the remote config. */
package com.welvalia.spfan;

public class SimaoPlatformConfig {
    public String zoneName;
    public SimaoAggregate.ZoneType zoneType;
    public int platformTypeId;
    public String appId;
    public String zoneId;
}
