/*
 * Shows the signing-information page, lets the user sign, and unlocks the last step once a
 * signature is saved. The page is the bundled asset index.html, with the address from the "url"
 * argument appended as its query string. The sign button opens FaceDetailActivity with request
 * 666. When that returns result 777, onActivityResult reloads the page with the uploaded
 * signature's address, makes the next button tappable and hides the bottom sign bar. The next
 * button then asks FaceActivity to jump to step 4.
 */
package cn.valsaria.app.main.minepage.face.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseFragment;
import cn.valsaria.app.main.minepage.face.FaceActivity;
import cn.valsaria.app.main.minepage.face.activity.FaceDetailActivity;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 第三步：面签信息
 */

public class FaceFragment3 extends BaseFragment {

    @BindView(R.id.webView_faceFragment3)
    WebView webView;
    @BindView(R.id.tvAutograph_faceFragment3)
    TextView tvAutograph;
    @BindView(R.id.tvDate_faceFragment3)
    TextView tvDate;
    @BindView(R.id.tvNext_faceFragment3)
    TextView tvNext;
    @BindView(R.id.ivLoading_faceFragment3)
    ImageView ivLoading;
    @BindView(R.id.linearBottomParent_faceFragment3)
    LinearLayout linearBottomParent;
    private String url;

    /**
     * Puts the address under "url", which initViewAndData reads; calling the constructor directly
     * leaves getArguments() null.
     */
    public static FaceFragment3 newFragment(String url) {
        FaceFragment3 faceFragment3 = new FaceFragment3();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        faceFragment3.setArguments(bundle);
        return faceFragment3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_face_3;
    }


    @Override
    protected void initViewAndData(View view, Bundle savedInstanceState) {
        url = getArguments().getString("url");

        //处理加载loading
        Glide.with(this)
                .load(R.drawable.icon_face_loading)
                .into(ivLoading);

        initWebView();
        //日期设置
        tvDate.setText("日期：" + getLocalDate());

        //下一步后期处理不可点击
        tvNext.setClickable(false);
    }

    private String getLocalDate() {
        // The pattern yields a four-digit year, a two-digit month and a two-digit day joined by
        // hyphens; a new formatter is made on each call.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(new Date());
    }

    @Override
    protected void initHttp() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void destroyResources() {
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
        //设置DOM存储可用，可以加载完整页面
        webSettings.setDomStorageEnabled(true);
        // Both file-URL access settings exist from API 16 onward, hence the guard; the page itself
        // is loaded from a file URL, so these settings limit what its scripts may reach.
        if (Build.VERSION.SDK_INT >= 16) {
            // 禁止文件URL中的脚本跨域访问
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        //限定促发事件在webview内部处理
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress >= 100) {
                    ivLoading.setVisibility(View.GONE);
                }
            }

        });
        //加载需要显示的网页
        webView.loadUrl("file:///android_asset/index.html?" + url);
    }

    @OnClick({R.id.tvAutograph_faceFragment3, R.id.tvNext_faceFragment3})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tvAutograph_faceFragment3:
                //跳转签名界面
                Intent intent = new Intent(getActivity(), FaceDetailActivity.class);
                // 666 is the request code that onActivityResult checks.
                startActivityForResult(intent, 666);
                break;
            case R.id.tvNext_faceFragment3:
                //下一步
                ((FaceActivity) getActivity()).jumpStep(4);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // All three checks must hold; another request code, a cancelled or different result, or a
        // missing Intent leaves the screen as it was.
        if (requestCode == 666 && resultCode == 777 && data != null) {
            //接受上传成功返回的签名地址
            String successUrl = data.getStringExtra("successUrl");
            //刷新一下webview，并显示loading
            ivLoading.setVisibility(View.VISIBLE);
            webView.loadUrl("file:///android_asset/index.html?" + successUrl);
            //下一步可以点击
            tvNext.setClickable(true);
            tvNext.setBackgroundResource(R.color.colorAccent);
            linearBottomParent.setVisibility(View.GONE);
        }
    }
}
