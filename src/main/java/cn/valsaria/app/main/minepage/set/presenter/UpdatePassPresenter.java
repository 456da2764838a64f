/*
 * Shows a loading state, then submits the old and new password to the server. The outcome reaches
 * the view through its success callback or a toast.
 */
package cn.valsaria.app.main.minepage.set.presenter;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.http.network.BaseApiServiceHelper;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.minepage.set.inter.IUpdatePass;

/**
 * 修改密码
 *
 */

public class UpdatePassPresenter extends BaseAbstractPresenter<IUpdatePass.View> {

    public UpdatePassPresenter(IUpdatePass.View mView) {
        super(mView);
    }

    public void upDatePass(String password, String newPassword) {
        mView.showLoading();
        compositeDisposable.add(BaseApiServiceHelper.updatePass(password, newPassword)
                .subscribe(new BaseConsumer<BaseBean>(mView) {
                    @Override
                    protected void onSuccessData(BaseBean result) {
                        // Every failed result is reported as a wrong original password, whatever
                        // the server's reason. A success calls UpdatePassSuccess.
                        if (result.isRequestSuccess()) {
                            mView.UpdatePassSuccess();
                        } else {
                            mView.showToast("原密码错误");
                        }
                    }
                }));
    }


}
