/*
 * Shows the user agreement page in a WebView under a TitleBar. JavaScript is enabled, and
 * WebViewHelper clients are built around the screen's progress bar.
 */
package cn.valsaria.app.main.login.aggrement;

import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.utils.WebViewHelper;
import cn.valsaria.app.view.TitleBar;

public class AgreementActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.wb_ac_agreement)
    WebView wbAcAgreement;
    @BindView(R.id.progressbar_acAgreement)
    ProgressBar progressBar;

    @Override
    protected int initContentView() {
        return R.layout.activity_aggrement;
    }

    @Override
    protected void initViewAndData() {
        titleBar.setTv_center("用户协议");
        wbAcAgreement.getSettings().setJavaScriptEnabled(true);
        // The WebViewClient and the WebChromeClient are both built from the same ProgressBar
        // instance.
        wbAcAgreement.setWebViewClient(WebViewHelper.getwebviewclient(progressBar));
        wbAcAgreement.setWebChromeClient(WebViewHelper.getwebchrome(progressBar));
        wbAcAgreement.loadUrl("http://portal.example/protocol");
    }

    @Override
    protected void initHttp() {

    }

    @Override
    protected void destroyResources() {
        // The null check covers teardown before the field was bound. destroy() releases the
        // WebView along with the screen.
        if (wbAcAgreement != null) {
            wbAcAgreement.destroy();
        }
    }

    @Override
    protected void initListener() {

    }
}
