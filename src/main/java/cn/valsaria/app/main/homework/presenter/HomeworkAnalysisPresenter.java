/*
 * Loads a graded homework or training record for the analysis screen and turns its questions into
 * answer-card entries. requestHomeworkAnalysis picks the endpoint by types and passes successful
 * data to the view. getTestCount and getTestCardList walk the same top-level list and expand each
 * type 12 composite into its sub-questions. A null sub-question list counts as zero in both, so
 * the count always matches the number of card entries built from the same list.
 */
package cn.valsaria.app.main.homework.presenter;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.http.network.BaseApiServiceHelperCYX;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.homework.bean.HomeworkDetailBean;
import cn.valsaria.app.main.homework.bean.SubmitBean;
import cn.valsaria.app.main.homework.inter.IHomeworkAnalysisActivity;
import cn.valsaria.app.main.homework.inter.IHomeworkAnalysisPresenter;

import java.util.ArrayList;
import java.util.List;

public class HomeworkAnalysisPresenter extends BaseAbstractPresenter<IHomeworkAnalysisActivity> implements IHomeworkAnalysisPresenter {
    public HomeworkAnalysisPresenter(IHomeworkAnalysisActivity mView) {
        super(mView);
    }

    @Override
    public void requestHomeworkAnalysis(int types, String id, String stuId) {
        // Type 1 uses the homework-named endpoint, and every other value, including 0 or a
        // negative, uses the training-named one. Both requests also send the student answer id.
        if (types == 1) {
            compositeDisposable.add(BaseApiServiceHelperCYX.requestHomeworkDetailList(id, stuId).subscribe(new BaseConsumer<BaseBean<HomeworkDetailBean>>() {
                @Override
                protected void onSuccessData(BaseBean<HomeworkDetailBean> result) {
                    // A response that reports failure produces no callback.
                    if (result.isRequestSuccess()) {
                        mView.getHomeworkAnalysis(result.getData());
                    }
                }
            }));
        } else {
            compositeDisposable.add(BaseApiServiceHelperCYX.requestTrainDetailList(id, stuId).subscribe(new BaseConsumer<BaseBean<HomeworkDetailBean>>() {
                @Override
                protected void onSuccessData(BaseBean<HomeworkDetailBean> result) {
                    if (result.isRequestSuccess()) {
                        mView.getHomeworkAnalysis(result.getData());
                    }
                }
            }));
        }
    }

    /**
     * 获取试题总数量
     */
    public int getTestCount(HomeworkDetailBean homeworkDetailBean) {
        // Counts answerable items: a type 12 composite counts as its sub-questions (none without a
        // list), anything else counts as one. For example, [single, composite of 3, single] gives 5.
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
    public List<SubmitBean> getTestCardList(List<HomeworkDetailBean.HomeworkDetail> homeworkDetailList) {
        // outPosition indexes the top-level list, outerPosition gives the sub-question's index
        // within a composite (-1 for plain questions), and testNum is the running question number
        // starting at 1. For [single, composite of 2, single] the entries are (0,-1,1), (1,0,2),
        // (1,1,3) and (2,-1,4).
        List<SubmitBean> list = new ArrayList<>();
        int outPosition = 0;
        int testNum = 1;
        for (HomeworkDetailBean.HomeworkDetail homeworkDetail : homeworkDetailList) {
            int type = homeworkDetail.getType();
            if (type == 12) {//复合题
                // A composite without a sub-question list yields no entries but still uses up one
                // outPosition.
                List<HomeworkDetailBean.HomeworkDetail> outs = homeworkDetail.getOuts() != null ? homeworkDetail.getOuts() : new ArrayList<HomeworkDetailBean.HomeworkDetail>();
                int outerPosition = 0;
                for (HomeworkDetailBean.HomeworkDetail out : outs) {
                    String selectAnswer = out.getSelectAnswer();
                    String rightAnswer = out.getRightAnswer();
                    // Only a correct answer is kept: the entry gets the selection when it equals
                    // the right answer and null otherwise, so null covers both unanswered and
                    // wrong items. A null right answer always gives null.
                    if (rightAnswer != null && rightAnswer.equals(selectAnswer)) {
                        // The last constructor argument is true when the item's status is 1 or 2.
                        list.add(new SubmitBean(out.getSelectAnswer(), out.getId(), outPosition, outerPosition, testNum, out.getStatus() == 1 || out.getStatus() == 2));
                    } else {
                        list.add(new SubmitBean(null, out.getId(), outPosition, outerPosition, testNum, out.getStatus() == 1 || out.getStatus() == 2));
                    }
                    outerPosition++;
                    testNum++;
                }
            } else {
                String selectAnswer = homeworkDetail.getSelectAnswer();
                String rightAnswer = homeworkDetail.getRightAnswer();
                if (rightAnswer != null && rightAnswer.equals(selectAnswer)) {
                    // Storing rightAnswer here is the same as storing the selection, because the
                    // two are equal on this branch.
                    list.add(new SubmitBean(rightAnswer, homeworkDetail.getId(), outPosition, -1, testNum, homeworkDetail.getStatus() == 1 || homeworkDetail.getStatus() == 2));
                } else {
                    list.add(new SubmitBean(null, homeworkDetail.getId(), outPosition, -1, testNum, homeworkDetail.getStatus() == 1 || homeworkDetail.getStatus() == 2));
                }
                testNum++;
            }
            // Advances once for each top-level item, whatever its type.
            outPosition++;
        }
        return list;
    }

}
