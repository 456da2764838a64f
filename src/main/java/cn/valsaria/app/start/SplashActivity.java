/*
 * Sends start-up to the guide screen on first launch, otherwise to the main screen.
 */
package cn.valsaria.app.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.valsaria.app.MainActivity;
import cn.valsaria.app.utils.ConstantUtil;
import cn.valsaria.app.utils.SharedPreferenceUtils;

/**
 * 启动页：首次打开进入引导页，否则进入首页
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast cannot fail: getNoClear returns the Boolean default true when the key is
        // missing or holds another type.
        boolean isFirstLogin = (Boolean) SharedPreferenceUtils.getNoClear(ConstantUtil.Is_First_Login, true);
        startActivity(new Intent(this, isFirstLogin ? GuideActivity.class : MainActivity.class));
        // Finishing takes the splash off the back stack, so Back does not return here.
        finish();
    }
}
