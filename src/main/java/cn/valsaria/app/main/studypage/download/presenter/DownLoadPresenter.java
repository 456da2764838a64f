/*
 * Builds the downloaded-courses list from the local LitePal database and hands it to the view. It
 * first collects the distinct course ids of rows whose status is DOWNLOADED. Then, for each
 * course, it loads all of that course's rows, keeps only the downloaded ones as ClassDetailBean
 * items, and sums their sizes into a CourseDetailDownLoadBean. The two fields are scratch state
 * reset for each course, so two runs of SelectFromDb must not overlap.
 */
package cn.valsaria.app.main.studypage.download.presenter;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.main.studypage.download.bean.CourseDetailDownLoadBean;
import cn.valsaria.app.main.studypage.download.dataBase.DownLoadHelper;
import cn.valsaria.app.main.studypage.download.dataBase.DownLoadInfo;
import cn.valsaria.app.main.studypage.download.inter.IDownLoadActivity;
import cn.valsaria.app.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.litepal.LitePal;

/**
 * 从数据库获取已下载的数据 并组装实体类
 */
public class DownLoadPresenter extends BaseAbstractPresenter<IDownLoadActivity> {

	/**
	 * Per-course working list, replaced with a new list for every course so each
	 * CourseDetailDownLoadBean keeps its own items.
	 */
	private List<CourseDetailDownLoadBean.ClassDetailBean> classDetailBeanList;
	private long countSize;

	public DownLoadPresenter(IDownLoadActivity iDownLoadActivity) {
		super(iDownLoadActivity);
	}



	public void SelectFromDb(){
		List<DownLoadInfo> downLoadInfos = LitePal.where("status=?", String.valueOf(DownLoadHelper.DOWNLOADED))
		                                          .find(DownLoadInfo.class);
		List<CourseDetailDownLoadBean> courseDetailBeanList = new ArrayList<>();
		// A HashSet drops duplicate course ids so each course appears once; its iteration order is
		// unspecified, so courses reach the view in no set order.
		Set<String> CourseIdSet = new HashSet<>();
		for (int i = 0; i < downLoadInfos.size(); i++) {
			String courseId = downLoadInfos.get(i).getCourseId();
			CourseIdSet.add(courseId);
		}
		Iterator<String> iterator = CourseIdSet.iterator();
		while (iterator.hasNext()){
			String courseID = iterator.next();
			LogUtil.i("dltag","数据库缓存的课程id"+courseID);
			// This query returns rows of every status for the course, which is why the loop below
			// filters again for DOWNLOADED.
			List<DownLoadInfo> downLoadInfosNoCopy = LitePal.where("courseId=?",courseID).find(DownLoadInfo.class);
			if (downLoadInfosNoCopy!=null&&downLoadInfosNoCopy.size()>0) {
				// Reset for each course. For example, downloaded rows of sizes 10 and 20 plus a
				// waiting row of 5 give a total of 30 and two items.
				countSize = 0;
				classDetailBeanList = new ArrayList<>();
				for (int i = 0; i < downLoadInfosNoCopy.size(); i++) {
					if (downLoadInfosNoCopy.get(i).getStatus() == DownLoadHelper.DOWNLOADED) {
						DownLoadInfo downLoadInfo = downLoadInfosNoCopy.get(i);
						CourseDetailDownLoadBean.ClassDetailBean classDetailBean = new CourseDetailDownLoadBean
								 .ClassDetailBean(downLoadInfo.getLessonId(),
								                                            downLoadInfo.getTitle(),
								                                            downLoadInfo.getType(),
								                                            downLoadInfo.getSize(),
								                                            downLoadInfo.getDuration(),
								                                            downLoadInfo.getStrStatus(),
								                                            downLoadInfo.getSavePath(),
								                                            false,
								                                            downLoadInfo.getTaskUrl(),
								                                            downLoadInfo.getCourseId(),
				                                            downLoadInfo.getvId());
						//计算总大小
						countSize += downLoadInfo.getSize();
						classDetailBeanList.add(classDetailBean);
					}
				}
				LogUtil.i("dltag","classDetailBeanList 的size" + classDetailBeanList.size());
				// The course id, name and cover come from the course's first row, whatever that
				// row's status.
				LogUtil.i("dltag","课程名称" + downLoadInfosNoCopy.get(0).getCourseName());
				courseDetailBeanList.add(new CourseDetailDownLoadBean(downLoadInfosNoCopy.get(0).getCourseId(),
				                                                      downLoadInfosNoCopy.get(0).getCourseName(),
				                                                      countSize,
				                                                      downLoadInfosNoCopy.get(0).getCoverUrl(),
				                                                      0, classDetailBeanList));
			} else {
				// An empty result leaves the whole loop, so course ids after it are not processed.
				break;
			}
		}
		mView.setCourseDetailList(courseDetailBeanList);

	}

}
