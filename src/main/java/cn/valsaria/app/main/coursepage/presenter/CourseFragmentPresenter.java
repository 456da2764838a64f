/*
 * Fetches course-page data through BaseApiServiceHelperCYX and passes the results to the
 * ICourseFragment view. Each request's subscription is added to the inherited compositeDisposable.
 * On a successful response the data is reshaped where needed and handed to the matching view
 * callback. Responses whose isRequestSuccess() is false reach no view method here.
 */
package cn.valsaria.app.main.coursepage.presenter;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.http.network.BaseApiServiceHelperCYX;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.coursepage.bean.CourseCenterBean;
import cn.valsaria.app.main.coursepage.bean.SlidingBean;
import cn.valsaria.app.main.coursepage.bean.SlidingData;
import cn.valsaria.app.main.coursepage.inter.ICourseFragment;
import cn.valsaria.app.main.coursepage.inter.ICourseFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

public class CourseFragmentPresenter extends BaseAbstractPresenter<ICourseFragment> implements ICourseFragmentPresenter {

    public CourseFragmentPresenter(ICourseFragment mView) {
        super(mView);
    }

    /**
     * refreshType is final because the anonymous consumer reads it later; it goes back to the view
     * unchanged, so the view can tell which kind of load produced the rows. The other arguments go
     * straight to requestCoursePage.
     */
    @Override
    public void requestCourseData(final int refreshType, int page, int rows,
                                  int sort, int floorPrice, int ceilingPrice,
                                  String[] firstCodeList) {
        compositeDisposable.add(
                BaseApiServiceHelperCYX.requestCoursePage(
                        page, rows, sort,
                        floorPrice, ceilingPrice,
                        firstCodeList
                ).subscribe(
                        new BaseConsumer<BaseBean<CourseCenterBean>>(mView) {
                            @Override
                            protected void onSuccessData(BaseBean<CourseCenterBean> courseCenterBeanBaseBean) {
                                // Only successful responses reach the view, and the rows list is
                                // forwarded without filtering.
                                if (courseCenterBeanBaseBean.isRequestSuccess()){
                                    CourseCenterBean data = courseCenterBeanBaseBean.getData();
                                    mView.getCourseData(refreshType,data.getRows());
                                }
                            }
                        }
                )
        );
    }

    @Override
    public void requestSlidingData() {
        // The sidebar list is rebuilt from scratch on each response, so the view receives a new
        // list every time.
        compositeDisposable.add(
                BaseApiServiceHelperCYX.requestCourseSliding()
                        .subscribe(
                                new BaseConsumer<BaseBean<List<SlidingData>>>() {
                                    @Override
                                    protected void onSuccessData(BaseBean<List<SlidingData>> listBaseBean) {
                                        if (listBaseBean.isRequestSuccess()) {
                                            // Flattens the two-level tree into one list: each top
                                            // category becomes a level-1 entry followed by its
                                            // children as level-2 entries, all starting
                                            // unselected. Example: category A with children a1 and
                                            // a2, then B with none, gives A(1), a1(2), a2(2),
                                            // B(1).
                                            ArrayList<SlidingBean> slidingBeans = new ArrayList<>();
                                            List<SlidingData> slidingDataList = listBaseBean.getData();
                                            //遍历请求到的结果
                                            for (SlidingData slidingData : slidingDataList) {
                                                //先添加一级分类的大标题
                                                slidingBeans.add(new SlidingBean(1,slidingData.getId(),slidingData.getCode(),slidingData.getName(),false));
                                                //然后再添加一级分类1到N条二级分类的数据
                                                for (SlidingData.ChildListBean childListBean : slidingData.getChildList()) {
                                                    slidingBeans.add(new SlidingBean(2,childListBean.getId(),childListBean.getCode(),childListBean.getName(),false));
                                                }
                                            }
                                            //把本地的侧滑数据回调到View
                                            mView.getSlidingData(slidingBeans);
                                        }
                                    }
                                }
                        )
        );
    }
}
