/*
 * Contract between the course detail screen and its presenter: the presenter loads course details
 * by id and a phone number, and the view receives the details, refreshed details and the number.
 */
package cn.valsaria.app.main.coursedetail.inter;

import cn.valsaria.app.base.BaseView;
import cn.valsaria.app.main.coursedetail.bean.CourseDetailBean;

public interface ICourseDetail {

    interface ICourseDetailPresenter {
        void getCourseDetail(String courseId);
        void getTel();
    }

    interface View extends BaseView {
        void setCourseDetailData(CourseDetailBean courseDetailBean);
        void RefreshDetailData(CourseDetailBean courseDetailBean);
        void setTelNum(String tel);
    }

}
