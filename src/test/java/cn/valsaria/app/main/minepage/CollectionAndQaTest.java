/*
 * Drives the favourites screen and the question-and-answer screens under Robolectric against a
 * stub server. Both tests log in as the same user. Each test builds real activities, waits with
 * Ui.until for network results to be laid out, and then checks both the screen and what a fresh
 * launch shows. waitForRows is the shared wait, and every list check follows it.
 */
package cn.valsaria.app.main.minepage;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import cn.valsaria.app.R;
import cn.valsaria.app.StubServerRule;
import cn.valsaria.app.main.coursedetail.CourseDetailActivity;
import cn.valsaria.app.main.login.Ui;
import cn.valsaria.app.main.minepage.collection.CollectionActivity;
import cn.valsaria.app.main.minepage.question_answer.MyQaActivity;
import cn.valsaria.app.main.minepage.question_answer.QaDetailActivity;
import cn.valsaria.app.main.minepage.question_answer.bean.QaDetailBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CollectionAndQaTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    /**
     * Passes only when the adapter count and the laid-out child count both equal rows. Checking
     * the child count too means that waitForRows(list, 1) does not pass while the single item is
     * still unattached, so getChildAt(0) afterwards finds a row. A null adapter counts as not
     * loaded.
     */
    private static void waitForRows(final RecyclerView list, final int rows) throws Exception {
        Ui.until(rows + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.getChildCount() == rows;
            }
        });
    }

    @Test
    public void aFavouriteOpensItsCourseAndSwipeDeleteRemovesIt() throws Exception {
        rule.loginAs("13800000001");
        // This user's single favourite opens course c2. Deleting it from the swipe row must show
        // the toast, empty the list and reveal the no-content view.
        try (ActivityController<CollectionActivity> controller = Robolectric.buildActivity(CollectionActivity.class).setup()) {
            RecyclerView list = (RecyclerView) controller.get().findViewById(R.id.slide_recyclerView);
            waitForRows(list, 1);
            View row = list.getChildAt(0);
            assertEquals("高等数学（一）", Ui.text(row.findViewById(R.id.tv_courseName_itemCollection)));
            // Tapping the row itself, not its delete button, starts the course detail with the
            // course id as the courseId extra.
            Ui.click(row);
            Intent course = Ui.lastStarted();
            Ui.assertStarted(CourseDetailActivity.class, course);
            assertEquals("c2", course.getStringExtra("courseId"));

            // The delete button is inside the same row view that was just tapped.
            Ui.click(row.findViewById(R.id.tv_delete));
            Ui.untilToast("取消收藏成功");
            waitForRows(list, 0);
            assertEquals(View.VISIBLE, controller.get().findViewById(R.id.include_noContent_acCollection).getVisibility());
        }
        // A second, fresh activity reloads from the server. Seeing the empty view again shows that
        // the delete reached the server and did not just drop the row locally.
        try (ActivityController<CollectionActivity> controller = Robolectric.buildActivity(CollectionActivity.class).setup()) {
            final View empty = controller.get().findViewById(R.id.include_noContent_acCollection);
            Ui.until("the empty view", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return empty.getVisibility() == View.VISIBLE;
                }
            });
        }
    }

    @Test
    public void questionsAreListedByStateAndTheDetailShowsTheAnswer() throws Exception {
        rule.loginAs("13800000001");
        // Fragment 0 holds the answered list. Its one row shows the tag view and opens the detail
        // with status 2, which the bean in that intent also carries.
        try (ActivityController<MyQaActivity> qa = Robolectric.buildActivity(MyQaActivity.class).setup()) {
            MyQaActivity myQa = qa.get();
            RecyclerView answered = (RecyclerView) myQa.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
            waitForRows(answered, 1);
            View row = answered.getChildAt(0);
            assertEquals(View.VISIBLE, row.findViewById(R.id.view_tag_itemQa).getVisibility());
            Ui.click(row);
            Intent detail = Ui.waitForStart(QaDetailActivity.class);
            assertEquals(2, detail.getIntExtra("status", 0));

            // The unanswered list is looked up only after its radio button is selected, so
            // fragment 1 has been shown. The test then returns to the answered tab, so the later
            // check that the unanswered tab is selected again means something.
            Ui.click(myQa.findViewById(R.id.rb_noAnswer_acMyQa));
            RecyclerView unanswered = (RecyclerView) myQa.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerView);
            waitForRows(unanswered, 1);
            Ui.click(myQa.findViewById(R.id.rb_answered_acMyQa));

            // The detail activity is built from the very intent that the row started, so it shows
            // this same bean.
            QaDetailBean bean = (QaDetailBean) detail.getSerializableExtra("qaDetailBean");
            assertEquals(2, bean.getStatus());
            try (ActivityController<QaDetailActivity> controller = Robolectric.buildActivity(QaDetailActivity.class, detail).setup()) {
                final QaDetailActivity activity = controller.get();
                RecyclerView list = (RecyclerView) activity.findViewById(R.id.rlv_qadetail);
                // The two rows are the question and then the answer, so child 1 carries the answer
                // text.
                waitForRows(list, 2);
                assertEquals(bean.getAnswerContent(), Ui.text(list.getChildAt(1).findViewById(R.id.tv_content_itemQaDetail)));
                assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_continue_acQaDetail).getVisibility());

                // Continuing opens an ask dialog whose views are reached through its window decor
                // view. Submitting replaces it with a dialog that holds the acknowledge button,
                // and the wait looks for that button on the latest dialog.
                Ui.click(activity.findViewById(R.id.tv_continue_acQaDetail));
                View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
                ((EditText) ask.findViewById(R.id.et_dialog_ask_question)).setText("还有一个问题");
                Ui.click(ask.findViewById(R.id.bt_commit_dialog_ask_question));
                Ui.until("the question sent", new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        return ShadowDialog.getLatestDialog().findViewById(R.id.tv_know_quesDialog) != null;
                    }
                });
                // Acknowledging that dialog closes the detail screen.
                Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_know_quesDialog));
                assertTrue(activity.isFinishing());
            }
            // the open question list turns to its unanswered tab and reloads it
            assertTrue(((RadioButton) myQa.findViewById(R.id.rb_noAnswer_acMyQa)).isChecked());
            // The unanswered list grows from one row to two, with the new question first.
            waitForRows(unanswered, 2);
            assertEquals("还有一个问题", Ui.text(unanswered.getChildAt(0).findViewById(R.id.tv_question_itemQa)));
        }
    }
}
