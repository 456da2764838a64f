/*
 * Declares the register contract: the presenter side takes a phone, password and code, and the
 * view side is asked to open SetPassActivity with a LoginBean.
 */
package cn.valsaria.app.main.login.register.inter;

import cn.valsaria.app.base.BaseView;
import cn.valsaria.app.main.login.Bean.LoginBean;
import cn.valsaria.app.main.login.register.SetPassActivity;

public interface IRegisterPresenter {

    interface IRegister {
        void register(String phone, String pass,String code);
    }

    interface RegisterView extends BaseView {

        void IntentActivity(Class<SetPassActivity> ac, LoginBean loginBean);
    }
}
