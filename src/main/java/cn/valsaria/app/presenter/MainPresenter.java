/*
 * Loads data for the main screen and passes it to IMainActivity. App update info,
 * continue-studying info and face state come from network requests kept in compositeDisposable,
 * while the list of unfinished downloads is read synchronously from LitePal.
 */
package cn.valsaria.app.presenter;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.bean.AppUpdateBean;
import cn.valsaria.app.bean.ContinueStudyBean;
import cn.valsaria.app.http.network.BaseApiServiceHelper;
import cn.valsaria.app.http.network.BaseApiServiceHelperCYX;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.inter.IMainActivity;
import cn.valsaria.app.main.studypage.download.dataBase.DownLoadHelper;
import cn.valsaria.app.main.studypage.download.dataBase.DownLoadInfo;

import java.util.List;

import org.litepal.LitePal;

public class MainPresenter extends BaseAbstractPresenter<IMainActivity> {


    public MainPresenter(IMainActivity mView) {
        super(mView);
    }

    public void getAppUpdate() {
        compositeDisposable.add(BaseApiServiceHelperCYX.requestAppUpdate()
                .subscribe(new BaseConsumer<BaseBean<AppUpdateBean>>() {
                    @Override
                    protected void onSuccessData(BaseBean<AppUpdateBean> result) {
                        // Only a successful result reaches the view; otherwise nothing is called.
                        if (result.isRequestSuccess()) {
                            mView.getAppUpdate(result.getData());
                        }
                    }
                }));
    }

    /**
     * 查询正在缓存视频详情
     */
    public void selectDBIsDownloading() {
        List<DownLoadInfo> all = LitePal.findAll(DownLoadInfo.class);
        // Walks backward so removing an entry does not shift the ones still to be checked. For
        // example, with statuses [DOWNLOADED, WAIT, DOWNLOADED], index 2 and then index 0 are
        // removed, leaving [WAIT].
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).getStatus() == DownLoadHelper.DOWNLOADED) {
                all.remove(i);
            }
        }
        // Rows in any other state, such as WAIT, STOP or Fail, are passed on; an empty table gives
        // an empty list.
        mView.getDownloadingInfos(all);
    }

    /**
     * 继续观看
     */
    public void getContinueStudyBean() {
        compositeDisposable.add(BaseApiServiceHelper.getContinueStudy()
                .subscribe(new BaseConsumer<BaseBean<ContinueStudyBean>>() {
                    @Override
                    protected void onSuccessData(BaseBean<ContinueStudyBean> result) {
                        if (result.isRequestSuccess()) {
                            ContinueStudyBean data = result.getData();
                            // Only type 1 shows the continue prompt; other types are ignored.
                            if (data.getType() == 1) {
                                mView.showContinue(data);
                            }
                        }
                    }
                }));
    }

    public void getFaceState() {
        compositeDisposable.add(BaseApiServiceHelperCYX.getFaceState()
                .subscribe(new BaseConsumer<BaseBean<Integer>>() {
                    @Override
                    protected void onSuccessData(BaseBean<Integer> result) {
                        if (result.isRequestSuccess()) {
                            // The Integer state is forwarded unchanged, and only when the request
                            // succeeds.
                            mView.getFaceState(result.getData());
                        }
                    }
                }));
    }


}
