/*
 * Exercises MainActivity's course tab: a grid of courses, a sort bar and a right-hand drawer that
 * filters by course type. Every sort or filter change reloads from the server, so each step waits
 * with showsCourses for an exact ordered list of titles. Consecutive sort-bar taps are separated
 * by pause, which sleeps in real time. The drawer only counts as open or shut once settle has
 * advanced it to rest. The first test ends by tapping a card and checking that the detail screen
 * receives that card's course id.
 */
package cn.valsaria.app.main.coursepage;

import static cn.valsaria.app.main.homepage.AreaTestSupport.findText;
import static cn.valsaria.app.main.homepage.AreaTestSupport.idleUntil;
import static cn.valsaria.app.main.homepage.AreaTestSupport.nextStarted;
import static cn.valsaria.app.main.homepage.AreaTestSupport.text;
import static cn.valsaria.app.main.homepage.AreaTestSupport.pullUp;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.TextView;

import cn.valsaria.app.MainActivity;
import cn.valsaria.app.R;
import cn.valsaria.app.StubServerRule;
import cn.valsaria.app.main.coursedetail.CourseDetailActivity;
import cn.valsaria.app.main.homepage.AreaTestSupport;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Course tab (tab 1 of MainActivity): grid, sort bar and filter drawer against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class CourseFragmentTest {

    /**
     * No test here logs in, so the course list is loaded as a guest.
     */
    @Rule
    public StubServerRule rule = new StubServerRule();

    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.close();
        }
    }

    /**
     * Passes only when the adapter count and the number of laid-out children both equal
     * names.length, so the new data has been bound and not merely received. Titles are then
     * compared position by position, which makes order matter: after sort 1 the advanced
     * mathematics course must come first.
     */
    private void showsCourses(final RecyclerView grid, final String... names) {
        idleUntil("courses " + String.join(",", names), new AreaTestSupport.Condition() {
            @Override
            public boolean holds() {
                if (grid.getAdapter().getItemCount() != names.length || grid.getChildCount() != names.length) {
                    return false;
                }
                for (int i = 0; i < names.length; i++) {
                    if (!names[i].equals(text(grid.getChildAt(i), R.id.title_homeBestAdapter))) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /** The drawer only moves while frames are drawn; draw frames until it has settled. */
    private static void settle(final DrawerLayout drawer, final boolean open) {
        // Calling computeScroll on each poll moves the drawer's scroller forward. Both
        // isDrawerOpen and isDrawerVisible must match, so a drawer that is still sliding counts as
        // neither open nor closed.
        idleUntil("the drawer to " + (open ? "open" : "close"), new AreaTestSupport.Condition() {
            @Override
            public boolean holds() {
                drawer.computeScroll();
                return drawer.isDrawerOpen(Gravity.RIGHT) == open && drawer.isDrawerVisible(Gravity.RIGHT) == open;
            }
        });
    }

    private static void pause() throws InterruptedException {
        // Waits on the wall clock rather than the looper clock, so every call adds about a second
        // to the test's run time.
        Thread.sleep(1100); // the sort bar ignores taps within 1 s of the last one
    }

    /**
     * Returns the view of the last CourseFragment found in MainActivity's fragment list, without
     * selecting the tab; it returns null if no such fragment exists.
     */
    private android.view.View openCourseTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        android.view.View page = null;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseFragment) {
                page = f.getView();
            }
        }
        return page;
    }

    @Test
    public void courseGridSortsAndFiltersThroughTheServerAndACourseOpensItsDetail() throws InterruptedException {
        android.view.View page = openCourseTab();
        RecyclerView grid = page.findViewById(R.id.recyclerView);
        // The unsorted order the server returns when no sort or category is sent.
        showsCourses(grid, "计算机应用基础", "高等数学（一）", "大学英语直播班");

        // one page holds all three courses: a pull-up finds nothing more and keeps them
        final SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        pullUp(refresh);
        idleUntil("the empty second page", new AreaTestSupport.Condition() {
            @Override
            public boolean holds() {
                // Also waits for loading to stop, so the recheck that follows sees the settled
                // list rather than a list in the middle of a reload.
                return "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()) && !refresh.isLoading();
            }
        });
        showsCourses(grid, "计算机应用基础", "高等数学（一）", "大学英语直播班");

        pause();
        page.findViewById(R.id.textView_tab2_navigation).performClick(); // sort 1: most bought first
        showsCourses(grid, "高等数学（一）", "计算机应用基础", "大学英语直播班");

        pause();
        TextView filterTab = page.findViewById(R.id.textView_tab4_navigation);
        filterTab.performClick();
        DrawerLayout drawer = page.findViewById(R.id.drawerLayout_courseFragment);
        settle(drawer, true);
        final RecyclerView types = page.findViewById(R.id.recyclerView_sliding_courseFragment);
        // The type tree must show five rows before a category can be tapped; findText taps the
        // first TextView whose text matches exactly.
        idleUntil("the course type tree", new AreaTestSupport.Condition() {
            @Override
            public boolean holds() {
                return types.getChildCount() == 5;
            }
        });
        findText(types, "外语类").performClick();
        page.findViewById(R.id.tvSure_sliding_courseFragment).performClick();
        settle(drawer, false);
        // Confirming closes the drawer, and the reload returns only the one course in the chosen
        // category.
        showsCourses(grid, "大学英语直播班");
        // Opaque white marks the filter tab as active while a category is chosen; after reset it
        // turns translucent.
        assertEquals(Color.parseColor("#FFFFFF"), filterTab.getCurrentTextColor());

        // reset clears the choice; closing the drawer reloads without a category
        pause();
        filterTab.performClick();
        settle(drawer, true);
        page.findViewById(R.id.tvReset_sliding_courseFragment).performClick();
        // Runs the reset's posted work before confirming, so the confirm sees the cleared choice.
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.tvSure_sliding_courseFragment).performClick();
        settle(drawer, false);
        // The order is the sort-1 order, because the sort chosen earlier stays in effect once the
        // category is cleared.
        showsCourses(grid, "高等数学（一）", "计算机应用基础", "大学英语直播班");
        assertEquals(Color.parseColor("#50FFFFFF"), filterTab.getCurrentTextColor());

        // Under sort 1 the first card is course c2.
        grid.getChildAt(0).performClick();
        assertEquals("c2", nextStarted(controller.get(), CourseDetailActivity.class).getStringExtra("courseId"));
    }

    @Test
    public void sortTabsToggleUpAndDownAndTheDefaultTabRestoresTheOrder() throws InterruptedException {
        android.view.View page = openCourseTab();
        RecyclerView grid = page.findViewById(R.id.recyclerView);
        showsCourses(grid, "计算机应用基础", "高等数学（一）", "大学英语直播班");

        pause();
        page.findViewById(R.id.textView_tab2_navigation).performClick(); // sort 1, checked in the test above
        pause();
        // A second tap on the same tab changes sort 1 into sort 2, which reverses the previous
        // order.
        page.findViewById(R.id.textView_tab2_navigation).performClick(); // sort 2: best rated first
        showsCourses(grid, "大学英语直播班", "计算机应用基础", "高等数学（一）");

        pause();
        page.findViewById(R.id.textView_tab3_navigation).performClick(); // sort 3: cheapest first
        showsCourses(grid, "计算机应用基础", "高等数学（一）", "大学英语直播班");
        pause();
        page.findViewById(R.id.textView_tab3_navigation).performClick(); // sort 4: dearest first
        showsCourses(grid, "大学英语直播班", "高等数学（一）", "计算机应用基础");

        page.findViewById(R.id.radioButton_tab1_navigation).performClick(); // no sort sent
        // Matches the order of the first load with no sort.
        showsCourses(grid, "计算机应用基础", "高等数学（一）", "大学英语直播班");
    }
}
