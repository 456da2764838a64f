/*
 * Tests the directory tab by opening CourseDetailActivity through CourseDetailActivityTest.open
 * and waiting until the adapter and the laid-out children agree on a row count. Rows are found by
 * their visible title. Clicks on lesson and chapter rows are checked through the intents
 * nextStarted returns or through the dialog that appears.
 */
package cn.valsaria.app.main.coursedetail;

import static cn.valsaria.app.main.homepage.AreaTestSupport.idleUntil;
import static cn.valsaria.app.main.homepage.AreaTestSupport.nextStarted;
import static cn.valsaria.app.main.homepage.AreaTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.valsaria.app.R;
import cn.valsaria.app.StubServerRule;
import cn.valsaria.app.main.homepage.AreaTestSupport;
import cn.valsaria.app.main.login.LoginActivity;
import cn.valsaria.app.main.videoplay.videoago.VideoPlayAgoActivity;
import cn.valsaria.app.main.videoplay.videolive.VideoPlayLiveActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Directory tab of the course detail: chapter tree, lesson labels and opening a lesson by its type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class DirFragmentTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    private ActivityController<CourseDetailActivity> controller;
    /**
     * Set by openDirectory and read by waitRows and row, so openDirectory has to run first in each
     * test.
     */
    private RecyclerView dir;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.close();
        }
    }

    private void openDirectory(String courseId, final int rows) {
        controller = CourseDetailActivityTest.open(courseId);
        dir = controller.get().findViewById(R.id.recyclerView_dirFragment);
        waitRows(rows);
    }

    private void waitRows(final int rows) {
        idleUntil(rows + " directory rows", new AreaTestSupport.Condition() {
            @Override
            public boolean holds() {
                // The adapter count changes with the data, but the child count only changes after
                // layout, so rows are read only once both agree. A child count equal to rows needs
                // every row to fit on the tall screen set in @Config.
                return dir.getAdapter().getItemCount() == rows && dir.getChildCount() == rows;
            }
        });
    }

    private View row(String name) {
        for (int i = 0; i < dir.getChildCount(); i++) {
            View child = dir.getChildAt(i);
            View chapter = child.findViewById(R.id.relative_chapter);
            // Chapter rows show their title in chapter_courseDirAdapter and lesson rows in
            // name_courseDirAdapter. The visibility of relative_chapter tells which kind a row is,
            // so one search covers both.
            int id = chapter.getVisibility() == View.VISIBLE ? R.id.chapter_courseDirAdapter : R.id.name_courseDirAdapter;
            if (name.equals(text(child, id))) {
                return child;
            }
        }
        // Only laid-out children are searched, so a row that is off screen or inside a closed
        // chapter also ends up here.
        throw new AssertionError("no directory row " + name);
    }

    private String label(String name) {
        // tvOnline_courseDirAdapter holds the lesson type label that the tests compare.
        return text(row(name), R.id.tvOnline_courseDirAdapter);
    }

    @Test
    public void lessonsOpenByTypeAndTheLiveOneGoesToTheLiveRoom() {
        rule.loginAs("13800000001");
        // chapter 1 is open: its heading, three lessons, then the heading of chapter 2
        openDirectory("c1", 5);
        final View bottom = controller.get().findViewById(R.id.ll_bottom_acCourseDetail);
        idleUntil("the owner's detail", new AreaTestSupport.Condition() {
            @Override
            public boolean holds() {
                return bottom.getVisibility() == View.GONE;
            }
        });
        assertEquals("录播", label("1.1 计算机概述"));
        assertEquals("音频", label("1.2 计算机发展史（音频）"));
        assertEquals("PDF", label("1.3 硬件组成（讲义）"));

        row("1.1 计算机概述").findViewById(R.id.linear_video).performClick();
        Intent recorded = nextStarted(controller.get(), VideoPlayAgoActivity.class);
        assertEquals("c1", recorded.getStringExtra("courseId"));
        assertEquals("l11", recorded.getStringExtra("lessonId"));

        // Example: after this click there are 4 rows, the two chapter headings plus chapter 2's
        // two lessons, so chapter 1's three lessons are no longer listed.
        row("第二章 操作系统").findViewById(R.id.relative_parent).performClick();
        waitRows(4);
        assertEquals("直播", label("2.1 直播：Windows 入门"));
        assertEquals("回放", label("2.2 文件管理（直播回放）"));
        row("2.1 直播：Windows 入门").findViewById(R.id.linear_video).performClick();
        // The live lesson passes its id under the extra id, not under lessonId as the recorded
        // player does.
        assertEquals("l14", nextStarted(controller.get(), VideoPlayLiveActivity.class).getStringExtra("id"));
    }

    @Test
    public void lessonNeedsLoginAndThenPurchase() {
        openDirectory("c1", 5);
        // Before any login, the same lesson click goes to LoginActivity.
        row("1.1 计算机概述").findViewById(R.id.linear_video).performClick();
        assertTrue(nextStarted(controller.get(), LoginActivity.class).getBooleanExtra("isFinish", false));

        // The second user is logged in but does not own c1, so the click shows a dialog instead of
        // starting a player. The dialog is found by its message text, not by its class.
        rule.loginAs("13800000002");
        row("1.1 计算机概述").findViewById(R.id.linear_video).performClick();
        idleUntil("the no-permission dialog", new AreaTestSupport.Condition() {
            @Override
            public boolean holds() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing()
                        && AreaTestSupport.findText(dialog.getWindow().getDecorView(), "你还没有学习权限哦~") != null;
            }
        });
    }
}
