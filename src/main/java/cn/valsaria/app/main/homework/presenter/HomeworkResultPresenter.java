/*
 * Fetches the submitted-answer result for an id and passes it to the result view. It uses the
 * homework-named endpoint when types is 1 and the training-named endpoint otherwise. The
 * subscription joins compositeDisposable, and a response that reports failure gives no callback.
 */
package cn.valsaria.app.main.homework.presenter;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.http.network.BaseApiServiceHelperCYX;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.homework.bean.HomeworkResultBean;
import cn.valsaria.app.main.homework.inter.IHomeworkResultActivity;
import cn.valsaria.app.main.homework.inter.IHomeworkResultPresenter;

public class HomeworkResultPresenter extends BaseAbstractPresenter<IHomeworkResultActivity> implements IHomeworkResultPresenter{
    public HomeworkResultPresenter(IHomeworkResultActivity mView) {
        super(mView);
    }

    @Override
    public void requestResult(int types, String id) {

        // Both branches deliver the same HomeworkResultBean to getResult, and only the request
        // they send differs.
        if (types == 1){
            compositeDisposable.add(BaseApiServiceHelperCYX.requestHomeworkSubmitAnswer(id).subscribe(new BaseConsumer<BaseBean<HomeworkResultBean>>() {
                @Override
                protected void onSuccessData(BaseBean<HomeworkResultBean> result) {
                    if (result.isRequestSuccess()){
                        mView.getResult(result.getData());
                    }
                }
            }));
        }else {
            compositeDisposable.add(BaseApiServiceHelperCYX.requestTrainSubmitAnswer(id).subscribe(new BaseConsumer<BaseBean<HomeworkResultBean>>() {
                @Override
                protected void onSuccessData(BaseBean<HomeworkResultBean> result) {
                    if (result.isRequestSuccess()){
                        mView.getResult(result.getData());
                    }
                }
            }));
        }
    }
}
