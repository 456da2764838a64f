/*
 * Forwards every scroll change of this WebView to one optional listener, passing only the new
 * vertical offset and dropping the horizontal and old positions.
 */
package cn.valsaria.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView for the handout viewer that reports its vertical scroll position.
 */
public class PdfWebView extends WebView {

    private WebViewScrollListener webViewScrollListener;

    public PdfWebView(Context context) {
        super(context);
    }

    public PdfWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The super call runs first, so WebView finishes its own scroll handling before the
        // listener is told.
        super.onScrollChanged(l, t, oldl, oldt);
        if (webViewScrollListener != null) {
            webViewScrollListener.onWebViewScroll(t);
        }
    }

    public void setWebViewScrollListener(WebViewScrollListener webViewScrollListener) {
        this.webViewScrollListener = webViewScrollListener;
    }

    public interface WebViewScrollListener {
        void onWebViewScroll(int pageY);
    }
}
