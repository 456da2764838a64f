/*
 * Online list view contract: it gets one page of live courses with its dataType, plus the live
 * status callback.
 */
package cn.valsaria.app.main.homepage.inter;

import cn.valsaria.app.base.BaseView;
import cn.valsaria.app.main.homepage.bean.OnlineBean;
import cn.valsaria.app.main.videoplay.videolive.inter.IOnlineIsLogin;

public interface IOnlineFragment extends BaseView,IOnlineIsLogin {

    void getOnlineData(OnlineBean onlineBean,int dataType);

}
