/*
 * Runs the in-app update flow: it asks the user, then installs a stored package or downloads a new
 * one and shows its progress. startDownload shows the confirm dialog and passes the confirm tap to
 * the listener set by setSureClickListener. updateApk checks the install-unknown-apps permission
 * and then either installs or downloads. While a download runs, the main-thread handler polls
 * DownloadAppUtils every 500 ms. Progress comes back through getProgress, which updates
 * ProgressPopwindow and clears isLoading when the download ends or fails. removeAll must come
 * last, since it nulls the dialogs the other methods use.
 */
package cn.valsaria.app.utils.update;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.widget.Toast;

import cn.valsaria.app.base.MyApplication;
import cn.valsaria.app.inter.PopupWindowListener;
import cn.valsaria.app.inter.UpdateApkUtilListener;
import cn.valsaria.app.utils.LogUtil;
import cn.valsaria.app.utils.SharedPreferenceUtils;
import cn.valsaria.app.utils.UIUtils;
import cn.valsaria.app.utils.update.popupwindow.ProgressPopwindow;
import cn.valsaria.app.utils.update.popupwindow.UpdateApkPopwindow;
import cn.valsaria.app.utils.update.receiver.DownloadAppUtils;

public class UpdateApkUtil implements DownloadAppUtils.IProgress {

    private UpdateApkUtilListener clickListener;
    private UpdateApkPopwindow apkPopwindow;
    private ProgressPopwindow progressPopwindow;

    private DownloadAppUtils downloadAppUtils;

    /**
     * Host activity used to show both dialogs, open the settings screen and start the download.
     */
    private Activity activity;
    //下载进度查询状态
    private boolean isLoading = true;

    //定时查询下载进度
    private Handler handler = new Handler(Looper.getMainLooper()) {
        // Each message runs one progress query and reschedules itself; once getProgress clears
        // isLoading, the next message ends the loop without rescheduling.
        @Override
        public void handleMessage(Message msg) {
            if (isLoading) {
                downloadAppUtils.getBytesAndStatus(true);
                handler.sendEmptyMessageDelayed(1, 500);
            }
        }
    };

    /**
     * init runs here, so the dialogs and downloader exist before any public method is called.
     */
    public UpdateApkUtil(Activity activity) {
        this.activity = activity;
        init();
    }

    /**
     * @param updateStatus 升级状态 (0 可选升级)
     */
    public void startDownload(final int updateStatus, final String description, final String address, final String versionNo) {
        //弹界面 询问是否更新
        apkPopwindow.initPopuWindow_popwindow(activity, updateStatus, description, versionNo, new PopupWindowListener() {
            // Only forwards the tap, and nothing happens if no listener is set; the dialog stays
            // open until updateApk calls dismissWindow.
            @Override
            public void onSure() {
                if (clickListener != null) {
                    clickListener.sureClick(updateStatus, address, versionNo);
                }
            }

            // Left empty; UpdateApkPopwindow's cancel handler dismisses the window itself.
            @Override
            public void onCancel() {

            }
        });
    }

    public void setSureClickListener(UpdateApkUtilListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 更新APK
     */
    public void updateApk(int updateStatus, final String address, final String versionNo) {
        // Starts true so devices below O, which have no per-app install permission, go straight
        // on.
        boolean isSafe = true;//是否允许安装未知来源应用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            isSafe = UIUtils.getContext().getPackageManager().canRequestPackageInstalls();
            // Without permission, the user is sent to this app's unknown-sources settings page and
            // the method does nothing more, so updateApk must be called again after the user
            // grants it.
            if (!isSafe) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                intent.setData(Uri.parse("package:" + MyApplication.getmContext().getPackageName()));
                activity.startActivity(intent);
                Toast.makeText(activity, "当前应用需要开启未知来源权限", Toast.LENGTH_LONG).show();
            }
        }
        if (isSafe) {
            apkPopwindow.dismissWindow();
            // The version number is part of the name, so each version gets its own file in
            // InstallApkUtil's folder.
            final String downloadFileName = "bjou(" + versionNo + ").apk";
            //更新服务器新版本后如果用户选择更新，但本地下载过此版的apk包未安装，不重新下载，直接安装
            boolean needDownload = isNeedDownload();
            // The stored file is installed only when isNeedDownload finds no running download (the
            // total is -1 or the bytes are complete) and the file for this version exists; any
            // other case starts a fresh download.
            if (needDownload && InstallApkUtil.isAlreadyDownload(downloadFileName)) {
                InstallApkUtil.installApk(downloadFileName);
            } else {
                downloadAppUtils.downloadForAutoInstall(activity, address, downloadFileName, "北开在线");
                //开启下载进度查询任务
                handler.sendEmptyMessageDelayed(1, 2000);
                isLoading = true;
                progressPopwindow.initPopuWindow_popwindow(activity, updateStatus);
            }
        }
    }

    //初始化
    private void init() {
        // Registering this object as the listener is what routes download progress into
        // getProgress.
        apkPopwindow = new UpdateApkPopwindow();
        progressPopwindow = new ProgressPopwindow();
        downloadAppUtils = new DownloadAppUtils();
        downloadAppUtils.setProgressListener(this);
    }

    /**
     * 移除所有弹出框
     */
    public void removeAll() {
        // removeCallbacksAndMessages(null) drops every pending poll, so the loop stops even while
        // isLoading is still true.
        if (apkPopwindow != null) {
            apkPopwindow.destroyPopwindow();
            apkPopwindow = null;
        }
        if (progressPopwindow != null) {
            progressPopwindow.destroyPopwindow();
            progressPopwindow = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void getProgress(int alreadyDownloadSize, int allDownloadSize) {
        // Example: 5,242,880 of 10,485,760 bytes gives 0.5 × 100 = 50; the float result is
        // truncated, so 33.3 shows as 33. A total of -1 also sets isLoading to false here, before
        // the error branch.
        if (alreadyDownloadSize >= allDownloadSize) {
            isLoading = false;
        }
        // On error the dialog closes, a toast is shown and the stored download id is removed, so
        // the next attempt starts over.
        if (allDownloadSize == -1) {//服务器异常
            progressPopwindow.setDismiss();
            UIUtils.showToast("服务器异常，请稍后重试");
            isLoading = false;
            clearDownloadId();
        } else {
            int int_result = (int) (((float) alreadyDownloadSize / allDownloadSize) * 100);
            progressPopwindow.setProgress(int_result);
        }
    }

    /**
     * 清除下载id
     */
    public static void clearDownloadId() {
        // The update download id is read from SharedPreferences under downloadUpdateApkId, with -1
        // meaning none. DownloadManager.remove cancels that download and deletes its file, and the
        // key is then reset.
        DownloadManager downloadManager = (DownloadManager) UIUtils.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        long id = (Long) SharedPreferenceUtils.get("downloadUpdateApkId", -1L);
        if (id != -1) {
            downloadManager.remove(id);
            SharedPreferenceUtils.put("downloadUpdateApkId", -1L);
        }
    }

    /**
     * 是否需要下载
     */
    private boolean isNeedDownload() {
        // Queries with false, so the result is only returned here. Index 0 holds the bytes
        // received and index 1 the total. The result is true, and the stored id is cleared, when
        // the total is -1 or the download is complete. A download still running gives false.
        boolean needDownload = false;
        int[] undateProgress = downloadAppUtils.getBytesAndStatus(false);
        int allDownloadSize = undateProgress[1];
        int allReadyDownload = undateProgress[0];
        LogUtil.i1("allReadyDownload" + allReadyDownload + ",allDownloadSize:" + allDownloadSize);
        if (allDownloadSize == -1 || allReadyDownload >= allDownloadSize) {
            clearDownloadId();
            needDownload = true;
        }
        return needDownload;
    }


}
