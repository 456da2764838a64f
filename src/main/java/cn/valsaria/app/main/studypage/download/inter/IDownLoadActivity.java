/*
 * View contract for the downloaded-courses screen: the presenter hands it the grouped course list
 * to show.
 */
package cn.valsaria.app.main.studypage.download.inter;

import cn.valsaria.app.base.BaseView;
import cn.valsaria.app.main.studypage.download.bean.CourseDetailDownLoadBean;

import java.util.List;

public interface IDownLoadActivity extends BaseView {
	// 加载对应的数据
	void setCourseDetailList(List<CourseDetailDownLoadBean> courseDetailList);
}
