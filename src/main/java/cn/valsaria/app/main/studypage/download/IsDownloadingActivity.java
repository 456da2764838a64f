/*
 * Shows downloads still in progress of two kinds: video media driven by AliyunDownloadManager and
 * file tasks driven by FileDownloader, the latter held as JiangYiDownloadingBean rows. It keeps
 * LitePal DownLoadInfo rows in step with both. initViewAndData builds the file list and starts a
 * one-second Timer, whose ticks reach mHandler and run refreshAdapter to re-read both sources. The
 * listeners from initListener write each status change to the database by vid or task url and post
 * a sticky MsgDownEvent(true). destroyResources cancels the timer and unregisters those listeners.
 */
package cn.valsaria.app.main.studypage.download;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.main.studypage.download.adapter.DownloadAdapter;
import cn.valsaria.app.main.studypage.download.adapter.IsDownLoadingAdapter;
import cn.valsaria.app.main.studypage.download.adapter.IsDownLoadingJiangAdapter;
import cn.valsaria.app.main.studypage.download.bean.JiangYiDownloadingBean;
import cn.valsaria.app.main.studypage.download.dataBase.DownLoadHelper;
import cn.valsaria.app.main.studypage.download.dataBase.DownLoadInfo;
import cn.valsaria.app.main.studypage.download.msgevent.MsgDownEvent;
import cn.valsaria.app.utils.LogUtil;
import cn.valsaria.app.utils.UIUtils;
import cn.valsaria.app.utils.fileutil.VidStsUtil;
import cn.valsaria.app.view.SlideRecyclerView;
import cn.valsaria.app.view.TitleBar;

import com.aliyun.vodplayer.downloader.AliyunDownloadInfoListener;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.downloader.AliyunRefreshStsCallback;
import com.aliyun.vodplayer.media.AliyunVidSts;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.litepal.LitePal;
import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;

public class IsDownloadingActivity extends BaseActivity {

    @BindView(R.id.rv_acIsDownLoading)
    SlideRecyclerView rlvAcIsDownLoading;
    @BindView(R.id.titleBar_acIsDownLoading)
    TitleBar titleBarAcIsDownLoading;
    @BindView(R.id.rv_jiang_acIsDownLoading)
    SlideRecyclerView rvJiang;
    @BindView(R.id.tv_startAll_acIsDownloading)
    TextView tvStartAllAcIsDownloading;
    @BindView(R.id.tv_stopAll_acIsDownloading)
    TextView tvStopAllAcIsDownloading;
    @BindView(R.id.linearBottom_downloadActivity)
    LinearLayout linearBottomDownloadActivity;
    /**
     * Set in initHttp. refreshAdapter reads it on every tick, so initHttp must have run before the
     * first timer message is handled.
     */
    private AliyunDownloadManager downloadManager;
    private AliyunVidSts aliyunVidSts;
    private VidStsUtil vidStsUtil;
    private String courseId;
    private IsDownLoadingAdapter isDownLoadingAdapter;
    private IsDownLoadingJiangAdapter isDownLoadingJiangAdapter;
    /**
     * The same list object is passed to IsDownLoadingJiangAdapter, so removing rows here and
     * calling notifyDataSetChanged is what updates that list on screen.
     */
    private List<JiangYiDownloadingBean> jiangYiDownloadingBeanList;
    /**
     * Reused buffer of task urls for start-all; it is cleared before each fill, so urls from
     * earlier clicks do not pile up.
     */
    private List<String> pdfUrlList;
    private Timer timer;
    private AliyunDownloadInfoListener downloadInfoListener;
    private OnFileDownloadStatusListener fileDownloadStatusListener;

    /**
     * Created without a Looper, so it binds to the thread that builds the activity. Timer ticks
     * are posted here so that refreshAdapter touches the adapters on that thread rather than on
     * the timer thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                refreshAdapter();
            }
        }
    };

    /**
     * Rebuilds both lists from the download libraries once per tick. Media rows marked Complete
     * are dropped, iterating backwards so each removal leaves the unvisited indexes unchanged. For
     * example, [Complete, Stop, Complete] becomes [Stop]. If every row was Complete, the list
     * falls back to getUnfinishedDownload instead.
     */
    private void refreshAdapter() {
        downloadMediaInfoList = downloadManager.getDownloadingMedias();
        for (int i = downloadMediaInfoList.size() - 1; i >= 0; i--) {
            if (downloadMediaInfoList.get(i).getStatus().equals(AliyunDownloadMediaInfo.Status.Complete)) {
                downloadMediaInfoList.remove(i);
            }
        }
        if (downloadMediaInfoList.size() <= 0) {
            downloadMediaInfoList = downloadManager.getUnfinishedDownload();
        }
        isDownLoadingAdapter.setInfoList(downloadMediaInfoList);

        // Map FileDownloader status codes onto the bean list
        for (int i = jiangYiDownloadingBeanList.size() - 1; i >= 0; i--) {
            DownloadFileInfo downloadFileInfo = FileDownloader.getDownloadFile(jiangYiDownloadingBeanList.get(i).getTaskUrl());
            // Rows with status 5, or whose task is gone, leave the list. Every other row gets its
            // new byte count. A code not matched below keeps the row's previous status.
            if (downloadFileInfo == null || downloadFileInfo.getStatus() == 5) {
                jiangYiDownloadingBeanList.remove(i);
            } else {
                jiangYiDownloadingBeanList.get(i).setSoFar(downloadFileInfo.getDownloadedSizeLong());

                if (downloadFileInfo.getStatus() == 6) {
                    jiangYiDownloadingBeanList.get(i).setStatus(DownLoadHelper.STOP);

                } else if (downloadFileInfo.getStatus() == 4) {
                    jiangYiDownloadingBeanList.get(i).setStatus(DownLoadHelper.IS_DOWNLOADING);

                } else if (downloadFileInfo.getStatus() == 1) {
                    jiangYiDownloadingBeanList.get(i).setStatus(DownLoadHelper.WAIT);

                } else if (downloadFileInfo.getStatus() == 7) {
                    jiangYiDownloadingBeanList.get(i).setStatus(DownLoadHelper.Fail);

                }
            }
            isDownLoadingJiangAdapter.notifyDataSetChanged();
        }
        // With nothing left in either list, rows still marked Fail are deleted and listeners are
        // told the download state changed. The timer is then cancelled, so no further refreshes
        // run while this screen stays open.
        if (downloadMediaInfoList.size() <= 0 && jiangYiDownloadingBeanList.size() <= 0) {
            LitePal.deleteAll(DownLoadInfo.class, "status=?", String.valueOf(DownLoadHelper.Fail));
            EventBus.getDefault().postSticky(new MsgDownEvent(true));
            timer.cancel();
        }
    }

    /**
     * Replaced on each tick by refreshAdapter. The media delete listener indexes into it by
     * adapter position, and start-all and stop-all act on its current contents.
     */
    private List<AliyunDownloadMediaInfo> downloadMediaInfoList = new ArrayList<>();
    /**
     * Static, so its value is shared by every instance of this activity. Start-all sets it to
     * true, and onWait reads it before starting the next media.
     */
    public static boolean isStartAll = true;


    @Override
    protected int initContentView() {
        return R.layout.activity_is_downloading;
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // The STS refresh callback fetches new credentials only when this is not null.
        courseId = getIntent().getStringExtra("courseId");
    }

    @Override
    protected void initViewAndData() {

        titleBarAcIsDownLoading.setTv_center("正在缓存");
        vidStsUtil = new VidStsUtil(this);
        rlvAcIsDownLoading.setLayoutManager(new LinearLayoutManager(this));
        isDownLoadingAdapter = new IsDownLoadingAdapter();
        rlvAcIsDownLoading.setAdapter(isDownLoadingAdapter);

        jiangYiDownloadingBeanList = new ArrayList<>();
        // Loads rows with type 2 or above. A row is shown only if FileDownloader still has a task
        // for its url, taking its stored status plus the task's current downloaded and total byte
        // counts.
        List<DownLoadInfo> downLoadInfos= LitePal.where("type>=2").find(DownLoadInfo.class);
        for (int i=0;i<downLoadInfos.size();i++){
            DownLoadInfo downLoadInfo=downLoadInfos.get(i);
            String url=downLoadInfo.getTaskUrl();
            DownloadFileInfo downloadFileInfo = FileDownloader.getDownloadFile(url);
            if (downloadFileInfo!=null){
                jiangYiDownloadingBeanList.add(new JiangYiDownloadingBean(downLoadInfo.getTitle(),url,downLoadInfo.getStatus(),downloadFileInfo.getDownloadedSizeLong(), downloadFileInfo.getFileSizeLong()));
            }
        }
        rvJiang.setLayoutManager(new LinearLayoutManager(this));
        isDownLoadingJiangAdapter = new IsDownLoadingJiangAdapter(jiangYiDownloadingBeanList);
        rvJiang.setAdapter(isDownLoadingJiangAdapter);

        // Delay 0 and period 1000 ms, so the first refresh is queued at once and then repeats
        // every second until cancelled here or in destroyResources.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 0;
                mHandler.sendMessage(message);
            }
        }, 0, 1000L);

        pdfUrlList=new ArrayList<>();
    }

    @Override
    protected void initHttp() {
        downloadManager = AliyunDownloadManager.getInstance(UIUtils.getContext());

    }

    @Override
    protected void initListener() {

        // Removes a media download from the manager and deletes its database rows by vid. Both
        // read the list entry before remove(position) drops it, because the entry at that position
        // changes afterwards.
        isDownLoadingAdapter.setOnDeleteClickListener(new DownloadAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int position) {
                downloadManager.removeDownloadMedia(downloadMediaInfoList.get(position));
                LitePal.deleteAll(DownLoadInfo.class,"vId=?",downloadMediaInfoList.get(position).getVid());
                downloadMediaInfoList.remove(position);
                isDownLoadingAdapter.notifyDataSetChanged();
                rlvAcIsDownLoading.closeMenu();
                EventBus.getDefault().postSticky(new MsgDownEvent(true));
            }
        });

        isDownLoadingJiangAdapter.setOnDeleteClickListener(new DownloadAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int position) {
                // Pauses the task before deleting it. The list entry and DB row are removed only
                // in the success callback, matched by the task url taken at click time.
                final String taskUrl = jiangYiDownloadingBeanList.get(position).getTaskUrl();
                FileDownloader.pause(taskUrl);
                FileDownloader.delete(taskUrl, true, new OnDeleteDownloadFileListener() {
                    @Override
                    public void onDeleteDownloadFilePrepared(DownloadFileInfo downloadFileNeedDelete) {

                    }

                    @Override
                    public void onDeleteDownloadFileSuccess(DownloadFileInfo downloadFileDeleted) {
                        LitePal.deleteAll(DownLoadInfo.class,"taskUrl=?",taskUrl);
                        // The entry is matched by url rather than by position because timer
                        // refreshes may remove rows between the click and this callback. Iterating
                        // backwards also removes any duplicate rows for the same url without
                        // skipping one.
                        for (int i = jiangYiDownloadingBeanList.size() - 1; i >= 0; i--) {
                            if (taskUrl.equals(jiangYiDownloadingBeanList.get(i).getTaskUrl())) {
                                jiangYiDownloadingBeanList.remove(i);
                            }
                        }
                        isDownLoadingJiangAdapter.notifyDataSetChanged();
                        rvJiang.closeMenu();
                        EventBus.getDefault().postSticky(new MsgDownEvent(true));
                    }

                    @Override
                    public void onDeleteDownloadFileFailed(DownloadFileInfo downloadFileInfo, DeleteDownloadFileFailReason failReason) {

                    }
                });

            }
        });

        // Each callback writes the matching DownLoadHelper status to every row whose vid matches.
        // Completion also posts the sticky event so listeners reload.
        downloadInfoListener = new AliyunDownloadInfoListener() {
            @Override
            public void onPrepared(List<AliyunDownloadMediaInfo> list) {
                LogUtil.i("bai", list.toString());
            }

            @Override
            public void onStart(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("status", DownLoadHelper.IS_DOWNLOADING);
                LitePal.updateAll(DownLoadInfo.class, contentValues, "vId=?", aliyunDownloadMediaInfo.getVid());
            }

            @Override
            public void onProgress(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int i) {
            }

            @Override
            public void onStop(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("status", DownLoadHelper.STOP);
                LitePal.updateAll(DownLoadInfo.class, contentValues, "vId=?", aliyunDownloadMediaInfo.getVid());
            }

            @Override
            public void onCompletion(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("status", DownLoadHelper.DOWNLOADED);
                LitePal.updateAll(DownLoadInfo.class, contentValues, "vId=?", aliyunDownloadMediaInfo.getVid());
                EventBus.getDefault().postSticky(new MsgDownEvent(true));
            }

            @Override
            public void onError(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int i, String s, String s1) {
                LogUtil.i("bai", "错误码" + i + "错误信息" + s);
                ContentValues contentValues = new ContentValues();
                contentValues.put("status", DownLoadHelper.Fail);
                LitePal.updateAll(DownLoadInfo.class, contentValues, "vId=?", aliyunDownloadMediaInfo.getVid());
            }


            // When a media enters waiting and start-all is active, the next entry in the list is
            // started. For example, with [A, B, C], A waiting gives i=0 and size 3 > 1, so B
            // starts. C waiting gives i=2 and 3 > 3 is false, so nothing starts. An entry not in
            // the list gives i=-1 and starts nothing. If the list is empty, even the WAIT status
            // is not written.
            @Override
            public void onWait(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
                if (downloadMediaInfoList == null || downloadMediaInfoList.size() == 0) {

                } else {
                    int i = downloadMediaInfoList.indexOf(aliyunDownloadMediaInfo);
                    if (downloadMediaInfoList != null && downloadMediaInfoList.size() > i + 1 && i != -1 && isStartAll) {

                        downloadManager.startDownloadMedia(downloadMediaInfoList.get(i + 1));

                    }

                    ContentValues contentValues = new ContentValues();
                    contentValues.put("status", DownLoadHelper.WAIT);
                    LitePal.updateAll(DownLoadInfo.class, contentValues, "vId=?", aliyunDownloadMediaInfo.getVid());

                }

            }

            @Override
            public void onM3u8IndexUpdate(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int i) {

            }
        };
        AliyunDownloadManager.getInstance(UIUtils.getContext()).addDownloadInfoListener(downloadInfoListener);
        AliyunRefreshStsCallback aliyunRefreshStsCallback = new AliyunRefreshStsCallback() {
            @Override
            public AliyunVidSts refreshSts(String vid, String quality, String format, String title, boolean encript) {
                if (courseId != null) {
                    aliyunVidSts = vidStsUtil.getVids(courseId);
                }
                if (aliyunVidSts != null) {
                    aliyunVidSts.setVid(vid);
                    aliyunVidSts.setTitle(title);
                }
                return aliyunVidSts;
            }
        };


        // Mirrors the media listener for file tasks, keyed by task url. Waiting, preparing and
        // progress callbacks write nothing. Progress reaches the screen through the timer's
        // polling instead.
        fileDownloadStatusListener = new OnFileDownloadStatusListener() {
            @Override
            public void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo) {

            }

            @Override
            public void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo) {

            }

            @Override
            public void onFileDownloadStatusPrepared(DownloadFileInfo downloadFileInfo) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("status", DownLoadHelper.IS_DOWNLOADING);
                LitePal.updateAll(DownLoadInfo.class, contentValues, "taskUrl=?", downloadFileInfo.getUrl());

            }

            @Override
            public void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime) {

            }

            @Override
            public void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("status", DownLoadHelper.STOP);
                LitePal.updateAll(DownLoadInfo.class, contentValues, "taskUrl=?", downloadFileInfo.getUrl());
            }

            @Override
            public void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("status", DownLoadHelper.DOWNLOADED);
                LitePal.updateAll(DownLoadInfo.class, contentValues, "taskUrl=?", downloadFileInfo.getUrl());
                EventBus.getDefault().postSticky(new MsgDownEvent(true));
            }

            @Override
            public void onFileDownloadStatusFailed(String url, DownloadFileInfo downloadFileInfo, FileDownloadStatusFailReason failReason) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("status", DownLoadHelper.Fail);
                // Uses the url argument rather than reading it from downloadFileInfo.
                LitePal.updateAll(DownLoadInfo.class, contentValues, "taskUrl=?", url);
            }
        };
        FileDownloader.registerDownloadStatusListener(fileDownloadStatusListener);
    }

    /**
     * Cancelling the timer and removing queued messages means no refreshAdapter call runs after
     * teardown. Both listeners are unregistered so the download libraries stop calling into this
     * activity.
     */
    @Override
    protected void destroyResources() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (vidStsUtil != null) {
            vidStsUtil.detachView();
        }
        if (downloadInfoListener != null) {
            AliyunDownloadManager.getInstance(UIUtils.getContext()).removeDownloadInfoListener(downloadInfoListener);
        }
        if (fileDownloadStatusListener != null) {
            FileDownloader.unregisterDownloadStatusListener(fileDownloadStatusListener);
        }
    }

    /**
     * Start-all marks every file row as downloading right away and hands all their urls to
     * FileDownloader in one call. For media, it starts only the first entry in Stop or Error.
     * Later entries are started one by one from onWait, which isStartAll=true enables.
     */
    @OnClick({R.id.tv_startAll_acIsDownloading, R.id.tv_stopAll_acIsDownloading})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_startAll_acIsDownloading:
                pdfUrlList.clear();
                for (int i=0;i<jiangYiDownloadingBeanList.size();i++){
                    jiangYiDownloadingBeanList.get(i).setStatus(DownLoadHelper.IS_DOWNLOADING);
                    pdfUrlList.add(jiangYiDownloadingBeanList.get(i).getTaskUrl());
                }
                if (pdfUrlList.size()>0) {
                    FileDownloader.start(pdfUrlList);
                }
                isStartAll = true;
                if (downloadMediaInfoList != null && downloadMediaInfoList.size() > 0) {
                    for (int i = 0; i < downloadMediaInfoList.size(); i++) {
                        if (downloadMediaInfoList.get(i).getStatus().equals(AliyunDownloadMediaInfo.Status.Stop) || downloadMediaInfoList.get(i).getStatus().equals(AliyunDownloadMediaInfo.Status.Error)) {

                            downloadManager.startDownloadMedia(downloadMediaInfoList.get(i));
                            break;
                        }
                    }
                }
                break;
            // Stops every media in the current list and pauses every FileDownloader task.
            // isStartAll is left unchanged.
            case R.id.tv_stopAll_acIsDownloading:
                downloadManager.stopDownloadMedias(downloadMediaInfoList);
                FileDownloader.pauseAll();
                break;
        }
    }


}
