/*
 * Declares the callbacks a play screen receives from its presenter: directory rows, homework
 * lists, assessment content, class detail or its failure, and assessment success. It also includes
 * the base view, Q&A and online-login callbacks.
 */
package cn.valsaria.app.main.videoplay.videoago.inter;

import cn.valsaria.app.base.BaseView;
import cn.valsaria.app.bean.AfterAssessBean;
import cn.valsaria.app.bean.HomeworkBean;
import cn.valsaria.app.bean.NoneAfterAssessBean;
import cn.valsaria.app.main.minepage.question_answer.inter.IQaDetail;
import cn.valsaria.app.main.videoplay.bean.LiveOrAgoDetailBean;
import cn.valsaria.app.main.videoplay.videoago.bean.DirListBean;
import cn.valsaria.app.main.videoplay.videolive.inter.IOnlineIsLogin;

import java.util.List;

public interface IVideoPlayAgoActivity extends BaseView, IQaDetail.View, IOnlineIsLogin {
    void getDirList(List<DirListBean> data);

    void getHomeworkList(List<HomeworkBean> data);

    void getNoneAfterAssess(NoneAfterAssessBean data);

    void assessSuccess();

    void getAgoDetailData(LiveOrAgoDetailBean data);

    void getAfterAssess(AfterAssessBean data);

    /**
     * Called both for an unsuccessful detail reply and for a request error.
     */
    void getAgoDetailFail();
}
