/* Stand-in type of the Xiaomi game SDK (sign-in and billing): the payment result. */
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
