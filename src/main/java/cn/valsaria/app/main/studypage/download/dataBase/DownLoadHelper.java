/*
 * Status codes for download records, plus helpers that fill a DownLoadInfo record and save it, or
 * rebuild one from a database cursor.
 */
package cn.valsaria.app.main.studypage.download.dataBase;

import android.database.Cursor;

public class DownLoadHelper {
	/**
	 * Status values written to a record's status field; DownLoadPresenter queries rows whose
	 * status equals DOWNLOADED.
	 */
	public static int WAIT = 100;
	public static int IS_DOWNLOADING = 200;
	public static int DOWNLOADED = 300;
	public static int STOP = 400;
	public static int Fail = 500;
	public static int Prepared = 600;

	public static void dbAdd(String courseName, String courseId, String vid, String title, int status,
			String coverUrl, String savePath, int type, Long duration, Long size, String lessonid, String task_url) {
		DownLoadInfo downLoadInfo = new DownLoadInfo();
		downLoadInfo.setCourseName(courseName);
		downLoadInfo.setCourseId(courseId);
		downLoadInfo.setvId(vid);
		downLoadInfo.setTitle(title);
		downLoadInfo.setStatus(status);
		downLoadInfo.setType(type);
		downLoadInfo.setCoverUrl(coverUrl);
		downLoadInfo.setSavePath(savePath);
		downLoadInfo.setDuration(duration);
		downLoadInfo.setSize(size);
		downLoadInfo.setLessonId(lessonid);
		downLoadInfo.setTaskUrl(task_url);
		downLoadInfo.save();
	}

	/**
	 * Copies only the courseid column of the cursor's current row; every other field of the
	 * returned record is left unset.
	 */
	public static DownLoadInfo buildDownloadInfo(Cursor cursor) {
		DownLoadInfo downLoadInfo = new DownLoadInfo();
		downLoadInfo.setCourseId(cursor.getString(cursor.getColumnIndex("courseid")));
		return downLoadInfo;
	}
}
