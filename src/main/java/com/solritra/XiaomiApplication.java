/*
 * Sets up Umeng analytics when the app process starts: preInit always runs, while full init and
 * automatic page collection run only once the "firstLogin" preferences hold 0 under "first".
 */
package com.solritra;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class XiaomiApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        String um_key="YOUR_UMENG_APP_KEY";
        String um_channelid="小米";

        // 在调用 SDK 任何接口之前调用
        UMConfigure.preInit(this, um_key, um_channelid);

        // The default of 1 means a missing file or key skips full init, leaving Umeng
        // pre-initialised only.
        if (getIntValue(this, "firstLogin", "first", 1) == 0) {
        UMConfigure.init(this,um_key
                , um_channelid, UMConfigure.DEVICE_TYPE_PHONE, null);

            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        }


    }
    private int getIntValue(Context ctx, String prefFileName, String keyName, int defValue){
        SharedPreferences prefs = ctx.getSharedPreferences(prefFileName,
                Context.MODE_PRIVATE);
        return prefs.getInt(keyName, defValue);
    }

}
