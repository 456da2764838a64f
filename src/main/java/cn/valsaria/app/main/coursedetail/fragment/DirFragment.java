/*
 * Shows a course's lesson directory and decides what a tap on a lesson does. The course id comes
 * from the host activity's intent, and the presenter loads the list and returns it through
 * getDirData. A tap is checked first for login, then for purchase against the host
 * CourseDetailActivity. Recorded lessons open the replay player at once, while live lessons first
 * ask the presenter for the live status, which comes back through isOnlineLogin. refreshDetailData
 * writes a new purchase flag to the activity and replays the pending tap.
 */
package cn.valsaria.app.main.coursedetail.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseFragment;
import cn.valsaria.app.bean.OnlineIsLoginBean;
import cn.valsaria.app.inter.OnQuestionOverDialogIKnowListener;
import cn.valsaria.app.main.coursedetail.CourseDetailActivity;
import cn.valsaria.app.main.coursedetail.adapter.DirAdapter;
import cn.valsaria.app.main.coursedetail.bean.CourseDetailBean;
import cn.valsaria.app.main.coursedetail.bean.DirBean;
import cn.valsaria.app.main.coursedetail.inter.IDirFragment;
import cn.valsaria.app.main.coursedetail.presenter.DirFragmentPresenter;
import cn.valsaria.app.main.homepage.bean.OnlineBean;
import cn.valsaria.app.main.login.LoginActivity;
import cn.valsaria.app.main.videoplay.videoago.VideoPlayAgoActivity;
import cn.valsaria.app.main.videoplay.videolive.VideoPlayLiveActivity;
import cn.valsaria.app.utils.LogUtil;
import cn.valsaria.app.utils.SharedPreferenceUtils;
import cn.valsaria.app.utils.UIUtils;
import cn.valsaria.app.view.CanNotDownDialog;

import java.util.List;

/**
 * 课程目录
 */

public class DirFragment extends BaseFragment implements IDirFragment {

    @BindView(R.id.recyclerView_dirFragment)
    RecyclerView recyclerView;
    /**
     * Read from the host activity's intent extra "courseId", not from fragment arguments; the
     * directory request, the live-status request and the replay player all use it.
     */
    private String courseId;
    private DirFragmentPresenter presenter;
    private DirAdapter dirAdapter;
    private CanNotDownDialog canNotDownDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dir;
    }

    @Override
    protected void initViewAndData(View inflate, Bundle savedInstanceState) {
        courseId = getActivity().getIntent().getStringExtra("courseId");
        getArguments();
        LogUtil.i1("courseId:" + courseId);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The presenter, adapter and dialog are created here, and initHttp and initListener use
        // them, so both must run after this method.
        presenter = new DirFragmentPresenter(this);
        dirAdapter = new DirAdapter();
        recyclerView.setAdapter(dirAdapter);
        canNotDownDialog = new CanNotDownDialog(getActivity());
        canNotDownDialog.setDialogTitle("你还没有学习权限哦~");
    }

    @Override
    protected void initHttp() {
        presenter.requestDirData(courseId);
    }

    @Override
    protected void initListener() {
        dirAdapter.setDirItemClick(new DirAdapter.DirItemClick() {
            @Override
            public void setDirItemClickListener(int type, String lessonId, String videoUrl) {
                // Login state comes from the "isLogin" preference with a default of false, so a
                // missing key sends the user to the login screen.
                final boolean isLogin = (boolean) SharedPreferenceUtils.get("isLogin", false);
                if (!isLogin) {
                    gotoLogin();
                    return;
                }
                //点击进行操作
                itemEntry(type, lessonId, videoUrl);
            }
        });

        //无学习权限弹窗
        canNotDownDialog.setOnIknowListener(new OnQuestionOverDialogIKnowListener() {
            @Override
            public void onClickIKnow() {
                canNotDownDialog.dismiss();
            }
        });
    }

    private void gotoLogin() {
        // The tapped lesson is not stored anywhere, so after logging in the user has to tap it
        // again.
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("isFinish", true);
        startActivity(intent);
    }

    @Override
    protected void destroyResources() {
        // The presenter is only assigned in initViewAndData, so it can still be null here.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * 点击item后的进入条件，播放视频或直播等
     *
     * @param type     lesson type
     * @param lessonId lesson id
     * @param videoUrl video url
     */
    private void itemEntry(int type, String lessonId, String videoUrl) {
        // The cast expects CourseDetailActivity as the host; if getActivity() returns null, the
        // check below fails and the no-permission dialog is shown.
        CourseDetailActivity activity = (CourseDetailActivity) getActivity();
        //判断当前课程有没有听课权限，若有的话则实现跳转逻辑
        if (activity != null && activity.getIsBuyer() == 1) {
            // Only type 1 is treated as live; any other type, such as 0 or 2, opens the replay
            // player.
            if (type == 1) {//直播
                // The answer arrives later in isOnlineLogin, with this lessonId and courseId
                // passed back.
                presenter.requestOnlineIsLogin(lessonId, courseId);
            } else {
                VideoPlayAgoActivity.toVideoPlayAgoActivity(getActivity(), courseId, lessonId, 1);
            }
        } else {
            //弹出不能下载弹窗
            canNotDownDialog.show();
        }
    }

    /**
     * 展示目录列表
     *
     * @param dirBeanList dir data
     */
    @Override
    public void getDirData(List<DirBean> dirBeanList) {
        dirAdapter.setDirBeanList(dirBeanList);
    }

    @Override
    public void getOnlineData(OnlineBean onlineBean, int dataType) {

    }

    /**
     * update data
     *
     * @param courseDetailBean courseDetailBean
     * @param type             type
     * @param lessonId         lessonId
     * @param videoUrl         videoUrl
     */
    @Override
    public void refreshDetailData(CourseDetailBean courseDetailBean, int type, String lessonId, String videoUrl) {
        // The "isRefreshed" preference is set to true before the new data is acted on.
        SharedPreferenceUtils.put("isRefreshed", true);
        // The new isBuyer is written to the activity before itemEntry runs, because itemEntry
        // reads it from there: a value of 1 lets the tap go ahead, and any other value shows the
        // dialog again.
        int isBuyer = courseDetailBean.getIsBuyer();
        //刷新 bean
        ((CourseDetailActivity) getActivity()).setIsBuyer(isBuyer);
        //点击进行操作
        itemEntry(type, lessonId, videoUrl);
    }

    /**
     * 判断直播状态
     *
     * @param onlineIsLoginBean onlineIsLoginBean
     * @param lessonId          lessonId
     * @param courseId          courseId
     */
    @Override
    public void isOnlineLogin(OnlineIsLoginBean onlineIsLoginBean, String lessonId, String courseId) {

        int status = onlineIsLoginBean.getStatus();
        // The courseId parameter hides the field of the same name. Status 0 reopens course detail,
        // 3 opens the live player, and 1 and 2 show toasts; any other value does nothing.
        if (status == 0) {
            //进入课程详情
            CourseDetailActivity.navToCourseDetail(getActivity(), courseId);
        } else if (status == 3) {
            //直播中，进入直播
            VideoPlayLiveActivity.toVideoPlayLiveActivity(getActivity(), lessonId);
        } else if (status == 1) {
            //未开始toast
            UIUtils.showToast("直播未开始");
        } else if (status == 2) {
            //已结束toast
            UIUtils.showToast("直播已结束");
        }
    }
}
