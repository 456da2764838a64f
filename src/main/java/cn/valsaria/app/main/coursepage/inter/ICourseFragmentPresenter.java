/*
 * The requests the view triggers: load the category sidebar, and load one page of courses with
 * sort, price range and category-code filters.
 */
package cn.valsaria.app.main.coursepage.inter;

public interface ICourseFragmentPresenter {

    /**
     * 请求课程侧滑栏数据
     */
    void requestSlidingData();

    /**
     * 请求课程数据
     * @param page
     */
    void requestCourseData(int refreshType, int page,int rows,
                           int sort,int floorPrice,int ceilingPrice,
                           String[] firstCodeList);

}
