/*
 * Builds MainActivity, takes the HomeFragment's view, and waits for its three sections to load
 * from the server with their expected item counts. The test then checks the banner, the section
 * titles, and which screen each entry starts. The fields home and sections are filled by
 * openHomeTab and read by section and liveRow, so openHomeTab must run first. A live lesson opens
 * the live room when a user is logged in; when logged out it opens the login screen and
 * MainActivity finishes.
 */
package cn.valsaria.app.main.homepage;

import static cn.valsaria.app.main.homepage.AreaTestSupport.idleUntil;
import static cn.valsaria.app.main.homepage.AreaTestSupport.nextStarted;
import static cn.valsaria.app.main.homepage.AreaTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.valsaria.app.MainActivity;
import cn.valsaria.app.R;
import cn.valsaria.app.StubServerRule;
import cn.valsaria.app.main.coursedetail.CourseDetailActivity;
import cn.valsaria.app.main.homepage.activity.OnLineActivity;
import cn.valsaria.app.main.homepage.activity.TeacherDetailActivity;
import cn.valsaria.app.main.homepage.activity.WebActivity;
import cn.valsaria.app.main.homepage.view.AutoTextView;
import cn.valsaria.app.main.login.LoginActivity;
import cn.valsaria.app.main.videoplay.videolive.VideoPlayLiveActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Home tab (tab 0 of MainActivity) against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class HomeFragmentTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    private ActivityController<MainActivity> controller;
    /**
     * Set by openHomeTab and reused by the helpers below.
     */
    private View home;
    private RecyclerView sections;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.close();
        }
    }

    /**
     * Takes the last HomeFragment among MainActivity's fragments. Because the outer count is
     * checked first, section(i) is only called once all three rows exist: two live lessons, three
     * courses and three teachers.
     */
    private void openHomeTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = f.getView();
            }
        }
        sections = home.findViewById(R.id.recycleView_homeFragment);
        idleUntil("the three home sections", new AreaTestSupport.Condition() {
            @Override
            public boolean holds() {
                return sections.getChildCount() == 3 && section(0).getChildCount() == 2
                        && section(1).getChildCount() == 3 && section(2).getChildCount() == 3;
            }
        });
    }

    /**
     * The index is a child position, not an adapter position, so this relies on the rows being
     * laid out.
     */
    private RecyclerView section(int index) {
        return sections.getChildAt(index).findViewById(R.id.recyclerView_homeAdapter);
    }

    /**
     * Finds a laid-out row in the live section by its exact chapter text, and fails the test if
     * none matches.
     */
    private View liveRow(String lessonName) {
        RecyclerView live = section(0);
        for (int i = 0; i < live.getChildCount(); i++) {
            if (lessonName.equals(text(live.getChildAt(i), R.id.chapter_homeOnlineAdapter))) {
                return live.getChildAt(i);
            }
        }
        throw new AssertionError("no live row " + lessonName);
    }

    @Test
    public void homeTabShowsServerDataAndItsEntriesOpenTheirScreens() {
        openHomeTab();
        MainActivity activity = controller.get();

        ViewPager banner = home.findViewById(R.id.mzbanner_vp);
        // The server supplies two banner pages.
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals("直播课程", text(sections.getChildAt(0), R.id.title_homeAdapter));
        assertEquals("精品课程", text(sections.getChildAt(1), R.id.title_homeAdapter));
        assertEquals("优秀教师", text(sections.getChildAt(2), R.id.title_homeAdapter));

        View zixun = home.findViewById(R.id.linearZiXun_homeFragment);
        assertEquals(View.VISIBLE, zixun.getVisibility());
        AutoTextView autoView = home.findViewById(R.id.autoView);
        // The headline on screen decides what the web intent must carry: the url ends in
        // news2.html for one headline and news1.html for any other.
        String headline = ((TextView) autoView.getCurrentView()).getText().toString();
        zixun.performClick();
        Intent web = nextStarted(activity, WebActivity.class);
        assertEquals(headline, web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").endsWith(headline.equals("期末考试安排") ? "news2.html" : "news1.html"));

        // The first card of the course section is c1.
        View card = section(1).getChildAt(0);
        assertEquals("计算机应用基础", text(card, R.id.title_homeBestAdapter));
        card.performClick();
        // nextStarted also asserts that the started component is CourseDetailActivity.
        assertEquals("c1", nextStarted(activity, CourseDetailActivity.class).getStringExtra("courseId"));

        View teacher = section(2).getChildAt(0);
        assertEquals("李老师", text(teacher, R.id.teacherName_homeTeacherAdapter));
        teacher.performClick();
        assertEquals("t1", nextStarted(activity, TeacherDetailActivity.class).getStringExtra("teacherId"));

        // Tapping the live section's title row opens the full live list screen.
        sections.getChildAt(0).findViewById(R.id.relativeTitle_homeAdapter).performClick();
        nextStarted(activity, OnLineActivity.class);
    }

    @Test
    public void liveLessonOpensTheLiveRoomWhenItIsOnAir() {
        rule.loginAs("13800000001");
        openHomeTab();
        // This lesson is on air, so with a logged-in user the tap opens the live room for lesson
        // l14.
        liveRow("2.1 直播：Windows 入门").performClick();
        Intent live = nextStarted(controller.get(), VideoPlayLiveActivity.class);
        assertEquals("l14", live.getStringExtra("id"));
    }

    @Test
    public void liveLessonWhenLoggedOutOpensLogin() {
        openHomeTab();
        liveRow("2.1 直播：Windows 入门").performClick();
        // With no user, the same tap opens login instead, and MainActivity finishes.
        nextStarted(controller.get(), LoginActivity.class);
        assertTrue(controller.get().isFinishing());
    }
}
