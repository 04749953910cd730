/*
 * Shows a web page in its own activity. start packs the link, title and script flag into intent
 * extras, and onCreate reads them back to set the title, configure the WebView and load the link.
 * Back steps through the page's history before leaving the screen.
 */
package anda.travel.driver.module.web;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页：在标题下加载链接
 */
public class WebActivity extends BaseActivity {

    public static void start(Context context, String url, String title) {
        // Scripts stay off unless a caller asks for them.
        start(context, url, title, false);
    }

    /**
     * @param jsEnabled whether the page runs its scripts (the apply form does)
     */
    public static void start(Context context, String url, String title, boolean jsEnabled) {
        Intent starter = new Intent(context, WebActivity.class);
        starter.putExtra("URL", url);
        starter.putExtra("TITLE", title);
        starter.putExtra("JS_ENABLED", jsEnabled);
        context.startActivity(starter);
    }

    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        setTitle(getIntent().getStringExtra("TITLE"));
        mWebView = (WebView) findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(getIntent().getBooleanExtra("JS_ENABLED", false));
        // With a plain WebViewClient set, links tapped in the page load inside this WebView rather
        // than being handed to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("URL"));
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
