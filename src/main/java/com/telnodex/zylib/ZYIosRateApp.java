/*
 * Opens the game's store page so the player can rate it. The instance made last is the one
 * getInstance returns.
 */
package com.telnodex.zylib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class ZYIosRateApp {
    private static ZYIosRateApp instance;
    private final Activity activity;
    private String jumpUrl;
    private String storePackage;

    public ZYIosRateApp(Activity activity) {
        this.activity = activity;
        instance = this;
    }

    public static ZYIosRateApp getInstance() {
        return instance;
    }

    /**
     * storePackage is the package of the store app that must open the URL; "" lets any app that
     * handles the URL open it.
     */
    public void setJumpUrl(String url, String storePackage) {
        this.jumpUrl = url;
        this.storePackage = storePackage;
    }

    public void RateWithUrl(ZYIosRateCall call) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(jumpUrl));
        if (!storePackage.isEmpty()) {
            intent.setPackage(storePackage);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("ZYIosRateApp", "no app opens " + jumpUrl);
            return;
        }
        call.rateGameCallBack();
    }
}
