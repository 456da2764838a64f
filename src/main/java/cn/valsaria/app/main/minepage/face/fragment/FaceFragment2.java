/*
 * Shows the question page of the face-signing flow in a WebView and submits the user's answers.
 * The page address arrives in the fragment arguments through newFragment and is loaded once by
 * initWebView. An animated loading image covers the view until progress reaches 100. The next
 * button reads the answers by running window.App.QA.getAnswer() in the page and passes a non-empty
 * result to FaceFragment2Presenter, whose saveFaceNotice callback moves FaceActivity to step 3.
 */
package cn.valsaria.app.main.minepage.face.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseFragment;
import cn.valsaria.app.main.minepage.face.FaceActivity;
import cn.valsaria.app.main.minepage.face.inter.IFaceFragment2;
import cn.valsaria.app.main.minepage.face.presenter.FaceFragment2Presenter;
import cn.valsaria.app.utils.UIUtils;

import com.bumptech.glide.Glide;

/**
 * 第二步：答题
 */

public class FaceFragment2 extends BaseFragment implements IFaceFragment2 {

    @BindView(R.id.webView_faceFragment2)
    WebView webView;
    @BindView(R.id.ivLoading_faceFragment2)
    ImageView ivLoading;
    private FaceFragment2Presenter faceFragment2Presenter;
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_face_2;
    }

    /**
     * Use this instead of the constructor: initViewAndData reads the address back from the "url"
     * argument, and without it getArguments() returns null.
     */
    public static FaceFragment2 newFragment(String url) {
        FaceFragment2 faceFragment2 = new FaceFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        faceFragment2.setArguments(bundle);
        return faceFragment2;
    }

    @Override
    protected void initViewAndData(View view, Bundle savedInstanceState) {
        url = getArguments().getString("url");
        //处理加载loading
        Glide.with(this)
                .load(R.drawable.icon_face_loading)
                .into(ivLoading);
        // initWebView loads url right away, so url must be read first.
        initWebView();
        faceFragment2Presenter = new FaceFragment2Presenter(this);
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();

        //隐藏滚动条
        webView.setVerticalScrollBarEnabled(false);
        //缩放至屏幕的大小
        webSettings.setUseWideViewPort(true);
        //加载进webview自适应屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        //开启游览器JavaScript交互行为
        webSettings.setJavaScriptEnabled(true);
        //开启文件访问
        webSettings.setAllowFileAccess(true);
        //开启缓存
        webSettings.setAppCacheEnabled(true);
        //设置文字大小
        webSettings.setTextZoom(100);
        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // LOAD_NO_CACHE tells the WebView not to use its HTTP cache for loads.
        webSettings.setDomStorageEnabled(true);

        //限定促发事件在webview内部处理
        webView.setWebViewClient(new WebViewClient());

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress is reported in percent; the loading image is hidden only at 100, and
                // nothing in this fragment shows it again.
                if (newProgress >= 100) {
                    ivLoading.setVisibility(View.GONE);
                }
            }

        });
        //加载需要显示的网页
        ivLoading.setVisibility(View.VISIBLE);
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
        if (faceFragment2Presenter != null) {
            faceFragment2Presenter.detachView();
        }
    }

    @OnClick({R.id.tvNext_faceFragment2})
    public void click(View view) {
        if (!UIUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvNext_faceFragment2:
                //H5支持>=4.4，
                if (Build.VERSION.SDK_INT >= 19) {
                    //>=19就使用 evaluateJavascript
                    webView.evaluateJavascript("window.App.QA.getAnswer()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String data) {
                            //将答案保存，到达下一步
                            if (!TextUtils.isEmpty(data) && !"\"\"".equals(data)) {
                                //成功，提交信息
                                faceFragment2Presenter.saveFaceNotice(data.replace("\\",""));
                            }
                        }
                    });
                }
                break;
        }
    }


    /**
     * 提交答案成功
     */
    @Override
    public void saveFaceNotice(Boolean flag) {
        //成功，进入下一步
        ((FaceActivity) getActivity()).jumpStep(3);
    }
}
