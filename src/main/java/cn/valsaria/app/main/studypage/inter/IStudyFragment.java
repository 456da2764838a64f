package cn.valsaria.app.main.studypage.inter;

import cn.valsaria.app.base.BaseView;
import cn.valsaria.app.main.studypage.bean.StudyBean;

import java.util.List;

/**
 * 描述: 上课页面的接口
 */
public interface IStudyFragment extends BaseView {
    /**
     * 获取上课列表精品课程
     * @param refreshType  刷新类型
     * @param studyList    课程列表
     */
    void getStudyList(int refreshType,List<StudyBean> studyList);
}
