/*
 * View callbacks for password recovery: ResetOver after a successful reset, IntentActivity after a
 * successful code check.
 */
package cn.valsaria.app.main.login.findPass.inter;

import cn.valsaria.app.base.BaseView;

public interface IFindPass {
    interface View extends BaseView {
       void ResetOver();
        void IntentActivity();

    }
}
