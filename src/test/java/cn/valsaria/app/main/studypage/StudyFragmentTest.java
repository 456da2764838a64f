/*
 * Checks the study tab of MainActivity for an account with one bought course and for one with
 * none. openStudyTab selects the tab and finds the StudyFragment by scanning the fragment manager,
 * so tests reach its views without a tag or id. The course list fills after a load, so tests poll
 * with Wait.until and lay the window out again before reading rows.
 */
package cn.valsaria.app.main.studypage;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.valsaria.app.MainActivity;
import cn.valsaria.app.R;
import cn.valsaria.app.StubServerRule;
import cn.valsaria.app.main.coursedetail.CourseDetailActivity;
import cn.valsaria.app.main.studypage.download.DownLoadActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StudyFragmentTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    /**
     * Returns the first StudyFragment's view among the attached fragments, and fails the test with
     * an AssertionError if the click did not attach one.
     */
    private View openStudyTab(MainActivity activity) {
        Wait.click(activity.findViewById(R.id.main_study));
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StudyFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no study tab");
    }

    @Test
    public void listsTheBoughtCourseAndOpensItsDetailAndTheCache() throws Exception {
        rule.loginAs("13800000001");
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            View tab = openStudyTab(controller.get());
            final RecyclerView list = (RecyclerView) tab.findViewById(R.id.recyclerView);
            // Account 13800000001 has exactly one bought course, so the adapter count reaching 1
            // means the load is done.
            Wait.until("the bought course", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return list.getAdapter().getItemCount() == 1;
                }
            });
            // The adapter has data but no child rows until layout runs; the window is measured at
            // 720 by 1280 px, the class's 360 by 640 dp at xhdpi's factor of 2.
            Wait.layout(controller.get());
            View row = list.getChildAt(0);
            assertEquals("计算机应用基础", ((TextView) row.findViewById(R.id.tvCourseName_studyItem)).getText().toString());
            assertEquals(View.GONE, row.findViewById(R.id.iv_guoQi).getVisibility());
            // Drains intents started so far, so the next lastStarted returns only the one started
            // by the row click.
            Wait.lastStarted();

            Wait.click(row.findViewById(R.id.relativeParent_myStudyAdapter));
            Intent detail = Wait.lastStarted();
            assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("c1", detail.getStringExtra("courseId"));

            // The title bar's right button opens the downloads screen.
            Wait.click(tab.findViewById(R.id.tv_right_titlebar));
            assertEquals(DownLoadActivity.class.getName(), Wait.lastStarted().getComponent().getClassName());
        }
    }

    @Test
    public void emptyViewButtonSwitchesToTheCourseTab() throws Exception {
        // This account has no bought course, so the tab shows its empty view.
        rule.loginAs("13800000002");
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            final View tab = openStudyTab(controller.get());
            Wait.until("the empty view", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return tab.findViewById(R.id.ll_noContent_fragStudy).getVisibility() == View.VISIBLE;
                }
            });
            Wait.click(tab.findViewById(R.id.bt_choose_course));
            // The empty view's button switches MainActivity to the course tab, seen as its radio
            // button being checked.
            assertTrue(((RadioButton) controller.get().findViewById(R.id.main_course)).isChecked());
        }
    }
}
