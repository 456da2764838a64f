/*
 * Login contract: the view receives the activity class to open after login; ILogin declares
 * nothing.
 */
package cn.valsaria.app.main.login.inter;

import cn.valsaria.app.MainActivity;
import cn.valsaria.app.base.BaseView;

public interface ILoginContract {

    interface View extends BaseView{
        //登录成功后的跳转
        void IntentActivity(Class<MainActivity> activityClass);
    }

    interface ILogin{

    }
}
