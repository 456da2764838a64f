/*
 * Asks the server whether a login is active online for an id and hands the result to the view. The
 * request's disposable is added to compositeDisposable. A response that is not a request success
 * is dropped without any callback or message.
 */
package cn.valsaria.app.main.videoplay.videolive.presenter;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.bean.OnlineIsLoginBean;
import cn.valsaria.app.http.network.BaseApiServiceHelperCYX;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.videoplay.videolive.inter.IOnlineIsLogin;

/**
 *  Function: onlineisLogin
 */
public class OnlineIsLoginPresenter extends BaseAbstractPresenter<IOnlineIsLogin> {

    public OnlineIsLoginPresenter(IOnlineIsLogin mView) {
        super(mView);
    }

    public void requestOnlineIsLogin(final String id) {
        compositeDisposable.add(BaseApiServiceHelperCYX
                .requestOnlineIsLogin(id)
                .subscribe(new BaseConsumer<BaseBean<OnlineIsLoginBean>>() {
                    @Override
                    protected void onSuccessData(BaseBean<OnlineIsLoginBean> onlineIsLoginBean) {
                        // The id is passed back with an empty url so the view can match the answer
                        // to the id it asked about.
                        if (onlineIsLoginBean.isRequestSuccess()){
                            //登录后返回的数据
                            mView.isOnlineLogin(onlineIsLoginBean.getData(),id,"");
                        }
                    }
                }));
    }

}
