/*
 * View contract that receives the loaded detail of one teacher.
 */
package cn.valsaria.app.main.homepage.inter;

import cn.valsaria.app.base.BaseView;
import cn.valsaria.app.main.homepage.bean.TeacherDetailBean;

public interface ITeacherDetailActivity extends BaseView {
    void getTeacherDetailData(TeacherDetailBean detailBean);
}
