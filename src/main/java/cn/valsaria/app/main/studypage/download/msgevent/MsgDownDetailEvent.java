/*
 * Event carrying whether the select-all button should show as selected.
 */
package cn.valsaria.app.main.studypage.download.msgevent;

/**
 * 描述 ： 全选按钮改变的亮度的
 */
public class MsgDownDetailEvent {
	public boolean isSelected;

	public MsgDownDetailEvent(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
