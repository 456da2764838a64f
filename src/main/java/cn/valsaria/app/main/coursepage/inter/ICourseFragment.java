/*
 * View contract for the course page: the presenter calls getSlidingData with the flattened
 * category list, and getCourseData with one page of course rows plus the refreshType it was asked
 * with.
 */
package cn.valsaria.app.main.coursepage.inter;

import cn.valsaria.app.base.BaseView;
import cn.valsaria.app.main.coursepage.bean.CourseCenterBean;
import cn.valsaria.app.main.coursepage.bean.SlidingBean;

import java.util.ArrayList;
import java.util.List;

public interface ICourseFragment extends BaseView {

    /**
     * 获取到导航数据
     * @param slidingBeans
     */
    void getSlidingData(ArrayList<SlidingBean> slidingBeans);

    /**
     * 获取到课程数据
     * @param rowsBeans
     */
    void getCourseData(int refreshType, List<CourseCenterBean.RowsBean> rowsBeans);

}
