/*
 * Runs two-step password recovery against BaseApiServiceHelper. First it checks a phone number and
 * SMS code, then it submits a new password for that phone. Each step calls showLoading on the view
 * and subscribes through a BaseConsumer built with the view. The subscription is kept in the
 * inherited compositeDisposable. The two steps are separate calls, and nothing here ties step two
 * to a successful step one.
 */
package cn.valsaria.app.main.login.findPass.presenter;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.http.network.BaseApiServiceHelper;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.login.findPass.bean.FindPassBean;
import cn.valsaria.app.main.login.findPass.inter.IFindPass;

public class FindPassPresenter extends BaseAbstractPresenter<IFindPass.View> {

    public FindPassPresenter(IFindPass.View mView) {
        super(mView);
    }

    /**
     * 找回密码第一步 校验验证码
     */
    public void  FindPassOne(String phone,String code){
        mView.showLoading();
        compositeDisposable.add(BaseApiServiceHelper.findPass1(phone,code)
                .subscribe(new BaseConsumer<BaseBean>(mView) {
                    @Override
                    protected void onSuccessData(BaseBean result) {
                        // Only a successful response moves the view on; a failed one makes no view
                        // call in this callback.
                        if (result.isRequestSuccess()){
                            FindPassPresenter.this.mView.IntentActivity();
                        }
                    }
                }));
    }
    /**
     * 找回密码第二步 重置密码
     */
    public void  FindPassTwo(String phone,String passWord){
        mView.showLoading();
        compositeDisposable.add(BaseApiServiceHelper.findPass2(phone,passWord)
                .subscribe(new BaseConsumer<BaseBean<FindPassBean>>(mView) {
                    @Override
                    protected void onSuccessData(BaseBean<FindPassBean> result) {
                        // Both the request status and the data's flag must hold. Otherwise the
                        // response-level message is toasted instead of the data's return message.
                        if (result.isRequestSuccess() && result.getData().isFlag()){
                            FindPassPresenter.this.mView.showToast(result.getData().getReturnMsg());
                            FindPassPresenter.this.mView.ResetOver();
                        }else {
                            FindPassPresenter.this.mView.showToast(result.getMessage());
                        }
                    }
                }));
    }
}
