/* Stand-in for the Xiaomi ad SDK's feed ad loader (ads are not rebuilt); nothing loads feeds yet. */
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

public class MMAdFeed {
    public MMAdFeed(Context context, String zoneId) {
    }

    public void onCreate() {
    }
}
