package cn.valsaria.app.main.studypage.download.msgevent;

/**
 * 描述 ：用于通知列表章节、课时、讲义item中按钮状态更新
 */
public class MsgDownEvent {
	/**
	 *
	 * isOver true  标识下载完成 可以查看
	 */
	public boolean isOver;
	/**
	 * Posted so item buttons refresh; pass true once downloading has finished.
	 */
	public MsgDownEvent(boolean isOver) {
		this.isOver = isOver;
	}
}
