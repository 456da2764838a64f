/*
 * Copies a file or a whole folder tree from the app's assets into a folder under the external
 * storage root, through one process-wide instance. copyAssetsToSD resolves the target folder and
 * hands the work to copy. copy recurses: an asset path that lists children becomes a directory,
 * and each child is copied in turn, while a path with no children is opened and streamed into a
 * file of the same name. Failures are caught and logged per path, so one failed child does not
 * stop its siblings.
 */
package cn.valsaria.app.utils.fileutil;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import cn.valsaria.app.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把assets里的文件复制到SD卡
 */
public class Commen {

    private static Commen instance;
    private Context context;

    private Commen(Context context) {
        // Only the application context is kept, so the singleton does not hold on to whichever
        // Activity first asked for it.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so two threads calling at once cannot both create an instance; the context
     * passed on later calls is ignored.
     */
    public static synchronized Commen getInstance(Context context) {
        if (instance == null) {
            instance = new Commen(context);
        }
        return instance;
    }

    /**
     * @param assetDir assets下的目录
     * @param sdDir    SD卡根目录下的目标目录
     */
    public void copyAssetsToSD(String assetDir, String sdDir) {
        copy(context.getAssets(), assetDir, new File(Environment.getExternalStorageDirectory(), sdDir));
    }

    private void copy(AssetManager assets, String assetPath, File target) {
        try {
            String[] children = assets.list(assetPath);
            // A null or empty listing sends the path down the file branch below.
            if (children != null && children.length > 0) {
                target.mkdirs();
                for (String child : children) {
                    copy(assets, assetPath + "/" + child, new File(target, child));
                }
                return;
            }
            InputStream in = assets.open(assetPath);
            OutputStream out;
            try {
                // If the output file cannot be created, the input stream is closed here before
                // rethrowing, because the finally below only covers the copy loop.
                out = new FileOutputStream(target);
            } catch (IOException e) {
                in.close();
                throw e;
            }
            try {
                // Copies in 8 KB chunks; read returns -1 at end of stream, and the last chunk may
                // be shorter than the buffer, hence writing only len bytes.
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                in.close();
                out.close();
            }
        } catch (IOException e) {
            LogUtil.i("Commen", "copy " + assetPath + " failed: " + e.getMessage());
        }
    }
}
