/*
 * Connects the game's platform hooks to the Xiaomi channel, the Simao ad aggregator and Umeng
 * analytics, and reports results back to Unity through static unityToAndroid calls. onCreate
 * stores the activity and creates the channel adapter, and every later method relies on both, so
 * it must run first. Agreement runs after user consent: it initialises the channel and ad SDKs,
 * then schedules ad setup and login on delayed handlers. Ad setup chains init, platform
 * registration, delegate installation and a remote-config refresh, and the rewarded-video zone is
 * only initialised once that refresh succeeds, so ShowVideo and ishaveVideo depend on that chain.
 * Payment and order queries go through the channel adapter, and their callbacks forward product or
 * order ids to Unity.
 */
package com.solritra;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.welvalia.simaoaggregate.simaomi.SimaoPlatformMi;
import com.welvalia.spfan.ISimaoAggregateDelegate;
import com.welvalia.spfan.SimaoAggregate;
import com.welvalia.spfan.SimaoPlatformConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.telnodex.channeladapter.ChannelAdapterMain;
import com.telnodex.channeladapter.ChannelAdapterXiaomi;
import com.telnodex.taiqiu.unityToAndroid;
import com.telnodex.zylib.ZYIosRateApp;
import com.telnodex.zylib.ZYIosRateCall;

import java.util.UUID;

public class SolriTraXiaoMi extends SolriTra{
    private ChannelAdapterXiaomi _channelAdapterXiaoMi;
    int num_click = 0;
    private boolean isExit = false;
    private Activity activity;
    /**
     * Overwritten by pay with the product id of the latest purchase request.
     */
    private String buyId;

    @Override
    public void onCreate(Activity activity)
    {
        this.activity = activity;
        _channelAdapterXiaoMi = new ChannelAdapterXiaomi();

        new ZYIosRateApp(this.activity);
        // Store page that showcomment later opens through ZYIosRateApp.getInstance().
        ZYIosRateApp.getInstance().setJumpUrl("market://details?id=com.zy.kxtq.mi", "");

        // Only pre-initialises Umeng here; the full init below is conditional.
        UMConfigure.preInit(activity, "YOUR_UMENG_APPKEY", "小米");

        // Reads int key "first" from the private prefs file "firstLogin", defaulting to 1 when the
        // key is absent. The full Umeng init therefore runs only if a stored value of 0 exists: on
        // a fresh install the read gives 1 and only preInit has run.
        if(getIntValue(this.activity,"firstLogin", "first", 1) == 0){
            UMConfigure.init(this.activity,
                    "YOUR_UMENG_APPKEY" ,
                    "小米" ,
                    UMConfigure.DEVICE_TYPE_PHONE,
                    null );
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        }
    }

    private int getIntValue(Context context, String name, String key, int defaultvalue) {

        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);//Context.MODE_PRIVATE 私有创建数据读取可见
        // SharedPreferences.getInt returns defaultvalue when the key has never been written.
        return sp.getInt(key, defaultvalue);
    }

    public void sdkDoLoignmi() {
        // The Handler is bound to the calling thread's Looper, so the login runs on that thread
        // 1500 ms later, about 500 ms before the ad setup in ZYADInit.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                _channelAdapterXiaoMi.login(activity, new ChannelAdapterMain.LoginCallback() {

                    @Override
                    public void onSuccess() {

                        // Prefixes the channel uid with "xiaomi_" and passes the string "0" as the
                        // second argument unchanged.
                        unityToAndroid.platformLoginAccount("xiaomi_" + _channelAdapterXiaoMi.getUid(),"0");

                        Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onFailure(String error) {

                        Toast.makeText(activity, "登录失败：" + error, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        },1500);
    }

    @Override
    public void Agreement(boolean isEnable) {
        // Consent is passed to the channel adapter before any SDK is initialised. The two
        // scheduled tasks that follow then run in the order login (1500 ms) and ads (2000 ms), not
        // in call order.
        _channelAdapterXiaoMi.onUserAgreed(activity);

        SimaoPlatformMi.instance().initSdk(activity,"YOUR_XIAOMI_APP_ID",activity.getPackageName());

        sdkDoLoign();
        sdkDoLoignmi();
    }

    @Override
    public void sdkDoLoign() {
        ZYADInit();
    }

    @Override
    public void initZYAG() {

    }

    @Override
    public void initZYAGPlatforms(Activity activity) {

    }

    @Override
    public void showInterstitialAd() {
        // The zone name must match the aggregator's configured interstitial zone. When the zone is
        // unavailable, nothing is shown and only the log records it.
        boolean avalible = ZYAGInitializer.isInterstitialAvalible("插屏-混合");
        Log.e("8qTest", "插屏是否可用: " + avalible);
        if (avalible) {
            ZYAGInitializer.showInterstitial("插屏-混合");
        }
    }

    @Override
    public void showDelayInterstitialAd() {

    }

    @Override
    public void showBanner() {

    }

    @Override
    public void hideBanner() {

    }

    /**
     * Delays ad setup by 2000 ms on the calling thread's Looper.
     */
    public void ZYADInit() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                SimaoAggregate.instance().init(activity, "YOUR_SIMAO_APP_KEY");
                ZYAGInitializer.registerPlatforms(activity);
                // The delegate is installed before refreshRemoteConfigs, so the success or failure
                // callback of that refresh reaches this object.
                SimaoAggregate.instance().delegate = new ISimaoAggregateDelegate() {
                    @Override
                    public void onRefreshRemoteConfigSucccess() {
                        Log.e("8qTest", "拉取成功");
                        SimaoAggregate.getLogger().log("聚合后台配置拉取成功");
                        /**
                         * 初始化广告在这里进行
                         */
                        ZYAGInitializer.initVideo("视频" ,activity);

                    }

                    @Override
                    public void onRefreshRemoteConfigFailed(String message) {
                        SimaoAggregate.getLogger().log("聚合后台配置拉取失败：" + message);
                    }

                    @Override
                    public void onAdDisplay(SimaoPlatformConfig platformConfig) {
                        Log.e("8qTest", "展示");
                        if (SimaoAggregate.ZoneType.Video == platformConfig.zoneType) {
                        }
                    }

                    @Override
                    public void onAdComplete(SimaoPlatformConfig platformConfig) {
                        Log.e("8qTest", "展示完成: " + platformConfig.zoneType);
                        if (SimaoAggregate.ZoneType.Video == platformConfig.zoneType) {
                            // The reward is granted only on completion of a Video-zone ad.
                            // onAdSkipped just logs, so a skipped video grants nothing.
                            unityToAndroid.showVideoReward();
                        }
                    }

                    @Override
                    public void onAdSkipped(SimaoPlatformConfig platformConfig) {
                        Log.e("8qTest", "跳过");
                    }

                    @Override
                    public void onAdRequest(SimaoPlatformConfig platformConfig) {

                    }

                    @Override
                    public void onAdReceived(SimaoPlatformConfig platformConfig) {
                        Log.e("8qTest", "请求成功: " + platformConfig.zoneType.toString());
                    }

                    @Override
                    public void onFailToReceiveAd(SimaoPlatformConfig platformConfig, SimaoAggregate.ErrorType errorType) {
                        Log.e("8qTest", "加载失败: " + platformConfig.zoneType.toString() + "  " + errorType.toString());
                    }

                    @Override
                    public void onAdClick(SimaoPlatformConfig platformConfig) {
                        Log.e("8qTest", "onAdClick");
                    }
                };

                ZYAGInitializer.refreshRemoteConfigs();

            }
        }, 2000);
    }

    @Override
    public void pay(final String buyid , int num, int idPrice) {
        buyId = buyid;
        // The order id is the product id, a comma, then a random UUID with its four hyphens
        // removed, leaving 32 hex characters; for example buyid "gem1" gives "gem1," followed by
        // 32 hex digits.
        _channelAdapterXiaoMi.OrderId = buyid +","+ UUID.randomUUID().toString().replaceAll("-", "");

        ChannelAdapterMain.ProductInfo productInfo = new ChannelAdapterMain.ProductInfo();
        productInfo.productId = String.valueOf(buyid);
        // The amount sent to the channel is idPrice written as a decimal string, so an idPrice of
        // 6 becomes "6".
        productInfo.amount = String.valueOf(idPrice);

        productInfo.description = "台球钻石购买";
        productInfo.title = "钻石";

        Log.e("8qTest","pay productInfo.productId:" + productInfo.productId
                +", amount:"+ productInfo.amount
                +", description:"+ productInfo.description
                +", title:"+ productInfo.title);

        _channelAdapterXiaoMi.pay(activity, productInfo, new ChannelAdapterMain.PayCallback() {

            @Override
            public void onSuccess(ChannelAdapterMain.ProductInfo productInfo) {
                Log.e("8qTest","pay onSuccess");
                // Unity receives the productId from the ProductInfo returned by the callback, not
                // the local buyId field.
                unityToAndroid.PaySuccess(productInfo.productId);
            }

            @Override
            public void onFailure(ChannelAdapterMain.ProductInfo productInfo, String error) {

                Log.e("8qTest","pay onFailure productInfo.productId:" + productInfo.productId
                        +", amount:"+ productInfo.amount
                        +", description:"+ productInfo.description
                        +", title:"+ productInfo.title
                        +", ext:"+ productInfo.ext
                        +", error:"+ error);

                // On failure the channel's error text is shown to the player in a Unity alert
                // after the "充值失败：" prefix.
                unityToAndroid.showAlert("充值失败：" + error);

            }
        });


    }

    @Override
    public void queryOrderStatus(Activity activity) {
        // Each order the channel reports as successful is forwarded to Unity by its id. Error
        // codes are only logged, so Unity gets no signal on failure.
        _channelAdapterXiaoMi.queryOrderStatus(activity, new ChannelAdapterXiaomi.queryOrderListener() {
            @Override
            public void success(final String orderId) {
                Log.d("8qTest", "queryOrderStatus onSuccess, productId is "+ orderId);
                unityToAndroid.getQueryPurchases(orderId);
            }

            @Override
            public void onError(int code) {
                Log.d("8qTest", "queryOrderStatus onFail, code is "+ code);
            }

        });
    }

    @Override
    public void ShowVideo() {
        // Availability is checked before showing, so the player sees a retry toast instead of
        // getting no response.
        if (ishaveVideo()) {

            ZYAGInitializer.showVideo("视频");
        } else {
            Toast.makeText(activity, "无广告，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean ishaveVideo() {
        return ZYAGInitializer.isVideoAvalible("视频");
    }

    @Override
    public String getUmengKey() {
        return "";
    }

    @Override
    public String getUmengChannel() {
        return "";
    }

    @Override
    public String getZYKey() {
        return "";
    }

    @Override
    public void exitgame() {
        // MobclickAgent.onKillProcess runs only inside the channel's exit callback, that is, once
        // the exit flow confirms.
        _channelAdapterXiaoMi.exitGame(activity, () -> MobclickAgent.onKillProcess(activity));
    }

    @Override
    public void showcomment() {
        // Opens the store page set in onCreate. Unity's CommentSuccess is called only when the
        // rate callback fires.
        ZYIosRateApp.getInstance().RateWithUrl(new ZYIosRateCall(){
            @Override
            public void rateGameCallBack() {
                Log.d("logddz","评价成功");
                unityToAndroid.CommentSuccess();
            }
        });
    }
}
