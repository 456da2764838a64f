/*
 * Presenter that loads the personal profile and the face-verification state from two API helpers
 * and hands the results to an IPersonal.View. Each request's subscription is added to the base
 * class's compositeDisposable. Profile data is written to SharedPreferences before it reaches the
 * view. Face state is forwarded to the view, with a toast when the request fails or when the value
 * is 2.
 */
package cn.valsaria.app.main.minepage.presenter;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.http.network.BaseApiServiceHelper;
import cn.valsaria.app.http.network.BaseApiServiceHelperCYX;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.minepage.bean.PersonalBean;
import cn.valsaria.app.main.minepage.inter.IPersonal;
import cn.valsaria.app.utils.SharedPreferenceUtils;

public class PersonalPresenter extends BaseAbstractPresenter<IPersonal.View>{
    public PersonalPresenter(IPersonal.View mView) {
        super(mView);
    }

    /**
     * Shows loading first. On a successful response it stores the avatar URL and the student type,
     * then calls setPersonalData, so anything reading those preference keys during that callback
     * sees the new values. isJump is passed through unchanged. A response whose isRequestSuccess
     * is false gets no view call here.
     */
    public void queryPersonalData(final boolean isJump){
        mView.showLoading();
        compositeDisposable.add(
                BaseApiServiceHelper.queryPersonalData()
                .subscribe(new BaseConsumer<BaseBean<PersonalBean>>(mView) {
                    @Override
                    protected void onSuccessData(BaseBean<PersonalBean> result) {
                        if (result.isRequestSuccess()) {
                            PersonalBean personalBean = result.getData();
                            //保存头像地址
                            SharedPreferenceUtils.put("imgUrl", personalBean.getImgUrl());
                            //保存学生类型
                            SharedPreferenceUtils.put("studentType",personalBean.getStudentType());
                            //回调
                            mView.setPersonalData(personalBean,isJump);
                        }
                    }
                }));
    }

    /**
     * Unlike queryPersonalData, this shows no loading and builds the consumer without the view.
     */
    public void getFaceState() {
        compositeDisposable.add(
                BaseApiServiceHelperCYX.getFaceState()
                .subscribe(new BaseConsumer<BaseBean<Integer>>() {
                    @Override
                    protected void onSuccessData(BaseBean<Integer> result) {
                        if (result.isRequestSuccess()){
                            Integer data = result.getData();
                            // The Integer is unboxed for this comparison, so a successful response
                            // must carry non-null data; a value of 2 shows the server message and
                            // still reaches the view's getFaceState below.
                            if (data == 2){
                                mView.showToast(result.getMessage());
                            }
                            mView.getFaceState(result.getData());
                        }else{
                            mView.showToast(result.getMessage());
                        }
                    }
                }));
    }
}
