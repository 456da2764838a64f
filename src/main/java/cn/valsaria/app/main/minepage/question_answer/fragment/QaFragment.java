/*
 * Fragment that lists question-and-answer rows with pull-to-refresh and paging. On first
 * visibility it auto-refreshes, and the refresh listener loads page 1 through QaListPresenter; the
 * presenter calls back setQaListData, which replaces or appends rows and advances currentPage so
 * that load-more asks for the next page. Tapping a row marks it seen, then asks the presenter for
 * its detail, which comes back in IntentQaDetail and opens the detail screen. The status derived
 * from the "type" argument is shared by list requests, the adapter's tag rule and the detail
 * screen.
 */
package cn.valsaria.app.main.minepage.question_answer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valsaria.app.R;
import cn.valsaria.app.base.LazyBaseFragment;
import cn.valsaria.app.main.minepage.question_answer.QaDetailActivity;
import cn.valsaria.app.main.minepage.question_answer.adapter.QaListAdapter;
import cn.valsaria.app.main.minepage.question_answer.bean.QaDetailBean;
import cn.valsaria.app.main.minepage.question_answer.bean.QaListBean;
import cn.valsaria.app.main.minepage.question_answer.inter.IQaList;
import cn.valsaria.app.main.minepage.question_answer.presenter.QaListPresenter;
import cn.valsaria.app.utils.ConstantUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class QaFragment extends LazyBaseFragment implements IQaList.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_include_noContent)
    ImageView ivIncludeNoContent;
    @BindView(R.id.bt_reload)
    TextView btReload;
    @BindView(R.id.include_no_net_fragQa)
    View include_no_net;
    @BindView(R.id.tv_text_include_noContent)
    TextView tvTextIncludeNoContent;
    @BindView(R.id.include_no_content)
    View include_no_content;

    private QaListAdapter<QaListBean.RowsBean> rowsBeanQaListAdapter;
    private List<QaListBean.RowsBean> rowsList;
    private QaListPresenter qaListPresenter;
    /**
     * Next page to request: reset to 1 by refresh and reload, incremented in setQaListData while
     * more pages remain.
     */
    private int currentPage;
    private int status;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qa_answer;
    }

    @Override
    protected void initViewAndData(View view, Bundle savedInstanceState) {
        // Missing "type" defaults to 1; type 1 gives status 2, any other value (for example 0)
        // gives status 1.
        int type = getArguments().getInt("type", 1);
        if (type == 1) status = 2;
        else status = 1;
        tvTextIncludeNoContent.setText("暂无相关内容");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // An existing list is reused, so if views are rebuilt the new adapter wraps rows already
        // loaded.
        if (rowsList == null) {
            rowsList = new ArrayList<>();
        }
        rowsBeanQaListAdapter = new QaListAdapter<>(getContext(), R.layout.item_qa, rowsList, status);
        recyclerView.setAdapter(rowsBeanQaListAdapter);
    }

    @Override
    protected void initHttp() {
        // Both refresh listeners and the item click use qaListPresenter, so it must exist before
        // the first refresh fires.
        qaListPresenter = new QaListPresenter(this);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // autoRefresh starts the refresh animation and fires the OnRefreshListener, which loads
        // page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * Lets other code reload this list from page 1 through the same refresh path.
     */
    public void refreshList() {
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                qaListPresenter.getQaList(currentPage, ConstantUtil.Rows, status);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No reset here: currentPage was already advanced past the last loaded page by
                // setQaListData.
                qaListPresenter.getQaList(currentPage, ConstantUtil.Rows, status);
            }
        });
        rowsBeanQaListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The row is marked seen locally so its unread tag disappears at once, before the
                // detail request returns.
                rowsList.get(position).setStuSeeStatus(1);
                rowsBeanQaListAdapter.notifyDataSetChanged();
                qaListPresenter.getQaDetail(rowsList.get(position).getId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void destroyResources() {
        if (qaListPresenter != null) {
            qaListPresenter.detachView();
        }
    }

    @Override
    public void setQaListData(QaListBean qaListBean) {
        // remember whether this result is the first page before the page counter advances
        boolean firstPage = currentPage == 1;
        refreshLayout.finishRefresh(true);
        // Trace with total 3: after page 1, 3 > 1, so load-more stays on and currentPage becomes
        // 2; after page 3, 3 > 3 is false and the footer shows no more data.
        if (qaListBean.getTotal() > currentPage) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.finishLoadMore(true);
            currentPage++;
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Rows are cleared when the response arrives rather than when the request starts, so old
        // rows stay visible during a refresh.
        if (firstPage) rowsList.clear();
        rowsList.addAll(qaListBean.getRows());
        rowsBeanQaListAdapter.notifyDataSetChanged();
        // The empty view depends on the merged list, so it shows only when page 1 itself came back
        // empty.
        include_no_content.setVisibility(rowsList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void IntentQaDetail(QaDetailBean qaDetailBean) {
        Intent intent = new Intent(getContext(), QaDetailActivity.class);
        intent.putExtra("qaDetailBean", qaDetailBean);
        // Forwards the same status used for this list, so the detail screen sees which list it
        // came from.
        intent.putExtra("status", status);
        startActivity(intent);
    }

    @Override
    public void stopRefresh() {
        // Passing false ends both spinners as failed instead of successful.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        ivIncludeNoContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoNetWork() {
        super.showNoNetWork();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // Clearing rows leaves only the no-network view visible, and a later refresh or reload
        // starts again from page 1.
        rowsList.clear();
        rowsBeanQaListAdapter.notifyDataSetChanged();
        include_no_net.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoNetWork() {
        super.hideNoNetWork();
        include_no_net.setVisibility(View.GONE);
    }

    @OnClick(R.id.bt_reload)
    public void onViewClicked() {
        // Requests page 1 directly and resets currentPage so later pages follow on from it.
        currentPage = 1;
        qaListPresenter.getQaList(currentPage, ConstantUtil.Rows, status);
    }
}
