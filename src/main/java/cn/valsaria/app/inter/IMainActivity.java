/*
 * Extends BaseView with four callbacks that hand the implementing view an app update bean, the
 * list of downloading records, continue-study data and an integer face state.
 */
package cn.valsaria.app.inter;

import cn.valsaria.app.base.BaseView;
import cn.valsaria.app.bean.AppUpdateBean;
import cn.valsaria.app.bean.ContinueStudyBean;
import cn.valsaria.app.main.studypage.download.dataBase.DownLoadInfo;

import java.util.List;

/**
 * @ 文件描述：IMainActiviy
 */

public interface IMainActivity extends BaseView {
    void getAppUpdate(AppUpdateBean bean);

    void getDownloadingInfos(List<DownLoadInfo> downloadingInfos);

    void showContinue(ContinueStudyBean bean);

    void getFaceState(int faceState);
}
