/*
 * Declares one callback that passes a position, an info string and a version name.
 */
package cn.valsaria.app.inter;

/**
 * @ 文件描述：更新
 */

public interface UpdateApkUtilListener {
    void sureClick(int position, String info, String versionName);
}
