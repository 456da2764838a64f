/*
 * Fetches temporary Aliyun access credentials for a course and puts them into an AliyunVidSts for
 * the Aliyun VOD player. It reuses the presenter base class, so the request is tracked in
 * compositeDisposable and bound to the given view.
 */
package cn.valsaria.app.utils.fileutil;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.base.BaseView;
import cn.valsaria.app.http.network.BaseApiServiceHelper;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.studypage.download.bean.AliyunAccessBean;

import com.aliyun.vodplayer.media.AliyunVidSts;

public class VidStsUtil extends BaseAbstractPresenter {
    private AliyunVidSts aliyunVidSts;

    public VidStsUtil(BaseView mView) {
        super(mView);
    }

    public AliyunVidSts getVids(String courseId) {
        // Each call replaces the stored instance with a fresh one.
        aliyunVidSts = new AliyunVidSts();
        // Adding the subscription to compositeDisposable lets the base presenter dispose of it
        // along with other requests.
        compositeDisposable.add(BaseApiServiceHelper.getAliyunAccess(courseId).subscribe(new BaseConsumer<BaseBean<AliyunAccessBean>>() {
            @Override
            protected void onSuccessData(BaseBean<AliyunAccessBean> result) {
                // When the request fails, the returned object keeps its default, unset fields.
                if (result.isRequestSuccess()){
                    AliyunAccessBean aliyunAccessBean = result.getData();
                    aliyunVidSts.setAcId(aliyunAccessBean.getAccessKeyId());
                    aliyunVidSts.setAkSceret(aliyunAccessBean.getAccessKeySecret());
                    aliyunVidSts.setSecurityToken(aliyunAccessBean.getSecurityToken());
                    // Sets the quality string "LD" together with the credentials.
                    aliyunVidSts.setQuality("LD");
                }
            }
        }));
        // Returns right after subscribing, so the caller holds this object while its fields are
        // set whenever the success callback runs.
        return aliyunVidSts;
    }
}
