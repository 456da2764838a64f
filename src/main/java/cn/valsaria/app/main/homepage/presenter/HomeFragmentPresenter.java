/*
 * Loads the whole home page in one request and splits it across three view callbacks. It also asks
 * the server for the live status of a course tapped on the home page. Both subscriptions are held
 * in compositeDisposable, inherited from BaseAbstractPresenter.
 */
package cn.valsaria.app.main.homepage.presenter;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.bean.OnlineIsLoginBean;
import cn.valsaria.app.http.network.BaseApiServiceHelperCYX;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.homepage.bean.HomePageBean;
import cn.valsaria.app.main.homepage.inter.IHomeFragment;
import cn.valsaria.app.main.homepage.inter.IHomeFragmentPresenter;

public class HomeFragmentPresenter extends BaseAbstractPresenter<IHomeFragment> implements IHomeFragmentPresenter {

    public HomeFragmentPresenter(IHomeFragment mView) {
        super(mView);
    }

    @Override
    public void httpRequest() {
        // This consumer is given HomePageBean.class besides the view, unlike the other consumers
        // in these presenters.
        compositeDisposable.add(BaseApiServiceHelperCYX.requestHomePage().subscribe(new BaseConsumer<BaseBean<HomePageBean>>(mView,HomePageBean.class) {
            @Override
            protected void onSuccessData(BaseBean<HomePageBean> stringResult) {
                HomePageBean data = stringResult.getData();
                // Any response with non-null data is delivered; banners go first, then information
                // items, then the full bean.
                if (data != null) {
                    mView.getBannerData(data.getBannerList());
                    mView.getInfomations(data.getInformations());
                    mView.getListData(data);
                }
            }
        }));
    }

    public void requestOnlineIsLogin(String id, String courseId) {
        // id and courseId are captured by the callback, so the view can route the tap using the
        // status returned for id.
        mView.showLoading();
        compositeDisposable.add(BaseApiServiceHelperCYX.requestOnlineIsLogin(id).subscribe(new BaseConsumer<BaseBean<OnlineIsLoginBean>>(mView) {
            @Override
            protected void onSuccessData(BaseBean<OnlineIsLoginBean> result) {
                // Only a successful response reaches isOnlineLogin; otherwise this handler makes
                // no view call.
                if (result.isRequestSuccess()) {
                    mView.isOnlineLogin(result.getData(), id, courseId);
                }
            }
        }));
    }
}
