/*
 * Downloads course videos through AliyunDownloadManager and handout files through FileDownloader.
 * It records each task's state in the LitePal DownLoadInfo table and posts a sticky MsgDownEvent
 * so download screens can refresh. startVideoDownLoad keeps the lesson metadata, fetches temporary
 * STS credentials for the course, then asks the manager to prepare the vid. onPrepared keeps the
 * LD rendition, queues it in infoList and saves a Prepared row; onStart and onError then hand off
 * to the next queued rendition. startJiangDownload keeps handout metadata and starts the URL, and
 * the listener registered in the constructor finds that metadata again by URL. Video rows are
 * updated by vId and handout rows by taskUrl.
 */
package cn.valsaria.app.main.studypage.download.presenter;

import android.content.ContentValues;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.base.MyApplication;
import cn.valsaria.app.http.network.BaseApiServiceHelper;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.studypage.download.bean.AliyunAccessBean;
import cn.valsaria.app.main.studypage.download.bean.JiangYiInfoBean;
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
import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.simple.OnSimpleFileDownloadStatusListener;

public class GetaLiYunAccessPresenter extends BaseAbstractPresenter<IGetaLiYunAccess.View> {
    //讲义实体类集合
    private List<JiangYiInfoBean> jiangYiInfoBeanList = new ArrayList<>();
    //视频列表实体类，在异步中使用其中部分的数据
    private List<VideoInfoBean> videoInfoBeanList = new ArrayList<>();
    /**
     * 初始化信息的info
     */
    private AliyunDownloadMediaInfo info;
    /**
     * vidSts
     */
    private AliyunVidSts aliyunVidSts;
    /**
     * Queue of prepared LD renditions not yet handed to the manager. Index 0 is the next to start,
     * and an entry leaves the queue when its own onStart or onError arrives.
     */
    private List<AliyunDownloadMediaInfo> infoList=new ArrayList<>();

    /**
     * 构造方法
     *
     * @param mView view接口
     */
    public GetaLiYunAccessPresenter(IGetaLiYunAccess.View mView) {
        super(mView);
        // Field initializers run right after super(mView), so mOnFileDownloadStatusListener is
        // already assigned when it is registered here.
        FileDownloader.registerDownloadStatusListener(mOnFileDownloadStatusListener);
    }


    /**
     * aliyun的下载详细状态回调监听
     */
    private AliyunDownloadInfoListener mDownloadInfoListener = new AliyunDownloadInfoListener() {

        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> list) {
            // Only the "LD" rendition is kept, matching the quality requested in
            // startVideoDownLoad. With several LD entries the last one wins; with none, nothing
            // is queued or recorded.
            info = null;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getQuality().equals("LD")){
                    info = list.get(i);
                }
            }
            if (info == null) return;
            LogUtil.i1("缓存全部之后，info的信息" + info.getVid()+info.getTitle());
            infoList.add(info);
            // The head is added and started here only while its status is still Prepare. Entries
            // queued behind it wait until the onStart or onError of the entry before them reaches
            // them.
            if (infoList!=null&&infoList.size()>=0&&infoList.get(0).getStatus().equals(AliyunDownloadMediaInfo.Status.Prepare)){
                // The probe bean carries only the vid, so this finds the stored lesson only if
                // VideoInfoBean equality compares vids. For example, a lesson saved with vid "v1"
                // gives its lessonName as the title of the rendition whose vid is "v1".
                int videoNextPosition = videoInfoBeanList.indexOf(new VideoInfoBean(null, null, null, null, null, infoList.get(0).getVid()));
                if (videoNextPosition!=-1){
                    // The title is set before addDownloadMedia so the manager holds the lesson
                    // name rather than the title it prepared with.
                    infoList.get(0).setTitle(videoInfoBeanList.get(videoNextPosition).getLessonName());
                }
                downloadManager.addDownloadMedia(infoList.get(0));
                if (infoList!=null&&infoList.size()>0) downloadManager.startDownloadMedia(infoList.get(0));
            }

            // The row is written only when the lesson metadata is found. It is stored with type 1
            // and an empty task URL, so the later video callbacks reach it through the vid alone.
            int videoPosition = videoInfoBeanList.indexOf(new VideoInfoBean(null, null, null, null, null, info.getVid()));
            if (videoPosition != -1) {
                //准备下载的时候，将数据添加到数据库中
                DownLoadHelper.dbAdd(videoInfoBeanList.get(videoPosition).getMyCourseName(),
                        videoInfoBeanList.get(videoPosition).getMyCourseId(),
                        info.getVid(), info.getTitle(), DownLoadHelper.Prepared, videoInfoBeanList.get
                                (videoPosition).getMyCoverUrl(), info.getSavePath(), 1, info.getDuration(),
                        info.getSize(), videoInfoBeanList.get(videoPosition).getLessonId(), "");
                // A sticky post lets a subscriber that registers after this moment still receive
                // the latest refresh event.
                EventBus.getDefault().postSticky(new MsgDownEvent(true));
            }

        }

        // Reached when the manager begins a media; this also drives the queue forward.
        @Override
        public void onStart(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            if (infoList==null||infoList.size()==0) return;
            // The lookup uses AliyunDownloadMediaInfo equality against the queued entries. A media
            // that is not in the queue gives -1, so nothing is chained, but its row is still
            // marked downloading.
            int position = infoList.indexOf(aliyunDownloadMediaInfo);
            // Chaining needs an entry after the started one. Example: queue [A,B,C] and A starts,
            // so position is 0 and 3 > 1; B gets its lesson title and is added and started, then A
            // is removed, leaving [B,C]. When B starts, C follows the same way.
            if (infoList!=null&&infoList.size() > position + 1&&position!=-1) {
               int videoNextPosition = videoInfoBeanList.indexOf(new VideoInfoBean(null, null, null, null, null, infoList.get(position + 1).getVid()));
               if (videoNextPosition!=-1){
                   infoList.get(position+1).setTitle(videoInfoBeanList.get(videoNextPosition).getLessonName());
               }
                downloadManager.addDownloadMedia(infoList.get(position + 1));
                downloadManager.startDownloadMedia(infoList.get(position + 1));
            }
            if (position!=-1){
                // The current entry is removed only after the next one is read, because removal
                // shifts every later index down by one.
                infoList.remove(position);
            }
            LogUtil.i1("缓存全部之后，开始info的信息" + aliyunDownloadMediaInfo.getVid()+aliyunDownloadMediaInfo.getTitle());
            ContentValues values = new ContentValues();
            values.put("status", DownLoadHelper.IS_DOWNLOADING);
            LitePal.updateAll(DownLoadInfo.class, values, "vId=?", aliyunDownloadMediaInfo.getVid());
            EventBus.getDefault().postSticky(new MsgDownEvent(true));
        }

        @Override
        public void onProgress(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int i) {

        }

        // Marks every row with this vid as stopped.
        @Override
        public void onStop(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            ContentValues values = new ContentValues();
            values.put("status", DownLoadHelper.STOP);
            LitePal.updateAll(DownLoadInfo.class, values, "vId=?", aliyunDownloadMediaInfo.getVid());
        }

        @Override
        public void onCompletion(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            LogUtil.i1("缓存全部之后，完成info的信息" + aliyunDownloadMediaInfo.getVid()+aliyunDownloadMediaInfo.getTitle());
            ContentValues values = new ContentValues();
            values.put("status", DownLoadHelper.DOWNLOADED);
            LitePal.updateAll(DownLoadInfo.class, values, "vId=?", aliyunDownloadMediaInfo.getVid());
            //证明此时的下载完成状态，那么就去更新数据库状态
            EventBus.getDefault().postSticky(new MsgDownEvent(true));
        }

        @Override
        public void onM3u8IndexUpdate(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int i) {

        }

        // On failure the queue is advanced exactly as in onStart, so one failed video does not
        // hold back those queued after it.
        @Override
        public void onError(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int code, String msg, String requestId) {
            LogUtil.i("eee", "下载失败" + code + msg);
            LogUtil.i1("缓存全部之后，失败info的信息" + aliyunDownloadMediaInfo.getVid()+"失败code"+code+"失败原因"+msg);
            // Returning here on an empty queue also skips the Fail update below.
            if (infoList==null||infoList.size()==0) return;
            int position = infoList.indexOf(aliyunDownloadMediaInfo);
            if (infoList!=null&&infoList.size() > position + 1&&position!=-1) {
                int videoNextPosition = videoInfoBeanList.indexOf(new VideoInfoBean(null, null, null, null, null, infoList.get(position + 1).getVid()));
                if (videoNextPosition!=-1){
                    infoList.get(position+1).setTitle(videoInfoBeanList.get(videoNextPosition).getLessonName());
                }
                downloadManager.addDownloadMedia(infoList.get(position + 1));
                downloadManager.startDownloadMedia(infoList.get(position + 1));

            }
            if (position!=-1){
                infoList.remove(position);
            }

            ContentValues values = new ContentValues();
            values.put("status", DownLoadHelper.Fail);
            // The Fail status is written for the vid whether or not the failed media was found in
            // the queue.
            LitePal.updateAll(DownLoadInfo.class, values, "vId=?", aliyunDownloadMediaInfo.getVid());

        }

        // Marks the row as waiting when the manager queues the media instead of running it.
        @Override
        public void onWait(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            LogUtil.i1("缓存全部之后，等待info的信息" + aliyunDownloadMediaInfo.getVid()+aliyunDownloadMediaInfo.getTitle());
            ContentValues values = new ContentValues();
            values.put("status", DownLoadHelper.WAIT);
            LitePal.updateAll(DownLoadInfo.class, values, "vId=?", aliyunDownloadMediaInfo.getVid());
        }
    };

    /**
     * 录播的下载管理
     */
    private AliyunDownloadManager downloadManager = AliyunDownloadManager.getInstance(MyApplication.getmContext());

    /**
     * 录播view初始化的设置
     *
     * @param vid
     * @param courseId
     */
    public void startVideoDownLoad(final String vid, final String courseId, final String courseName, final String lessonId,
                                   final String courseUrl, final String lessonName) {
        //添加录播的实体类
        videoInfoBeanList.add(new VideoInfoBean(courseId, courseName, courseUrl, lessonId, lessonName, vid));
        //请求关于录播的网络请求
        compositeDisposable.add(BaseApiServiceHelper.getAliyunAccess(courseId).subscribe(new BaseConsumer<BaseBean<AliyunAccessBean>>() {
            @Override
            protected void onSuccessData(BaseBean<AliyunAccessBean> result) {
                // On an unsuccessful response nothing else happens: no listener is set and no
                // prepare is requested. The VideoInfoBean added above stays in the list.
                if (result.isRequestSuccess()) {
                    AliyunAccessBean aliyunAccessBean = result.getData();

                    // Each successful request replaces the shared aliyunVidSts field. refreshSts
                    // later reads and changes that field, so it works on whichever instance the
                    // most recent response created.
                    aliyunVidSts = new AliyunVidSts();
                    aliyunVidSts.setAcId(aliyunAccessBean.getAccessKeyId());
                    aliyunVidSts.setAkSceret(aliyunAccessBean.getAccessKeySecret());
                    aliyunVidSts.setSecurityToken(aliyunAccessBean.getSecurityToken());
                    // "LD" matches the rendition that onPrepared keeps; other renditions reported
                    // to onPrepared are dropped.
                    aliyunVidSts.setQuality("LD");
                    aliyunVidSts.setVid(vid);
                    /**
                     * 出现鉴权失败时的时间回调监听
                     */
                    AliyunRefreshStsCallback mRefreshStsCallback = new AliyunRefreshStsCallback() {
                        // Called when the credentials in use need renewing. It re-requests access
                        // for the course captured from the enclosing call.
                        @Override
                        public AliyunVidSts refreshSts(String vid, String quality, String format, String title, boolean encrypt) {
                            // The manager uses what this returns, so the new credentials are
                            // waited for on its thread.
                            BaseApiServiceHelper.getAliyunAccess(courseId).blockingSubscribe(new BaseConsumer<BaseBean<AliyunAccessBean>>() {
                                @Override
                                protected void onSuccessData(BaseBean<AliyunAccessBean> result) {
                                    // If the renewed request fails, the field keeps its earlier
                                    // key, secret and token, and those are what get returned.
                                    if (result.isRequestSuccess()) {
                                        AliyunAccessBean aliyunAccessBean = result.getData();
                                        aliyunVidSts.setAcId(aliyunAccessBean.getAccessKeyId());
                                        aliyunVidSts.setAkSceret(aliyunAccessBean.getAccessKeySecret());
                                        aliyunVidSts.setSecurityToken(aliyunAccessBean.getSecurityToken());
                                        aliyunVidSts.setQuality("LD");
                                    }
                                }
                            });
                            // vid and title come from the manager's arguments, so the returned
                            // object describes the media being refreshed and not the last one
                            // prepared.
                            aliyunVidSts.setVid(vid);
                            aliyunVidSts.setTitle(title);
                            return aliyunVidSts;
                        }
                    };
                    //设置详细信息的监听,便于处理下载过程的状态
                    downloadManager.setDownloadInfoListener(mDownloadInfoListener);
                    //设置鉴权过期的监听
                    downloadManager.setRefreshStsCallback(mRefreshStsCallback);
                    //开始缓存阿里云录播视频和设置的流畅清晰度
                    downloadManager.prepareDownloadMedia(aliyunVidSts);
                }
            }
        }));
    }

    /**
     * 下载过程中的初期状态回调
     */
    private OnFileDownloadStatusListener mOnFileDownloadStatusListener = new OnSimpleFileDownloadStatusListener() {

        @Override
        public void onFileDownloadStatusRetrying(DownloadFileInfo downloadFileInfo, int i) {

        }

        @Override
        public void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo) {

        }

        @Override
        public void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo) {

        }

        // Fired once a handout URL is connected; this is where its database row is first created.
        @Override
        public void onFileDownloadStatusPrepared(DownloadFileInfo downloadFileInfo) {
            // Callbacks for URLs never passed to startJiangDownload find no metadata and are
            // skipped here, because the list is empty or the lookup below gives -1.
            if (jiangYiInfoBeanList == null || jiangYiInfoBeanList.size() == 0) return;
            LogUtil.i("baiye", "prepared状态下的  jiangYiInfoBeanList 的个数" + jiangYiInfoBeanList.size());
            // The probe bean carries only the URL, so matching depends on JiangYiInfoBean equality
            // comparing URLs. With the same URL added twice, the first entry is used.
            int position = jiangYiInfoBeanList.indexOf(new JiangYiInfoBean(null, null, null, null,
                    null, null, downloadFileInfo.getUrl(), null));
            if (position != -1) {
                LogUtil.i("xxx", "讲义position" + position);
                // handOutId fills the slot that the video path fills with the vid. Duration is 0
                // and the URL is saved as taskUrl, which the paused, completed and failed
                // callbacks use to find this row.
                DownLoadHelper.dbAdd(jiangYiInfoBeanList.get(position).getMyCourseName(),
                        jiangYiInfoBeanList.get(position).getMyCourseId(), jiangYiInfoBeanList.get(position).getHandOutId(),
                        jiangYiInfoBeanList.get(position).getJiangName(), DownLoadHelper.IS_DOWNLOADING, jiangYiInfoBeanList.get(position).getMyCoverUrl(),
                        downloadFileInfo.getFilePath(), jiangYiInfoBeanList.get(position).getType(), 0L, downloadFileInfo.getFileSizeLong(),
                        jiangYiInfoBeanList.get(position).getLessonId(), downloadFileInfo.getUrl());
                EventBus.getDefault().postSticky(new MsgDownEvent(true));
                EventBus.getDefault().postSticky(new MsgDownEvent(true));
                LogUtil.i("jiang", "讲义下载连接上");
            }
        }

        @Override
        public void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime) {
            LogUtil.i("jiang", "正在下载,下载速度: " + downloadSpeed + "已下载" + downloadFileInfo.getDownloadedSizeLong());
        }

        // Rows are matched by taskUrl. Video rows store an empty task URL, so only handout rows
        // change here.
        @Override
        public void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo) {
            ContentValues values = new ContentValues();
            values.put("status", DownLoadHelper.STOP);
            LitePal.updateAll(DownLoadInfo.class, values, "taskUrl=?", downloadFileInfo.getUrl());
            EventBus.getDefault().postSticky(new MsgDownEvent(true));
        }

        @Override
        public void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo) {
            LogUtil.i("jiang", "正在下载,onFileDownloadStatusDownloading: 下载完成");
            ContentValues values = new ContentValues();
            values.put("status", DownLoadHelper.DOWNLOADED);
            LitePal.updateAll(DownLoadInfo.class, values, "taskUrl=?", downloadFileInfo.getUrl());
            EventBus.getDefault().postSticky(new MsgDownEvent(true));
        }

        @Override
        public void onFileDownloadStatusFailed(String url, DownloadFileInfo downloadFileInfo, FileDownloadStatusFailReason failReason) {
            LogUtil.i("jiang", "下载失败url是" + url);
            ContentValues values = new ContentValues();
            values.put("status", DownLoadHelper.Fail);
            // The row is found through the url argument of the callback rather than through
            // downloadFileInfo.
            LitePal.updateAll(DownLoadInfo.class, values, "taskUrl=?", url);
            String failType = failReason.getType();
            String failUrl = failReason.getUrl(); // 或取出failUrl
            if (FileDownloadStatusFailReason.TYPE_URL_ILLEGAL.equals(failType)) {
                failType = FileDownloadStatusFailReason.TYPE_URL_ILLEGAL;
            } else if (FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL.equals(failType)) {
                failType = FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL;
            } else if (FileDownloadStatusFailReason.TYPE_NETWORK_DENIED.equals(failType)) {
                failType = FileDownloadStatusFailReason.TYPE_NETWORK_DENIED;
            } else if (FileDownloadStatusFailReason.TYPE_NETWORK_TIMEOUT.equals(failType)) {
                failType = FileDownloadStatusFailReason.TYPE_NETWORK_TIMEOUT;
            } else {
            }
            Throwable failCause = failReason.getCause();// 或取出异常
            String failCauseMessage = failReason.getMessage();// 或取出异常信息
        }
    };

    /**
     * Records the handout metadata and starts its download.
     */
    public void startJiangDownload(final String url, final String courseId, final String courseName, final String handOutId,
                                   final String jiangName, final String lessonId, final String courseUrl, Integer type) {
        // The metadata must be in the list before start, because the prepared callback looks it up
        // by URL to build the database row.
        jiangYiInfoBeanList.add(new JiangYiInfoBean(courseId, courseName, courseUrl, lessonId,
                handOutId, jiangName, url, type));
        LogUtil.i("baiye", "目前讲义信息的list集合的个数" + jiangYiInfoBeanList.size());
        FileDownloader.start(url);
    }


}
