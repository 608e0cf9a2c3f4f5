/*
 * Robolectric tests of the ad jobs of the flavor's SolriTra adapter. Before each test, the Unity
 * activity is set up, the adapter class named in BuildConfig is built by reflection, consent is
 * given and the main looper is moved 2000 ms ahead. Time is virtual: pass runs the main looper's
 * tasks that fall due in the given span. Results are read from the messages UnityPlayer.sent
 * recorded, the latest toast, the latest dialog and the log lines under tag 8qTest.
 */
package com.solritra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telnodex.taiqiu.BuildConfig;
import com.telnodex.taiqiu.R;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.welvalia.simaoaggregate.simaomi.SimaoMiBannerAdapter;
import com.welvalia.spfan.SimaoAggregate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    /**
     * A recorded message has the form listener, dot, method name, then the argument in
     * parentheses, and here the argument is empty.
     */
    private static final String REWARD = "MiduSDKListener.showVideoReward()";
    private SolriTra adapter;

    private static void pass(long millis) {
        // idleFor moves the virtual clock ahead and runs each task that falls due; pass(0) runs
        // only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static List<String> heard() {
        return ShadowLog.getLogsForTag("8qTest").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The game starts and, 2000 ms after consent, the ads are set up. */
    @Before
    public void startGameAndSetUpAds() throws ReflectiveOperationException {
        // UnityPlayer.sent is static, so it is cleared here, or counts from an earlier test would
        // carry over.
        UnityPlayer.sent.clear();
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // The class is built by name so that the same tests run against whichever adapter the
        // build flavor picks.
        adapter = (SolriTra) Class.forName(BuildConfig.FLAVOR_ADAPTER_CLASS_NAME).getDeclaredConstructor().newInstance();
        adapter.onCreate(game);
        adapter.Agreement(true);
        pass(2000);
    }

    @Test
    public void eachWatchedVideoRewardsOnceAndNoVideoToastsARetry() {
        assertTrue(adapter.ishaveVideo());
        adapter.ShowVideo();
        assertEquals(1, UnityPlayer.sent.stream().filter(REWARD::equals).count());

        adapter.ShowVideo();
        // A second show straight after the first finds no video ready: it shows the retry toast
        // and sends no second reward.
        assertEquals("无广告，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(1, UnityPlayer.sent.stream().filter(REWARD::equals).count());

        // pass(0) runs the tasks already queued, and after them a video is ready again, so the
        // third show brings the count to 2.
        pass(0);
        adapter.ShowVideo();
        assertEquals(2, UnityPlayer.sent.stream().filter(REWARD::equals).count());
    }

    @Test
    public void interstitialShowsTheTemplateDialogWhoseCloseButtonCompletesIt() {
        adapter.showInterstitialAd();
        // Before 1000 ms more have passed, no interstitial is ready, so no dialog opens.
        assertNull(ShadowDialog.getLatestDialog());

        pass(1000);
        adapter.showInterstitialAd();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(1, ((ViewGroup) dialog.findViewById(R.id.template_container)).getChildCount());
        View close = dialog.findViewById(R.id.zg_native_interstitial_ad_close_big);
        // The close button stays hidden for 3000 ms: at 2900 ms it is GONE, and 100 ms later it is
        // VISIBLE.
        pass(2900);
        assertEquals(View.GONE, close.getVisibility());
        pass(100);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(heard().contains("展示完成: Interstitial"));
    }

    @Test
    public void bannerZoneRendersOneBannerAndAnEmptyZoneIdIsReported() throws ReflectiveOperationException {
        pass(1000);
        assertTrue(heard().contains("请求成功: Banner"));
        // The aggregator keeps its adapters in a private map keyed by zone name, so reflection
        // reads the banner zone's adapter from it.
        Field adapters = SimaoAggregate.class.getDeclaredField("adapters");
        adapters.setAccessible(true);
        SimaoMiBannerAdapter banner = (SimaoMiBannerAdapter) ((Map<?, ?>) adapters.get(SimaoAggregate.instance())).get("横幅");
        assertEquals(1, ((FrameLayout) banner.bannerView).getChildCount());

        // With the zone id emptied, unload followed by a new load must take the AdZoneIdEmpty path
        // and log it.
        banner.getConfig().zoneId = "";
        banner.unload();
        banner.loadAd();
        assertTrue(heard().contains("加载失败: Banner  AdZoneIdEmpty"));
    }
}
