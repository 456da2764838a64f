/*
 * Screen that only inflates activity_get_code. Every BaseActivity hook is empty, so it binds no
 * views, sends no requests and sets no listeners.
 */
package cn.valsaria.app.main.login.bindPhoneNum;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseActivity;

public class GetCodeActivity extends BaseActivity {
    @Override
    protected int initContentView() {
        return R.layout.activity_get_code;
    }

    @Override
    protected void initViewAndData() {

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
