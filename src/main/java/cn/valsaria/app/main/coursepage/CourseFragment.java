/*
 * Shows courses as a two-column grid with pull-to-refresh and load-more paging, plus a right-hand
 * drawer of category filters. A sort tab, the reload button, or closing the drawer with a changed
 * selection all end in refreshLayout.autoRefresh(), whose onRefresh resets page to 1 and asks
 * CourseFragmentPresenter for data using the current sort and category fields. Load-more asks for
 * the next page instead. The presenter answers through the ICourseFragment callbacks, which fill
 * the two adapters or toggle the offline layout. The page, sort and firstCodeList fields are read
 * by every request, so they must be set before the refresh fires.
 */
package cn.valsaria.app.main.coursepage;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseFragment;
import cn.valsaria.app.base.MyApplication;
import cn.valsaria.app.main.coursedetail.CourseDetailActivity;
import cn.valsaria.app.main.coursepage.adapter.CourseFragmentAdapter;
import cn.valsaria.app.main.coursepage.adapter.CourseSlidingAdapter;
import cn.valsaria.app.main.coursepage.bean.CourseCenterBean;
import cn.valsaria.app.main.coursepage.bean.SlidingBean;
import cn.valsaria.app.main.coursepage.inter.ICourseFragment;
import cn.valsaria.app.main.coursepage.presenter.CourseFragmentPresenter;
import cn.valsaria.app.main.coursepage.view.CourseNavigationView;
import cn.valsaria.app.main.coursepage.view.GridSpacesItemDecoration;
import cn.valsaria.app.main.homepage.listener.CourseItemClickListener;
import cn.valsaria.app.utils.UIUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CourseFragment extends BaseFragment implements ICourseFragment {
    @BindView(R.id.title_titleBar)
    TextView title;
    @BindView(R.id.relativeLayout_titleBar)
    RelativeLayout relativeLayout;
    @BindView(R.id.courseNavigation_courseFragment)
    CourseNavigationView courseNavigation;
    @BindView(R.id.drawerLayout_courseFragment)
    DrawerLayout drawerLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView_sliding_courseFragment)
    RecyclerView recyclerSliding;
    @BindView(R.id.includeNoNet_courseFragment)
    LinearLayout linearNoNet;//无网络时的布局
    @BindView(R.id.includeNoContent_courseFragment)
    LinearLayout linearNoContent;//没有数据时的布局
    @BindView(R.id.tv_text_include_noContent)
    TextView tv_noContent;

    private CourseFragmentPresenter presenter;
    private CourseFragmentAdapter courseFragmentAdapter;//课程适配器
    private CourseSlidingAdapter courseSlidingAdapter;//课程筛选适配器

    /**
     * Holds the choice string last applied as a filter. Because it starts at "[]", closing the
     * drawer with nothing ticked sends no request, while any other string that differs triggers a
     * reload.
     */
    private String lastCodeArray = "[]";//上次筛选选中的firstClassCode的编码数组.

    /**
     * Page sent with the next request; onRefresh resets it to 1 and onLoadMore advances it before
     * asking.
     */
    private int page = 1;
    private final int ROWS = 20;
    //筛选条件。
    private int sort = -1, floorPrice = -1, ceilingPrice = -1;
    /**
     * Category codes parsed from the drawer's choice string, or null when none is chosen; null is
     * passed to the presenter as is.
     */
    private String[] firstCodeList = null;//筛选的第一条件

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    protected void initViewAndData(View inflate, Bundle savedInstanceState) {
        title.setText(R.string.course_page_title);
        tv_noContent.setText(R.string.course_page_noContent);

        //设置标题栏的padding值
        setSystemBarPadding(getActivity(), relativeLayout);
        //设置右侧侧滑不能滑出。
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        refreshLayout.setEnableAutoLoadMore(false);//不要自动加载更多

        GridLayoutManager manager = new GridLayoutManager(MyApplication.getmContext(), 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridSpacesItemDecoration(UIUtils.dip2px(10), UIUtils.dip2px(8)));
        courseFragmentAdapter = new CourseFragmentAdapter();
        recyclerView.setAdapter(courseFragmentAdapter);
        // Tells the adapter to give its cards the shadow background used on this page instead of
        // inset image margins.
        courseFragmentAdapter.setIsCourse();

        // Three-column grid of filter options shown inside the drawer.
        GridLayoutManager manager2 = new GridLayoutManager(MyApplication.getmContext(), 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止recyclerView的滑动
            }
        };
        recyclerSliding.setLayoutManager(manager2);
        courseSlidingAdapter = new CourseSlidingAdapter();
        recyclerSliding.setAdapter(courseSlidingAdapter);

        // Created after both adapters, which its callbacks getCourseData and getSlidingData write
        // into.
        presenter = new CourseFragmentPresenter(this);
    }


    @Override
    protected void initHttp() {
        // First load uses type 1, the refresh path in courseDataToDo, so the result replaces the
        // list; page is still 1 at this point.
        presenter.requestCourseData(1, page, ROWS, sort, floorPrice, ceilingPrice, firstCodeList);
    }

    @Override
    protected void initListener() {
        //顶部导航栏的监听
        courseNavigation.setNavigationListener(new CourseNavigationView.NavigationListener() {
            @Override
            public void isClick(int which) {
                // Each sort tab only updates sort; the reload happens below through autoRefresh,
                // which runs onRefresh with page reset to 1.
                switch (which) {
                    case 0://综合
                        sort = -1;
                        break;
                    case 1://销量
                        sort = 1;
                        break;
                    case 2://评分
                        sort = 2;
                        break;
                    case 3://价格升序
                        sort = 3;
                        break;
                    case 4://价格降序
                        sort = 4;
                        break;
                    case 5://筛选
                        drawerLayout.openDrawer(Gravity.RIGHT);//打开右侧筛选侧滑
                        // Filter options are fetched only while the drawer adapter is still empty,
                        // so later openings keep the options and selections already there.
                        if (!courseSlidingAdapter.getIsHaveData()) {
                            presenter.requestSlidingData();//获取筛选页面的数据.会默认选中从前提交筛选的条件名称
                        }
                        break;
                    default:

                        break;
                }
                // The filter tab does not reload here; drawerClosedToDo decides whether to reload
                // once the drawer closes.
                if (which != 5) {
                    refreshLayout.autoRefresh();
                }
            }
        });

        //右侧抽屉的监听，只用监听它的关闭的事件。
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                /*这个状态在侧滑栏打开或者关闭的时候都能调用*/

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                /*说明此时侧滑栏 处于打开的状态 。。。。。。*/

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                /*关闭监听 *** 该方法在侧滑关闭抽屉的时候调用*/

                //布局的关闭的意思就是进行筛选条件的比对。

                drawerClosedToDo();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // A failed request empties the list and showNoNetWork sets page to 0; an empty
                // result in courseDataToDo steps it back.
                page++;
                presenter.requestCourseData(2, page, ROWS, sort, floorPrice, ceilingPrice, firstCodeList);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts at the first page and, as type 1, replaces the list
                // rather than appending.
                page = 1;
                presenter.requestCourseData(1, page, ROWS, sort, floorPrice, ceilingPrice, firstCodeList);
            }
        });

        //点击子条目事件
        courseFragmentAdapter.setCourseItemListener(new CourseItemClickListener() {
            @Override
            public void clickCourseItem(String id, String courseId) {
                // Only the first id is used to open the detail page; the adapter passes an empty
                // courseId.
                CourseDetailActivity.navToCourseDetail(getActivity(), id);
            }

            @Override
            public void clickOnlineItem(String id, String courseId) {

            }
        });
    }

    @Override
    protected void destroyResources() {
        if (presenter != null) {
            // presenter stays null until initViewAndData has run, hence the check.
            presenter.detachView();
        }
    }

    @OnClick({R.id.bt_reload,
            R.id.tvSure_sliding_courseFragment,//右侧抽屉的确定按钮
            R.id.tvReset_sliding_courseFragment,//右侧抽屉的重置
    })
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bt_reload://无网络点击重新加载按钮
                refreshLayout.autoRefresh();
                break;
            case R.id.tvReset_sliding_courseFragment://右侧抽屉重置
                // Reset only clears the drawer's selection; nothing is requested until the drawer
                // closes and drawerClosedToDo sees a different choice string.
                courseSlidingAdapter.resetSlidingList();
                break;
            case R.id.tvSure_sliding_courseFragment://右侧抽屉确定按钮
                drawerLayout.closeDrawer(Gravity.RIGHT);//关闭侧滑，引出监听。
                break;
        }
    }

    @Override
    public void getCourseData(int isRefreshType, List<CourseCenterBean.RowsBean> rows) {
        courseDataToDo(isRefreshType, rows);
    }

    @Override
    public void getSlidingData(ArrayList<SlidingBean> slidingArray) {
        courseSlidingAdapter.setData(slidingArray);
    }

    @Override
    public void showNoNetWork() {
        linearNoNet.setVisibility(View.VISIBLE);
        if (refreshLayout.isRefreshing()) {
            // Stops whichever indicator is running so it does not keep spinning after the failed
            // request.
            refreshLayout.finishRefresh();
        } else if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
        courseFragmentAdapter.clearAdapterData();
        page = 0;
    }

    @Override
    public void hideNoNetWork() {
        linearNoNet.setVisibility(View.GONE);
    }

    /**
     * 公用的逻辑处理
     */
    private void courseDataToDo(int isRefreshType, List<CourseCenterBean.RowsBean> rows) {
        if (isRefreshType == 1) {//下拉刷新
            refreshLayout.finishRefresh();
            // A null or empty result on refresh means nothing matches the current sort and
            // filters, so the no-content layout is shown over an emptied list.
            if (rows != null && rows.size() > 0) {
                courseFragmentAdapter.setRefreshCourseData(rows);
                linearNoContent.setVisibility(View.GONE);
            } else {
                linearNoContent.setVisibility(View.VISIBLE);
                courseFragmentAdapter.clearAdapterData();
            }
        } else {//加载更多
            refreshLayout.finishLoadMore();
            if (rows != null && rows.size() > 0) {
                courseFragmentAdapter.setLoadMoreCourseData(rows);
            } else {
                UIUtils.showToastNoDataLoadMore();
                // Steps back so the next load-more asks for the same page again. For example, if
                // page 3 comes back empty, page becomes 2 and the next swipe requests 3 again. The
                // value is never lowered below 1 here.
                if (page > 1) {
                    page--;
                }
            }
        }

    }

    /*------------------------------本地方法--------------------------*/
    private void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Called only when the keyboard is reported as showing, so this toggle closes it rather
        // than opening it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 右侧侧滑关闭后，应该做的事情。--逻辑的核心
     */
    private void drawerClosedToDo() {
        if (UIUtils.isSoftShowing(getActivity())) {
            hideSoft();
        }

        // The choice string is a bracketed, comma-separated list. For example, "[a,b,]" loses its
        // brackets to become "a,b,", and split drops the trailing empty piece, giving {"a","b"};
        // "[a,b]" gives the same array.
        String choiceCode = courseSlidingAdapter.getChoiceCode();
        if (choiceCode.length() > 2) {//choiceCode最短的会是[],所以长度大于2，表示有的，在这，选中状态设置成功。
            courseNavigation.setScreenSelect(true);
        } else {//为[].没有筛选。
            courseNavigation.setScreenSelect(false);
        }

        //切记。要判断当前上次选中的数组 是否是现在选中的数组。相同的话，就直接拉倒无需请求
        if (!lastCodeArray.equals(choiceCode)) {
            //记录上次的choiceCode数组。
            lastCodeArray = choiceCode;

            //这里。就要重新请求数据。
            //转换数组。条件数组firstClassCode
            if (choiceCode.length() > 2) {
                //比如这种[cat1,cat2,cat3,]  甚至是这种[cat1,cat2,cat3]  将他们变成单独的数组。
                firstCodeList = choiceCode.substring(1, choiceCode.length() - 1).split(",");
            } else {//此时choiceCode等于"[]"
                firstCodeList = null;
            }
            // Goes through onRefresh, so page returns to 1 and the new firstCodeList is sent with
            // the current sort.
            refreshLayout.autoRefresh();//重新加载数据
        }
    }
}
