/*
 * Event telling the downloaded page whether a course is selected, which controls its bottom area.
 */
package cn.valsaria.app.main.studypage.download.msgevent;

/**
 * 描述 ：已下载页面 底部显示控制
 */
public class MsgDownSelectEvent {
	public boolean isCourseSelected;

	public MsgDownSelectEvent(boolean isCourseSelected) {
		this.isCourseSelected = isCourseSelected;
	}
}
