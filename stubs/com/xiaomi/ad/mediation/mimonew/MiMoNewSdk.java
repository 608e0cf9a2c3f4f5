/* Stand-in for the Xiaomi ad SDK's init (ads are not rebuilt): an app id is all it needs. */
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    public static void init(Context context, String appId, String packageName, MIMOAdSdkConfig config, IMediationConfigInitListener listener) {
        if (appId == null || appId.isEmpty()) {
            Log.d("MiMoNewSdk", "init without app id");
            listener.onFailed(-100);
            return;
        }
        Log.d("MiMoNewSdk", "init " + appId + " " + packageName);
        listener.onSuccess();
    }
}
