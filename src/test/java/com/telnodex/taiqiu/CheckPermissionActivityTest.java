/*
 * Robolectric tests of CheckPermissionActivity, the launcher. Its privacy dialog stays open until
 * the box is ticked and the agree button is pressed. About 1500 ms after agreeing, it starts
 * UnityPlayerActivity and finishes. A later launch after consent skips the dialog. The dialog
 * label's three policy links each open WebViewActivity with their own page and title.
 */
package com.telnodex.taiqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.unity3d.player.UnityPlayerActivity;
import com.zy.privacy.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CheckPermissionActivityTest {
    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void assertOpensGameAbout1500msLater(CheckPermissionActivity launcher) {
        // At 1400 ms nothing has started; at 1500 ms the game activity has started and the
        // launcher is finishing.
        pass(1400);
        assertNull(shadowOf(launcher).getNextStartedActivity());
        pass(100);
        assertEquals(UnityPlayerActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void consentIsAskedOnceThenTheGameOpens() {
        CheckPermissionActivity launcher = Robolectric.buildActivity(CheckPermissionActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.zg_upad_orange_btn).performClick();
        // Pressing agree without the tick shows a toast, keeps the dialog open and starts nothing,
        // even after 1500 ms.
        assertEquals("您需要勾选同意游戏用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        pass(1500);
        assertNull(shadowOf(launcher).getNextStartedActivity());

        dialog.findViewById(R.id.cb_privacy).performClick();
        dialog.findViewById(R.id.zg_upad_orange_btn).performClick();
        assertFalse(dialog.isShowing());
        assertOpensGameAbout1500msLater(launcher);

        CheckPermissionActivity later = Robolectric.buildActivity(CheckPermissionActivity.class).setup().get();
        // The list of shown dialogs still has only the first one: once consent is given, the
        // second launcher shows no dialog and goes straight to the game.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertOpensGameAbout1500msLater(later);
    }

    @Test
    public void eachPolicyLinkOpensItsPageWithItsTitle() {
        CheckPermissionActivity launcher = Robolectric.buildActivity(CheckPermissionActivity.class).setup().get();
        TextView label = ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_label);
        Spanned tips = (Spanned) label.getText();
        Map<String, String[]> pages = Map.of(
                "《用户协议》", new String[] {"http://www.games-site.example/games/services.html", "用户协议"},
                "《隐私政策》", new String[] {"http://www.games-site.example/games/privacy.html", "隐私政策"},
                "《个人信息收集清单》", new String[] {"http://www.games-site.example/games/privacy-policy-other.html", "个人信息收集清单"});
        // The links are the ClickableSpans in the label's text, and the text each span covers is
        // the key into pages.
        ClickableSpan[] links = tips.getSpans(0, tips.length(), ClickableSpan.class);
        assertEquals(3, links.length);
        for (ClickableSpan link : links) {
            String[] page = pages.get(tips.subSequence(tips.getSpanStart(link), tips.getSpanEnd(link)).toString());
            link.onClick(label);
            Intent intent = shadowOf(launcher).getNextStartedActivity();
            // The WebViewActivity is built from the Intent the link started, so the check covers
            // both the extras and onCreate.
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(page[0], shadowOf(view).getLastLoadedUrl());
            assertEquals(page[1], web.getTitle().toString());
        }
    }
}
