/*
 * Builds WebView clients that show a ProgressBar during a load and hide it when done. The view
 * client toggles the bar at page start and finish, and the chrome client sets its progress and
 * hides it at 100, so both can act on the same bar.
 */
package cn.valsaria.app.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * WebView加载时用进度条显示进度
 */
public class WebViewHelper {

    public static WebViewClient getwebviewclient(final ProgressBar progressBar) {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same WebView, and returning true tells the WebView the
                // navigation is already handled.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        };
    }

    public static WebChromeClient getwebchrome(final ProgressBar progressBar) {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // Hiding here at 100 as well as in onPageFinished clears the bar on whichever
                // callback comes first.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        };
    }
}
