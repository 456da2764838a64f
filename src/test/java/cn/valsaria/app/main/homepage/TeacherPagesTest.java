/*
 * Builds three screens from the intents their callers create, then checks what each shows from the
 * server. Teacher detail gets an intent built by hand with a teacherId extra. The teachers grid is
 * built with no extras. The web screen uses the intent WebActivity.navigate sends, captured by a
 * Starter. The filled helper waits until the adapter count and the laid-out rows both match before
 * any row is read.
 */
package cn.valsaria.app.main.homepage;

import static cn.valsaria.app.main.homepage.AreaTestSupport.findText;
import static cn.valsaria.app.main.homepage.AreaTestSupport.idleUntil;
import static cn.valsaria.app.main.homepage.AreaTestSupport.nextStarted;
import static cn.valsaria.app.main.homepage.AreaTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import cn.valsaria.app.R;
import cn.valsaria.app.StubServerRule;
import cn.valsaria.app.main.coursedetail.CourseDetailActivity;
import cn.valsaria.app.main.homepage.activity.GoodTeacherActivity;
import cn.valsaria.app.main.homepage.activity.TeacherDetailActivity;
import cn.valsaria.app.main.homepage.activity.WebActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Teacher detail, all teachers and the web page screen, each opened with the intent its caller builds.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherPagesTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    /**
     * Uses a wildcard type so tearDown can close whichever activity a test built.
     */
    private ActivityController<?> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.close();
        }
    }

    private static RecyclerView filled(final RecyclerView list, final int count) {
        idleUntil(count + " rows", new AreaTestSupport.Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getItemCount() == count && list.getChildCount() == count;
            }
        });
        return list;
    }

    @Test
    public void teacherDetailShowsTeacherTeamsAndCoursesAndACourseOpensItsDetail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherDetailActivity.class);
        intent.putExtra("teacherId", "t1");
        // Assigned to a typed local for get() and to the shared field for tearDown.
        ActivityController<TeacherDetailActivity> c = Robolectric.buildActivity(TeacherDetailActivity.class, intent).setup();
        controller = c;
        TeacherDetailActivity activity = c.get();
        // The detail list has two sections: teams first, then courses.
        RecyclerView sections = filled((RecyclerView) activity.findViewById(R.id.recyclerView_teacherDetailActivity), 2);
        assertEquals("李老师", text(activity.getWindow().getDecorView(), R.id.tvTeacherName_teacherDetailActivity));
        WebView description = activity.findViewById(R.id.tvContent_teacherDetailActivity);
        // The description is HTML loaded into a WebView, so the check reads the data the shadow
        // recorded from loadDataWithBaseURL.
        assertEquals("<p>计算机学院副教授，主讲计算机应用基础。</p>", shadowOf(description).getLastLoadDataWithBaseURL().data);

        // Each section holds its own inner list, and here each has one row.
        RecyclerView teams = filled((RecyclerView) sections.getChildAt(0).findViewById(R.id.recyclerView_detailItemViewHolder), 1);
        assertEquals("计算机教研组", text(teams.getChildAt(0), R.id.tvTeamName_teacherDetailTeam));
        RecyclerView courses = filled((RecyclerView) sections.getChildAt(1).findViewById(R.id.recyclerView_detailItemViewHolder), 1);
        assertEquals("计算机应用基础", text(courses.getChildAt(0), R.id.title_homeBestAdapter));
        courses.getChildAt(0).performClick();
        assertEquals("c1", nextStarted(activity, CourseDetailActivity.class).getStringExtra("courseId"));

        // The share button only raises a toast.
        activity.findViewById(R.id.ivShare_teacherDetailActivity).performClick();
        idleUntil("the share toast", new AreaTestSupport.Condition() {
            @Override
            public boolean holds() {
                return "分享功能暂未开放".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    @Config(qualifiers = "w360dp-h900dp")
    public void allTeachersGridListsTeachersAndACardOpensTheTeacher() {
        ActivityController<GoodTeacherActivity> c = Robolectric.buildActivity(GoodTeacherActivity.class).setup();
        controller = c;
        GoodTeacherActivity activity = c.get();
        assertNotNull(findText(activity.getWindow().getDecorView(), "所有名师"));
        // All three teachers come back in the first page.
        RecyclerView grid = filled((RecyclerView) activity.findViewById(R.id.recyclerView), 3);

        // all three teachers fit on page 1, so a pull-up finds an empty page 2 and keeps the grid
        final SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        AreaTestSupport.pullUp(refresh);
        idleUntil("the empty second page", new AreaTestSupport.Condition() {
            @Override
            public boolean holds() {
                return "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()) && !refresh.isLoading();
            }
        });
        assertEquals(3, grid.getAdapter().getItemCount());

        // The second card belongs to teacher t2, who has one course.
        View card = grid.getChildAt(1);
        assertEquals("张老师", text(card, R.id.name_goodTeacherAdapter));
        assertEquals("1门课程", text(card, R.id.courseCount_goodTeacherAdapter));
        card.performClick();
        assertEquals("t2", nextStarted(activity, TeacherDetailActivity.class).getStringExtra("teacherId"));
    }

    @Test
    public void webActivityShowsTheTitleAndLoadsTheUrl() {
        // Takes the server's base url and replaces its /phone/ path with a file path, so the page
        // is served by the same server.
        String url = rule.server().baseUrl().replace("/phone/", "/files/news1.html");
        AreaTestSupport.Starter starter = new AreaTestSupport.Starter();
        // The Starter keeps the intent navigate builds, with its title and url extras.
        WebActivity.navigate(starter, "2026学年报名通知", url);
        ActivityController<WebActivity> c = Robolectric.buildActivity(WebActivity.class, starter.started).setup();
        controller = c;
        assertNotNull(findText(c.get().getWindow().getDecorView(), "2026学年报名通知"));
        WebView webView = c.get().findViewById(R.id.webView_webActivity);
        // The shadow records the last url passed to loadUrl, which must equal the one given to
        // navigate.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }
}
