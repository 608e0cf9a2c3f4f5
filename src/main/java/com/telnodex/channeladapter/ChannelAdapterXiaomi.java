/*
 * Wraps the Xiaomi game-center SDK for one sales channel. login stores the account's uid, session
 * id and nickname and sets isLoginIn, and that flag gates pay, queryOrderStatus and the three
 * getters. pay saves the current OrderId under the "lastOrderId" preference key before the SDK
 * call. The cancel, failure and default pay outcomes remove that key, as do a non-success order
 * query and reportOrder, so queryOrderStatus can look up an order still pending. A separate rating
 * path opens the market app, counts launches per calendar day in SharedPreferences, and runs the
 * saved rateCallback from onResume once more than 10 seconds have passed.
 */
package com.telnodex.channeladapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.xiaomi.gamecenter.sdk.pay.QueryOrderCallback;

import java.util.Calendar;

public class ChannelAdapterXiaomi extends ChannelAdapterMain {
    /**
     * Must be set by the caller before pay and reportOrder; it is sent as the cp order id in both
     * and saved as lastOrderId. Xiaomi.startPurchase fills it as productId, a comma, then a
     * dashless UUID.
     */
    public String OrderId;
    /**
     * Set true only by login code 0; every other login code sets it false except -18006, which
     * leaves it unchanged.
     */
    public boolean isLoginIn = false;
    private String UID;
    private String SESSION_ID;
    private String NICKNAME;
    /**
     * Preference file that holds the per-day rating counts, keyed by getTodayKey.
     */
    private static final String PREF_NAME = "rate_prefs";

    @Override
    public void login(final Activity activity, final LoginCallback callback) {
        // The result arrives later through finishLoginProcess; callback may be null, so each
        // branch checks it before calling.
        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                switch (code) {
                    case 0:
                        isLoginIn = true;
                        UID = accountInfo.getUid();
                        SESSION_ID = accountInfo.getSessionId();
                        NICKNAME = accountInfo.getNikename();
                        if(callback != null){
                            callback.onSuccess();
                        }
                        break;

                    case -102:
                        isLoginIn = false;
                        if(callback != null){
                            callback.onFailure("登录失败code: -102");
                        }

                        break;
                    // This code changes no state and invokes no callback, so the caller gets no
                    // answer for it.
                    case -18006:

                        break;
                    case -12://取消登录
                        isLoginIn = false;
                        if(callback != null){
                            callback.onFailure("用戶取消登錄");
                        }
                        break;

                    // Any other code fails with the numeric code appended to the message.
                    default:
                        isLoginIn = false;
                        if(callback != null){
                            callback.onFailure("登录失败code: "+code);
                        }
                        break;
                }
            }
        });


    }


    @Override
    public void pay(final Activity activity, final ProductInfo productInfo, final PayCallback callback) {
        // parseInt throws NumberFormatException when amount is not a decimal integer, before any
        // SDK call is made.
        int price = Integer.parseInt(productInfo.amount);
        final MiBuyInfo miBuyInfo = new MiBuyInfo();
        miBuyInfo.setCpOrderId(this.OrderId);
        miBuyInfo.setProductCode(productInfo.productId);
        miBuyInfo.setCount(1);                  //购买商品数量
        // When not logged in, the else branch logs in first and, on success, calls pay again with
        // the same arguments, now with isLoginIn true.
        if (isLoginIn) {
            // Saved before the SDK call, so the id is persisted even if no result callback runs;
            // queryOrderStatus reads it back.
            SPUtil.put(activity,"lastOrderId",this.OrderId);
            MiCommplatform.getInstance().miUniPay(activity, miBuyInfo, new OnPayProcessListener() {


                public void finishPayProcess(int code) {
                    switch (code) {
                        // Success keeps lastOrderId; reportOrder removes it once delivery is
                        // reported.
                        case 0://购买成功
                            callback.onSuccess(productInfo);
                            break;

                        case -18004://取消购买
                            callback.onFailure(productInfo, "取消购买");
                            if (SPUtil.contains(activity, "lastOrderId")) {
                                SPUtil.remove(activity, "lastOrderId");
                            }
                            break;
                        case -18003://支付失败
                            callback.onFailure(productInfo,"支付失败");
                            if (SPUtil.contains(activity, "lastOrderId")) {
                                SPUtil.remove(activity, "lastOrderId");
                            }

                            break;
                        // This code neither calls back nor removes lastOrderId.
                        case -18006:
                            break;
                        default:
                            callback.onFailure(productInfo,"购买失败");
                            if (SPUtil.contains(activity, "lastOrderId")) {
                                SPUtil.remove(activity, "lastOrderId");
                            }

                            break;
                    }
                }
            });
        }else{
            login(activity, new LoginCallback() {
                @Override
                public void onSuccess() {
                    pay(activity, productInfo, callback);
                }

                @Override
                public void onFailure(String message) {
                    callback.onFailure(productInfo, message);
                }
            });

        }


    }


    @Override
    public void exitGame(final Activity activity) {
        // Only exit code 10001 kills the process; any other code returns to the game with no
        // action.
        MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {
            @Override
            public void onExit(int code) {
                if (code == 10001) {
                    // 小游戏的退出操作（如：关闭所有线程，关闭游戏Activity）
                    android.os.Process.killProcess(android.os.Process.myPid());

                }
            }
        });

    }
    /**
     * Same as exitGame(Activity), but runs callback.onExit before the process is killed, the
     * caller's last point to act.
     */
    public void exitGame(final Activity activity,final exitGameCallback callback) {
        MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {
            @Override
            public void onExit(int code) {
                if (code == 10001) {
                    callback.onExit();
                    // 小游戏的退出操作（如：关闭所有线程，关闭游戏Activity）
                    android.os.Process.killProcess(android.os.Process.myPid());

                }
            }
        });

    }


    @Override
    public String marketPackageName() {
        return "com.xiaomi.market";
    }

    /**
     * Forwards privacy consent to the SDK; Xiaomi.onPrivacyAgreed calls it.
     */
    public void onUserAgreed(final Activity activity) {
        MiCommplatform.getInstance().onUserAgreed(activity);
    }
    public void queryOrderStatus(final Activity activity,final queryOrderListener callback){
        if(isLoginIn){
            // When no id is stored, the fallback literal is returned and the SDK is queried with
            // it all the same.
            final String lastOrderId = (String) SPUtil.get(activity, "lastOrderId", "wuxiao");
            MiCommplatform.getInstance().queryOrderStatus(lastOrderId,new QueryOrderCallback() {

                public void queryResult(String result) {
                    if ("TRADE_SUCCESS".equals(result)) { //支付成功
                        // Stored ids have the form productId,uuid, so split[0] is the product id;
                        // for example "gem10,3f2a..." yields "gem10".
                        String[] split = lastOrderId.split(",");
                        callback.success(split[0]);
                    } else {
                        // Any result other than TRADE_SUCCESS clears the stored id and reports
                        // code 999.
                        if (SPUtil.contains(activity, "lastOrderId")) {
                            SPUtil.remove(activity, "lastOrderId");
                        }
                        callback.onError(999);
                    }
                }

                public void onError(int errorCode) {
                    if (SPUtil.contains(activity, "lastOrderId")) {
                        SPUtil.remove(activity, "lastOrderId");
                    }
                    callback.onError(errorCode);
                }
            });
         } else {
            // -102 is reported when not logged in, the same code login treats as a failure.
            callback.onError(-102);
        }
    }
    /**
     * Clears lastOrderId first, then reports the current OrderId as delivered with a fixed
     * message; Xiaomi calls it after pay succeeds.
     */
    public void reportOrder(final Activity activity ){
        if (SPUtil.contains(activity, "lastOrderId")) {
            SPUtil.remove(activity, "lastOrderId");
        }
        MiReportOrder miReportOrder = new MiReportOrder();
        miReportOrder.setCpOrderId(this.OrderId);//游戏内部订单id
        miReportOrder.setDelivery(true);//true发货成功，false发货失败
        miReportOrder.setErrMsg("发货成功");
        MiCommplatform.getInstance().miReportOrder(miReportOrder);
    }
    /**
     * Returns null whenever isLoginIn is false, even if an earlier login filled NICKNAME; getUid
     * and getSessionId follow the same rule.
     */
    public String getNickName() {
        String rt = null;
        if (isLoginIn) {
            rt = NICKNAME;
        }
        return rt;
    }

    public String getUid() {
        String rt = null;
        if (isLoginIn) {
            rt = UID;
        }
        return rt;
    }

    public String getSessionId() {
        String rt = null;
        if (isLoginIn) {
            rt = SESSION_ID;
        }
        return rt;
    }

    public interface exitGameCallback{
        void onExit();
    }
    public interface queryOrderListener{
        void success(String orderId);
        void onError(int code);
    }
    /**
     * Consumes the rating timestamp; if more than 10 seconds passed since rateToStore, the saved
     * callback runs 100 ms later on a Handler bound to the calling thread's looper.
     */
    public void onResume(final Activity activity) {
        // 检测是否需要执行评论回调
        if (rateTimeCheck()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 执行评论回调
                    if(_callback != null){
                        _callback.onSuccess();
                    }
                }
            }, 100);
        }
    }
    /**
     * Epoch seconds of the last store launch; 0 means no rating is pending.
     */
    private long m_timeCheck = 0; // 添加时间戳记录
    /**
     * isCanRate reads this in-memory value, so it holds today's count only after loadRateCnt or
     * rateToStore has run.
     */
    private int rateCnt = 0; // 记录当日拉起商店评论次数
    public interface rateCallback {
        void onSuccess();
    }
    private rateCallback _callback;
    /**
     * Reloads today's count before incrementing, so a stale in-memory value does not overwrite the
     * stored one; for example a stored 2 becomes 3.
     */
    public void rateToStore(Activity activity ,rateCallback callback) {

        loadRateCnt(activity);
        rateCnt++;
        saveRateCnt(activity);
        // 1. 跳转到有评论功能的应用商店
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        // 指定应用商店包名，如 com.xiaomi.market,com.hihonor.appmarket,com.heytap.market,com.huawei.appmarket
        intent.setPackage("com.xiaomi.market");
        // startActivity throws ActivityNotFoundException when no installed app matches the market
        // package.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // 2. 记录调用时间点（秒级时间戳）
        m_timeCheck = System.currentTimeMillis() / 1000;
        // 3. 设置回调
        _callback = callback;
    }

    /**
     * 检测评论交互时间差是否大于10秒
     * @return true-需要执行评论回调
     */
    private Boolean rateTimeCheck() {
        // Both paths reset m_timeCheck, so one onResume decides: launched at t=100, a resume at
        // t=111 gives 11 > 10 and returns true, while a resume at t=105 returns false and clears
        // the pending rating.
        long currentTimeStamp = System.currentTimeMillis() / 1000;
        if (currentTimeStamp - m_timeCheck > 10 && m_timeCheck != 0) {
            m_timeCheck = 0;                    // 重置时间戳，保证回调只执行一次
            return true;
        }
        m_timeCheck = 0;
        return false;
    }
    /**
     * True while today's count is below ratingCount; for example a count of 2 with a limit of 3
     * allows rating, and a count of 3 does not.
     */
    public boolean isCanRate(int ratingCount){
        if(rateCnt < ratingCount){
            return true;
        }else{
            return false;
        }
    }
    public void loadRateCnt(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        rateCnt = prefs.getInt(getTodayKey(), 0);
        Log.d("testTag", "当日已评论次数: " + rateCnt);
    }

    private void saveRateCnt(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        prefs.edit().putInt(getTodayKey(), rateCnt).apply();
        Log.d("testTag", "当日评论次数已更新:" + rateCnt);
    }

    /**
     * The key changes at local midnight, so counts restart each day; Calendar months are 0-based,
     * hence the +1, and no field is zero-padded.
     */
    private String getTodayKey() {
        Calendar calendar = Calendar.getInstance();
        return "rate_" + calendar.get(Calendar.YEAR)
                + "_" + (calendar.get(Calendar.MONTH) + 1)
                + "_" + calendar.get(Calendar.DAY_OF_MONTH);
    }


}
