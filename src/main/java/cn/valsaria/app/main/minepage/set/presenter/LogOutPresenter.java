/*
 * Sends a logout request after showing a loading message, and tells the view to open the login
 * screen when the server reports success. The subscription is added to the presenter's shared
 * disposable set so the base presenter can manage it.
 */
package cn.valsaria.app.main.minepage.set.presenter;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.http.network.BaseApiServiceHelper;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.minepage.set.inter.ILogOut;

public class LogOutPresenter extends BaseAbstractPresenter<ILogOut.View> {
    
    public LogOutPresenter(ILogOut.View mView) {
        super(mView);
    }
    
    public void LogOut() {
        mView.showLoading("正在退出");
        compositeDisposable.add(BaseApiServiceHelper.logOut()
                .subscribe(new BaseConsumer<BaseBean>(mView) {
                    @Override
                    protected void onSuccessData(BaseBean result) {
                        // Any other result leaves navigation untouched here.
                        if (result.isRequestSuccess()) {
                            mView.intentLoginAc();
                        }
                    }
                }));
        
        
    }
}
