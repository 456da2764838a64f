/*
 * Loads a course's detail and a contact phone number for a course-detail view, and hands each
 * result to that view. Each request shows loading first, then subscribes through the shared API
 * helper and keeps the subscription in the inherited compositeDisposable. The BaseConsumer is
 * built with the view, and onSuccessData forwards data only when the response reports success.
 */
package cn.valsaria.app.main.coursedetail.presenter;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.http.network.BaseApiServiceHelper;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.coursedetail.bean.CourseDetailBean;
import cn.valsaria.app.main.coursedetail.inter.ICourseDetail;

public class CourseDetailPresenter extends BaseAbstractPresenter<ICourseDetail.View> implements ICourseDetail.ICourseDetailPresenter {


    public CourseDetailPresenter(ICourseDetail.View mView) {
        super(mView);
    }

    @Override
    public void getCourseDetail(String id) {
        mView.showLoading();
        compositeDisposable.add(BaseApiServiceHelper.courseDetail(id)
                .subscribe(new BaseConsumer<BaseBean<CourseDetailBean>>(mView) {

                    @Override
                    protected void onSuccessData(BaseBean<CourseDetailBean> bean) {
                        if (bean.isRequestSuccess()) {
                            CourseDetailBean courseDetailBean = bean.getData();
                            if (courseDetailBean != null) {
                                mView.setCourseDetailData(courseDetailBean);
                            }
                        }
                    }
                }));
    }

    public void RefreshCourseDetail() {

    }

    /**
     * Sends the same courseDetail request as getCourseDetail, with the same success and null
     * checks. The result goes to RefreshDetailData instead of setCourseDetailData.
     */
    public void RefreshCourseDetail(String id) {
        mView.showLoading();
        compositeDisposable.add(BaseApiServiceHelper.courseDetail(id)
                .subscribe(new BaseConsumer<BaseBean<CourseDetailBean>>(mView) {

                    @Override
                    protected void onSuccessData(BaseBean<CourseDetailBean> bean) {
                        if (bean.isRequestSuccess()) {
                            CourseDetailBean courseDetailBean = bean.getData();
                            if (courseDetailBean != null) {
                                mView.RefreshDetailData(courseDetailBean);
                            }
                        }
                    }
                }));
    }


    @Override
    public void getTel() {
        mView.showLoading();

        compositeDisposable.add(BaseApiServiceHelper.getTel().subscribe(new BaseConsumer<BaseBean<String>>(mView) {
            @Override
            protected void onSuccessData(BaseBean<String> bean) {
                if (bean.isRequestSuccess()) {
                    mView.setTelNum(bean.getData());
                } else {
                    mView.showToast("获取手机号失败");
                }
            }
        }));
    }

}
