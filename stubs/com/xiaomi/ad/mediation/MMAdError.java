/* Stand-in type of the Xiaomi ad SDK (ads are not rebuilt): why an ad failed. */
package com.xiaomi.ad.mediation;

public class MMAdError {
    public int errorCode;
    public int externalErrorCode;
    public String errorMessage;
}
