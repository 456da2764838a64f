/*
 * Lists the user's enrolled courses in a pull-to-refresh RecyclerView fed by a presenter that
 * calls back into getStudyList with a request type. Type 1 replaces the rows, and any other type
 * appends them. Setup must run first: initViewAndData builds the presenter and adapter before
 * initListener and the first-visible load use them. Network failure and empty results swap in
 * overlay layouts, and the presenter is detached when resources are destroyed.
 */
package cn.valsaria.app.main.studypage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valsaria.app.MainActivity;
import cn.valsaria.app.R;
import cn.valsaria.app.base.LazyBaseFragment;
import cn.valsaria.app.main.coursedetail.CourseDetailActivity;
import cn.valsaria.app.main.studypage.adapter.MyStudyAdapter;
import cn.valsaria.app.main.studypage.bean.StudyBean;
import cn.valsaria.app.main.studypage.download.DownLoadActivity;
import cn.valsaria.app.main.studypage.inter.IStudyFragment;
import cn.valsaria.app.main.studypage.presenter.StudyFragmentPresenter;
import cn.valsaria.app.utils.UIUtils;
import cn.valsaria.app.view.TitleBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class StudyFragment extends LazyBaseFragment implements IStudyFragment {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.includeNoNet_courseFragment)
    LinearLayout linearNoNet;
    @BindView(R.id.ll_noContent_fragStudy)
    LinearLayout linearNoContent;
    @BindView(R.id.bt_choose_course)
    TextView btChooseCourse;

    private StudyFragmentPresenter studyFragmentPresenter;
    private MyStudyAdapter myStudyAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study;
    }

    @Override
    protected void initViewAndData(View rootView, Bundle savedInstanceState) {
        titleBar.setSystemBarPadding(getActivity());
        titleBar.canBack(false);
        // Load-more is switched off here, so only pull-to-refresh or a direct call can start a
        // request from this layout.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);

        titleBar.setTv_center("我的学习");
        titleBar.setTv_right("离线缓存");

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Both objects are created here and are used later by the listeners, the first-visible
        // load and the view callbacks, so this method has to run before those.
        studyFragmentPresenter = new StudyFragmentPresenter(this);
        myStudyAdapter = new MyStudyAdapter();
        recyclerView.setAdapter(myStudyAdapter);
    }

    @Override
    protected void initHttp() {

    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first load uses type 1, the same as pull-to-refresh, so its result replaces the
        // adapter contents and can show the empty view.
        studyFragmentPresenter.requestStudyList(1);
    }

    public void refreshList()
    {
        // Triggers the layout's refresh animation, which in turn calls onRefresh below, so the
        // list is reloaded through the same type 1 path as a manual pull.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initListener() {
        titleBar.setOnTvRightTextListener(new TitleBar.onRightTextClickListener() {
            @Override
            public void onRightTextListener() {
                openActivity(DownLoadActivity.class);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Type 2 sends the result to the append branch of getStudyList.
                studyFragmentPresenter.requestStudyList(2);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                studyFragmentPresenter.requestStudyList(1);
            }
        });

        myStudyAdapter.setStudyItemListener(new MyStudyAdapter.StudyItemListener() {
            @Override
            public void itemClick(String courseId) {
                CourseDetailActivity.navToCourseDetail(getActivity(), courseId);
            }
        });
    }

    @Override
    protected void destroyResources() {
        // The presenter is only created in initViewAndData, so it is null if teardown happens
        // before setup ran.
        if (studyFragmentPresenter != null) {
            studyFragmentPresenter.detachView();
        }
    }

    @Override
    public void showNoNetWork() {
        linearNoNet.setVisibility(View.VISIBLE);
        // Only one indicator is finished, and refresh is checked first; if neither is active,
        // nothing is finished.
        if (refreshLayout.isRefreshing())
        {
            refreshLayout.finishRefresh();
        }else if (refreshLayout.isLoading())
        {
            refreshLayout.finishLoadMore();
        }
        // Old rows are dropped so stale courses are not shown behind the no-network layout.
        myStudyAdapter.clearAdapterData();
    }

    @Override
    public void hideNoNetWork() {
        linearNoNet.setVisibility(View.GONE);
    }

    @OnClick({R.id.bt_reload, R.id.bt_choose_course})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bt_reload:
                //重新加载
                studyFragmentPresenter.requestStudyList(1);
                break;

            case R.id.bt_choose_course:
                //选课
                ((MainActivity) getActivity()).setSelectPage(R.id.main_course);
                break;
        }
    }

    @Override
    public void getStudyList(int refreshType,List<StudyBean> studyList) {
        // Any refreshType other than 1 goes to the load-more branch.
        if (refreshType == 1) {
            //刷新
            if (studyList != null && studyList.size() > 0) {
                myStudyAdapter.setRefreshStudyList(studyList);
                linearNoContent.setVisibility(View.GONE);
            } else {
                // A null or empty refresh result clears the old rows from the adapter and shows
                // the empty view.
                myStudyAdapter.clearAdapterData();
                linearNoContent.setVisibility(View.VISIBLE);
            }
            // The refresh indicator is finished in both branches so the spinner never stays up
            // after a response.
            refreshLayout.finishRefresh();
        } else {
            //加载
            if (studyList != null && studyList.size() > 0) {
                myStudyAdapter.setLoadMoreStudyList(studyList);
            } else {
                // An empty or null load-more result leaves the existing rows unchanged and only
                // shows a toast.
                UIUtils.showToastNoDataLoadMore();
            }
            refreshLayout.finishLoadMore();
        }
    }
}
