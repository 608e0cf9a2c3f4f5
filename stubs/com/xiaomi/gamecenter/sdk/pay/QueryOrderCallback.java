/* Stand-in type of the Xiaomi game SDK (sign-in and billing): an order query's answer. */
package com.xiaomi.gamecenter.sdk.pay;

public interface QueryOrderCallback {
    void queryResult(String result);

    void onError(int errorCode);
}
