/*
 * Works out where a downloaded update package is stored and hands that file to the system
 * installer. getApkPath puts the name under an apk folder inside the app's data area. It uses
 * external storage when that is mounted and the internal data directory otherwise.
 * isAlreadyDownload checks that path for an existing file, and installApk opens the same path with
 * the package-archive MIME type.
 */
package cn.valsaria.app.utils.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import cn.valsaria.app.base.MyApplication;
import cn.valsaria.app.utils.LogUtil;
import cn.valsaria.app.utils.UIUtils;

import java.io.File;

/**
 * 安装apk
 */
public class InstallApkUtil {


    /**
     * The empty check never fails, because getApkPath always adds a directory and separator; the
     * file's existence is not checked here, so callers use isAlreadyDownload first.
     */
    public static void installApk(String apkName) {
        String apkFileName = getApkPath(apkName);
        if (!TextUtils.isEmpty(apkFileName)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Context context = UIUtils.getContext();
            File apkFile = new File(apkFileName);
            LogUtil.i1("context.getPackageName():"+context.getPackageName());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(context, "cn.valsaria.online.fileprovider", apkFile);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            // addFlags is used here because setFlags above replaces all flags; NEW_TASK is
            // required when starting an activity from a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            MyApplication.getInstance().removeAllActivity();
        }
    }

    /**
     * 已经下载当前版本, true 跳过下载,直接安装
     */
    public static boolean isAlreadyDownload(String name) {
        boolean isAlreadyDownload = false;
        String apkPath = getApkPath(name);
        if (!TextUtils.isEmpty(apkPath)) {
            File file = new File(apkPath);
            isAlreadyDownload = file.exists();//本地已经存在要升级的版本.apk
        }
        return isAlreadyDownload;
    }

    public static String getApkPath(String name) {
        String filePath = getData_PATH();
        return filePath + File.separator + name;
    }

    /**
     * Example: with storage mounted the folder is <external root>/Android/data/<package>/apk;
     * otherwise it is getDataDirectory() plus /data/<package>/apk. The folder is not created here.
     */
    private static String getData_PATH() {
        String data_PATH = "";
        if (!externalMemoryAvailable()) {
            data_PATH = Environment.getDataDirectory() + "/data/cn.valsaria.online/apk";
        } else {
            data_PATH = Environment.getExternalStorageDirectory() + "/Android/data/cn.valsaria.online/apk";
        }
        return data_PATH;
    }

    /**
     * Only MEDIA_MOUNTED counts, so a read-only mount also falls back to internal storage.
     */
    private static boolean externalMemoryAvailable() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
