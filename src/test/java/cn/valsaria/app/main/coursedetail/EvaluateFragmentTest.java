/*
 * Checks the reviews tab of CourseDetailActivity for one course that has reviews and one that has
 * none. It uses the shared open helper and waits through idleUntil before reading views.
 */
package cn.valsaria.app.main.coursedetail;

import static cn.valsaria.app.main.homepage.AreaTestSupport.idleUntil;
import static cn.valsaria.app.main.homepage.AreaTestSupport.pullUp;
import static cn.valsaria.app.main.homepage.AreaTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.valsaria.app.R;
import cn.valsaria.app.StubServerRule;
import cn.valsaria.app.main.homepage.AreaTestSupport;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Reviews tab of the course detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class EvaluateFragmentTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    private ActivityController<CourseDetailActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.close();
        }
    }

    @Test
    public void reviewsShowSummaryAndRowsAndLoadMoreEndsOnTheLastPage() {
        controller = CourseDetailActivityTest.open("c1");
        final RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        idleUntil("the review header and three reviews", new AreaTestSupport.Condition() {
            @Override
            public boolean holds() {
                // Four items: the summary header at position 0 and three reviews at positions 1 to
                // 3, which the loop below walks.
                return list.getAdapter().getItemCount() == 4 && list.getChildCount() == 4;
            }
        });
        assertEquals("共3个评价", text(list.getChildAt(0), R.id.tv_evaluate_count_item_evaluate));
        int replies = 0;
        for (int i = 1; i < 4; i++) {
            View reply = list.getChildAt(i).findViewById(R.id.tv_response_item_evaluate_bottom);
            if (reply.getVisibility() == View.VISIBLE) {
                replies++;
                // Exactly one of the three reviews has a visible teacher reply, and its text must
                // match this string.
                assertEquals("[李老师]谢谢支持", text(list.getChildAt(i), R.id.tv_response_item_evaluate_bottom));
            }
        }
        assertEquals(1, replies);

        SmartRefreshLayout refresh = controller.get().findViewById(R.id.refreshLayout);
        // Pulling up asks for another page. With all three reviews already shown, loading stops at
        // once, isLoading is false and the count stays at four.
        pullUp(refresh);
        assertFalse(refresh.isLoading());
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void aCourseWithoutReviewsShowsTheEmptyView() {
        // c3 has no reviews, so the empty include becomes visible and the adapter holds zero
        // items, not even the header.
        controller = CourseDetailActivityTest.open("c3");
        final View empty = controller.get().findViewById(R.id.include_fragEvaluate);
        idleUntil("the empty view", new AreaTestSupport.Condition() {
            @Override
            public boolean holds() {
                return empty.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("暂无评价", text(empty, R.id.tv_text_include_noContent));
        assertEquals(0, ((RecyclerView) controller.get().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
