/*
 * Titles the bar from the Intent and loads the page in place, with JavaScript turned on.
 */
package com.seldalix.linhuaqianjiujinew.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seldalix.linhuaqianjiujinew.R;
import com.seldalix.linhuaqianjiujinew.base.BaseActivity;
import com.seldalix.linhuaqianjiujinew.views.TopTitleBar;

/**
 * A product's page: the "title" extra in the title bar and the "url" extra in a WebView.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected int createLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TopTitleBar) findViewById(R.id.top_webview)).setTitle(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.web_view);
        // Scripts on the product page run only with this setting.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links loading in this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
