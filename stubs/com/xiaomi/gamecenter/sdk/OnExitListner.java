/* Stand-in type of the Xiaomi game SDK (sign-in and billing): the exit flow's answer. */
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
