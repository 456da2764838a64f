/*
 * Drives CourseDetailActivity under Robolectric against the server that StubServerRule starts,
 * calling rule.loginAs where a test needs a logged-in user. Each test builds the activity through
 * open, which launches it with the intent navToCourseDetail produces. Tests wait for asynchronous
 * loads with idleUntil before asserting on views, toasts, dialogs and the intents returned by
 * nextStarted. The controller field lets tearDown close whichever activity a test opened last, and
 * tests that open a second activity close the first one themselves.
 */
package cn.valsaria.app.main.coursedetail;

import static cn.valsaria.app.main.homepage.AreaTestSupport.idleUntil;
import static cn.valsaria.app.main.homepage.AreaTestSupport.nextStarted;
import static cn.valsaria.app.main.homepage.AreaTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.valsaria.app.R;
import cn.valsaria.app.StubServerRule;
import cn.valsaria.app.main.coursedetail.activity.SureOrderActivity;
import cn.valsaria.app.main.homepage.AreaTestSupport;
import cn.valsaria.app.main.login.LoginActivity;
import cn.valsaria.app.main.studypage.download.SelectDownLoadActivity;
import cn.valsaria.app.main.videoplay.videoago.VideoPlayAgoActivity;
import cn.valsaria.app.view.CanNotDownDialog;
import cn.valsaria.app.view.NetWorkDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * Course detail screen: tabs, introduction, favourite star, buy button.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {

    /**
     * JUnit creates a new rule instance for each test, so each test gets its own server and base
     * URL property.
     */
    @Rule
    public StubServerRule rule = new StubServerRule();

    private ActivityController<CourseDetailActivity> controller;

    @After
    public void tearDown() {
        // The controller is null when a test fails before it opens the activity.
        if (controller != null) {
            controller.close();
        }
    }

    /**
     * Static and package-level so that DirFragmentTest and EvaluateFragmentTest reuse it.
     * navToCourseDetail records its intent in the Starter, and that recorded intent is the one
     * Robolectric launches, so the activity receives the same extras the app passes.
     */
    static ActivityController<CourseDetailActivity> open(String courseId) {
        AreaTestSupport.Starter starter = new AreaTestSupport.Starter();
        CourseDetailActivity.navToCourseDetail(starter, courseId);
        // setup() drives the activity through create, start, post-create, resume and visible, so
        // views can be looked up right away.
        return Robolectric.buildActivity(CourseDetailActivity.class, starter.started).setup();
    }

    private void waitText(final TextView view, final String expected) {
        // The quoted expected text is the description passed to idleUntil.
        idleUntil("\"" + expected + "\"", new AreaTestSupport.Condition() {
            @Override
            public boolean holds() {
                return expected.equals(view.getText().toString());
            }
        });
    }

    @Test
    public void detailShowsTabsAndIntroductionAndHidesTheBuyBarForAnOwner() {
        // Logs in as the user the tests treat as the owner of c1, and the hidden bottom bar
        // asserted at the end depends on that ownership.
        rule.loginAs("13800000001");
        controller = open("c1");
        CourseDetailActivity activity = controller.get();
        TabLayout tabs = activity.findViewById(R.id.tabs_ac_couseDetail);
        assertEquals(3, tabs.getTabCount());
        assertEquals("介绍", tabs.getTabAt(0).getText().toString());
        assertEquals("目录", tabs.getTabAt(1).getText().toString());
        assertEquals("评价", tabs.getTabAt(2).getText().toString());

        final RecyclerView intro = activity.findViewById(R.id.rv_frag_introduce);
        idleUntil("the introduction rows", new AreaTestSupport.Condition() {
            @Override
            public boolean holds() {
                // Waits for both an adapter and three laid-out children. The header is child 0 and
                // the course introduction row is child 1.
                return intro.getAdapter() != null && intro.getChildCount() == 3;
            }
        });
        View header = intro.getChildAt(0);
        assertEquals("计算机应用基础", text(header, R.id.tv_item_introduce_courseName));
        assertEquals("有效期至:2027-08-31", text(header, R.id.tv_endTime_item_introduce_course));
        assertEquals("共5课时", text(header, R.id.tv_classCount_item_introduce));
        assertEquals("120人已报名", text(header, R.id.tv_personNum_item_introduce));
        assertEquals("课程简介", text(intro.getChildAt(1), R.id.tv_name_item_introduce_singleCourse));
        // The bar is hidden for the owner of c1, in contrast with c2 in the next test, where it
        // stays visible.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bottom_acCourseDetail).getVisibility());
    }

    @Test
    public void favouriteTogglesAndBuyOpensTheOrder() {
        rule.loginAs("13800000001");
        controller = open("c2");
        CourseDetailActivity activity = controller.get();
        TextView star = activity.findViewById(R.id.tv_collection_acCourseDetail);
        // c2 starts as a favourite for this user, so the first click removes it and the second
        // adds it back. Each step waits for the star's text before reading the latest toast.
        waitText(star, "已收藏");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bottom_acCourseDetail).getVisibility());

        activity.findViewById(R.id.ll_collection_acCourseDetail).performClick();
        waitText(star, "收藏");
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.ll_collection_acCourseDetail).performClick();
        waitText(star, "已收藏");
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.ll_pay_acCourseDetail).performClick();
        // The buy click starts SureOrderActivity with the course id in the courseId extra.
        assertEquals("c2", nextStarted(activity, SureOrderActivity.class).getStringExtra("courseId"));
    }

    @Test
    public void favouriteWhenLoggedOutOpensLogin() {
        // Without loginAs the favourite click has to route to LoginActivity, and the test expects
        // isFinish to be true on that intent.
        controller = open("c2");
        CourseDetailActivity activity = controller.get();
        activity.findViewById(R.id.ll_collection_acCourseDetail).performClick();
        assertTrue(nextStarted(activity, LoginActivity.class).getBooleanExtra("isFinish", false));
    }

    /**
     * Makes ConnectivityManager report a connected active network of the given type, such as
     * TYPE_WIFI or TYPE_MOBILE, which the download click then sees.
     */
    private static void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void downloadIconOpensThePickerForABuyerAfterTheNetworkCheckAndTheDialogOtherwise() {
        rule.loginAs("13800000001");
        // Both storage permissions are granted before the activity opens, because this test
        // expects the download icon to lead to the picker or a dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        network(ConnectivityManager.TYPE_WIFI);
        controller = open("c1");
        final CourseDetailActivity activity = controller.get();
        // Waiting for the star to settle on its c1 text shows that the detail has loaded, so the
        // download click has the course name checked in the picker intent.
        waitText((TextView) activity.findViewById(R.id.tv_collection_acCourseDetail), "收藏");
        activity.findViewById(R.id.iv_down_acCourseDetail).performClick();
        Intent picker = nextStarted(activity, SelectDownLoadActivity.class);
        assertEquals("c1", picker.getStringExtra("courseId"));
        assertEquals("计算机应用基础", picker.getStringExtra("courseName"));

        // Off Wi-Fi the network dialog has to be confirmed first.
        network(ConnectivityManager.TYPE_MOBILE);
        activity.findViewById(R.id.iv_down_acCourseDetail).performClick();
        // Idling the main looper runs pending tasks, so the dialog is showing before ShadowDialog
        // is asked for the latest one.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof NetWorkDialog);
        // The confirm button only calls the dialog's listener, so the picker intent below shows
        // that the activity set a listener that carries on with the download.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_net_dialog).performClick();
        assertEquals("c1", nextStarted(activity, SelectDownLoadActivity.class).getStringExtra("courseId"));
        controller.close();

        // c2 is not bought by this user, so the same icon shows CanNotDownDialog with its purchase
        // message instead of opening the picker.
        controller = open("c2");
        final CourseDetailActivity other = controller.get();
        waitText((TextView) other.findViewById(R.id.tv_collection_acCourseDetail), "已收藏");
        other.findViewById(R.id.iv_down_acCourseDetail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CanNotDownDialog);
        assertEquals("课程购买后才能下载哦~", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_canNot_down_dialog)).getText().toString());
    }

    @Test
    public void headerOffersTryListenToAVisitorAndContinueStudyToAnOwner() {
        // As a visitor of c2 the player offers an audition. Tapping it hides that overlay and
        // shows the pause control.
        controller = open("c2");
        final View tryPlay = controller.get().findViewById(R.id.relativeTryPlay_aLYVideoPlayer);
        idleUntil("the prepared audition", new AreaTestSupport.Condition() {
            @Override
            public boolean holds() {
                return tryPlay.getVisibility() == View.VISIBLE;
            }
        });
        TextView tryButton = controller.get().findViewById(R.id.tvTryPlay_aLYVideoPlayer);
        assertEquals("试听", tryButton.getText().toString());
        tryButton.performClick();
        assertEquals(View.GONE, tryPlay.getVisibility());
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.ivPause_aLYVideoPlayer).getVisibility());
        controller.close();

        rule.loginAs("13800000001");
        // For the owner of c1 the header offers continue-study instead, and the click opens
        // VideoPlayAgoActivity on lesson l11.
        controller = open("c1");
        TextView learn = controller.get().findViewById(R.id.tvLearnContinue_aLYVideoPlayer);
        waitText(learn, "继续学习");
        learn.performClick();
        Intent lesson = nextStarted(controller.get(), VideoPlayAgoActivity.class);
        assertEquals("c1", lesson.getStringExtra("courseId"));
        assertEquals("l11", lesson.getStringExtra("lessonId"));
    }

    @Test
    public void pullButtonTurnsToLandscapeAndBackFirstReturnsToPortrait() {
        controller = open("c2");
        CourseDetailActivity activity = controller.get();
        waitText((TextView) activity.findViewById(R.id.tv_collection_acCourseDetail), "收藏");
        View bottom = activity.findViewById(R.id.ll_bottom_acCourseDetail);
        View header = activity.findViewById(R.id.main_collapsing);
        // Width taken before rotation. The test expects the collapsing header's height to equal
        // this width once the pull button switches to landscape.
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();

        activity.findViewById(R.id.ivPull_aLYVideoPlayer).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(width, header.getLayoutParams().height);
        assertEquals(View.GONE, bottom.getVisibility());

        // In landscape, back only returns to portrait and restores the bottom bar, and the
        // activity keeps running.
        activity.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.ivPull_aLYVideoPlayer).performClick();
        // The title bar's back icon acts the same way: the first tap in landscape only restores
        // portrait, and the second tap finishes the activity.
        activity.findViewById(R.id.iv_back_titleBar_acCourseDetail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.iv_back_titleBar_acCourseDetail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
