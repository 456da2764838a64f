/*
 * Empty view contract that only inherits the members of BaseView.
 */
package cn.valsaria.app.main.studypage.download.inter;

import cn.valsaria.app.base.BaseView;

public interface IGetaLiYunAccess {
	interface View extends BaseView {

	}
}
