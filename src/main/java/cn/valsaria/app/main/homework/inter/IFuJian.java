/*
 * View callback that receives the FuJianBean list once a presenter has loaded it.
 */
package cn.valsaria.app.main.homework.inter;

import cn.valsaria.app.base.BaseView;
import cn.valsaria.app.main.homework.bean.FuJianBean;

import java.util.List;

public interface IFuJian extends BaseView {
    void getFuJianList(List<FuJianBean> fuJianBeanList);
}
