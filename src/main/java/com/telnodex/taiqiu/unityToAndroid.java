/*
 * Answers to the Unity game: each call sends one message, named as the method, to the game's
 * listener object.
 */
package com.telnodex.taiqiu;

import com.unity3d.player.UnityPlayer;

public class unityToAndroid {
    /**
     * UnitySendMessage finds its receiver by this name, so it must match the name of the listener
     * object in the Unity scene.
     */
    private static final String LISTENER = "MiduSDKListener";

    /**
     * UnitySendMessage carries one string, so the two values travel joined by a comma: account
     * "42" and type "mi" arrive as "42,mi" for the game to split.
     */
    public static void platformLoginAccount(String account, String type) {
        UnityPlayer.UnitySendMessage(LISTENER, "platformLoginAccount", account + "," + type);
    }

    public static void showVideoReward() {
        UnityPlayer.UnitySendMessage(LISTENER, "showVideoReward", "");
    }

    public static void PaySuccess(String productId) {
        UnityPlayer.UnitySendMessage(LISTENER, "PaySuccess", productId);
    }

    public static void showAlert(String message) {
        UnityPlayer.UnitySendMessage(LISTENER, "showAlert", message);
    }

    public static void getQueryPurchases(String productId) {
        UnityPlayer.UnitySendMessage(LISTENER, "getQueryPurchases", productId);
    }

    public static void CommentSuccess() {
        UnityPlayer.UnitySendMessage(LISTENER, "CommentSuccess", "");
    }
}
