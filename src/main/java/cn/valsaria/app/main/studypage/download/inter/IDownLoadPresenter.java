package cn.valsaria.app.main.studypage.download.inter;

/**
 * 描述 ：请求数据接口
 */
public interface IDownLoadPresenter {
	/**
	 * 获取列表数据数据
	 */
	void requestListData();

}
