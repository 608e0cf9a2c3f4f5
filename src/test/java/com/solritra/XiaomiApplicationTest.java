/*
 * Checks the Umeng setup in XiaomiApplication.onCreate, read from the log lines under the tags
 * UMConfigure and MobclickAgent. A plain start gives only the preInit. The full init and the
 * automatic page collection run only when the preferences file firstLogin holds 0 under the key
 * first.
 */
package com.solritra;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class XiaomiApplicationTest {
    private static List<String> umeng() {
        return ShadowLog.getLogs().stream().filter(item -> item.tag.equals("UMConfigure") || item.tag.equals("MobclickAgent"))
                .map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void umengFullInitRunsOnlyWhenFirstLoginHoldsZero() {
        XiaomiApplication app = (XiaomiApplication) RuntimeEnvironment.getApplication();
        // Robolectric has already run onCreate when the app started, so the logs are reset to keep
        // only this call's lines.
        ShadowLog.reset();
        app.onCreate();
        assertEquals(List.of("preInit YOUR_UMENG_APP_KEY 小米"), umeng());

        // commit writes synchronously, so the next onCreate reads the 0.
        app.getSharedPreferences("firstLogin", Context.MODE_PRIVATE).edit().putInt("first", 0).commit();
        ShadowLog.reset();
        app.onCreate();
        assertEquals(List.of("preInit YOUR_UMENG_APP_KEY 小米", "init YOUR_UMENG_APP_KEY 小米 device 1", "setPageCollectionMode AUTO"), umeng());
    }
}
