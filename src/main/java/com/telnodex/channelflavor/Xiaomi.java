/*
 * Xiaomi channel flavor of Main that forwards login, purchase, order query, exit, rating and
 * privacy consent to one ChannelAdapterXiaomi, translating its callbacks into Main's callback
 * types. startLogin, startPurchase, quitGame and queryPurchase use the adapter without the null
 * check the other methods apply, so onCreate must run first. A purchase builds OrderId from the
 * product id and a dashless UUID, pays through the adapter, and on success reports delivery, which
 * clears the stored pending order. Video setup registers a delegate and then refreshes remote
 * config; either outcome initialises the video zone on the UI thread, and completion or skip is
 * sent to Unity as "1" or "0".
 */
package com.telnodex.channelflavor;

import android.app.Activity;

import com.welvalia.simaoaggregate.simaomi.SimaoPlatformMi;
import com.welvalia.spfan.ISimaoAggregateDelegate;
import com.welvalia.spfan.SimaoAggregate;
import com.welvalia.spfan.SimaoPlatformConfig;
import com.unity3d.player.UnityPlayer;
import com.telnodex.channeladapter.ChannelAdapterMain;
import com.telnodex.channeladapter.ChannelAdapterXiaomi;

import java.util.UUID;

public class Xiaomi extends Main{
    /**
     * Created in onCreate, or on first use by the methods that null-check it.
     */
    private ChannelAdapterXiaomi _channelAdapterXiaomi;

    @Override
    public void onCreate(){
        if(_channelAdapterXiaomi == null){
            _channelAdapterXiaomi = new ChannelAdapterXiaomi();
        }
    }

    @Override
    public void startLogin(Activity activity, final LoginCallback callback) {
        _channelAdapterXiaomi.login(activity,new ChannelAdapterMain.LoginCallback() {

            @Override
            public void onSuccess() {
               // Only the uid from the adapter is forwarded, together with an empty signature.
               String uid = _channelAdapterXiaomi.getUid();
               String sig = "";
               callback.onSuccess(uid,sig);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        });

    }

    @Override
    public void startPurchase(final Activity activity, final ChannelProductInfo channelProductInfo, final PayCallback callback) {
        // The id takes the form productId,hex for example "gem10,3f2a..."; queryOrderStatus splits
        // on the comma to recover the product id.
        _channelAdapterXiaomi.OrderId = channelProductInfo.productId + "," + UUID.randomUUID().toString().replaceAll("-", "");
        ChannelAdapterMain.ProductInfo productInfo = new ChannelAdapterMain.ProductInfo();
        productInfo.productId = channelProductInfo.productId;
        // The adapter parses amount to an int but sends only the product code and a count of one
        // to the SDK.
        productInfo.amount = "1";
        productInfo.description = channelProductInfo.description;
        productInfo.title = channelProductInfo.title;
        _channelAdapterXiaomi.pay(activity, productInfo, new ChannelAdapterMain.PayCallback() {

            @Override
            public void onSuccess(ChannelAdapterMain.ProductInfo info) {
                //通知小米sdk，支付成功
                callback.onSuccess(channelProductInfo,"");
                // Reported after the game callback; it clears lastOrderId, so the order is no
                // longer pending for queryPurchase.
                _channelAdapterXiaomi.reportOrder(activity);
            }

            @Override
            public void onFailure(ChannelAdapterMain.ProductInfo info, String message) {
                callback.onFailure(channelProductInfo,message);
            }
        });
    }

    @Override
    public void quitGame(Activity activity) {
        // Kills the process only if the SDK returns exit code 10001.
        _channelAdapterXiaomi.exitGame(activity);
    }

    @Override
    public void rateToStore(Activity activity) {
        if(_channelAdapterXiaomi == null){
            _channelAdapterXiaomi = new ChannelAdapterXiaomi();
        }
        // onResume still fires this callback after a return delay of more than 10 seconds, but it
        // does nothing.
        _channelAdapterXiaomi.rateToStore(activity, new ChannelAdapterXiaomi.rateCallback() {
            @Override
            public void onSuccess() {

            }
        });
    }

    @Override
    public boolean isCanRate(int ratingCount) {
        if(_channelAdapterXiaomi == null){
            _channelAdapterXiaomi = new ChannelAdapterXiaomi();
        }
        return _channelAdapterXiaomi.isCanRate(ratingCount);
    }

    @Override
    public void onResume(Activity activity) {
        if(_channelAdapterXiaomi == null){
            _channelAdapterXiaomi = new ChannelAdapterXiaomi();
        }
        _channelAdapterXiaomi.onResume(activity);
    }

    @Override
    public void queryPurchase(Activity activity, final CheckPayCallback callback) {
        // Every error, including -102 for not logged in and 999 for a non-success trade, maps to
        // the same failure message, and the code is dropped.
        _channelAdapterXiaomi.queryOrderStatus(activity, new ChannelAdapterXiaomi.queryOrderListener() {
            @Override
            public void success(String orderId) {
                callback.onSuccess(orderId);
            }

            @Override
            public void onError(int errorCode) {
                callback.onFailure("没有补单");
            }
        });
    }

    @Override
    public void initAdSDK(Activity activity) {
        // Initialises the ad platform with the given app id and this app's package name.
        SimaoPlatformMi.instance().initSdk(activity,"YOUR_XIAOMI_APP_ID",activity.getPackageName());
    }

    @Override
    public void initVideo(final Activity activity) {
        SimaoAggregate.instance().init(activity,"YOUR_AGGREGATE_APP_KEY");
        // Platforms are registered after init and before the delegate is set and the config
        // refresh starts.
        ZYAGInitializer.registerPlatforms(activity);
        //设置全局代理，用于回调拉取远程配置情况和广告投放情况
        SimaoAggregate.instance().delegate = new ISimaoAggregateDelegate() {
            @Override
            public void onRefreshRemoteConfigSucccess() {
                SimaoAggregate.getLogger().log("聚合后台配置拉取成功");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ZYAGInitializer.initVideo("视频", activity);
                    }
                });
            }

            @Override
            public void onRefreshRemoteConfigFailed(String errorStr) {
                SimaoAggregate.getLogger().log("聚合后台配置拉取失败：" + errorStr);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ZYAGInitializer.initVideo("视频", activity);
                    }
                });
            }

            @Override
            public void onAdRequest(SimaoPlatformConfig simaoPlatformConfig) {

            }

            @Override
            public void onAdDisplay(SimaoPlatformConfig simaoPlatformConfig) {

            }

            @Override
            public void onAdReceived(SimaoPlatformConfig simaoPlatformConfig) {

            }

            @Override
            public void onAdClick(SimaoPlatformConfig simaoPlatformConfig) {

            }

            @Override
            public void onFailToReceiveAd(SimaoPlatformConfig simaoPlatformConfig, SimaoAggregate.ErrorType errorType) {

            }

            @Override
            public void onAdComplete(SimaoPlatformConfig simaoPlatformConfig) {
                // Only the video zone reports to Unity: the "MiduSDKListener" object receives
                // OnVideoPlayFinish with "1" for a finished video.
                if(simaoPlatformConfig.zoneType == SimaoAggregate.ZoneType.Video){
                    UnityPlayer.UnitySendMessage("MiduSDKListener", "OnVideoPlayFinish", "1");
                }
            }

            @Override
            public void onAdSkipped(SimaoPlatformConfig simaoPlatformConfig) {
                // "0" marks a skipped video and goes to the same Unity method.
                if(simaoPlatformConfig.zoneType == SimaoAggregate.ZoneType.Video) {
                    UnityPlayer.UnitySendMessage("MiduSDKListener", "OnVideoPlayFinish", "0");
                }
            }
        };
        // Refresh starts only after the delegate is assigned, so both outcome callbacks reach it.
        ZYAGInitializer.refreshRemoteConfigs();
    }

    @Override
    public void showVideo(Activity activity) {
        // Uses the same zone name as initVideo and isVideoAvalible; any other string addresses a
        // different zone.
        ZYAGInitializer.showVideo("视频");
    }
    @Override
    public boolean isVideoAvalible() {
        return ZYAGInitializer.isVideoAvalible("视频");
    }

    @Override
    public void onPrivacyAgreed(Activity activity) {
        if(_channelAdapterXiaomi == null){
            _channelAdapterXiaomi = new ChannelAdapterXiaomi();
        }
        _channelAdapterXiaomi.onUserAgreed(activity);

    }

}
