/*
 * Turns a phone, password and code into a registration request and, when the server reports
 * success, has the view open SetPassActivity with the returned LoginBean; the view is the one
 * passed to the constructor.
 */
package cn.valsaria.app.main.login.register.presenter;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.http.network.BaseApiServiceHelper;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.login.Bean.LoginBean;
import cn.valsaria.app.main.login.register.SetPassActivity;
import cn.valsaria.app.main.login.register.inter.IRegisterPresenter;

public class RegisterPresenter extends BaseAbstractPresenter<IRegisterPresenter.RegisterView> implements IRegisterPresenter.IRegister {


    public RegisterPresenter(IRegisterPresenter.RegisterView mView) {
        super(mView);
    }

    @Override
    public void register(String phone, String pass,String code) {
        // Loading is shown before the request is built, and the subscription is added to
        // compositeDisposable; the BaseConsumer also receives mView.
        mView.showLoading();
        compositeDisposable.add(BaseApiServiceHelper.register(phone,pass, code)
                .subscribe(new BaseConsumer<BaseBean<LoginBean>>(mView) {
                    @Override
                    protected void onSuccessData(BaseBean<LoginBean> loginBeanBaseBean) {
                        // When isRequestSuccess is false nothing happens here, so no navigation
                        // takes place and the user stays on the current screen.
                        if(loginBeanBaseBean.isRequestSuccess()){
                            LoginBean loginBean = loginBeanBaseBean.getData();
                            mView.IntentActivity(SetPassActivity.class,loginBean);
                        }
                    }
                }));

    }

}
