/*
 * Drives the answering screen: it loads the questions, builds answer-card entries from them, and
 * submits the collected answers. Each request picks the homework-named or training-named endpoint
 * by type, with 1 selecting homework and any other value training. Each request is tracked in
 * compositeDisposable and calls the view only when the response reports success. getTestCardList
 * and getTestCount both expand each type 12 composite into its sub-questions, so for the same list
 * the number of card entries always equals the count.
 */
package cn.valsaria.app.main.homework.presenter;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.http.network.BaseApiServiceHelperCYX;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.homework.bean.HomeworkDetailBean;
import cn.valsaria.app.main.homework.bean.SubmitBean;
import cn.valsaria.app.main.homework.bean.SubmitResultBean;
import cn.valsaria.app.main.homework.inter.IHomeworkActivity;
import cn.valsaria.app.main.homework.inter.IHomeworkPresenter;

import java.util.ArrayList;
import java.util.List;

public class HomeworkDetailPresenter extends BaseAbstractPresenter<IHomeworkActivity> implements IHomeworkPresenter {
    public HomeworkDetailPresenter(IHomeworkActivity mView) {
        super(mView);
    }

    /**
     * 获取列表
     */
    @Override
    public void requestHomeworkDetailList(int type, String id) {
        // The type value only decides which endpoint is called, and both responses are handled the
        // same way.
        if (type == 1) {
            compositeDisposable.add(BaseApiServiceHelperCYX.requestHomeworkDetailList(id).subscribe(new BaseConsumer<BaseBean<HomeworkDetailBean>>() {
                @Override
                protected void onSuccessData(BaseBean<HomeworkDetailBean> result) {
                    if (result.isRequestSuccess()) {
                        mView.getHomeworkDetailList(result.getData());
                    }
                }
            }));
        } else {
            compositeDisposable.add(BaseApiServiceHelperCYX.requestTrainDetailList(id).subscribe(new BaseConsumer<BaseBean<HomeworkDetailBean>>() {
                @Override
                protected void onSuccessData(BaseBean<HomeworkDetailBean> result) {
                    if (result.isRequestSuccess()) {
                        mView.getHomeworkDetailList(result.getData());
                    }
                }
            }));
        }
    }

    //获取answerCard数据（包含每道题的外部序列、内部序列以及当前位置）
    @Override
    public List<SubmitBean> getTestCardList(List<HomeworkDetailBean.HomeworkDetail> homeworkDetailList) {
        // Unlike the analysis version, each selected answer is passed on as-is, right or wrong,
        // because these entries become the submission. Positions follow the same scheme: the
        // top-level index, then the index within a composite or -1, then a running number from 1.
        List<SubmitBean> list = new ArrayList<>();
        int outPosition = 0;
        int testNum = 1;
        for (HomeworkDetailBean.HomeworkDetail homeworkDetail : homeworkDetailList) {
            int type = homeworkDetail.getType();
            if (type == 12) {//复合题
                List<HomeworkDetailBean.HomeworkDetail> outs = homeworkDetail.getOuts();
                // A composite with a null list adds no entries but still advances outPosition
                // below.
                if (outs != null) {
                    int outerPosition = 0;
                    for (HomeworkDetailBean.HomeworkDetail out : outs) {
                        list.add(new SubmitBean(out.getSelectAnswer(), out.getId(), outPosition, outerPosition, testNum));
                        outerPosition++;
                        testNum++;
                    }
                }
            } else {
                if (homeworkDetail.getType() == 10 || homeworkDetail.getType() == 11) {
                    list.add(new SubmitBean(homeworkDetail.getSelectAnswer(), homeworkDetail.getId(), outPosition, -1, testNum));
                } else {
                    list.add(new SubmitBean(homeworkDetail.getSelectAnswer(), homeworkDetail.getId(), outPosition, -1, testNum));
                }
                // Counted once for each plain question, just as the composite branch counts once
                // for each sub-question.
                testNum++;
            }
            outPosition++;
        }
        return list;
    }

    /**
     * 获取试题总数量
     */
    public int getTestCount(HomeworkDetailBean homeworkDetailBean) {
        // A composite counts as its number of sub-questions, or zero when it has no
        // sub-question list.
        int num = 0;
        List<HomeworkDetailBean.HomeworkDetail> list = homeworkDetailBean.getList();
        for (HomeworkDetailBean.HomeworkDetail homeworkDetail : list) {
            if (homeworkDetail.getType() == 12) {//复合题
                List<HomeworkDetailBean.HomeworkDetail> outs = homeworkDetail.getOuts();
                if (outs != null) {
                    num += outs.size();
                }
            } else {
                num++;
            }
        }
        return num;
    }


    @Override
    public void submitResult(int type, List<SubmitBean> list, String id) {
        // Copies the list in order into an array of the same size, the form both submit calls
        // take. An empty list sends an empty array.
        SubmitBean[] arr_submitList = new SubmitBean[list.size()];
        int num = 0;
        for (SubmitBean submitList : list) {
            arr_submitList[num] = submitList;
            num++;
        }
        // A type of 1 submits to the homework-named endpoint, and any other value submits to the
        // training-named one.
        if (type == 1) {
            compositeDisposable.add(BaseApiServiceHelperCYX.requestHomeworkSubmit(arr_submitList, id).subscribe(new BaseConsumer<BaseBean<SubmitResultBean>>() {
                @Override
                protected void onSuccessData(BaseBean<SubmitResultBean> result) {
                    if (result.isRequestSuccess()) {
                        SubmitResultBean data = result.getData();
                        // The result's flag goes into the view's first argument, and the total
                        // score is turned into text by string concatenation.
                        mView.submitResultSuccess(data.isFlag(),data.getStuAnswerId(), data.getTotalScore() + "");

                    }
                }
            }));
        } else {
            compositeDisposable.add(BaseApiServiceHelperCYX.requestTrainSubmit(arr_submitList, id).subscribe(new BaseConsumer<BaseBean<SubmitResultBean>>() {
                @Override
                protected void onSuccessData(BaseBean<SubmitResultBean> result) {
                    if (result.isRequestSuccess()) {
                        SubmitResultBean data = result.getData();
                        mView.submitResultSuccess(data.isFlag(),data.getStuAnswerId(), data.getTotalScore() + "");
                    }
                }
            }));
        }
    }
}
