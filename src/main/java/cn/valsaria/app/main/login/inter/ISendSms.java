/*
 * View contract for SMS sending: one callback that starts the view's code countdown.
 */
package cn.valsaria.app.main.login.inter;

import cn.valsaria.app.base.BaseView;

public interface ISendSms {
    interface View extends BaseView {
        void startTimerService();
    }
}
