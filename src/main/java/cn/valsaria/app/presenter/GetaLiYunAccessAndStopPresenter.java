/*
 * Queues Aliyun VOD downloads of lesson videos in "LD" quality and mirrors their status into the
 * local DownLoadInfo table. startVideoDownLoad records the lesson's names, fetches STS credentials
 * for the course and asks the download manager to prepare the vid. The listener then picks the
 * "LD" rendition and appends it to infoList. Items in infoList run one after another: when one
 * starts or fails, the next entry gets its lesson name as title and is started, and the reporting
 * entry is dropped. Stop, completion, failure and wait events rewrite the status of rows whose vId
 * matches, and start and completion post a sticky MsgDownEvent.
 */
package cn.valsaria.app.presenter;

import android.content.ContentValues;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.base.MyApplication;
import cn.valsaria.app.http.network.BaseApiServiceHelper;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.studypage.download.bean.AliyunAccessBean;
import cn.valsaria.app.main.studypage.download.bean.VideoInfoBean;
import cn.valsaria.app.main.studypage.download.dataBase.DownLoadHelper;
import cn.valsaria.app.main.studypage.download.dataBase.DownLoadInfo;
import cn.valsaria.app.main.studypage.download.inter.IGetaLiYunAccess;
import cn.valsaria.app.main.studypage.download.msgevent.MsgDownEvent;
import cn.valsaria.app.utils.LogUtil;

import com.aliyun.vodplayer.downloader.AliyunDownloadInfoListener;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.downloader.AliyunRefreshStsCallback;
import com.aliyun.vodplayer.media.AliyunVidSts;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class GetaLiYunAccessAndStopPresenter extends BaseAbstractPresenter<IGetaLiYunAccess.View> {

    /**
     * Credentials of the most recent request. Every startVideoDownLoad replaces this object and
     * the refresh callback changes it in place, so all downloads share one object.
     */
    private AliyunVidSts aliyunVidSts;
    /**
     * Lesson metadata for each requested vid; entries are only ever appended. The listener
     * searches it by vid to give each media item its lesson name as title.
     */
    private List<VideoInfoBean> videoInfoBeanList = new ArrayList<>();
    /**
     * Queue of prepared "LD" items. onPrepared may start the head at index 0, and onStart and
     * onError remove the entry they report on after launching the entry that follows it.
     */
    private List<AliyunDownloadMediaInfo> infoList = new ArrayList<>();
    private AliyunDownloadManager downloadManager;
    /**
     * Rendition picked by the latest onPrepared call; that call resets it to null first.
     */
    private AliyunDownloadMediaInfo info;


    public GetaLiYunAccessAndStopPresenter(IGetaLiYunAccess.View mView) {
        super(mView);
        // Obtained once per presenter, using the application context.
        downloadManager = AliyunDownloadManager.getInstance(MyApplication.getmContext());
    }

    /**
     * The bean is appended before the request runs, so it stays in the list even when the access
     * request reports failure and nothing is prepared.
     */
    public void startVideoDownLoad(final String vid, final String courseId, final String courseName, final String lessonId, final String courseUrl, final String lessonName) {
        videoInfoBeanList.add(new VideoInfoBean(courseId, courseName, courseUrl, lessonId, lessonName, vid));
        // Credentials are requested per course, so every lesson of a course goes through the same
        // access request.
        compositeDisposable.add(BaseApiServiceHelper.getAliyunAccess(courseId)
                .subscribe(new BaseConsumer<BaseBean<AliyunAccessBean>>() {

                    @Override
                    protected void onSuccessData(BaseBean<AliyunAccessBean> result) {
                        if (result.isRequestSuccess()) {
                            final AliyunAccessBean aliyunAccessBean = result.getData();

                            aliyunVidSts = new AliyunVidSts();
                            aliyunVidSts.setAcId(aliyunAccessBean.getAccessKeyId());
                            aliyunVidSts.setAkSceret(aliyunAccessBean.getAccessKeySecret());
                            aliyunVidSts.setSecurityToken(aliyunAccessBean.getSecurityToken());
                            // "LD" must match the quality filter in onPrepared, or no rendition
                            // would be queued.
                            aliyunVidSts.setQuality("LD");
                            aliyunVidSts.setVid(vid);
                            // A new callback is registered on each call, so it captures this
                            // call's courseId.
                            AliyunRefreshStsCallback mRefreshStsCallback = new AliyunRefreshStsCallback() {
                                @Override
                                public AliyunVidSts refreshSts(String vid, String quality, String format, String title, boolean encript) {
                                    // The manager uses what this returns, so the request is
                                    // waited for on its thread; it overwrites the fields of the
                                    // shared aliyunVidSts.
                                    BaseApiServiceHelper.getAliyunAccess(courseId)
                                            .blockingSubscribe(new BaseConsumer<BaseBean<AliyunAccessBean>>() {
                                                @Override
                                                protected void onSuccessData(BaseBean<AliyunAccessBean> result) {
                                                    if (result.isRequestSuccess()) {
                                                        AliyunAccessBean aliyunAccessBean = result.getData();
                                                        aliyunVidSts.setAcId(aliyunAccessBean.getAccessKeyId());
                                                        aliyunVidSts.setAkSceret(aliyunAccessBean.getAccessKeySecret());
                                                        aliyunVidSts.setSecurityToken(aliyunAccessBean.getSecurityToken());
                                                        aliyunVidSts.setQuality("LD");
                                                    }
                                                }
                                            });
                                    // Runs even when the blocking request fails, so the previous
                                    // credentials are returned with only vid and title updated.
                                    aliyunVidSts.setVid(vid);
                                    aliyunVidSts.setTitle(title);
                                    return aliyunVidSts;
                                }
                            };
                            // Listener and callback are set before prepareDownloadMedia, so the
                            // onPrepared result for this vid reaches mDownloadInfoListener.
                            downloadManager.setDownloadInfoListener(mDownloadInfoListener);
                            downloadManager.setRefreshStsCallback(mRefreshStsCallback);
                            downloadManager.prepareDownloadMedia(aliyunVidSts);

                        }
                    }
                }));

    }

    /**
     * Chains queued downloads and writes status changes through LitePal; every database update
     * matches rows by the vid of the reported item.
     */
    private AliyunDownloadInfoListener mDownloadInfoListener = new AliyunDownloadInfoListener() {
        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> infos) {
            ///设置清晰度
            info = null;
            for (int i = 0; i < infos.size(); i++) {
                // If several entries are "LD", the last one wins. If none is, nothing is queued.
                if (infos.get(i).getQuality().equals("LD")) {
                    info = infos.get(i);
                }
            }
            if (info == null) {
                return;
            }
            LogUtil.i1("缓存全部之后，info的信息" + info.getVid() + info.getTitle());

            // The new item is started here only if the head of the queue is still in Prepare
            // state. For example, with an empty queue the new item becomes the head and starts at
            // once, while an item appended behind others waits for onStart or onError to reach it.
            infoList.add(info);
            if (infoList != null && infoList.size() >= 0) {
                if (infoList.get(0).getStatus().equals(AliyunDownloadMediaInfo.Status.Prepare)) {
                    // The probe bean carries only the vid, so finding the lesson depends on how
                    // VideoInfoBean compares instances; on -1 the manager's own title is kept.
                    int index = videoInfoBeanList.indexOf(new VideoInfoBean(null, null, null, null, null, infoList.get(0).getVid()));
                    if (index != -1) {
                        infoList.get(0).setTitle(videoInfoBeanList.get(index).getLessonName());
                    }
                    // The item is added to the manager before it is started.
                    downloadManager.addDownloadMedia(infoList.get(0));
                    downloadManager.startDownloadMedia(infoList.get(0));
                }
            }
        }

        @Override
        public void onStart(AliyunDownloadMediaInfo infos) {
            if (infoList == null || infoList.size() == 0) {
                return;
            }
            // Example: with infoList [A, B, C] and onStart(A), index is 0 and size 3 > 1, so B
            // gets its title and starts, then A is removed, leaving [B, C].
            int index = infoList.indexOf(infos);
            if (infoList != null && infoList.size() > index + 1 && index != -1) {
                int index1 = videoInfoBeanList.indexOf(new VideoInfoBean(null, null, null, null, null, infoList.get(index + 1).getVid()));
                if (index1 != -1) {
                    infoList.get(index + 1).setTitle(videoInfoBeanList.get(index1).getLessonName());
                }
                downloadManager.addDownloadMedia(infoList.get(index + 1));
                downloadManager.startDownloadMedia(infoList.get(index + 1));
            }
            // An item that is not in the queue (index -1) starts nothing and removes nothing, but
            // it is still stopped below.
            if (index != -1) {
                infoList.remove(index);
            }
            // The started item is stopped right after the next one is launched; onStop then writes
            // STOP for its vid.
            downloadManager.stopDownloadMedia(infos);
            LogUtil.i1("缓存全部之后，开始info的信息" + infos.getVid() + infos.getTitle());

            // Posted sticky, so a subscriber that registers later still receives the latest event.
            EventBus.getDefault().postSticky(new MsgDownEvent(true));

        }

        @Override
        public void onProgress(AliyunDownloadMediaInfo infos, int percent) {

        }

        @Override
        public void onStop(AliyunDownloadMediaInfo infos) {
            // Every row for this vid is set to STOP, whatever its earlier status.
            ContentValues values = new ContentValues();
            values.put("status", DownLoadHelper.STOP);
            LitePal.updateAll(DownLoadInfo.class, values, "vId=?", infos.getVid());


        }

        @Override
        public void onCompletion(AliyunDownloadMediaInfo infos) {
            LogUtil.i1("缓存全部之后，完成info的信息" + infos.getVid() + infos.getTitle());

            ContentValues values = new ContentValues();
            // Rows marked DOWNLOADED are the ones MainPresenter.selectDBIsDownloading leaves out.
            values.put("status", DownLoadHelper.DOWNLOADED);
            LitePal.updateAll(DownLoadInfo.class, values, "vId=?", infos.getVid());

            EventBus.getDefault().postSticky(new MsgDownEvent(true));

        }

        @Override
        public void onError(AliyunDownloadMediaInfo infos, int code, String message, String requestId) {
            LogUtil.i("eee", "下载失败" + code + message);
            LogUtil.i1("缓存全部之后，失败info的信息" + infos.getVid() + "失败code" + code + "失败原因" + message);
            if (infoList == null || infoList.size() == 0) {
                return;
            }
            // Same chaining as onStart: the next item gets its title and starts, and the failed
            // item is removed. Unlike onStart, nothing is stopped and no event is posted.
            int index1 = infoList.indexOf(infos);
            if (infoList != null && infoList.size() > index1 + 1 && index1 != -1) {
                int index = videoInfoBeanList.indexOf(new VideoInfoBean(null, null, null, null, null, infoList.get(index1 + 1).getVid()));
                if (index != -1) {
                    infoList.get(index1 + 1).setTitle(videoInfoBeanList.get(index).getLessonName());
                }
                downloadManager.addDownloadMedia(infoList.get(index1 + 1));
                downloadManager.startDownloadMedia(infoList.get(index1 + 1));
            }
            if (index1 != -1) {
                infoList.remove(index1);
            }

            // The failure status is written even when the item was not in the queue.
            ContentValues values = new ContentValues();
            values.put("status", DownLoadHelper.Fail);
            LitePal.updateAll(DownLoadInfo.class, values, "vId=?", infos.getVid());
        }

        @Override
        public void onWait(AliyunDownloadMediaInfo infos) {
            LogUtil.i1("缓存全部之后，等待info的信息" + infos.getVid() + infos.getTitle());

            // Rows for this vid are set to WAIT, with no change to the queue.
            ContentValues values = new ContentValues();
            values.put("status", DownLoadHelper.WAIT);
            LitePal.updateAll(DownLoadInfo.class, values, "vId=?", infos.getVid());

        }

        @Override
        public void onM3u8IndexUpdate(AliyunDownloadMediaInfo infos, int index) {

        }
    };


}
