/*
 * One page of live lessons, reusing the home page's live-lesson entry type.
 */
package cn.valsaria.app.main.homepage.bean;

import java.util.List;

/**
 * 直播列表的一页
 */
public class OnlineBean {
    private List<HomePageBean.LiveCourseListBean> rows;

    public List<HomePageBean.LiveCourseListBean> getRows() {
        return rows;
    }
}
