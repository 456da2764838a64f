/*
 * View contract notified after an update, with a message, an update type and the new value.
 */
package cn.valsaria.app.main.minepage.inter;

import cn.valsaria.app.base.BaseView;

public interface IUpdatePersonalData {


    interface View extends BaseView {
        /**
         * 保存数据
         */
        void updateSuccess(String showMsg, Integer updateType, String updateData);

    }
}
