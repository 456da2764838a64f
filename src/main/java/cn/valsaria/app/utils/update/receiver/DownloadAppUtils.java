/*
 * Downloads an update APK through the system DownloadManager and installs it once the download
 * completes. downloadForAutoInstall clears any old file at the target path, enqueues the request,
 * stores the download id in shared preferences and registers a one-shot receiver for the
 * completion broadcast. getBytesAndStatus reads that stored id back, so it reports on the most
 * recently enqueued download; the receiver uses it to check that the file arrived whole before
 * calling the installer. Callers can also poll it with notify set to drive an IProgress listener.
 */
package cn.valsaria.app.utils.update.receiver;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import cn.valsaria.app.utils.SharedPreferenceUtils;
import cn.valsaria.app.utils.UIUtils;
import cn.valsaria.app.utils.update.InstallApkUtil;

import java.io.File;

/**
 * 用系统DownloadManager下载新版本apk, 下载完成后自动安装
 */
public class DownloadAppUtils {

    /**
     * Shared-preferences key holding the id of the last enqueued download; it is written on
     * enqueue and read by getBytesAndStatus.
     */
    private static final String KEY_DOWNLOAD_ID = "downloadUpdateApkId";

    private IProgress progressListener;

    public interface IProgress {
        /**
         * Receives bytes downloaded and total bytes; the total is -1 when the download failed or
         * cannot be found.
         */
        void getProgress(int alreadyDownloadSize, int allDownloadSize);
    }

    public void setProgressListener(IProgress progressListener) {
        this.progressListener = progressListener;
    }

    public void downloadForAutoInstall(Activity activity, String url, final String fileName, String title) {
        File apkFile = new File(InstallApkUtil.getApkPath(fileName));
        // The parent folder is created before DownloadManager writes there, and an old file of the
        // same name is deleted so the new download starts from an empty path.
        apkFile.getParentFile().mkdirs();
        if (apkFile.exists()) {
            apkFile.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationUri(Uri.fromFile(apkFile));
        request.setMimeType("application/vnd.android.package-archive");
        DownloadManager downloadManager = (DownloadManager) UIUtils.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns at once; the id is saved so getBytesAndStatus can find this download
        // later, even from another instance of this class.
        final long downloadId = downloadManager.enqueue(request);
        SharedPreferenceUtils.put(KEY_DOWNLOAD_ID, downloadId);

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // ACTION_DOWNLOAD_COMPLETE is sent for every finished download, so only the id
                // captured above is handled.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                // Unregistered on the first matching broadcast, so each call installs at most
                // once.
                context.unregisterReceiver(this);
                int[] bytesAndStatus = getBytesAndStatus(false);
                // Installs only when the total is known and reached. For example, 5,000,000 of
                // 5,000,000 bytes passes, while a failed download, whose total is forced to -1, or
                // a total of 0 does not.
                if (bytesAndStatus[1] > 0 && bytesAndStatus[0] >= bytesAndStatus[1]) {
                    InstallApkUtil.installApk(fileName);
                }
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // From API 33, registering a receiver at runtime takes an explicit export flag.
        if (Build.VERSION.SDK_INT >= 33) {
            UIUtils.getContext().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            UIUtils.getContext().registerReceiver(receiver, filter);
        }
    }

    /**
     * @param notify true 把进度交给IProgress
     * @return [已下载字节, 总字节]; 下载失败或找不到下载任务时总字节为-1
     */
    public int[] getBytesAndStatus(boolean notify) {
        // Both slots start at -1, so a missing id, a null cursor or an empty result returns {-1,
        // -1}.
        int[] bytesAndStatus = new int[]{-1, -1};
        long downloadId = (Long) SharedPreferenceUtils.get(KEY_DOWNLOAD_ID, -1L);
        // Starts as failed, so any case where no row is read is reported like a failure.
        int status = DownloadManager.STATUS_FAILED;
        if (downloadId != -1) {
            DownloadManager downloadManager = (DownloadManager) UIUtils.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        bytesAndStatus[0] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        bytesAndStatus[1] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                        status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        // A failed download keeps its byte count but reports a total of -1, the value callers test
        // for failure.
        if (status == DownloadManager.STATUS_FAILED) {
            bytesAndStatus[1] = -1;
        }
        // 总大小还不知道时(等待中)不回调, 以免当作下载完成或失败
        if (notify && progressListener != null && (bytesAndStatus[1] > 0 || status == DownloadManager.STATUS_FAILED)) {
            progressListener.getProgress(bytesAndStatus[0], bytesAndStatus[1]);
        }
        return bytesAndStatus;
    }
}
