/*
 * Shows one teacher's profile: a header with the name and a round avatar, a vertical list of the
 * teacher's courses, and an HTML description in a WebView. The teacher id comes from the launching
 * intent and is passed to TeacherDetailActivityPresenter in initHttp. The result comes back
 * through the ITeacherDetailActivity callback getTeacherDetailData, which fills all three areas.
 * The presenter and the adapter are created in initViewAndData, so initHttp and initListener both
 * depend on it having run first.
 */
package cn.valsaria.app.main.homepage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.main.coursedetail.CourseDetailActivity;
import cn.valsaria.app.main.homepage.adapter.TeacherDetailAdapter;
import cn.valsaria.app.main.homepage.bean.TeacherDetailBean;
import cn.valsaria.app.main.homepage.inter.ITeacherDetailActivity;
import cn.valsaria.app.main.homepage.listener.CourseItemClickListener;
import cn.valsaria.app.main.homepage.presenter.TeacherDetailActivityPresenter;
import cn.valsaria.app.utils.GlideUtil;
import cn.valsaria.app.utils.UIUtils;

/**
 * 老师详情界面
 */
public class TeacherDetailActivity extends BaseActivity implements ITeacherDetailActivity {

    @BindView(R.id.ivHead_teacherDetailActivity)
    ImageView ivHead;
    @BindView(R.id.nestedScrollView_teacherDetailActivity)
    NestedScrollView scrollView;
    @BindView(R.id.tvTeacherName_teacherDetailActivity)
    TextView tvTeacherName;
    @BindView(R.id.recyclerView_teacherDetailActivity)
    RecyclerView recyclerView;
    @BindView(R.id.tvContent_teacherDetailActivity)
    WebView webView;

    /**
     * Overwritten in initIntent; getStringExtra yields null when the intent has no "teacherId"
     * extra, so this empty default does not survive that case.
     */
    private String teacherId = "";

    private TeacherDetailAdapter detailAdapter;
    private TeacherDetailActivityPresenter detailPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_teacher_detail;
    }

    @Override
    protected void initIntent() {
        Intent intent = getIntent();
        teacherId = intent.getStringExtra("teacherId");
    }

    @Override
    protected void initViewAndData() {
        // The activity is passed as the ITeacherDetailActivity that receives the loaded detail
        // through getTeacherDetailData.
        detailPresenter = new TeacherDetailActivityPresenter(TeacherDetailActivity.this);

        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Keeps the list from taking focus inside the NestedScrollView, which could otherwise
        // scroll the page down to the list when it is laid out.
        recyclerView.setFocusable(false);

        detailAdapter = new TeacherDetailAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(TeacherDetailActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(detailAdapter);

        // JavaScript is enabled for the description HTML, and the NARROW_COLUMNS layout set below
        // makes text columns fit the screen width.
        webView.getSettings().setJavaScriptEnabled(true);
        //不支持缩放
        webView.getSettings().setSupportZoom(false);
        //自动适应
        WebSettings settings = webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    }

    @Override
    protected void initHttp() {
        detailPresenter.requestTeacherDetail(teacherId);
    }

    @Override
    protected void initListener() {
        // Tapping a course opens its detail page by course id alone; the teacherOutId argument is
        // not used here.
        detailAdapter.setCourseItemClickListener(new CourseItemClickListener() {
            @Override
            public void clickCourseItem(String courseId, String teacherOutId) {
                CourseDetailActivity.navToCourseDetail(TeacherDetailActivity.this, courseId);
            }

            @Override
            public void clickOnlineItem(String lessonId, String courseId) {

            }
        });
    }

    @Override
    protected void destroyResources() {

    }

    @OnClick({R.id.ivBack_teacherDetailActivity,R.id.ivShare_teacherDetailActivity})
    public void click(View view){
        // Back closes this screen; share only shows a toast message.
        switch (view.getId()){
            case R.id.ivBack_teacherDetailActivity:
                finish();
                break;
            case R.id.ivShare_teacherDetailActivity:
                UIUtils.showToast("分享功能暂未开放");
                break;
        }
    }

    //---------------------------实现接口方法----------------------------------------------------------
    @Override
    public void getTeacherDetailData(TeacherDetailBean detailBean) {
        tvTeacherName.setText(detailBean.getTeacherName());
        GlideUtil.setImageCircle(ivHead, detailBean.getTeacherImgUrl(), R.drawable.headimg_default);

        detailAdapter.setDetailData(detailBean);

        String description = detailBean.getDescription();
        // Every "<img" tag gets an inline style so pictures scale down to the WebView width, e.g.
        // "<img src='a.png'>" becomes "<img style='max-width:100%;height:auto' src='a.png'>". The
        // HTML is loaded with a null base URL, so relative links in it have no page address to
        // resolve against.
        webView.loadDataWithBaseURL(null,
                description.replace("<img","<img style='max-width:100%;height:auto'"),"text/html","UTF-8", null);
    }
}
