/*
 * Declares the view callback a logout uses to return to login.
 */
package cn.valsaria.app.main.minepage.set.inter;

import cn.valsaria.app.base.BaseView;

/**
 * 退出账号
 *
 */

public interface ILogOut {
    interface View extends BaseView {

        void intentLoginAc();
    }
    
}
