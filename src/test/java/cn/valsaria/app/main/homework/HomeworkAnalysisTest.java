/*
 * Covers the review screen for a marked hw1: one submission is made through HomeworkTestSupport
 * with the MIXED answers, then HomeworkAnalysisActivity is opened with the returned stuAnswerId.
 * Each page's verdict, the student's answer, the right answer and the option or blank colouring
 * are checked. The review card is checked last, for its cell colours and for jumping the pager.
 */
package cn.valsaria.app.main.homework;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.valsaria.app.R;
import cn.valsaria.app.StubServerRule;
import cn.valsaria.app.main.homework.view.TianKongView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static cn.valsaria.app.main.homework.HomeworkTestSupport.click;
import static cn.valsaria.app.main.homework.HomeworkTestSupport.find;
import static cn.valsaria.app.main.homework.HomeworkTestSupport.resId;
import static cn.valsaria.app.main.homework.HomeworkTestSupport.showPage;
import static cn.valsaria.app.main.homework.HomeworkTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

/** Reviewing a marked hw1: answers against the right ones, blanks marked, the review card. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkAnalysisTest {
    @Rule
    public StubServerRule rule = new StubServerRule();

    @Before
    public void setUp() {
        // Logging in must come first, because both the submission and the review load their data
        // from the stub server.
        rule.loginAs(HomeworkTestSupport.PHONE);
    }

    /**
     * Reads a TextView's text by id inside a given page or view.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void reviewShowsEachAnswerAgainstTheRightOneAndMarksEachBlank() throws Exception {
        // The answers are submitted without any screen, and the returned stuAnswerId selects the
        // marked submission to review.
        String stuAnswerId = HomeworkTestSupport.submitHomework1(rule, HomeworkTestSupport.MIXED);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeworkAnalysisActivity.class);
        intent.putExtra("title", "第一章作业");
        intent.putExtra("id", "hw1");
        intent.putExtra("stuAnswerId", stuAnswerId);
        // With a jump position of 0 the review opens on the first question.
        intent.putExtra("jumpPosition", 0);
        intent.putExtra("homeworkType", 1);
        ActivityController<HomeworkAnalysisActivity> controller = Robolectric.buildActivity(HomeworkAnalysisActivity.class, intent).setup();
        HomeworkAnalysisActivity activity = controller.get();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager_homeworkAnalysisActivity);
        waitUntil("review", new HomeworkTestSupport.Condition() {
            @Override
            public boolean holds() {
                return pager.getAdapter() != null;
            }
        });
        // Cyan is the text colour the review uses to highlight the right options.
        int cyan = activity.getResources().getColor(R.color.color_cyan);

        View page = showPage(pager, 0);
        assertEquals("回答正确，得10分", text(page, R.id.tvRightOrError_singleChoiceAnalysisFragment));
        assertEquals("B", text(page, R.id.tvMyAnswer_singleChoiceAnalysisFragment));
        assertEquals("B", text(page, R.id.tvRightAnswer_singleChoiceAnalysisFragment));
        // The second radio button is the right answer, B, and is highlighted in cyan.
        RadioButton right = find(page, RadioButton.class).get(1);
        assertEquals(cyan, right.getCurrentTextColor());

        page = showPage(pager, 1);
        assertEquals("回答错误，得0分", text(page, R.id.tvRightOrError_singleChoiceAnalysisFragment));
        assertEquals("A", text(page, R.id.tvMyAnswer_singleChoiceAnalysisFragment));
        assertEquals("AC", text(page, R.id.tvRightAnswer_singleChoiceAnalysisFragment));
        // For the multiple-choice question the right answer is AC, so options 0 and 2 are cyan
        // even though only A was chosen.
        List<CheckBox> options = find(page, CheckBox.class);
        assertEquals(cyan, options.get(0).getCurrentTextColor());
        assertEquals(cyan, options.get(2).getCurrentTextColor());

        page = showPage(pager, 2);
        assertEquals("回答正确，得10分", text(page, R.id.tvRightOrError_singleChoiceAnalysisFragment));

        page = showPage(pager, 3);
        assertEquals("回答错误，得0分", text(page, R.id.tvRightOrError_singleChoiceAnalysisFragment));
        // The right answers for the blanks are listed in order with numbered prefixes.
        assertEquals("1.CPU 2.内存", text(page, R.id.tvRightAnswer_singleChoiceAnalysisFragment));
        List<TianKongView> blanks = find(page, TianKongView.class);
        assertEquals("1、", text(blanks.get(0), R.id.tvOptionName_tianKongView));
        assertEquals("CPU", text(blanks.get(0), R.id.editContent_tianKongView));
        // Each blank is coloured by its own correctness: the first, CPU, gets the right shape and
        // the second, 硬盘, gets the wrong shape, while the whole question is scored 0.
        assertEquals(R.drawable.shape_tian_kong_right, resId(blanks.get(0).findViewById(R.id.editContent_tianKongView).getBackground()));
        assertEquals("硬盘", text(blanks.get(1), R.id.editContent_tianKongView));
        assertEquals(R.drawable.shape_tian_kong_wrong, resId(blanks.get(1).findViewById(R.id.editContent_tianKongView).getBackground()));

        page = showPage(pager, 4);
        List<android.widget.EditText> boxes = find(page, android.widget.EditText.class);
        assertEquals(R.drawable.shape_tian_kong_right, resId(boxes.get(0).getBackground()));
        // The ordering question shows its right answer as a comma-separated sequence.
        assertEquals("B,A,C", text(page, R.id.tvRightAnswer_singleChoiceAnalysisFragment));

        page = showPage(pager, 5);
        // Composite review pages hold their sub-questions in a child pager, which is shown before
        // its views are read.
        View item = showPage((ViewPager) page.findViewById(R.id.childViewPager_listenFragment), 0);
        // This sub-question is shown as correct yet worth 0 points.
        assertEquals("回答正确，得0分", text(item, R.id.tvRightOrError_singleChoiceAnalysisFragment));
        assertEquals("A", text(item, R.id.tvMyAnswer_singleChoiceAnalysisFragment));

        page = showPage(pager, 6);
        // Page 6 is the essay question, which the review does not mark right or wrong.
        assertEquals("该题型不判断正误", text(page, R.id.tvRightOrError_singleChoiceAnalysisFragment));

        click(activity.findViewById(R.id.linearTestCard_homeworkAnalysisActivity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        final RecyclerView grid = (RecyclerView) dialog.findViewById(R.id.recyclerView_homeworkAnalysisDialog);
        waitUntil("review card", new HomeworkTestSupport.Condition() {
            @Override
            public boolean holds() {
                return grid.getChildCount() == 10;
            }
        });
        // Cells 0 and 6 are cyan for correct or unmarked answers, and cell 1 is orange for the
        // wrong multiple-choice answer.
        int[] expected = {R.drawable.shape_circle_cyan, R.drawable.shape_circle_orange, R.drawable.shape_circle_cyan};
        int[] cells = {0, 1, 6};
        for (int x = 0; x < cells.length; x++) {
            TextView cell = (TextView) grid.findViewHolderForAdapterPosition(cells[x]).itemView.findViewById(R.id.tvCard_testCardViewHolder);
            assertEquals("cell " + (cells[x] + 1), expected[x], resId(cell.getBackground()));
        }
        // Clicking cell 1 moves the review pager to item 1; the test does not check whether the
        // card dialog closes.
        click(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvCard_testCardViewHolder));
        assertEquals(1, pager.getCurrentItem());
        controller.close();
    }
}
