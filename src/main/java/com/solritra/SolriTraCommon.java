/*
 * Fallback adapter that satisfies every abstract method of SolriTra with an empty body, so
 * calling it performs no payment, login, SDK or lifecycle work.
 */
package com.solritra;

import android.app.Activity;

public class SolriTraCommon extends SolriTra {
    @Override
    public void sdkDoLoign() {

    }
    @Override
    public void pay(String ProductID, int payArrID, int n) {

    }
    @Override
    public void Agreement(boolean isAgree) {
    }
    @Override
    public void queryOrderStatus(Activity activity) {

    }
    /**
     * Both key getters return "" rather than null, and the channel getter returns a fixed string,
     * so callers always get a non-null value from all three.
     */
    @Override
    public String getUmengKey() {
        return "";
    }
    @Override
    public String getUmengChannel() {
        return "YOUR_UMENG_CHANNEL_KEY";
    }
    @Override
    public void initsdk() {

    }
    @Override
    public void onResume() {

    }
    @Override
    public void exitgame() {

    }
    @Override
    public void onPause() {

    }
    @Override
    public String getZYKey() {
        return "";
    }
    @Override
    public void initZYAGPlatforms(Activity activity) {

    }
    @Override
    public void initZYAG() {

    }
    @Override
    public void onCreate(Activity activity) {

    }
}
