/*
 * View callbacks for the live page, which receive homework or training lists, live details and
 * after-class assessment data. The view also takes on the question-and-answer view contract from
 * IQaDetail.View.
 */
package cn.valsaria.app.main.videoplay.videolive.inter;

import cn.valsaria.app.base.BaseView;
import cn.valsaria.app.bean.AfterAssessBean;
import cn.valsaria.app.bean.HomeworkBean;
import cn.valsaria.app.bean.NoneAfterAssessBean;
import cn.valsaria.app.main.minepage.question_answer.inter.IQaDetail;
import cn.valsaria.app.main.videoplay.bean.LiveOrAgoDetailBean;

import java.util.List;

/**
 *  Function: 直播的
 */
public interface IVideoPlayLiveActivity extends BaseView,IQaDetail.View {

    /**
     * The same callback receives either homework or training questions, depending on the request
     * type the presenter used.
     */
    void getHomeworkList(List<HomeworkBean> data);

    /**
     * 直播详情数据
     * @param data
     */
    void getLiveDetailData(LiveOrAgoDetailBean data);
    /**
     * 课后评价数据，直播用
     * @param liveAfterAssessBean
     */
    void getAfterAssess(AfterAssessBean liveAfterAssessBean);
    /**
     * 评价模板数据，直播用
     * @param afterAssessBean
     */
    void getNoneAfterAssess(NoneAfterAssessBean afterAssessBean);

    /**
     * Called after an assessment submission succeeds, once the server's returned text has been
     * toasted.
     */
    void assessSuccess();
}
