/*
 * Stand-in for the Xiaomi game SDK's MiCommplatform (sign-in and billing; the service is not
 * rebuilt). Sign-in succeeds once the player's consent was given, payments answer unpaid, an order
 * query answers TRADE_SUCCESS only for an order that was paid, and the exit flow confirms.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.xiaomi.gamecenter.sdk.pay.QueryOrderCallback;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class MiCommplatform {
    private static final String TAG = "MiCommplatform";
    private static MiCommplatform instance;
    /** The answer of every payment: -18003, unpaid. Only test code changes it. */
    private static int payResult = -18003;

    private final String uid = String.valueOf(100000000 + new Random().nextInt(900000000));
    private final Set<String> paidOrders = new HashSet<>();

    public static MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform();
        }
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mi_game_sdk", Context.MODE_PRIVATE);
    }

    public void onUserAgreed(Activity activity) {
        Log.d(TAG, "onUserAgreed");
        prefs(activity).edit().putBoolean("user_agreed", true).apply();
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        if (!prefs(activity).getBoolean("user_agreed", false)) {
            Log.d(TAG, "miLogin before onUserAgreed: -102");
            listener.finishLoginProcess(-102, null);
            return;
        }
        Log.d(TAG, "miLogin uid " + uid);
        listener.finishLoginProcess(0, new MiAccountInfo(uid, UUID.randomUUID().toString(), "mi_" + uid));
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        Log.d(TAG, "miUniPay " + buyInfo + " -> " + payResult);
        if (payResult == 0) {
            paidOrders.add(buyInfo.getCpOrderId());
        }
        listener.finishPayProcess(payResult);
    }

    public void queryOrderStatus(String cpOrderId, QueryOrderCallback callback) {
        String result = paidOrders.contains(cpOrderId) ? "TRADE_SUCCESS" : "WAIT_BUYER_PAY";
        Log.d(TAG, "queryOrderStatus " + cpOrderId + " -> " + result);
        callback.queryResult(result);
    }

    public void miReportOrder(MiReportOrder reportOrder) {
        Log.d(TAG, "miReportOrder " + reportOrder);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        Log.d(TAG, "miAppExit: confirmed");
        listener.onExit(10001);
    }
}
