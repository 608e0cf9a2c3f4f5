/*
 * The start: does Robolectric's part (the device) and Unity's part (the game's scripts) and no
 * more, so that the app's own code runs every job once. Run it with `mvn test -Dtest=GameStart`;
 * it prints what Unity was sent, the toasts and the log.
 */
package com.telnodex.taiqiu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.solritra.SolriTra;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Walks one play session through in the order a player would and prints what happens; it asserts
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void step(String what) {
        System.out.println();
        System.out.println("== " + what);
    }

    @Test
    public void start() throws Exception {
        step("1. app start: XiaomiApplication.onCreate (Robolectric started the app)");
        // These lines come from the app start that Robolectric ran before this test. After them,
        // ShadowLog.stream prints each new log line as it happens.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;

        step("2. launch: CheckPermissionActivity, the player ticks the box and agrees");
        CheckPermissionActivity launcher = Robolectric.buildActivity(CheckPermissionActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.cb_privacy).performClick();
        privacy.findViewById(R.id.zg_upad_orange_btn).performClick();
        // 1500 ms after agreeing, the launcher has started the game and is finishing.
        pass(1500);
        Intent gameIntent = shadowOf(launcher).getNextStartedActivity();
        System.out.println("started " + gameIntent.getComponent().getClassName() + ", launcher finishing: " + launcher.isFinishing());
        // The game is built from the launcher's own Intent, as Android would start it.
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class, gameIntent).setup().get();

        step("4. game start: the game's scripts create " + BuildConfig.FLAVOR_ADAPTER_CLASS_NAME);
        SolriTra adapter = (SolriTra) Class.forName(BuildConfig.FLAVOR_ADAPTER_CLASS_NAME).getDeclaredConstructor().newInstance();
        adapter.onCreate(game);
        adapter.Agreement(true);
        // Consent starts the sign-in, which takes 1500 ms to finish and show its toast; the second
        // 1500 ms gives the ads time to be set up.
        pass(1500);
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        pass(1500);

        step("5. pay(\"gem1\", 1, 6)");
        adapter.pay("gem1", 1, 6);

        step("6. queryOrderStatus");
        adapter.queryOrderStatus(game);

        step("7. ShowVideo");
        System.out.println("ishaveVideo: " + adapter.ishaveVideo());
        adapter.ShowVideo();

        step("8. showInterstitialAd");
        adapter.showInterstitialAd();
        Dialog interstitial = ShadowDialog.getLatestDialog();
        System.out.println("interstitial dialog showing: " + interstitial.isShowing());
        // The interstitial's close button shows only after 3000 ms, so the click comes after the
        // wait.
        pass(3000);
        interstitial.findViewById(R.id.zg_native_interstitial_ad_close_big).performClick();
        System.out.println("closed after 3 s, showing: " + interstitial.isShowing());

        step("10. showcomment");
        adapter.showcomment();
        // The comment job opens the store page, and the test prints that page's address.
        System.out.println("opened " + shadowOf(game).getNextStartedActivity().getDataString());

        step("9. exitgame");
        // exitgame comes after every other job because it kills the process.
        adapter.exitgame();
        System.out.println("process killed: " + ShadowProcess.wasKilled(Process.myPid()));

        step("Unity was sent");
        // Prints each message sent to Unity in the order it was sent.
        UnityPlayer.sent.forEach(System.out::println);
    }
}
