/*
 * Shows a given url in a WebView under a title bar. navigate packs the title and url into intent
 * extras. initIntent reads them back, and initViewAndData relies on them already being set when it
 * fills the title bar and loads the page.
 */
package cn.valsaria.app.main.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.view.TitleBar;

/**
 * 网页：标题栏下显示传入的url
 */
public class WebActivity extends BaseActivity {

    private TitleBar titleBar;
    private WebView webView;
    private String title;
    private String url;

    /**
     * The extra keys here must match the ones read in initIntent.
     */
    public static void navigate(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_web;
    }

    @Override
    protected void initIntent() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void initViewAndData() {
        titleBar = findViewById(R.id.title_bar);
        webView = findViewById(R.id.webView_webActivity);
        titleBar.setTv_center(title);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // links to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    protected void initHttp() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void destroyResources() {
        // webView stays null if destroyResources runs before initViewAndData. destroy releases the
        // WebView's native resources.
        if (webView != null) {
            webView.destroy();
        }
    }
}
