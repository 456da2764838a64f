/*
 * Drives ordering and payment for a course: loading confirmation data, creating an order, starting
 * payment, and checking whether payment or the purchase went through. Each method sends one
 * request through the CYX API helper, keeps the subscription in the inherited compositeDisposable
 * and reports the outcome to the view. None of these methods calls another, so the order of steps
 * is left to the caller.
 */
package cn.valsaria.app.main.coursedetail.presenter;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.http.network.BaseApiServiceHelperCYX;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.coursedetail.bean.CourseSureBean;
import cn.valsaria.app.main.coursedetail.bean.CreateCourseOrderBean;
import cn.valsaria.app.main.coursedetail.inter.ISureOrderActivity;
import cn.valsaria.app.utils.UIUtils;

public class SureOrderPresenter extends BaseAbstractPresenter<ISureOrderActivity>{

    public SureOrderPresenter(ISureOrderActivity iSureOrderActivity) {
        super(iSureOrderActivity);
    }

    public void getCourseSureData(String courseNo) {
        // No loading is shown here, and a failed response leaves the view without data.
        compositeDisposable.add(BaseApiServiceHelperCYX.getCourseSureData(courseNo)
        .subscribe(new BaseConsumer<BaseBean<CourseSureBean>>(){
            @Override
            protected void onSuccessData(BaseBean<CourseSureBean> courseSureBeanBaseBean ) {
                if (courseSureBeanBaseBean.isRequestSuccess()){
                    mView.getSureOrderData(courseSureBeanBaseBean.getData());
                }
            }
        }));
    }

    public void buildCourseOrder(String courseNo){
        // Loading is hidden as soon as a response arrives, before success is checked. A failed
        // response shows the server message as a toast instead of calling buildOrderSuccess.
        mView.showLoading();
        compositeDisposable.add(BaseApiServiceHelperCYX.buildCourseOrder(courseNo).
        subscribe(new BaseConsumer<BaseBean<CreateCourseOrderBean>>(){
            @Override
            protected void onSuccessData(BaseBean<CreateCourseOrderBean> createCourseOrderBeanBaseBean) {
                mView.hideLoading();
                if (createCourseOrderBeanBaseBean.isRequestSuccess()){
                    mView.buildOrderSuccess(createCourseOrderBeanBaseBean.getData());
                }else {
                    UIUtils.showToast(createCourseOrderBeanBaseBean.getMessage());
                }
            }
        }));
    }

    public void finishBuy(String courseOrderId) {
        // Every outcome reaches buyCourseSuccess. It gets true only for a successful response, and
        // false for a failed one or for an error passed to onErrorData, which runs the base
        // handling first.
        compositeDisposable.add(BaseApiServiceHelperCYX.finishCourseBuy(courseOrderId).subscribe(new BaseConsumer<BaseBean<Object>>(){

            @Override
            protected void onSuccessData(BaseBean<Object> data) {
                if (data.isRequestSuccess()){
                    mView.buyCourseSuccess(true);
                }else {
                    mView.buyCourseSuccess(false);
                }
            }

            @Override
            protected void onErrorData(String errorString) {
                super.onErrorData(errorString);
                mView.buyCourseSuccess(false);
            }
        }));
    }

    public void getPayStartData(String orderNo,int payType,String address){
        mView.showLoading();
        // payType is passed back to getPayStartInfo together with the returned data. Loading is
        // hidden on success, on a failed response and on an error alike.
        compositeDisposable.add(BaseApiServiceHelperCYX.getYearPayStartInfo(1,orderNo,payType,address).
        subscribe(new BaseConsumer<BaseBean<String>>(){
            @Override
            protected void onSuccessData(BaseBean<String> stringBaseBean) {
                if (stringBaseBean.isRequestSuccess()){
                    mView.hideLoading();
                    String data = stringBaseBean.getData();
                    mView.getPayStartInfo(data,payType);
                }else {
                    mView.hideLoading();
                    UIUtils.showToast(stringBaseBean.getMessage());
                }
            }

            @Override
            protected void onErrorData(String errorString) {
                super.onErrorData(errorString);
                mView.hideLoading();
            }
        }));
    }

    public void isPaySuccess(String orderNo){
        // Works like finishBuy: paySuccessOrFail receives true only for a successful response, and
        // false for a failed response or an error.
        compositeDisposable.add(BaseApiServiceHelperCYX.isPaySuccess(orderNo).subscribe(new BaseConsumer<BaseBean<Object>>(){
            @Override
            protected void onSuccessData(BaseBean<Object> data) {
                if (data.isRequestSuccess()){
                    mView.paySuccessOrFail(true);
                }else {
                    mView.paySuccessOrFail(false);
                }
            }

            @Override
            protected void onErrorData(String errorString) {
                super.onErrorData(errorString);
                mView.paySuccessOrFail(false);
            }
        }));
    }
}
