/*
 * View callback receiving good-teacher rows along with the dataType the request was made with.
 */
package cn.valsaria.app.main.homepage.inter;

import cn.valsaria.app.base.BaseView;
import cn.valsaria.app.main.homepage.bean.GoodTeacherBean;

import java.util.List;

public interface IGoodTeacherActivity extends BaseView {
    void getGoodTeacherList(int dataType, List<GoodTeacherBean.RowsBean> rowsBeanList);
}
