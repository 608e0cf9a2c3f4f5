/*
 * Robolectric tests of the store jobs of the flavor's SolriTra adapter and of
 * ChannelAdapterXiaomi: sign-in, pay, order query, exit, comment, rating and order report. Each
 * test starts the Unity activity and creates the adapter without consent; tests that need a
 * signed-in player call agreeAndSignIn first. The Mi billing class answers from its static
 * payResult, which setMiPayResult changes by reflection. Results are read from UnityPlayer.sent,
 * the latest toast, the stored order under lastOrderId, and the log tags 8qTest, MiCommplatform
 * and MobclickAgent.
 */
package com.solritra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.telnodex.channeladapter.ChannelAdapterXiaomi;
import com.telnodex.channeladapter.SPUtil;
import com.telnodex.taiqiu.BuildConfig;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {
    /**
     * The account is "xiaomi_" followed by digits, and the type is 0; the dot and the parentheses
     * are escaped so the regex matches them as text.
     */
    private static final String SIGNED_IN = "MiduSDKListener\\.platformLoginAccount\\(xiaomi_\\d+,0\\)";
    private UnityPlayerActivity game;
    private SolriTra adapter;

    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The billing stand-in answers unpaid; only this test code makes it pay. */
    private static void setMiPayResult(int code) throws ReflectiveOperationException {
        Field payResult = MiCommplatform.class.getDeclaredField("payResult");
        payResult.setAccessible(true);
        // The field is static, so setInt takes null for the object.
        payResult.setInt(null, code);
    }

    @Before
    public void startGame() throws ReflectiveOperationException {
        UnityPlayer.sent.clear();
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        adapter = (SolriTra) Class.forName(BuildConfig.FLAVOR_ADAPTER_CLASS_NAME).getDeclaredConstructor().newInstance();
        adapter.onCreate(game);
    }

    private void agreeAndSignIn() {
        adapter.Agreement(true);
        // 1500 ms of virtual time is enough for the sign-in that consent starts to finish.
        pass(1500);
    }

    @Test
    public void signInAfterConsentTellsUnityTheAccount() {
        agreeAndSignIn();
        // The sign-in message is the only one Unity has received at this point.
        assertEquals(1, UnityPlayer.sent.size());
        assertTrue(UnityPlayer.sent.get(0).matches(SIGNED_IN));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signInBeforeConsentFailsAndTellsUnityNothing() {
        ((SolriTraXiaoMi) adapter).sdkDoLoignmi();
        pass(1500);
        // Without consent, the sign-in fails with code -102, which shows only in a toast.
        assertEquals("登录失败：登录失败code: -102", ShadowToast.getTextOfLatestToast());
        assertTrue(UnityPlayer.sent.isEmpty());
    }

    @Test
    public void unpaidPurchaseAlertsUnityAndDropsTheStoredOrder() {
        agreeAndSignIn();
        adapter.pay("gem1", 1, 6);
        assertTrue(logs("8qTest").contains("pay productInfo.productId:gem1, amount:6, description:台球钻石购买, title:钻石"));
        // The cpOrderId is the product id, a comma, then 32 lowercase hex characters; the count 1
        // comes from pay's second argument, and -18003 is the unpaid answer.
        assertTrue(logs("MiCommplatform").stream().anyMatch(line -> line.matches("miUniPay cpOrderId=gem1,[0-9a-f]{32} productCode=gem1 count=1 -> -18003")));
        // Index 1 is used because index 0 holds the sign-in message.
        assertEquals("MiduSDKListener.showAlert(充值失败：支付失败)", UnityPlayer.sent.get(1));
        // A failed payment removes the stored order, so a later query finds nothing to recover.
        assertFalse(SPUtil.contains(game, "lastOrderId"));
    }

    @Test
    public void paidPurchaseTellsUnityAndItsOrderIsRecovered() throws ReflectiveOperationException {
        // A pay result of 0 makes the billing class answer paid.
        setMiPayResult(0);
        try {
            agreeAndSignIn();
            adapter.pay("gem1", 1, 6);
            assertEquals("MiduSDKListener.PaySuccess(gem1)", UnityPlayer.sent.get(1));
            adapter.queryOrderStatus(game);
            // The query finds the stored paid order and sends its product id to Unity as the third
            // message.
            assertEquals("MiduSDKListener.getQueryPurchases(gem1)", UnityPlayer.sent.get(2));
        } finally {
            // payResult is static and outlives this test, so the unpaid answer is restored even
            // when an assertion fails.
            setMiPayResult(-18003);
        }
    }

    @Test
    public void payWhileSignedOutSignsInThenPaysOrReportsTheFailedSignIn() {
        adapter.pay("gem1", 1, 6);
        // When the player is signed out, pay first tries to sign in, and without consent that
        // fails with -102 and reaches Unity as an alert.
        assertEquals("MiduSDKListener.showAlert(充值失败：登录失败code: -102)", UnityPlayer.sent.get(0));

        adapter.Agreement(true);
        adapter.pay("gem1", 1, 6);
        // After consent, pay signs in once and then pays once, and the unpaid answer gives the
        // alert as the second message.
        assertEquals(1, logs("MiCommplatform").stream().filter(line -> line.startsWith("miLogin uid")).count());
        assertEquals(1, logs("MiCommplatform").stream().filter(line -> line.startsWith("miUniPay")).count());
        assertEquals("MiduSDKListener.showAlert(充值失败：支付失败)", UnityPlayer.sent.get(1));
    }

    @Test
    public void queryOfAnUnpaidOrderDropsItAndTellsUnityNothing() {
        agreeAndSignIn();
        // The stored order has the same form that pay produces: product id, a comma, and 32 hex
        // characters.
        SPUtil.put(game, "lastOrderId", "gem1,0123456789abcdef0123456789abcdef");
        adapter.queryOrderStatus(game);
        assertFalse(SPUtil.contains(game, "lastOrderId"));
        // Only the sign-in message was sent; querying an unpaid order fails with code 999, tells
        // Unity nothing and removes the stored order.
        assertEquals(1, UnityPlayer.sent.size());
        assertTrue(logs("8qTest").contains("queryOrderStatus onFail, code is 999"));
    }

    @Test
    public void exitRunsUmengKillThenKillsTheProcess() {
        adapter.exitgame();
        // The Umeng kill call is logged, and Robolectric records the process kill.
        assertEquals(List.of("onKillProcess"), logs("MobclickAgent"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void commentOpensTheStorePageAndTellsUnity() {
        adapter.showcomment();
        Intent store = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The comment job opens the store's details page for the game's package and then sends
        // CommentSuccess.
        assertEquals("market://details?id=com.zy.kxtq.mi", store.getDataString());
        assertEquals(List.of("MiduSDKListener.CommentSuccess()"), UnityPlayer.sent);
    }

    @Test
    public void rateToStoreCountsTheDaysTriesAndCallsBackOnceOnALateReturn() throws ReflectiveOperationException {
        ChannelAdapterXiaomi channel = new ChannelAdapterXiaomi();
        int[] callbacks = {0};
        channel.rateToStore(game, () -> callbacks[0]++);
        Intent store = shadowOf(game).getNextStartedActivity();
        assertEquals("market://details?id=com.zy.kxtq.mi", store.getDataString());
        // Rating sets the store app's package on the Intent, so only that app may open the page.
        assertEquals("com.xiaomi.market", store.getPackage());
        assertTrue(channel.isCanRate(2));
        channel.rateToStore(game, () -> callbacks[0]++);
        // isCanRate(2) is true after one try today and false after two.
        assertFalse(channel.isCanRate(2));

        // The player comes back 11 s later: the stored time of the store visit moves back 11 s.
        Field visitSeconds = ChannelAdapterXiaomi.class.getDeclaredField("m_timeCheck");
        visitSeconds.setAccessible(true);
        // m_timeCheck holds the visit time in seconds; taking 11 from it makes the return look 11
        // s later.
        visitSeconds.setLong(channel, visitSeconds.getLong(channel) - 11);
        channel.onResume(game);
        channel.onResume(game);
        pass(100);
        // Two resumes after one late return still give only one callback, and it runs once the
        // main looper is advanced.
        assertEquals(1, callbacks[0]);
    }

    @Test
    public void reportOrderDropsTheStoredOrderAndReportsDelivery() {
        ChannelAdapterXiaomi channel = new ChannelAdapterXiaomi();
        channel.OrderId = "gem1,0123456789abcdef0123456789abcdef";
        SPUtil.put(game, "lastOrderId", channel.OrderId);
        channel.reportOrder(game);
        assertFalse(SPUtil.contains(game, "lastOrderId"));
        // reportOrder removes the stored order and reports that order id to Mi as delivered.
        assertEquals(List.of("miReportOrder cpOrderId=gem1,0123456789abcdef0123456789abcdef delivery=true errMsg=发货成功"), logs("MiCommplatform"));
    }
}
