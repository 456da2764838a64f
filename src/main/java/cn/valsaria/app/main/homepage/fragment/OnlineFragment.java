/*
 * Shows a paged list of live courses, either today's or past ones, depending on the "type"
 * argument. Refresh and the first load request page 1 with dataType 1, and load more requests the
 * next page with dataType 2. The presenter passes the same dataType back to getOnlineData, which
 * either replaces the list or appends to it. Taps on live items check login first, and
 * isOnlineLogin then chooses where to go from the returned status.
 */
package cn.valsaria.app.main.homepage.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseFragment;
import cn.valsaria.app.base.MyApplication;
import cn.valsaria.app.bean.OnlineIsLoginBean;
import cn.valsaria.app.main.coursedetail.CourseDetailActivity;
import cn.valsaria.app.main.homepage.adapter.HomeOnlineAdapter;
import cn.valsaria.app.main.homepage.bean.HomePageBean;
import cn.valsaria.app.main.homepage.bean.OnlineBean;
import cn.valsaria.app.main.homepage.inter.IOnlineFragment;
import cn.valsaria.app.main.homepage.listener.CourseItemClickListener;
import cn.valsaria.app.main.homepage.presenter.OnlineFragmentPresenter;
import cn.valsaria.app.main.videoplay.videolive.VideoPlayLiveActivity;
import cn.valsaria.app.utils.UIUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class OnlineFragment extends BaseFragment implements IOnlineFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_text_include_noContent)
    TextView emptyText;
    /**
     * Empty-state layout, shown when a refresh returns no rows and hidden when any rows arrive.
     */
    @BindView(R.id.emptyLayout_refreshEmptyNoNet)
    LinearLayout linear_noContent;
    /**
     * No-network layout, shown by showNoNetWork and hidden by hideNoNetWork.
     */
    @BindView(R.id.noNetLayout_refreshEmptyNoNet)
    LinearLayout linear_noNet;
    private HomeOnlineAdapter homeOnlineAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private OnlineFragmentPresenter presenter;
    /**
     * Last page requested: a refresh sets it to 1 and load more adds 1 before asking. When load
     * more comes back empty it is stepped back, so page 3 becomes 4 and then 3 again, and the next
     * pull retries page 4.
     */
    private int page = 1;
    /**
     * Rows asked for per page; every request in this class sends 20.
     */
    private final int PAGE_NUM = 20;
    private int fragmentType = 1; //1.今日   2.往期

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online;
    }

    @Override
    protected void initViewAndData(View contentView, Bundle savedInstanceState) {
        // The presenter must exist before initHttp and the listeners, which all call it.
        presenter = new OnlineFragmentPresenter(this);
        LinearLayoutManager manager = new LinearLayoutManager(MyApplication.getmContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        homeOnlineAdapter = new HomeOnlineAdapter();
        homeOnlineAdapter.setChangeBack();
        recyclerView.setAdapter(homeOnlineAdapter);
        homeOnlineAdapter.hideSoftware();

        // The fragment needs an arguments Bundle, since it is used without a check. Any value
        // other than 1, including a missing key read as 0, selects fragmentType 2.
        int type = getArguments().getInt("type", 0);
        // Load more then fires only on an explicit pull, not when the list reaches its end.
        refreshLayout.setEnableAutoLoadMore(false);
        if (type == 1) {
            emptyText.setText(R.string.fragment_online_today);
            fragmentType = 1;
        } else {
            fragmentType = 2;
            emptyText.setText(R.string.fragment_online_ago);
        }
    }

    @Override
    protected void initHttp() {
        // dataType 1 makes getOnlineData replace the adapter contents; page is still 1 at this
        // point.
        presenter.requestOnlineData(1, page, PAGE_NUM, fragmentType);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so the page asked for is one past the last page
                // loaded.
                page++;
                presenter.requestOnlineData(2, page, PAGE_NUM, fragmentType);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                presenter.requestOnlineData(1, page, PAGE_NUM, fragmentType);
            }
        });
        homeOnlineAdapter.setCourseItemListener(new CourseItemClickListener() {
            @Override
            public void clickCourseItem(String id, String courseId) {
                // A plain course opens its detail by id; courseId is unused here.
                CourseDetailActivity.navToCourseDetail(getActivity(), id);
            }

            @Override
            public void clickOnlineItem(String id, String courseId) {
                // Logged-out users go to login and no status request is sent.
                if (UIUtils.isLogin()) {
                    presenter.requestOnlineIsLogin(id, courseId);
                } else {
                    UIUtils.jumpToLoginActivity(getActivity());
                }
            }
        });
    }

    @Override
    protected void destroyResources() {
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @OnClick(R.id.bt_reload)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bt_reload:
                // autoRefresh runs the onRefresh listener above, which resets page to 1 and
                // reloads.
                refreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void getOnlineData(OnlineBean onlineBean, int dataType) {
        // getRows must return an ArrayList instance, or this cast throws.
        ArrayList<HomePageBean.LiveCourseListBean> rows = (ArrayList<HomePageBean.LiveCourseListBean>) onlineBean.getRows();
        if (dataType == 1) {//刷新
            // A null or empty refresh empties the list and shows the empty layout instead of
            // keeping old rows.
            if (rows != null && rows.size() > 0) {
                homeOnlineAdapter.setRefreshOnlineData(rows);
                linear_noContent.setVisibility(View.GONE);
            } else {
                linear_noContent.setVisibility(View.VISIBLE);
                homeOnlineAdapter.clearAdapterData();
            }
            // Called on both branches so the refresh indicator always stops once data arrives.
            refreshLayout.finishRefresh();
        } else {
            if (rows != null && rows.size() > 0) {
                homeOnlineAdapter.setLoadMoreOnlineData(rows);
                linear_noContent.setVisibility(View.GONE);
            } else {
                // Undoes the increment from onLoadMore, so the empty page is asked for again on
                // the next pull.
                page--;
                UIUtils.showToastNoDataLoadMore();
            }
            refreshLayout.finishLoadMore();
        }

    }

    @Override
    public void showNoNetWork() {
        linear_noNet.setVisibility(View.VISIBLE);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        } else if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
        // With no network the list is emptied, so only the no-network layout shows. page goes
        // back to 0 so the next load more asks for page 1 into the empty list.
        homeOnlineAdapter.clearAdapterData();
        page = 0;
    }

    @Override
    public void hideNoNetWork() {
        // Only the layout is hidden; the list stays cleared and page stays as showNoNetWork left
        // it.
        linear_noNet.setVisibility(View.GONE);
    }

    @Override
    public void isOnlineLogin(OnlineIsLoginBean onlineIsLoginBean, String id, String courseId) {
        // Status 0 opens the course detail by courseId, while status 3 opens the live room by id.
        // Statuses 1 and 2 only show a toast, and any other value does nothing.
        int status = onlineIsLoginBean.getStatus();
        if (status == 0) {
            CourseDetailActivity.navToCourseDetail(getActivity(), courseId);
        } else if (status == 3) {//进入直播间
            VideoPlayLiveActivity.toVideoPlayLiveActivity(getActivity(), id);
        } else if (status == 1) {//直播未开始
            UIUtils.showToast("直播未开始");
        } else if (status == 2) {//直播已结束
            UIUtils.showToast("直播已结束");
        }
    }
}
