/*
 * Lists a course's reviews page by page, using load-more only, and shows a placeholder when the
 * first page is empty. initHttp resets to page 1 and requests it, and each load-more event
 * requests currentPage. Every result comes back through setEvaluateBean, which decides whether
 * more pages exist, advances the page counter, and either replaces or appends the adapter data.
 * The placeholder views are bound in onCreateView after the base class has built the view, and
 * they are released in onDestroyView.
 */
package cn.valsaria.app.main.coursedetail.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseFragment;
import cn.valsaria.app.main.coursedetail.adapter.EvaluateAdapter;
import cn.valsaria.app.main.coursedetail.adapter.EvaluateBean;
import cn.valsaria.app.main.coursedetail.inter.ICourseEvaluate;
import cn.valsaria.app.main.coursedetail.presenter.CourseEvaluatePresenter;
import cn.valsaria.app.utils.ConstantUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * 评价
 */

public class EvaluateFragment extends BaseFragment implements ICourseEvaluate.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CourseEvaluatePresenter courseEvaluatePresenter;
    private EvaluateAdapter evaluateAdapter;
    private String courseId;
    /**
     * The next page to request: set to 1 in initHttp and advanced only in setEvaluateBean, after a
     * page arrives that is not the last.
     */
    private int currentPage;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evaluate;
    }

    @Override
    protected void initViewAndData(View inflate, Bundle savedInstanceState) {
        courseId = getActivity().getIntent().getStringExtra("courseId");
        courseEvaluatePresenter = new CourseEvaluatePresenter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        evaluateAdapter = new EvaluateAdapter();
        recyclerView.setAdapter(evaluateAdapter);
        // The empty-state include is given this screen's own image and text.
        ivIncludeNoContent.setImageDrawable(getResources().getDrawable(R.drawable.iv_no_content));
        tvTextIncludeNoContent.setText("暂无评价");
    }

    @Override
    protected void initHttp() {
        currentPage = 1;
        courseEvaluatePresenter.getCourseEvaluate(courseId, currentPage, ConstantUtil.Rows);
    }

    @Override
    protected void initListener() {
        // Pull-to-refresh is turned off, so loading further pages is the only gesture available.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The previous response has already advanced currentPage, so this requests the
                // page after the one last shown.
                courseEvaluatePresenter.getCourseEvaluate(courseId, currentPage, ConstantUtil.Rows);
            }
        });
    }

    @Override
    protected void destroyResources() {
        if (courseEvaluatePresenter != null) {
            courseEvaluatePresenter.detachView();
        }
    }

    @Override
    public void setEvaluateBean(EvaluateBean evaluateBean) {
        //本次返回的页码，翻页前记下
        int loadedPage = currentPage;
        //刷新布局处理
        if (evaluateBean.getTotal() > currentPage) {
            // getTotal() is compared with the page just loaded. For example, with a total of 3 and
            // page 1, load-more stays on and currentPage moves to 2; once page 3 arrives, the
            // footer switches to no more data.
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.finishLoadMore(true);//传入false表示加载失败
            currentPage++;
        } else {
            //设置之后，将不会再触发加载事件
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

        // loadedPage holds the value from before the increment, and it decides between replacing
        // and appending; checking currentPage here would be one too high after any page that is
        // not the last.
        if (loadedPage == 1) {
            //第一页
            if (evaluateBean.getRecords() > 0) {
                evaluateAdapter.setEvaluateData(evaluateBean);
                includeNoContentView.setVisibility(View.GONE);
            } else {
                // On an empty first page (records 0), the adapter keeps its previous contents and
                // only the placeholder is shown.
                includeNoContentView.setVisibility(View.VISIBLE);
            }
        } else {
            //其他页，添加数据
            evaluateAdapter.addListRows(evaluateBean.getRows());
        }
    }

    /**
     * Holds the binding made in onCreateView so that onDestroyView can release those view
     * references.
     */
    Unbinder unbinder;
    @BindView(R.id.include_fragEvaluate)
    View includeNoContentView;

    @BindView(R.id.iv_include_noContent)
    ImageView ivIncludeNoContent;
    @BindView(R.id.tv_text_include_noContent)
    TextView tvTextIncludeNoContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds this class's @BindView fields to the view the base class returned.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
