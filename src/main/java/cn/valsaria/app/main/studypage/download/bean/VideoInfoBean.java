/*
 * Holds one lesson video: course id, name and cover, lesson id and name, and the vid. Each getter
 * turns a null field into an empty string. Equality rests on the vid alone, so two beans for the
 * same vid match even if their course or lesson fields differ.
 */
package cn.valsaria.app.main.studypage.download.bean;

public class VideoInfoBean {
	private String myCourseId;          //课程id
	private String myCourseName;        //课程名称
	private String myCoverUrl;          //课程图片
	private String lessonId;            //课时id
	private String lessonName;
	private String vid;//vid

	public VideoInfoBean( String myCourseId, String myCourseName, String myCoverUrl, String lessonId, String lessonName,String vid) {
		this.myCourseId = myCourseId;
		this.myCourseName = myCourseName;
		this.myCoverUrl = myCoverUrl;
		this.lessonId = lessonId;
		this.lessonName = lessonName;
		this.vid = vid;
	}



	public String getMyCourseId() {
		return myCourseId==null?"":myCourseId;
	}

	public void setMyCourseId(String myCourseId) {
		this.myCourseId = myCourseId;
	}

	public String getMyCourseName() {
		return myCourseName==null?"":myCourseName;
	}

	public void setMyCourseName(String myCourseName) {
		this.myCourseName = myCourseName;
	}

	public String getMyCoverUrl() {
		return myCoverUrl==null?"":myCoverUrl;
	}

	public void setMyCoverUrl(String myCoverUrl) {
		this.myCoverUrl = myCoverUrl;
	}

	public String getLessonId() {
		return lessonId==null?"":lessonId;
	}

	public void setLessonId(String lessonId) {
		this.lessonId = lessonId;
	}

	public String getLessonName() {
		return lessonName==null?"":lessonName;
	}

	public void setLessonName(String lessonName) {
		this.lessonName = lessonName;
	}

	public String getVid() {
		return vid==null?"":vid;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof VideoInfoBean) {
			VideoInfoBean videoInfoBean = (VideoInfoBean) obj;
			return this.getVid().equals(videoInfoBean.getVid());
		} else {
			return super.equals(obj);
		}
	}
}
