/*
 * Fetches one page of evaluations for a course and hands the EvaluateBean to the view. The id,
 * page and rows go straight to getEvaluate, and setEvaluateBean is called only when the response
 * succeeded and its data is non-null.
 */
package cn.valsaria.app.main.coursedetail.presenter;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.http.network.BaseApiServiceHelper;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.coursedetail.adapter.EvaluateBean;
import cn.valsaria.app.main.coursedetail.inter.ICourseEvaluate;

public class CourseEvaluatePresenter extends BaseAbstractPresenter<ICourseEvaluate.View> implements ICourseEvaluate.IcourseEvaluatePresenter {

    public CourseEvaluatePresenter(ICourseEvaluate.View mView) {
        super(mView);
    }

    @Override
    public void getCourseEvaluate(String id, int page, int rows) {
        compositeDisposable.add(BaseApiServiceHelper.getEvaluate(id, page, rows).subscribe(new BaseConsumer<BaseBean<EvaluateBean>>(){
            @Override
            protected void onSuccessData(BaseBean<EvaluateBean> evaluateBean) {
                if (evaluateBean.isRequestSuccess()){
                    EvaluateBean evaluateBean1 = evaluateBean.getData();
                    if (evaluateBean1 != null){
                        mView.setEvaluateBean(evaluateBean1);
                    }
                }
            }
        }));
    }

}
