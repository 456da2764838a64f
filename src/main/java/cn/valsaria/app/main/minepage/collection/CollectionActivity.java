/*
 * Lists the user's collected courses in a swipe-to-delete list with pull-to-refresh and paging.
 * MyCollectionPresenter loads pages into rowsList through setCollectionData, while
 * CollectPresenter handles removal and reports back through deleteItem. Because rowsList is the
 * list the adapter shows, each change is followed by notifyDataSetChanged. currentPage is reset to
 * 1 by each refresh and advances only when a response reports more data, and the empty and
 * no-network views are toggled from the size of rowsList.
 */
package cn.valsaria.app.main.minepage.collection;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.valsaria.app.R;
import cn.valsaria.app.adapter.BaseRecyclerViewAdapter;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.inter.OnDeleteClickLister;
import cn.valsaria.app.main.coursedetail.CourseDetailActivity;
import cn.valsaria.app.main.minepage.collection.adapter.CollectionAdapter;
import cn.valsaria.app.main.minepage.collection.bean.CollectionBean;
import cn.valsaria.app.main.minepage.collection.inter.ICollect;
import cn.valsaria.app.main.minepage.collection.inter.IMyCollection;
import cn.valsaria.app.main.minepage.collection.presenter.CollectPresenter;
import cn.valsaria.app.main.minepage.collection.presenter.MyCollectionPresenter;
import cn.valsaria.app.view.SlideRecyclerView;
import cn.valsaria.app.view.TitleBar;
import cn.valsaria.app.utils.ConstantUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends BaseActivity implements IMyCollection.View, ICollect.View {


    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.slide_recyclerView)
    SlideRecyclerView slideRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.include_noContent_acCollection)
    View include_noContent;
    @BindView(R.id.include_noNet_acCollection)
    View include_noNet;
    private MyCollectionPresenter myCollectionPresenter;
    private CollectionAdapter collectionAdapter;
    /**
     * Handed to CollectionAdapter by reference, so the adapter shows whatever this list holds; it
     * is changed in place with clear, addAll and remove, and never reassigned.
     */
    private List<CollectionBean.RowsBean> rowsList = new ArrayList<>();
    /**
     * The next page to request; it starts at 0, but the first load comes from the auto-refresh,
     * which sets it to 1.
     */
    private int currentPage;
    private CollectPresenter collectPresenter;

    @Override
    protected int initContentView() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initViewAndData() {
        titleBar.setTv_center("我的收藏");
        slideRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        myCollectionPresenter = new MyCollectionPresenter(this);
        collectPresenter = new CollectPresenter(this);
        collectionAdapter = new CollectionAdapter(this, rowsList, R.layout.item_collection);
        slideRecyclerView.setAdapter(collectionAdapter);
    }

    @Override
    protected void initHttp() {
        // Starts the first load by triggering the refresh listener registered in initListener.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void destroyResources() {
        if (myCollectionPresenter != null) {
            myCollectionPresenter.detachView();
        }
    }

    @Override
    protected void initListener() {
        // Load-more stays off until a response reports a total larger than the current page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                myCollectionPresenter.getMyCollectionList(currentPage, ConstantUtil.Rows);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses currentPage as already advanced by the last successful response, so it asks
                // for the next page rather than repeating one.
                myCollectionPresenter.getMyCollectionList(currentPage, ConstantUtil.Rows);
            }
        });
        collectionAdapter.setOnDeleteClickListener(new OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View v, int position) {
                    // Sends the tapped row's id together with its position, which matches the kind
                    // of position deleteItem removes from rowsList.
                    collectPresenter.collectOrNot(rowsList.get(position).getId(), 0, position);
            }
        });
        collectionAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
                CourseDetailActivity.navToCourseDetail(CollectionActivity.this,rowsList.get(position).getId());
            }
        });
    }

    @Override
    public void setCollectionData(CollectionBean collectionBean) {
        refreshLayout.finishRefresh();
        // first page replaces the list; checked before the page counter advances
        if (currentPage == 1) {
            rowsList.clear();
        }
        // For example, with currentPage 1 and getTotal() returning 3, load-more is enabled and
        // currentPage becomes 2, so the next load-more asks for page 2; once getTotal() is not
        // above currentPage, the footer shows no more data and currentPage stays where it is.
        if (collectionBean.getTotal() > currentPage) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.finishLoadMore(true);
            currentPage++;
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Rows are appended after the paging check, so a first page lands in the freshly cleared
        // list and later pages extend it.
        rowsList.addAll(collectionBean.getRows());
        collectionAdapter.notifyDataSetChanged();

        include_noContent.setVisibility(rowsList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void stopRefresh() {
        // Both indicators are closed with false, so the layout reports the failure whether a
        // refresh or a load-more was running.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        // A failed load shows the empty view only when no rows are held; rows already in the list stay in place.
        include_noContent.setVisibility(rowsList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void changeStarStatus() {

    }

    @Override
    public void deleteItem(int position) {
        // Removes the row locally, then reloads from page 1 so later pages line up with the server.
        rowsList.remove(position);
        collectionAdapter.notifyDataSetChanged();
        include_noContent.setVisibility(rowsList.size() > 0 ? View.GONE : View.VISIBLE);
        // Closes the swipe menu so no row is left showing its delete action after the list has
        // shifted.
        slideRecyclerView.closeMenu();
        refreshLayout.autoRefresh();
    }

    @Override
    public void showNoNetWork() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore(false);
        // The list is emptied and the no-network view is shown; hideNoNetWork hides that view
        // again, and the next refresh reloads from page 1.
        rowsList.clear();
        collectionAdapter.notifyDataSetChanged();
        include_noNet.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoNetWork() {
        super.hideNoNetWork();
        include_noNet.setVisibility(View.GONE);
    }
}
