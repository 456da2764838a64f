/*
 * Runs the login request for an ILoginContract.View. Login shows a loading message, subscribes to
 * BaseApiServiceHelper.login and keeps that subscription in the base presenter's
 * compositeDisposable. When the reply reports request success, the consumer writes the token and
 * the student fields into SharedPreferenceUtils, sets isLogin to true and asks the view to open
 * MainActivity. Any other reply does nothing here.
 */
package cn.valsaria.app.main.login.Presenter;

import cn.valsaria.app.MainActivity;
import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.http.network.BaseApiServiceHelper;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.login.Bean.LoginBean;
import cn.valsaria.app.main.login.inter.ILoginContract;
import cn.valsaria.app.utils.SharedPreferenceUtils;

public class LoginPresenter extends BaseAbstractPresenter<ILoginContract.View> {
    public LoginPresenter(ILoginContract.View mView) {
        super(mView);
    }

    /**
     * phone, password, code and isPhoneLogin are passed to the request as given, with no checks in
     * this method.
     */
    public void Login(String phone, String password, String code, final boolean isPhoneLogin){
        mView.showLoading("正在登录");
        // The subscription goes into the presenter's compositeDisposable alongside any others it
        // holds.
        compositeDisposable.add(BaseApiServiceHelper.login(phone, password, code, isPhoneLogin)
                .subscribe(new BaseConsumer<BaseBean<LoginBean>>(mView) {
                    @Override
                    protected void onSuccessData(BaseBean<LoginBean> stringResult) {
                        if (stringResult.isRequestSuccess()){
                            LoginBean loginBean = stringResult.getData();
                            // When getStudent() is null, each string field is stored as the empty
                            // string and pasType as 0. The keys are written either way, so later
                            // readers find a value instead of a missing key.
                            SharedPreferenceUtils.put("token", loginBean.getToken());
                            SharedPreferenceUtils.put("userId", loginBean.getStudent() != null ? loginBean.getStudent().getId() : "");
                            SharedPreferenceUtils.put("studentType", loginBean.getStudent() != null ? loginBean.getStudent().getStudentType() : "");
                            SharedPreferenceUtils.put("imgUrl", loginBean.getStudent() != null ? loginBean.getStudent().getImgUrl() : "");
                            SharedPreferenceUtils.put("isLogin", true);
                            SharedPreferenceUtils.put("phone", loginBean.getStudent() != null ? loginBean.getStudent().getPhone() : "");
                            SharedPreferenceUtils.put("pasType", loginBean.getStudent() != null ? loginBean.getStudent().getPasType().intValue() : 0);
                            SharedPreferenceUtils.put("nickName", loginBean.getStudent() != null ? loginBean.getStudent().getNickName() : "");
                            // Navigation happens only after every preference write, so
                            // MainActivity starts with isLogin set to true and the token stored.
                            mView.IntentActivity(MainActivity.class);
                        }
                    }
                }));
    }
}
