/*
 * Abstract base for per-store adapters that put payment, login, analytics keys and ad display
 * behind one set of calls. Subclasses must supply the abstract lifecycle, payment, exit and key
 * methods; every other hook defaults to doing nothing, so a subclass overrides only what its store
 * supports.
 */
package com.solritra;

import android.app.Activity;
import android.content.Intent;

public abstract class SolriTra {
    /**
     * Public mutable flag with no logic in this class; any subclass or caller can read or set it.
     */
    public boolean isVideoPlay = false;

    public abstract void initZYAGPlatforms(Activity activity);

    public abstract void initZYAG();
    public abstract void queryOrderStatus(Activity activity);
    public abstract void pay(String ProductID, int payArrID, int n);
    public abstract void onCreate(Activity activity );
    public abstract String getZYKey();
    public abstract String getUmengKey();
    public abstract String getUmengChannel();
    public void initsdk(){};
    public void onPause(){};
    public  void onResume(){};
    public abstract void exitgame();
    public void sdkDoLoign(){};
    public void checkLostPay(){};
    public void Agreement(boolean isAgree){};
    public void moreGame(){};
    public void cancelTimer(){};
    public void  initOppoAd(){};
    /**
     * The default returns true, so adapters that do not override it report true for this check.
     */
    public boolean isRenZ_CG(){
        return  true;
    };
    public void toTiaokuanYYB(){};
    public void loginWX(){};         //用于微信登录
    public void loginQQ(){};         //用于QQ登录
    public void GtoRenzhen(){};      //实名认证
    public void HuaweiLogin(){};
    public void showcomment(){};   //显示评论界面

    public  void  LoadVideo(){};
    /**
     * The default returns false, and ShowVideo does nothing, so without overrides callers see no
     * video available.
     */
    public boolean ishaveVideo(){
        return  false;
    };
    public void ShowVideo(){};

    // 初始化自定义插屏广告
    public void initInterstitialAd(){};
    //显示自定义插屏广告
    public void showInterstitialAd(){};

    //延时显示插屏
    public void showDelayInterstitialAd(){};

    // banner广告
    public void showBanner(){};
    public void hideBanner(){};
    public void initNativeAdView(){};

    //加载原生广告数据
    public void initNativeAdData(){}

    //加载原生广告
    public void loadNativeAd(){};

    public void showPic(){};
//显示原生广告
    public void showNativeAd(){};
 //关闭原生广告
    public void hideNativeAd(){};

    public void periodNativeAd(){};

    /**
     * These bodies are empty, so forwarding activity creation or results to an adapter that does
     * not override them has no effect.
     */
    public void onActivityCreate(Activity mainActivity) {
    }

    public void onActivityResult(Activity mainActivity, int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy(){};
    public void ShowSplash(String tag,Activity activity_src,Class activity_dst){}
}
