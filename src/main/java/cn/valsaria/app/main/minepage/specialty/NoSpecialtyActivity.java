/*
 * A static screen that inflates activity_no_specialty and sets its title. It makes no requests,
 * registers no listeners and holds nothing to release, so the remaining lifecycle hooks stay
 * empty.
 */
package cn.valsaria.app.main.minepage.specialty;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.view.TitleBar;

/**
 * 我的专业：非学历学员没有专业
 */
public class NoSpecialtyActivity extends BaseActivity {

    @Override
    protected int initContentView() {
        return R.layout.activity_no_specialty;
    }

    @Override
    protected void initViewAndData() {
        ((TitleBar) findViewById(R.id.title_bar)).setTv_center("我的专业");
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
}
