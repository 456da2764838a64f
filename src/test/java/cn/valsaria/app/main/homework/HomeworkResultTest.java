/*
 * Drives a submitted hw1 attempt through the result screen and into its review. setUp logs in and
 * gives Robolectric's media player shadow a media info provider. The test then submits the MIXED
 * answers through HomeworkTestSupport and opens HomeworkResultActivity with the returned
 * stuAnswerId. It waits for the ten marks, checks the score and the mark colours, and clicks the
 * last mark. Robolectric only records a started activity without launching it, so
 * HomeworkAnalysisActivity is built from the intent that click started.
 */
package cn.valsaria.app.main.homework;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.valsaria.app.R;
import cn.valsaria.app.StubServerRule;
import cn.valsaria.app.main.homework.activity.HomeworkResultActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static cn.valsaria.app.main.homework.HomeworkTestSupport.click;
import static cn.valsaria.app.main.homework.HomeworkTestSupport.resId;
import static cn.valsaria.app.main.homework.HomeworkTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The result of a submitted hw1: score, marks, and a mark opening the review at its question. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkResultTest {
    @Rule
    public StubServerRule rule = new StubServerRule();

    @Before
    public void setUp() {
        // Must run before the submit in the test, because HomeworkTestSupport.post sends the token
        // read from the config preferences as a header.
        rule.loginAs(HomeworkTestSupport.PHONE);
        // Gives every data source a 3000 ms duration and a 0 ms preparation delay, so any audio
        // the review pages load has known media info under ShadowMediaPlayer.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo(3000, 0);
            }
        });
    }

    @Test
    public void resultShowsScoreAndMarksAndAMarkOpensTheReviewAtItsQuestion() throws Exception {
        // The submit goes straight to the server, not through the UI, and the stuAnswerId it
        // returns is what the result screen is opened with below.
        String stuAnswerId = HomeworkTestSupport.submitHomework1(rule, HomeworkTestSupport.MIXED);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeworkResultActivity.class);
        intent.putExtra("title", "第一章作业");
        intent.putExtra("stuAnswerId", stuAnswerId);
        intent.putExtra("id", "hw1");
        intent.putExtra("homeworkType", 1);
        ActivityController<HomeworkResultActivity> controller = Robolectric.buildActivity(HomeworkResultActivity.class, intent).setup();
        HomeworkResultActivity activity = controller.get();
        final RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recyclerView_homeworkResultActivity);
        // The grid fills only as the main looper runs. Waiting for ten laid-out children lets
        // findViewHolderForAdapterPosition below return a holder for every position.
        waitUntil("marks", new HomeworkTestSupport.Condition() {
            @Override
            public boolean holds() {
                return grid.getChildCount() == 10;
            }
        });
        assertEquals("共100分", ((TextView) activity.findViewById(R.id.tvAllScore_homeworkResultActivity)).getText().toString());
        assertEquals("50", ((TextView) activity.findViewById(R.id.tvMyScore_homeworkResultActivity)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLookHomeworkResult_homeworkResultActivity).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.linearTrain_homeworkResultActivity).getVisibility());
        // Expected status per card, in card order. Only status 0 expects the orange circle, while
        // both 1 and 2 expect cyan: card 7 (status 2) is cyan and card 8 (status 0) is orange.
        int[] statuses = {1, 0, 1, 0, 1, 1, 2, 0, 1, 0};
        for (int x = 0; x < 10; x++) {
            TextView mark = (TextView) grid.findViewHolderForAdapterPosition(x).itemView.findViewById(R.id.tvCard_testCardViewHolder);
            assertEquals((x + 1) + "", mark.getText().toString());
            assertEquals("mark " + (x + 1), statuses[x] == 0 ? R.drawable.shape_circle_orange : R.drawable.shape_circle_cyan,
                    resId(mark.getBackground()));
        }

        // Clicks card 10 (adapter position 9). The click is expected to start the review with
        // jumpPosition 9 rather than show it in place.
        click(grid.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.tvCard_testCardViewHolder));
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeworkAnalysisActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(9, review.getIntExtra("jumpPosition", 0));
        ActivityController<HomeworkAnalysisActivity> analysis = Robolectric.buildActivity(HomeworkAnalysisActivity.class, review).setup();
        final ViewPager pager = (ViewPager) analysis.get().findViewById(R.id.viewPager_homeworkAnalysisActivity);
        // Card 10 is expected on outer page 8 as inner page 1, so the last two cards share one
        // outer page. The condition also covers a pager that has no adapter or no current fragment
        // yet.
        waitUntil("review page of the mark", new HomeworkTestSupport.Condition() {
            @Override
            public boolean holds() {
                View page = pager.getAdapter() == null || HomeworkTestSupport.currentPage(pager) == null
                        ? null : HomeworkTestSupport.currentPage(pager).getView();
                return pager.getCurrentItem() == 8 && page != null
                        && ((ViewPager) page.findViewById(R.id.childViewPager_listenFragment)).getCurrentItem() == 1;
            }
        });
        View page = HomeworkTestSupport.currentPage(pager).getView();
        assertEquals("10", ((TextView) page.findViewById(R.id.tvChildLocalPosition_listenFragment)).getText().toString());
        // Closes the review before the result screen, the reverse of the order in which they were
        // built.
        analysis.close();
        controller.close();
    }
}
