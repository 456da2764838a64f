/*
 * Callback for a child-row click, given its group and child positions.
 */
package cn.valsaria.app.main.studypage.download.inter;

public interface OnClassDownLoadPosition {

	void OnChildItemClick(int groupPosition, int childPosition);
}
