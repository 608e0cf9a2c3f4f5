/*
 * Shows one web page under a given title. loadUrl puts the URL and the title in the Intent's
 * extras and starts the activity, and onCreate reads both back to set the title and load the page
 * into a WebView that fills the screen.
 */
package com.zy.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows one policy page under its title.
 */
public class WebViewActivity extends Activity {
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";

    public static void loadUrl(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        // When context is not an Activity, Android needs FLAG_ACTIVITY_NEW_TASK on the Intent to
        // start it.
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        WebView webView = new WebView(this);
        // The WebView is the whole content view, and callers find it as the only child of
        // android.R.id.content.
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
