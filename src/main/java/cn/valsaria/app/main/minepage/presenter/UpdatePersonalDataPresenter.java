/*
 * Presenter that sends edited profile fields to BaseApiServiceHelper.updatePersonalData and, on
 * success, reports back to an IUpdatePersonalData.View.
 */
package cn.valsaria.app.main.minepage.presenter;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.http.network.BaseApiServiceHelper;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.minepage.inter.IUpdatePersonalData;

public class UpdatePersonalDataPresenter extends BaseAbstractPresenter<IUpdatePersonalData.View>{
    public UpdatePersonalDataPresenter(IUpdatePersonalData.View mView) {
        super(mView);
    }

    /**
     * All seven values go into the request, but only dateBirth, gender and nickName are echoed to
     * updateSuccess, after a fixed "修改成功" toast. A response that is not a request success gets no
     * toast or callback here.
     */
    public void upDatePersonalData(final String code, final String dateBirth, final Integer gender, String imgUrl, final String nickName, String password, String phone){
        mView.showLoading();
        compositeDisposable.add(BaseApiServiceHelper.updatePersonalData(code, dateBirth, gender, imgUrl, nickName, password, phone)
                .subscribe(new BaseConsumer<BaseBean>(mView) {
                    @Override
                    protected void onSuccessData(BaseBean result) {
                        if (result.isRequestSuccess()) {
                            mView.showToast("修改成功");
                            mView.updateSuccess(dateBirth, gender, nickName);
                        }
                    }
                }));
    }
}
