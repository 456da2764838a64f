/*
 * Opens the live list screen directly and finds its two OnlineFragment pages by their type
 * argument: 1 for today, 2 for past. It waits until each page lists the expected rows. One test
 * checks the rows, the end of paging, a row opening its course and the switch to the past page.
 * The other two stop the rule's server so the today page shows its no-network view. They then
 * start a new server on the same port and check that the reload button, or a pull-up, fills the
 * list.
 */
package cn.valsaria.app.main.homepage;

import static cn.valsaria.app.main.homepage.AreaTestSupport.idleUntil;
import static cn.valsaria.app.main.homepage.AreaTestSupport.nextStarted;
import static cn.valsaria.app.main.homepage.AreaTestSupport.pullUp;
import static cn.valsaria.app.main.homepage.AreaTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import cn.valsaria.app.R;
import cn.valsaria.app.StubServerRule;
import cn.valsaria.app.main.coursedetail.CourseDetailActivity;
import cn.valsaria.app.main.homepage.activity.OnLineActivity;
import cn.valsaria.app.main.homepage.fragment.OnlineFragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;

import stubserver.StubServer;

/**
 * Live list screen (today / past pages), opened from the home live-section title without extras.
 */
@RunWith(RobolectricTestRunner.class)
public class OnLineActivityTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    private ActivityController<OnLineActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.close();
        }
    }

    /**
     * Matches on the fragment's "type" argument and fails the test if no page has that type.
     */
    private View page(int type) {
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof OnlineFragment && f.getArguments().getInt("type") == type) {
                return f.getView();
            }
        }
        throw new AssertionError("no page of type " + type);
    }

    /**
     * Waits for the adapter count and the laid-out children to both reach count before any row is
     * read.
     */
    private RecyclerView rows(final View page, final int count) {
        final RecyclerView list = page.findViewById(R.id.recyclerView);
        idleUntil(count + " live rows", new AreaTestSupport.Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getItemCount() == count && list.getChildCount() == count;
            }
        });
        return list;
    }

    @Test
    public void livePagesListTodayAndPastAndPagingEnds() {
        rule.loginAs("13800000001");
        controller = Robolectric.buildActivity(OnLineActivity.class).setup();
        View today = page(1);
        // Today's page holds two lessons, in the order the server gives them.
        RecyclerView list = rows(today, 2);
        assertEquals("2.1 直播：Windows 入门", text(list.getChildAt(0), R.id.chapter_homeOnlineAdapter));
        assertEquals("1.2 直播：极限", text(list.getChildAt(1), R.id.chapter_homeOnlineAdapter));

        final SmartRefreshLayout refresh = today.findViewById(R.id.refreshLayout);
        pullUp(refresh);
        idleUntil("the empty second page", new AreaTestSupport.Condition() {
            @Override
            public boolean holds() {
                return "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()) && !refresh.isLoading();
            }
        });
        // The empty second page leaves the first page's two rows in place.
        assertEquals(2, list.getAdapter().getItemCount());

        // a lesson of a course the user does not own opens that course
        list.getChildAt(1).findViewById(R.id.linear_homeOnlineAdapter).performClick();
        // The row's linear_homeOnlineAdapter view takes the tap; this lesson's course is c2.
        assertEquals("c2", nextStarted(controller.get(), CourseDetailActivity.class).getStringExtra("courseId"));

        ((RadioGroup) controller.get().findViewById(R.id.rg_onLineActivity)).check(R.id.rb_noAnswer_onLineActivity);
        // Checking the radio button shows the past page, whose list loads its own two rows.
        RecyclerView past = rows(page(2), 2);
        assertEquals("2.2 文件管理（直播回放）", text(past.getChildAt(0), R.id.chapter_homeOnlineAdapter));
        assertEquals("Unit 1 直播", text(past.getChildAt(1), R.id.chapter_homeOnlineAdapter));
    }

    /** Opens the live pages with the server down and returns the today page once it shows no network. */
    private View todayWithoutNetwork() {
        // Stopped before the activity is built, so the very first load fails.
        rule.server().stop();
        controller = Robolectric.buildActivity(OnLineActivity.class).setup();
        View today = page(1);
        final View noNet = today.findViewById(R.id.noNetLayout_refreshEmptyNoNet);
        idleUntil("the no-network view", new AreaTestSupport.Condition() {
            @Override
            public boolean holds() {
                return noNet.getVisibility() == View.VISIBLE;
            }
        });
        return today;
    }

    @Test
    public void withoutNetworkThePageShowsTheReloadViewAndReloadFillsTheList() throws Exception {
        // The port is read while the rule's server still exists, so a new server can be bound to
        // the same address the app uses.
        int port = URI.create(rule.server().baseUrl()).getPort();
        View today = todayWithoutNetwork();
        // This server is not managed by the rule, so the test stops it itself in finally.
        StubServer again = new StubServer().start(port);
        try {
            today.findViewById(R.id.bt_reload).performClick();
            // Runs the work the reload click posted before rows starts waiting.
            shadowOf(Looper.getMainLooper()).idle();
            rows(today, 2);
            // A successful reload hides the no-network view again.
            assertEquals(View.GONE, today.findViewById(R.id.noNetLayout_refreshEmptyNoNet).getVisibility());
        } finally {
            again.stop();
        }
    }

    @Test
    public void loadMoreAfterNoNetworkAsksForTheFirstPage() throws Exception {
        int port = URI.create(rule.server().baseUrl()).getPort();
        View today = todayWithoutNetwork();
        StubServer again = new StubServer().start(port);
        try {
            pullUp(today.findViewById(R.id.refreshLayout));
            // Passes only if the pull-up after the failed load yields the same two rows the first
            // page gives.
            rows(today, 2);
        } finally {
            again.stop();
        }
    }
}
