/*
 * Loads one teacher's detail by id and hands it to the view. Its subscription is held in
 * compositeDisposable, inherited from BaseAbstractPresenter.
 */
package cn.valsaria.app.main.homepage.presenter;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.http.network.BaseApiServiceHelperCYX;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.homepage.bean.TeacherDetailBean;
import cn.valsaria.app.main.homepage.inter.ITeacherDetailActivity;
import cn.valsaria.app.main.homepage.inter.ITeacherDetailActivityPresenter;

public class TeacherDetailActivityPresenter extends BaseAbstractPresenter<ITeacherDetailActivity> implements ITeacherDetailActivityPresenter {

    public TeacherDetailActivityPresenter(ITeacherDetailActivity mView) {
        super(mView);
    }

    @Override
    public void requestTeacherDetail(String id) {
        // This consumer is constructed without the view, unlike the other presenters here.
        compositeDisposable.add(BaseApiServiceHelperCYX.requestTeacherDetailList(id).subscribe(new BaseConsumer<BaseBean<TeacherDetailBean>>() {
            @Override
            protected void onSuccessData(BaseBean<TeacherDetailBean> result) {
                if (result.isRequestSuccess()) {
                    TeacherDetailBean detailBean = result.getData();
                    // The view is called only for a successful response with a non-null detail;
                    // otherwise nothing reaches it.
                    if (detailBean != null) {
                        mView.getTeacherDetailData(detailBean);
                    }
                }
            }
        }));
    }
}
