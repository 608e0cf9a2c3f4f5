/*
 * Stand-in for Unity's UnityPlayer (the engine is not part of this project): UnitySendMessage
 * prints each message meant for the game's scripts and keeps it in sent.
 */
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
    /** Each message as "object.method(value)", oldest first. */
    public static final List<String> sent = new ArrayList<>();

    public static void UnitySendMessage(String gameObject, String method, String value) {
        String message = gameObject + "." + method + "(" + value + ")";
        sent.add(message);
        System.out.println("Unity <- " + message);
    }
}
