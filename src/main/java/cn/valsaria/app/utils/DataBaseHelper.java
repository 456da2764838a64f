/*
 * Looks up a finished download record for a lesson through LitePal.
 */
package cn.valsaria.app.utils;

import cn.valsaria.app.main.studypage.download.dataBase.DownLoadHelper;
import cn.valsaria.app.main.studypage.download.dataBase.DownLoadInfo;

import java.util.List;

import org.litepal.LitePal;

public class DataBaseHelper {
    public DataBaseHelper() {}

    public static DownLoadInfo getDownLoadInfo(String lessonId, int type){
        // Matches lessonId, type and a status equal to DownLoadHelper.DOWNLOADED. The int
        // arguments are concatenated to strings because the placeholders take string values.
        List<DownLoadInfo> downLoadInfos = LitePal.where(ConstantUtil.DB_LessonId + "=? and " + ConstantUtil.Db_type + "=? and " + ConstantUtil.Db_status + "=?", lessonId, type + "", DownLoadHelper.DOWNLOADED + "").find(DownLoadInfo.class);
        // Returns the first match, or null when no finished record exists.
        return (downLoadInfos != null && downLoadInfos.size() > 0) ? downLoadInfos.get(0) : null;
    }



}
