package cn.valsaria.app.main.studypage.inter;

/**
 * 描述: 上课页面的接口
 */
public interface IStudyFragmentPresenter {
    /**
     * 获取精品课程
     * @param type  刷新类型
     */
    void requestStudyList(int type);
}
