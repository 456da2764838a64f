/*
 * Shows one course's detail screen: a collapsing header holding a video player above three tabbed
 * fragments (introduction, directory, evaluation), and a bottom bar for collecting and paying. The
 * course id comes from the launch intent, initHttp asks CourseDetailPresenter for the detail, and
 * setCourseDetailData fills the player, the introduction fragment and the collect button from the
 * returned bean. Three fields carry shared state: isBuyer hides the bottom bar and gates
 * downloads, type is the value sent with the next collect toggle and flips in changeStarStatus,
 * and isHengPing records forced landscape so back presses leave landscape before closing. onResume
 * asks for a refresh while the stored isRefreshed flag is false, RefreshDetailData sets that flag
 * to true, and destroyResources detaches both presenters and releases the player.
 */
package cn.valsaria.app.main.coursedetail;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valsaria.app.MainActivity;
import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.inter.OnQuestionOverDialogIKnowListener;
import cn.valsaria.app.inter.PullClickListener;
import cn.valsaria.app.inter.VideoJumpDetailListener;
import cn.valsaria.app.main.coursedetail.activity.SureOrderActivity;
import cn.valsaria.app.main.coursedetail.adapter.CourseFragmentAdapter;
import cn.valsaria.app.main.coursedetail.bean.CourseDetailBean;
import cn.valsaria.app.main.coursedetail.fragment.DirFragment;
import cn.valsaria.app.main.coursedetail.fragment.EvaluateFragment;
import cn.valsaria.app.main.coursedetail.fragment.IntroduceFragment;
import cn.valsaria.app.main.coursedetail.inter.ICourseDetail;
import cn.valsaria.app.main.coursedetail.presenter.CourseDetailPresenter;
import cn.valsaria.app.main.login.LoginActivity;
import cn.valsaria.app.main.minepage.collection.inter.ICollect;
import cn.valsaria.app.main.minepage.collection.presenter.CollectPresenter;
import cn.valsaria.app.main.studypage.download.SelectDownLoadActivity;
import cn.valsaria.app.main.videoplay.videoago.VideoPlayAgoActivity;
import cn.valsaria.app.utils.ClickFilter;
import cn.valsaria.app.utils.NetWorkUtils;
import cn.valsaria.app.utils.SharedPreferenceUtils;
import cn.valsaria.app.utils.UIUtils;
import cn.valsaria.app.view.AppBarStateChangeListener;
import cn.valsaria.app.view.BottomDialog;
import cn.valsaria.app.view.CanNotDownDialog;
import cn.valsaria.app.view.NetWorkDialog;
import cn.valsaria.app.view.video.ALYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * @ 文件描述：课程详情
 */

public class CourseDetailActivity extends BaseActivity implements ICollect.View, ICourseDetail.View {

    @BindView(R.id.tabs_ac_couseDetail)
    TabLayout tabsAcCouseDetail;
    @BindView(R.id.viewpager_ac_courseDetail)
    ViewPager vpAcCourseDetail;
    @BindView(R.id.iv_back_titleBar_acCourseDetail)
    ImageView ivBackTitleBarAcCourseDetail;
    @BindView(R.id.iv_down_acCourseDetail)
    ImageView ivDownAcCourseDetail;
    @BindView(R.id.app_bar_acCourseDetail)
    AppBarLayout appBarLayout;
    @BindView(R.id.main_collapsing)
    CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * Player in the collapsing header; visible unless the app bar is fully collapsed, paused in
     * onPause and destroyed in destroyResources.
     */
    @BindView(R.id.aLYVideoPlayer_courseDetailActivity)
    ALYVideoPlayer videoPlayer;
    @BindView(R.id.tv_collection_acCourseDetail)
    TextView tvCollectionAcCourseDetail;
    @BindView(R.id.ll_collection_acCourseDetail)
    LinearLayout llCollectionAcCourseDetail;
    @BindView(R.id.ll_pay_acCourseDetail)
    LinearLayout llPay;
    /**
     * Bottom bar holding the collect and pay entries; hidden whenever isBuyer becomes 1 and while
     * the player is in landscape.
     */
    @BindView(R.id.ll_bottom_acCourseDetail)
    LinearLayout llBottom;
    /**
     * Read from the "courseId" extra and reused for the fetch, the refresh, collect, pay and the
     * lesson jump.
     */
    private String courseId;
    /**
     * Value sent with collectOrNot: 1 while the course shows as not collected, 0 while it shows as
     * collected; set from the bean and flipped by changeStarStatus.
     */
    private int type = 1;
    private CollectPresenter collectPresenter;
    private CourseDetailPresenter courseDetailPresenter;
    private IntroduceFragment introduceFragment;
    private BottomDialog bottomDialog;
    private CanNotDownDialog canNotDownDialog;
    private NetWorkDialog netWorkDialog;
    /**
     * Last bean given to setCourseDetailData; null until the first response arrives, which is why
     * the download code checks it.
     */
    private CourseDetailBean courseDetailBeanthis;

    /**
     * 1 means the course is purchased; a null from the server is stored as 0. Being a boxed
     * Integer, it is compared both with equals and by unboxing with == and !=.
     */
    private Integer isBuyer = 0;
    /**
     * True while changePullWindow has forced landscape; both the system back key and the title
     * back icon undo it before anything closes.
     */
    private boolean isHengPing = false;
    /**
     * Taken from the bean's lessonStudy and passed to VideoPlayAgoActivity on jumpDetail; stays
     * null when status is 0 or lessonStudy is null.
     */
    private String jumpLessonId;
    /**
     * Paired with jumpLessonId; stays 0 under the same conditions.
     */
    private int lessonType;

    @Override
    protected int initContentView() {
        return R.layout.activity_course_detail;
    }

    /**
     * 跳转到课程详情页
     */
    public static void navToCourseDetail(Context context, String courseId) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        // The key must match the one initIntent reads.
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // Null if the activity was started without the extra; the value is passed on to the
        // presenter as is.
        courseId = getIntent().getStringExtra("courseId");
    }

    @Override
    protected void initViewAndData() {
        // Fragment order must match title order below; index 0 is kept in introduceFragment
        // because setCourseDetailData feeds it directly.
        List<Fragment> fragmentList = new ArrayList<>();
        introduceFragment = new IntroduceFragment();
        fragmentList.add(introduceFragment);
        fragmentList.add(new DirFragment());
        fragmentList.add(new EvaluateFragment());
        List<String> stringList = new ArrayList<>();
        stringList.add("介绍");
        stringList.add("目录");
        stringList.add("评价");
        CourseFragmentAdapter courseFragmentAdapter = new CourseFragmentAdapter(getSupportFragmentManager(), fragmentList, stringList);
        vpAcCourseDetail.setAdapter(courseFragmentAdapter);
        // With only three pages, a limit of 3 keeps every page's view alive, so
        // introduceFragment's views survive switching to the evaluation tab.
        vpAcCourseDetail.setOffscreenPageLimit(3);
        tabsAcCouseDetail.setupWithViewPager(vpAcCourseDetail);
        UIUtils.reduceMarginsInTabs(tabsAcCouseDetail, UIUtils.dip2px(40));
        // Resets MainActivity's static isOpenContinueStudy flag each time this screen is set up.
        MainActivity.isOpenContinueStudy = false;

        ClickFilter.setFilter(ivDownAcCourseDetail);
        ClickFilter.setFilter(llPay);
        ClickFilter.setFilter(llCollectionAcCourseDetail);
    }

    @Override
    protected void initHttp() {
        // Both presenters take this activity as their view. courseId must already be set by
        // initIntent, because the detail request uses it immediately.
        collectPresenter = new CollectPresenter(this);
        courseDetailPresenter = new CourseDetailPresenter(this);
        courseDetailPresenter.getCourseDetail(courseId);
    }

    @Override
    protected void initListener() {
        // The player is hidden only in the fully collapsed state; expanded and every in-between
        // state keep it visible.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    videoPlayer.setVisibility(View.VISIBLE);
                } else if (state == State.COLLAPSED) {
                    videoPlayer.setVisibility(View.GONE);
                } else {
                    videoPlayer.setVisibility(View.VISIBLE);
                }
            }
        });

        videoPlayer.setPullClickListener(new PullClickListener() {
            @Override
            public void onPullClick() {
                changePullWindow();
            }

            @Override
            public void needCacheTime() {

            }
        });

        videoPlayer.setVideoJumpDetail(new VideoJumpDetailListener() {
            @Override
            public void jumpDetail() {
                // Uses jumpLessonId and lessonType captured in setCourseDetailData; if that never
                // set them, null and 0 are passed.
                VideoPlayAgoActivity.toVideoPlayAgoActivity(CourseDetailActivity.this, courseId, jumpLessonId, lessonType);
            }
        });


    }

    /**
     * Toggles between a full-width landscape player and the 200 dp portrait header. On entering,
     * the header height becomes the display width measured before rotating (for example 1080 px on
     * a 1080×1920 portrait screen, which is the screen height once in landscape, so the video
     * fills it), orientation is forced to landscape, app bar dragging is turned off and the bottom
     * bar is hidden. On leaving, it restores 200 dp, portrait and dragging, and shows the bottom
     * bar again only for non-buyers.
     */
    private void changePullWindow() {
        if (!isHengPing) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
            layoutParams.height = width;
            collapsingToolbarLayout.setLayoutParams(layoutParams);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isHengPing = !isHengPing;
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
            // Refusing drags stops the user from collapsing the header by dragging while the video
            // fills the screen.
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return false;//Disable scroll Toolbar
                }
            });

            llBottom.setVisibility(View.GONE);

        } else {

            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
            layoutParams.height = UIUtils.dip2px(200);
            collapsingToolbarLayout.setLayoutParams(layoutParams);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isHengPing = !isHengPing;
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return true;//Enable scroll Toolbar
                }
            });
            // A buyer never gets the bottom bar back, matching setCourseDetailData and
            // RefreshDetailData, which hide it for buyers.
            if (isBuyer != 1) {
                llBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only logged-in users refresh, and only while the stored isRefreshed flag is false;
        // RefreshDetailData sets it, so later resumes skip the refresh while it stays true.
        // courseDetailPresenter must exist here, which needs initHttp to have run before the first
        // onResume.
        if (UIUtils.isLogin()) {
            boolean isRefreshed = (boolean) SharedPreferenceUtils.get("isRefreshed", false);
            if (!isRefreshed) {
                courseDetailPresenter.RefreshCourseDetail(courseId);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.playerPause();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

        }
    }

    @Override
    protected void destroyResources() {
        // The null checks cover a teardown that happens before initHttp created the presenters.
        if (collectPresenter != null) {
            collectPresenter.detachView();
        }
        if (courseDetailPresenter != null) {
            courseDetailPresenter.detachView();
        }
        if (videoPlayer != null) {
            videoPlayer.playerDestroy();
        }
    }

    @OnClick({R.id.iv_back_titleBar_acCourseDetail, R.id.iv_down_acCourseDetail, R.id.ll_collection_acCourseDetail, R.id.ll_pay_acCourseDetail})
    public void onViewClicked(View view) {
        // Login state here comes from the stored isLogin preference, defaulting to false when it
        // was never written.
        boolean isLogin = (boolean) SharedPreferenceUtils.get("isLogin", false);

        switch (view.getId()) {
            case R.id.iv_back_titleBar_acCourseDetail:
                // In landscape the back icon first returns to portrait; only a press made in
                // portrait finishes the screen.
                if (isHengPing) {
                    changePullWindow();
                } else {
                    finish();
                }
                break;
            case R.id.iv_down_acCourseDetail:
                if (!isLogin) {
                    gotoLogin();
                } else {
                    gotoDownLoad();
                }
                break;
            case R.id.ll_collection_acCourseDetail:
                if (isLogin) {
                    collectPresenter.collectOrNot(courseId, type);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.ll_pay_acCourseDetail:
                // Pay opens the order screen without checking login.
                SureOrderActivity.navagite(this, courseId);
                break;
            default:
                break;
        }
    }

    /**
     * Decides what a download tap does. Without both storage permissions it only requests them
     * with code 1 and goes no further on this tap. With them: a buyer whose course has isClose 1
     * gets an expired toast; a buyer on Wi-Fi goes straight to SelectDownLoadActivity; a buyer off
     * Wi-Fi first sees NetWorkDialog, whose acknowledge button opens the same screen; a non-buyer
     * sees CanNotDownDialog.
     */
    private void gotoDownLoad() {
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!checkPermissions(permissions)) {
            requestPermission(permissions, 1);
        } else {
            if (isBuyer.equals(1)) {
                if (courseDetailBeanthis != null && courseDetailBeanthis.getIsClose().equals(1)) {//课程到期了
                    showToast("课程已过期");
                } else if (NetWorkUtils.isWifiConnect()) {
                    Intent intent = new Intent(this, SelectDownLoadActivity.class);
                    // Without a loaded bean the download screen opens with no courseId or
                    // courseName extras.
                    if (courseDetailBeanthis != null) {
                        intent.putExtra("courseId", courseDetailBeanthis.getId());
                        intent.putExtra("courseName", courseDetailBeanthis.getCourseName());
                    }
                    startActivity(intent);
                } else {
                    // The dialog is built once and reused; its listener reads courseDetailBeanthis
                    // at click time, so it always uses the latest bean.
                    if (netWorkDialog == null) {
                        netWorkDialog = new NetWorkDialog(this);
                        netWorkDialog.SetOnIknowListener(new OnQuestionOverDialogIKnowListener() {
                            @Override
                            public void onClickIKnow() {
                                netWorkDialog.dismiss();
                                Intent intent = new Intent(CourseDetailActivity.this, SelectDownLoadActivity.class);
                                if (courseDetailBeanthis != null) {
                                    intent.putExtra("courseId", courseDetailBeanthis.getId());
                                    intent.putExtra("courseName", courseDetailBeanthis.getCourseName());
                                }
                                startActivity(intent);
                            }
                        });
                    }
                    netWorkDialog.show();
                }
            } else {
                // Built once on the first non-buyer tap; acknowledging only dismisses it.
                if (canNotDownDialog == null) {
                    canNotDownDialog = new CanNotDownDialog(this);
                    canNotDownDialog.setOnIknowListener(new OnQuestionOverDialogIKnowListener() {
                        @Override
                        public void onClickIKnow() {
                            canNotDownDialog.dismiss();
                        }

                    });
                }
                canNotDownDialog.show();
            }
        }
    }

    private void gotoLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("isFinish", true);
        startActivity(intent);
    }

    /**
     * Runs as the collect view callback and flips both the button and type, so the next
     * collectOrNot sends the opposite value. Example: type 1 shows the gray icon with 已收藏 and
     * becomes 0; the next call shows the white icon with 收藏 and sets type back to 1.
     */
    @Override
    public void changeStarStatus() {
        if (type == 1) {
            Drawable drawable = getResources().getDrawable(R.drawable.iv_collected_gray);
            // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
            // drawable's minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCollectionAcCourseDetail.setText("已收藏");
            tvCollectionAcCourseDetail.setCompoundDrawables(drawable, null, null, null);
            type = 0;
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.iv_collect_white);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCollectionAcCourseDetail.setText("收藏");
            tvCollectionAcCourseDetail.setCompoundDrawables(drawable, null, null, null);
            type = 1;
        }
    }

    @Override
    public void deleteItem(int position) {

    }

    @Override
    public void onBackPressed() {
        // Mirrors the title back icon: leave landscape first, close only from portrait.
        if (isHengPing) {
            changePullWindow();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Applies a fetched detail. Status 0 prepares the audition URL as a try-listen video; any
     * other status records the study lesson for the jump and passes the status to the player. Then
     * isBuyer is normalized (null becomes 0) and a buyer loses the bottom bar, the introduction
     * fragment receives the bean, and isCollection chooses the label, icon and type the same way
     * changeStarStatus does.
     */
    @Override
    public void setCourseDetailData(CourseDetailBean courseDetailBean) {
        courseDetailBeanthis = courseDetailBean;

        String pic = courseDetailBean.getPic();
        videoPlayer.setImageUrl(pic);
        if (courseDetailBeanthis != null) {
            int status = courseDetailBean.getStatus();
            if (status == 0) {
                videoPlayer.playerPrepare(courseDetailBeanthis.getAuditionUrl(), ALYVideoPlayer.VideoType.TryListen);
            } else {
                CourseDetailBean.LessonStudyBean lessonStudy = courseDetailBean.getLessonStudy();
                if (lessonStudy != null) {
                    lessonType = lessonStudy.getLessonType();
                    jumpLessonId = lessonStudy.getId();
                }
                videoPlayer.setVideoDetailType(status);
            }
        }

        // Hides the bar for buyers but never shows it, so visibility for non-buyers stays whatever
        // the layout or changePullWindow set.
        isBuyer = courseDetailBean.getIsBuyer() == null ? 0 : courseDetailBean.getIsBuyer();
        if (isBuyer == 1) {
            llBottom.setVisibility(View.GONE);
        }

        introduceFragment.setCourseDetailData(courseDetailBean);

        Integer isCollection = courseDetailBean.getIsCollection();
        // isCollection 1 shows the collected state and sets type to 0, which is the value the next
        // collect tap sends.
        if (isCollection.equals(1)) {
            Drawable drawable = getResources().getDrawable(R.drawable.iv_collected_gray);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCollectionAcCourseDetail.setText("已收藏");
            tvCollectionAcCourseDetail.setCompoundDrawables(drawable, null, null, null);
            type = 0;
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.iv_collect_white);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCollectionAcCourseDetail.setText("收藏");
            tvCollectionAcCourseDetail.setCompoundDrawables(drawable, null, null, null);
            type = 1;
        }
        // Applied in both states, keeping 15 dp between icon and label.
        tvCollectionAcCourseDetail.setCompoundDrawablePadding(UIUtils.dip2px(15));
    }

    /**
     * Shows a bottom dialog with the teacher's phone number. The dialog and its texts are built on
     * the first call and reused afterwards, so the number captured on that first call is the one
     * shown and dialed on every later call.
     */
    @Override
    public void setTelNum(final String tel) {
        if (bottomDialog == null) {
            bottomDialog = new BottomDialog(this);
            bottomDialog.setTv_oneText("专属老师电话");
            bottomDialog.setTv_oneColorAndSize(getResources().getColor(R.color.color_6), 14);
            bottomDialog.setTv_twoText(tel);
            bottomDialog.setTv_twoColorAndSize(getResources().getColor(R.color.colorMainText_select), 18);
            bottomDialog.setCancleColorAndSize(getResources().getColor(R.color.color_3), 14);

            bottomDialog.SetOnTextClickListener(new BottomDialog.OnTextClickListener() {
                @Override
                public void onOneTextClickListener() {

                }

                @Override
                public void onTwoTextClickListener() {

                    // Dials directly with ACTION_CALL when CALL_PHONE is granted; otherwise it
                    // requests the permission with code 1, the same code the storage request uses,
                    // and does not dial on this tap.
                    String[] permissions = new String[]{Manifest.permission.CALL_PHONE};
                    if (checkPermissions(permissions)) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + tel);
                        intent.setData(data);
                        startActivity(intent);
                    } else {
                        requestPermission(permissions, 1);
                    }
                }
            });
        }
        bottomDialog.show();
    }


    /**
     * Result of the onResume refresh: it stores isRefreshed as true so later resumes skip
     * refreshing, and it updates only the purchase state, hiding the bottom bar for buyers and
     * never showing it.
     */
    @Override
    public void RefreshDetailData(CourseDetailBean courseDetailBean) {
        SharedPreferenceUtils.put("isRefreshed", true);
        isBuyer = courseDetailBean.getIsBuyer() == null ? 0 : courseDetailBean.getIsBuyer();
        if (isBuyer == 1) {
            llBottom.setVisibility(View.GONE);
        }
    }

    public Integer getIsBuyer() {
        return isBuyer;
    }

    /**
     * Lets other code set the purchase state; 1 hides the bottom bar at once, while any other
     * value leaves its visibility unchanged.
     */
    public void setIsBuyer(int isBuyer) {
        this.isBuyer = isBuyer;
        if (isBuyer == 1) {
            llBottom.setVisibility(View.GONE);
        }
    }
}
