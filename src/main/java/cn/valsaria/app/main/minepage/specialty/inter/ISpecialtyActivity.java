/*
 * View callback that gets the specialty course data after the presenter's request succeeds.
 */
package cn.valsaria.app.main.minepage.specialty.inter;

import cn.valsaria.app.base.BaseView;
import cn.valsaria.app.main.minepage.specialty.bean.SpecialtyBean;

public interface ISpecialtyActivity extends BaseView {
    void getSpecialtyActicity(SpecialtyBean specialtyBean);
}
