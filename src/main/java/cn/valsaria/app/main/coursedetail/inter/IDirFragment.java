/*
 * Callbacks for the directory screen. refreshDetailData carries the tapped item's type, lesson id
 * and video URL so the view can retry that tap with the refreshed purchase data.
 */
package cn.valsaria.app.main.coursedetail.inter;

import cn.valsaria.app.base.BaseView;
import cn.valsaria.app.main.coursedetail.bean.CourseDetailBean;
import cn.valsaria.app.main.coursedetail.bean.DirBean;
import cn.valsaria.app.main.homepage.inter.IOnlineFragment;

import java.util.List;

/**
 * 目录
 */

public interface IDirFragment extends BaseView, IOnlineFragment {
    void getDirData(List<DirBean> dirBeanList);
    void refreshDetailData(CourseDetailBean courseDetailBean, int type, String lessonId, String videoUrl);
}
