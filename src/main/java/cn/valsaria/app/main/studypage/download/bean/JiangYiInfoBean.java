/*
 * Holds one handout entry of a lesson: its course id, name and cover, lesson id, handout id, name
 * and address, plus an Integer type. Every String getter turns a null field into an empty string,
 * so callers can compare and display values without null checks. Equality rests on the address
 * alone.
 */
package cn.valsaria.app.main.studypage.download.bean;

public class JiangYiInfoBean {
	private String myCourseId;          //课程id
	private String myCourseName;        //课程名称
	private String myCoverUrl;          //课程图片
	private String lessonId;//课时id
	private String handOutId;//讲义id
	private String jiangName;//讲义名称
	private String url;//讲义地址
	private Integer type;//类型

	public JiangYiInfoBean( String myCourseId, String myCourseName, String myCoverUrl, String lessonId, String handOutId,
							String jiangName, String handUrl, Integer type) {
		this.myCourseId = myCourseId;
		this.myCourseName = myCourseName;
		this.myCoverUrl = myCoverUrl;
		this.lessonId = lessonId;
		this.handOutId = handOutId;
		this.jiangName = jiangName;
		this.url = handUrl;
		this.type = type;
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

	public String getHandOutId() {
		return handOutId==null?"":handOutId;
	}

	public void setHandOutId(String handOutId) {
		this.handOutId = handOutId;
	}

	public String getJiangName() {
		return jiangName==null?"":jiangName;
	}

	public void setJiangName(String jiangName) {
		this.jiangName = jiangName;
	}

	public String getUrl() {
		return url==null?"":url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Unlike the String getters, this returns null when no type was set.
	 */
	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof JiangYiInfoBean) {
			JiangYiInfoBean jiangYiInfoBean = (JiangYiInfoBean) obj;
			return this.getUrl().equals(jiangYiInfoBean.getUrl());
		} else {
			return super.equals(obj);
		}
	}
}
