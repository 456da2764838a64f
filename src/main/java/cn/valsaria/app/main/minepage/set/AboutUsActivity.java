/*
 * Shows the about screen: sets the title and displays the app's version name with a "V" prefix, so
 * version name 2.1.0 appears as V2.1.0. The network, listener and cleanup hooks required by
 * BaseActivity are left empty because this screen makes no requests.
 */
package cn.valsaria.app.main.minepage.set;

import android.widget.TextView;

import butterknife.BindView;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.utils.AppUtils;
import cn.valsaria.app.utils.UIUtils;
import cn.valsaria.app.view.TitleBar;

public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_version_acAboutUs)
    TextView tvVersionAcAboutUs;


    @Override
    protected int initContentView() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initViewAndData() {
        titleBar.setTv_center("关于");
        tvVersionAcAboutUs.setText("V"+ AppUtils.getVersionName(UIUtils.getContext()));
    }

    @Override
    protected void initHttp() {

    }

    @Override
    protected void destroyResources() {

    }

    @Override
    protected void initListener() {

    }
}
