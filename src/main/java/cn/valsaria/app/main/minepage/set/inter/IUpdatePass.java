/*
 * Declares the view callback a presenter calls after a successful password change.
 */
package cn.valsaria.app.main.minepage.set.inter;

import cn.valsaria.app.base.BaseView;

/**
 * 修改密码
 *
 */
public interface IUpdatePass {
    interface View extends BaseView {
        void UpdatePassSuccess();
    }
}
