/*
 * Issues the online list requests and the live status requests for the online list view. dataType
 * is never sent to the server. It is kept in the callback and handed back with the data, so the
 * view knows whether to replace (1) or append (2). Subscriptions go into compositeDisposable,
 * inherited from BaseAbstractPresenter.
 */
package cn.valsaria.app.main.homepage.presenter;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.bean.OnlineIsLoginBean;
import cn.valsaria.app.http.network.BaseApiServiceHelperCYX;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.homepage.bean.OnlineBean;
import cn.valsaria.app.main.homepage.inter.IOnlineFragment;
import cn.valsaria.app.main.homepage.inter.IOnlineFragmentPresenter;

public class OnlineFragmentPresenter extends BaseAbstractPresenter<IOnlineFragment> implements IOnlineFragmentPresenter {
    public OnlineFragmentPresenter(IOnlineFragment mView) {
        super(mView);
    }

    @Override
    public void requestOnlineData(final int dataType, int page,int rows ,int type) {
        compositeDisposable.add(BaseApiServiceHelperCYX.requestOnlineList(page,rows,type).subscribe(new BaseConsumer<BaseBean<OnlineBean>>(mView) {
            @Override
            protected void onSuccessData(BaseBean<OnlineBean> result) {
                // When isRequestSuccess is false, no view call is made here, so getOnlineData does
                // not run for that request.
                if (result.isRequestSuccess()) {
                    OnlineBean data = result.getData();
                    // data is forwarded without a null check; the view dereferences it when
                    // reading the rows.
                    mView.getOnlineData(data, dataType);
                }
            }
        }));
    }

    /**
     * Called by OnlineFragment only for logged-in users; id identifies the live item whose status
     * is asked for.
     */
    public void requestOnlineIsLogin(String id, String courseId) {
        mView.showLoading();
        compositeDisposable.add(BaseApiServiceHelperCYX.requestOnlineIsLogin(id).subscribe(new BaseConsumer<BaseBean<OnlineIsLoginBean>>(mView) {
            @Override
            protected void onSuccessData(BaseBean<OnlineIsLoginBean> result) {
                // The view receives id and courseId unchanged, so it can open either the live room
                // or the course detail.
                if (result.isRequestSuccess()) {
                    mView.isOnlineLogin(result.getData(), id, courseId);
                }
            }
        }));
    }
}
