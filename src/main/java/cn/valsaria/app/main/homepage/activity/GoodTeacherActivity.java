/*
 * Shows all teachers in a two-column grid with pull-to-refresh and load-more paging. Every request
 * goes through the presenter with a load type, 1 to replace the list or 2 to append, plus the page
 * number and PAGE_NUM. Answers come back in getGoodTeacherList, showNoNetWork and hideNoNetWork.
 * The page field is the shared state between the refresh and load-more listeners and these
 * callbacks. Tapping a teacher opens TeacherDetailActivity with that teacher's id.
 */
package cn.valsaria.app.main.homepage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.base.MyApplication;
import cn.valsaria.app.main.coursepage.view.GridSpacesItemDecoration;
import cn.valsaria.app.main.homepage.adapter.GoodTeacherAdapter;
import cn.valsaria.app.main.homepage.bean.GoodTeacherBean;
import cn.valsaria.app.main.homepage.inter.IGoodTeacherActivity;
import cn.valsaria.app.main.homepage.listener.TeacherItemClickListener;
import cn.valsaria.app.main.homepage.presenter.GoodTeacherActivityPresenter;
import cn.valsaria.app.utils.UIUtils;
import cn.valsaria.app.view.TitleBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class GoodTeacherActivity extends BaseActivity implements IGoodTeacherActivity {


    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_text_include_noContent)
    TextView tv_noContent;
    @BindView(R.id.emptyLayout_refreshEmptyNoNet)
    LinearLayout linearNoContent;
    @BindView(R.id.noNetLayout_refreshEmptyNoNet)
    LinearLayout linearNoNet;

    private GoodTeacherAdapter goodTeacherAdapter;
    private GoodTeacherActivityPresenter presenter;
    /**
     * Page numbers start at 1. page always equals the last page that returned data, because load
     * more increments it before the request and rolls it back on an empty result. showNoNetWork
     * empties the list and sets page to 0, so the next load more asks for page 1.
     */
    private int page = 1;
    /**
     * Page size sent with every request, 20 rows per page.
     */
    private final int PAGE_NUM = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_good_teacher;
    }

    @Override
    protected void initViewAndData() {
        titleBar.setTv_center("所有名师");
        tv_noContent.setText(R.string.goodTeacher_noContent);
        // With auto load-more off, a next page is requested only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        presenter = new GoodTeacherActivityPresenter(this);
        // Span count 2 gives two teachers per row.
        GridLayoutManager manager = new GridLayoutManager(MyApplication.getmContext(), 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridSpacesItemDecoration(UIUtils.dip2px(10), UIUtils.dip2px(8)));
        goodTeacherAdapter = new GoodTeacherAdapter();
        recyclerView.setAdapter(goodTeacherAdapter);
    }

    @Override
    protected void initHttp() {
        // The first load is sent as a refresh (type 1) for page 1.
        presenter.requestGoodTeacherList(1, page, PAGE_NUM);
    }

    @Override
    protected void destroyResources() {
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number advances before the request: from page 3 it asks for 4, and an
                // empty answer sets it back to 3 in getGoodTeacherList.
                page++;
                presenter.requestGoodTeacherList(2, page, PAGE_NUM);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1 and replaces the list.
                page = 1;
                presenter.requestGoodTeacherList(1, page, PAGE_NUM);
            }
        });
        goodTeacherAdapter.setItemClickListener(new TeacherItemClickListener() {
            @Override
            public void itemClick(int position, String teacherId) {
                Intent intent = new Intent(GoodTeacherActivity.this, TeacherDetailActivity.class);
                // The id travels under the extra key "teacherId".
                intent.putExtra("teacherId", teacherId);
                startActivity(intent);
            }
        });
    }


    @Override
    public void showNoNetWork() {
        // The no-network view is shown and the grid is emptied, whichever gesture was running.
        linearNoNet.setVisibility(View.VISIBLE);
        // Only the gesture that is actually running is finished, refresh taking precedence.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        } else if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
        goodTeacherAdapter.clearAdapterData();
        page = 0;
    }

    @Override
    public void hideNoNetWork() {
        linearNoNet.setVisibility(View.GONE);
    }

    @Override
    public void getGoodTeacherList(int loadType, List<GoodTeacherBean.RowsBean> beanList) {
        if (loadType == 1) {
            // A refresh answer always closes the refresh indicator, whether or not rows came back.
            refreshLayout.finishRefresh();
            if (beanList != null && beanList.size() > 0) {
                goodTeacherAdapter.setRefreshGoodTeacherData(beanList);
                linearNoContent.setVisibility(View.GONE);
            } else {
                linearNoContent.setVisibility(View.VISIBLE);
            }
        } else {
            refreshLayout.finishLoadMore();
            // Load-more rows are appended; an empty answer keeps the existing rows and the
            // empty-view state unchanged.
            if (beanList != null && beanList.size() > 0) {
                goodTeacherAdapter.setLoadMoreGoodTeacherData(beanList);
                linearNoContent.setVisibility(View.GONE);
            } else {
                page--;
                UIUtils.showToastNoDataLoadMore();
            }
        }
    }
}
