/*
 * Issues the network requests behind the play screen and passes each reply back to the view. Every
 * method subscribes to an observable from BaseApiServiceHelperCYX or BaseApiServiceHelper with a
 * BaseConsumer. That consumer's onSuccessData checks isRequestSuccess before calling the matching
 * view method. Each Disposable goes into compositeDisposable from the base presenter. Every method
 * that calls showLoading also hands mView to its consumer. On an unsuccessful reply most methods
 * do nothing; requestHomeworkList shows a toast and requestAgoDetail calls getAgoDetailFail.
 */
package cn.valsaria.app.main.videoplay.videoago.presenter;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.bean.AfterAssessBean;
import cn.valsaria.app.bean.HomeworkBean;
import cn.valsaria.app.bean.NoneAfterAssessBean;
import cn.valsaria.app.bean.OnlineIsLoginBean;
import cn.valsaria.app.http.network.BaseApiServiceHelper;
import cn.valsaria.app.http.network.BaseApiServiceHelperCYX;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.videoplay.bean.LiveOrAgoDetailBean;
import cn.valsaria.app.main.videoplay.videoago.bean.DirListBean;
import cn.valsaria.app.main.videoplay.videoago.inter.IVideoPlayAgoActivity;
import cn.valsaria.app.main.videoplay.videoago.inter.IVideoPlayAgoActivityPresenter;
import cn.valsaria.app.utils.LogUtil;
import cn.valsaria.app.utils.UIUtils;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class VideoPlayAgoActivityPresenter extends BaseAbstractPresenter<IVideoPlayAgoActivity> implements IVideoPlayAgoActivityPresenter{
    public VideoPlayAgoActivityPresenter(IVideoPlayAgoActivity mView) {
        super(mView);
    }

    //课堂目录
    @Override
    public void requestDirDetailList(String id) {
        // Only a successful reply reaches getDirList; otherwise this method passes nothing to the
        // view.
        Disposable subscribe = BaseApiServiceHelperCYX
                .requestDirDetailList(id)
                .subscribe(new BaseConsumer<BaseBean<List<DirListBean>>>(mView){

                    @Override
                    protected void onSuccessData(BaseBean<List<DirListBean>> result) {
                        if (result.isRequestSuccess()){
                            mView.getDirList(result.getData());
                        }
                    }
                });
        compositeDisposable.add(subscribe);
    }

    /**
     * homeworkType 为 1 时请求正课作业，否则请求训练作业
     */
    @Override
    public void requestHomeworkList(int homeworkType, String courseId) {
        // Loading is shown before the branch, so both requests start with it.
        mView.showLoading();
        // The two branches differ only in the endpoint. Any value other than 1, such as 0 or 2,
        // fetches the training list, and both branches feed getHomeworkList.
        if (homeworkType==1){
            //正课作业
            Disposable subscribe = BaseApiServiceHelperCYX.requestHomeworkList(courseId)
                    .subscribe(new BaseConsumer<BaseBean<List<HomeworkBean>>>(mView){

                        @Override
                        protected void onSuccessData(BaseBean<List<HomeworkBean>> result) {
                            if (result.isRequestSuccess()){
                                mView.getHomeworkList(result.getData());
                            }else {
                                UIUtils.showToast("作业列表请求失败");
                            }
                        }
                    });
            compositeDisposable.add(subscribe);
        }else {
            //训练作业
            Disposable subscribe = BaseApiServiceHelperCYX.requestTrainList(courseId)
                    .subscribe(new BaseConsumer<BaseBean<List<HomeworkBean>>>(mView){
                        @Override
                        protected void onSuccessData(BaseBean<List<HomeworkBean>> result) {
                            if (result.isRequestSuccess()){
                                mView.getHomeworkList(result.getData());
                            }else {
                                UIUtils.showToast("作业列表请求失败");
                            }
                        }
                    });
            compositeDisposable.add(subscribe);
        }
    }

    //  提问
    public void quiz(String courseId, String questionContent){
        // The consumer gets no view here. On success the view shows its success dialog, and on
        // failure this method shows nothing.
        Disposable subscribe = BaseApiServiceHelper
                .quiz(courseId, questionContent)
                .subscribe(new BaseConsumer<BaseBean<String>>() {
                    @Override
                    protected void onSuccessData(BaseBean<String> result) {
                        if (result.isRequestSuccess()){
                            mView.showSuccessDialog();
                        }
                    }
                });
        compositeDisposable.add(subscribe);
    }
    //获取非课后的课后评价内容
    public void getNoneAfterAssess(int bizType, int courseType){
        mView.showLoading();
        // bizType and courseType are passed through unchanged, and the data reaches
        // getNoneAfterAssess only on success.
        Disposable subscribe = BaseApiServiceHelperCYX
                .requestNoneAfterAssess(bizType,courseType)
                .subscribe(new BaseConsumer<BaseBean<NoneAfterAssessBean>>(mView) {
                    @Override
                    protected void onSuccessData(BaseBean<NoneAfterAssessBean> result) {
                        if (result.isRequestSuccess()){
                            mView.getNoneAfterAssess(result.getData());
                        }
                    }
                });
        compositeDisposable.add(subscribe);
    }

    //提交评价
    public void submitAfterAssess(String bizId, int bizType, String content, int totalScore, int[] optionIds, int itemId){
        // On success the server's message in data is shown as a toast first, and then
        // assessSuccess lets the view react.
        Disposable subscribe = BaseApiServiceHelperCYX
                .requestSubmitAssess(bizId, bizType, content, totalScore, optionIds,
                        itemId).subscribe(new BaseConsumer<BaseBean<String>>() {
                    @Override
                    protected void onSuccessData(BaseBean<String> result) {
                        if (result.isRequestSuccess()){
                            UIUtils.showToast(result.getData());
                            mView.assessSuccess();
                        }
                    }
                });
        compositeDisposable.add(subscribe);

    }
    //获取具体的课堂信息
    public void requestAgoDetail(String courseId){
        mView.showLoading();
        Disposable subscribe = BaseApiServiceHelperCYX
                .requestLiveOrAgoDetail(courseId)
                .subscribe(new BaseConsumer<BaseBean<LiveOrAgoDetailBean>>(mView) {

                    @Override
                    protected void onSuccessData(BaseBean<LiveOrAgoDetailBean> result) {
                        // An unsuccessful reply and a request error both end in getAgoDetailFail,
                        // so the view has one failure path for either case.
                        if (result.isRequestSuccess()){
                            mView.getAgoDetailData(result.getData());
                        }else {
                            mView.getAgoDetailFail();
                        }
                    }

                    @Override
                    protected void onErrorData(String errorString) {
                        // The base error handling runs first, and only then is the view told of
                        // the failure.
                        super.onErrorData(errorString);
                        mView.getAgoDetailFail();
                    }
                });
        compositeDisposable.add(subscribe);
    }
    /**
     * 播放时保存时长
     */
    public void savePlayTime(String courseId, int courseType, String lessonId, int learnTime) {
        // learnTime is sent as given. The reply data is only logged and nothing reaches the view,
        // so a failed save goes unnoticed by the user.
        Disposable subscribe = BaseApiServiceHelperCYX
                .requestSubmitLearnTime(courseId, courseType, lessonId, learnTime)
                .subscribe(new BaseConsumer<BaseBean<String>>() {

                    @Override
                    protected void onSuccessData(BaseBean<String> result) {
                        if (result.isRequestSuccess()) {
                            LogUtil.i1(result.getData());
                        }
                    }
                });
        compositeDisposable.add(subscribe);
    }

    //当前课堂的课程是否在线直播
    public void requestOnlineIsLogin(String courseId, String courseLessonId){
        mView.showLoading();
        // Only courseId is sent. The consumer captures courseLessonId and hands it back, with
        // courseId and the result, to isOnlineLogin.
        Disposable subscribe = BaseApiServiceHelperCYX
                .requestOnlineIsLogin(courseId)
                .subscribe(new BaseConsumer<BaseBean<OnlineIsLoginBean>>(mView) {
                    @Override
                    protected void onSuccessData(BaseBean<OnlineIsLoginBean> result) {
                        if (result.isRequestSuccess()){
                            mView.isOnlineLogin(result.getData(), courseId,courseLessonId);
                        }
                    }
                });
        compositeDisposable.add(subscribe);
    }
    //获取课后评价
    public void requestGetAfterAssess(String courseId){
        // No loading is shown and no view is passed to the consumer; only a successful reply
        // reaches getAfterAssess.
        Disposable subscribe = BaseApiServiceHelperCYX
                .requestGetAfterAssess(courseId)
                .subscribe(new BaseConsumer<BaseBean<AfterAssessBean>>() {
                    @Override
                    protected void onSuccessData(BaseBean<AfterAssessBean> result) {
                        if (result.isRequestSuccess()){
                            AfterAssessBean afterAssessBean = result.getData();
                            mView.getAfterAssess(afterAssessBean);
                        }
                    }
                });
        compositeDisposable.add(subscribe);
    }
}
