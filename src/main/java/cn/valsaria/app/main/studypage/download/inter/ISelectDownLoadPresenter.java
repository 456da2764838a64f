/*
 * View contract that receives the list of selectable download items and shows them.
 */
package cn.valsaria.app.main.studypage.download.inter;

import cn.valsaria.app.base.BaseView;
import cn.valsaria.app.main.studypage.download.bean.DownLoadSelectBean;

import java.util.List;

public interface ISelectDownLoadPresenter {
	interface View extends BaseView {
		// 加载对应的数据
		void setDownLoadSelectList(List<DownLoadSelectBean> downLoadSelectList);

	}
}
