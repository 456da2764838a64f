/*
 * Home page view contract that receives the banners, the information items and the whole home page
 * bean. It also receives the live status callback inherited from IOnlineIsLogin.
 */
package cn.valsaria.app.main.homepage.inter;

import cn.valsaria.app.base.BaseView;
import cn.valsaria.app.main.homepage.bean.HomePageBean;
import cn.valsaria.app.main.videoplay.videolive.inter.IOnlineIsLogin;

import java.util.List;

public interface IHomeFragment extends BaseView, IOnlineIsLogin {
    void getListData(HomePageBean homePageBean);

    void getBannerData(List<HomePageBean.BannerListBean> bannerListBeen);

    void getInfomations(List<HomePageBean.InformationBean> informationBeen);
}
