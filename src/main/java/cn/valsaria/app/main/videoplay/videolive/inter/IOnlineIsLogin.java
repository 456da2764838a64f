/*
 * View callback that receives the online-login check result together with the class id that was
 * checked.
 */
package cn.valsaria.app.main.videoplay.videolive.inter;

import cn.valsaria.app.base.BaseView;
import cn.valsaria.app.bean.OnlineIsLoginBean;

/**
 *  Function: 显示在线登录设备
 */
public interface IOnlineIsLogin extends BaseView {

    void isOnlineLogin(OnlineIsLoginBean onlineIsLoginBean,String classId,String url);
}
