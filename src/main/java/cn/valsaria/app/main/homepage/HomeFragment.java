/*
 * Runs the home tab: a banner carousel, a one-line headline ticker and a sectioned list, all
 * filled from one presenter request. initHttp starts an automatic pull-to-refresh, whose listener
 * calls homeFragmentPresenter.httpRequest; results come back through the IHomeFragment callbacks
 * getBannerData, getInfomations, getListData, isOnlineLogin and showNoNetWork. initListener
 * dereferences homeAdapter and homeFragmentPresenter, so it relies on initViewAndData having run
 * first. informationList and localScrollIndex are shared by the ticker loop in optMsg, the
 * lifecycle methods that stop and restart it, and the click handler that opens the headline
 * currently shown.
 */
package cn.valsaria.app.main.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseFragment;
import cn.valsaria.app.bean.OnlineIsLoginBean;
import cn.valsaria.app.main.coursedetail.CourseDetailActivity;
import cn.valsaria.app.main.homepage.activity.OnLineActivity;
import cn.valsaria.app.main.homepage.activity.TeacherDetailActivity;
import cn.valsaria.app.main.homepage.activity.WebActivity;
import cn.valsaria.app.main.homepage.adapter.HomeAdapter;
import cn.valsaria.app.main.homepage.bean.HomePageBean;
import cn.valsaria.app.main.homepage.inter.IHomeFragment;
import cn.valsaria.app.main.homepage.listener.CourseItemClickListener;
import cn.valsaria.app.main.homepage.listener.TeacherItemClickListener;
import cn.valsaria.app.main.homepage.presenter.HomeFragmentPresenter;
import cn.valsaria.app.main.homepage.view.AutoTextView;
import cn.valsaria.app.main.homepage.view.ILeakage;
import cn.valsaria.app.main.homepage.view.JumpType;
import cn.valsaria.app.main.homepage.view.NoLeakageHandler;
import cn.valsaria.app.main.homepage.view.SpacesItemDecoration;
import cn.valsaria.app.main.homepage.viewhoder.BannerViewHolder;
import cn.valsaria.app.main.videoplay.videolive.VideoPlayLiveActivity;
import cn.valsaria.app.utils.UIUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhouwei.mzbanner.CustomViewPager;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.List;

public class HomeFragment extends BaseFragment implements IHomeFragment,ILeakage {

    @BindView(R.id.banner_homeFragment)
    MZBannerView mMZBanner;
    @BindView(R.id.recycleView_homeFragment)
    RecyclerView recycleView;
    @BindView(R.id.title_titleBar)
    TextView title;
    @BindView(R.id.scrollView_homeFragment)
    NestedScrollView scrollView;
    @BindView(R.id.refreshLayout_homeFragment)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.autoView)
    AutoTextView autoTextView;
    @BindView(R.id.linearZiXun_homeFragment)
    LinearLayout linearZiXun;
    @BindView(R.id.relativeLayout_titleBar)
    RelativeLayout relativeLayout;

    /**
     * Created in initViewAndData with this fragment as its view, and detached in destroyResources.
     */
    private HomeFragmentPresenter homeFragmentPresenter;
    private HomeAdapter homeAdapter;
    /**
     * Index into informationList of the headline on screen; the click on linearZiXun opens the
     * same entry.
     */
    private int localScrollIndex=0;
    /**
     * Replaced only by a non-empty list in getInfomations, so a later empty result keeps the old
     * list.
     */
    private List<HomePageBean.InformationBean> informationList;
    private NoLeakageHandler noLeakageHandler = new NoLeakageHandler<>(this);//防止内存泄漏的Handler


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViewAndData(View rootView, Bundle savedInstanceState) {
        title.setText("首页");
        recycleView.setFocusable(false);//取消RecycleView首次进来默认获取焦点
        homeFragmentPresenter=new HomeFragmentPresenter(this);
        mMZBanner.setIndicatorVisible(false);
        setSystemBarPadding(getActivity(),relativeLayout);
        refreshLayout.setEnableLoadMore(false);//设置SmartRefreshLayout禁用上拉加载
        refreshLayout.setEnableAutoLoadMore(false);//设置smartRefreshLayout关闭自动加载
        // The side margins are applied only if the banner already has a child when this runs; with
        // no child the pager keeps its default layout.
        int count = mMZBanner.getChildCount();
        if (count > 0) {
            CustomViewPager viewPager = (CustomViewPager) mMZBanner.getChildAt(0)
                    .findViewById(R.id.mzbanner_vp);
            // Copying the existing params keeps the pager's width and height while adding 15dp
            // left and right margins.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(viewPager.getLayoutParams());
            layoutParams.setMargins(UIUtils.dip2px(15), 0, UIUtils.dip2px(15), 0);
            viewPager.setLayoutParams(layoutParams);
        }
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(manager);
        homeAdapter = new HomeAdapter();
        recycleView.setAdapter(homeAdapter);
        // Spacing values are converted from dp, here 13dp and 10dp, so the gaps scale with screen
        // density.
        recycleView.addItemDecoration(new SpacesItemDecoration(UIUtils.dip2px(13),UIUtils.dip2px(10)));
    }

    @Override
    protected void initHttp() {
        refreshLayout.autoRefresh();//进入时自动刷新请求网络
    }

    @Override
    public void showNoNetWork() {
        // Finishing only while a refresh is running leaves an idle layout untouched when a request
        // fails.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    protected void initListener() {
        homeAdapter.setJumpListener(new HomeAdapter.IJumpListener() {
            @Override
            public void clickItem(int type) {
                Intent intent = null;
                // Only ONLINE opens a page. Any other type does nothing.
                switch (type){
                    case JumpType.ONLINE:
                        intent=new Intent(getActivity(), OnLineActivity.class);
                        break;
                }
                if (intent!=null){
                    startActivity(intent);
                }
            }
        });
        homeAdapter.setTeacherClickListener(new TeacherItemClickListener() {
            @Override
            public void itemClick(int position, String teacherId) {
                // The id travels under the extra key "teacherId"; GoodTeacherActivity uses the
                // same key.
                Intent intent=new Intent(getActivity(),TeacherDetailActivity.class);
                intent.putExtra("teacherId",teacherId);
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                homeFragmentPresenter.httpRequest();
            }
        });
        homeAdapter.setCourseItemListener(new CourseItemClickListener() {
            @Override
            public void clickCourseItem(String courseId,String teacherId) {
                // Only courseId is used here; teacherId is ignored.
                CourseDetailActivity.navToCourseDetail(getActivity(),courseId);
            }

            @Override
            public void clickOnlineItem(String onlineId,String courseId) {
                // The login check comes first so the online-status request goes out only for
                // logged-in users; its answer arrives in isOnlineLogin with the same onlineId and
                // courseId.
                if (UIUtils.isLogin()){
                    homeFragmentPresenter.requestOnlineIsLogin(onlineId,courseId);
                }else {
                    /**
                     * 第一个参数:进入登录页面需要关闭的页面
                     */
                    UIUtils.jumpToLoginActivity(getActivity());
                }
            }
        });
        linearZiXun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the title and url of the entry at localScrollIndex, which is the headline
                // the ticker shows at the moment of the click.
                WebActivity.navigate(getActivity(),
                        informationList.get(localScrollIndex).getTitle(),informationList.get(localScrollIndex).getUrl());
            }
        });
    }
    @Override
    protected void destroyResources() {
        if (homeFragmentPresenter != null) {
            homeFragmentPresenter.detachView();
        }
    }
    @Override
    public void getBannerData(List<HomePageBean.BannerListBean> bannerList) {
        // Pages are set before start so the carousel turns over the new list; each page gets a new
        // BannerViewHolder.
        mMZBanner.setPages(bannerList, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        mMZBanner.start();//开始轮播
    }
    @Override
    public void getInfomations(List<HomePageBean.InformationBean> informationList) {
        // A null or empty list only hides the headline strip; the handler is not touched in that
        // branch.
        if (informationList!=null&&informationList.size()>0){
            this.informationList=informationList;
            // Clearing pending messages first keeps a single tick chain alive, and the zero delay
            // lets the first tick run on the next message-loop pass.
            noLeakageHandler.removeCallbacksAndMessages(null);
            noLeakageHandler.sendEmptyMessageDelayed(0,0);
            linearZiXun.setVisibility(View.VISIBLE);
        }else {
            linearZiXun.setVisibility(View.GONE);
        }
    }

    @Override
    public void getListData(HomePageBean homePageBean) {
        // The refresh indicator is closed before the adapter is given the new page data.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        homeAdapter.setAdapterData(homePageBean);
    }

    @Override
    public void isOnlineLogin(OnlineIsLoginBean onlineIsLoginBean, String onlineId,String courseId) {
        // Status 0 opens course detail with courseId, 3 opens the live player, and 1 and 2 only toast.
        // Any other value does nothing.
        int status = onlineIsLoginBean.getStatus();
        if (status==0){
            CourseDetailActivity.navToCourseDetail(getActivity(),courseId);
        }else if (status==3){
            VideoPlayLiveActivity.toVideoPlayLiveActivity(getActivity(),onlineId);
        }else if (status==1){
            UIUtils.showToast("直播未开始");
        }else if (status==2){
            UIUtils.showToast("直播已结束");
        }
    }

    @Override
    public void optMsg(Message msg) {
        // The index advances before the title is set, wrapping at the end: with 3 items starting
        // at 0, ticks show items 1, 2, 0, 1 and so on; with 1 item, the index goes to 1 and wraps
        // back to 0 at once.
        localScrollIndex++;
        if (localScrollIndex>=informationList.size()){
            localScrollIndex=0;
        }
        autoTextView.setText(informationList.get(localScrollIndex).getTitle());
        // Reposting itself every 3000 ms is what keeps the ticker rotating; removing the handler's
        // messages ends the loop.
        noLeakageHandler.sendEmptyMessageDelayed(0,3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping pending messages stops the ticker while the fragment is not visible.
        if (noLeakageHandler!=null){
            noLeakageHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ticker restarts after 1000 ms, and only once a non-empty headline list has been
        // loaded; pending messages are cleared first so two loops never run.
        if (noLeakageHandler!=null&&informationList!=null&&informationList.size()>0){
            noLeakageHandler.removeCallbacksAndMessages(null);
            noLeakageHandler.sendEmptyMessageDelayed(0,1000);
        }
    }
}
