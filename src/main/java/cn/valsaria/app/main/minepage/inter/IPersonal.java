/*
 * Holds the view contract for personal data: setting profile data with a flag marking it as local,
 * and receiving an integer face state.
 */
package cn.valsaria.app.main.minepage.inter;

import cn.valsaria.app.base.BaseView;
import cn.valsaria.app.main.minepage.bean.PersonalBean;

public interface IPersonal {



    interface View extends BaseView {

        //设置个人信息数据
        void setPersonalData(PersonalBean data,boolean isLocalData);

        void getFaceState(int state);
    }
}
