/*
 * Base of the store channel adapters: sign-in, payment, exit and the store app's package, with the
 * callbacks and the product description they share.
 */
package com.telnodex.channeladapter;

import android.app.Activity;

public abstract class ChannelAdapterMain {
    public abstract void login(Activity activity, LoginCallback callback);

    public abstract void pay(Activity activity, ProductInfo productInfo, PayCallback callback);

    public abstract void exitGame(Activity activity);

    public abstract String marketPackageName();

    public interface LoginCallback {
        void onSuccess();

        void onFailure(String message);
    }

    public interface PayCallback {
        void onSuccess(ProductInfo productInfo);

        void onFailure(ProductInfo productInfo, String error);
    }

    public static class ProductInfo {
        public String productId;
        public String amount;
        public String description;
        public String title;
        public String ext;
    }
}
