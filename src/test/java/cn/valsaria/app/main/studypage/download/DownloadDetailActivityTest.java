/*
 * Drives the offline-cache detail screen end to end under Robolectric. Saved downloads are seeded
 * through DownLoadActivityTest, the cache list is opened, and its course row is tapped to capture
 * the intent that list starts. That intent then launches DownloadDetailActivity. Its lesson rows
 * and load-more bar are tapped in turn, and each intent they start is checked for its target class
 * and extras. The cache list is opened first so the detail screen is built from the intent the
 * list produced, not from one made by hand.
 */
package cn.valsaria.app.main.studypage.download;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.valsaria.app.R;
import cn.valsaria.app.main.studypage.Wait;
import cn.valsaria.app.main.studypage.jiangyiplay.JiangYiPlayActivity;
import cn.valsaria.app.main.videoplay.videoago.VideoPlayAgoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DownloadDetailActivityTest {

    /**
     * Searches only the rows the list currently has attached as children and matches the lesson
     * name label exactly. A row scrolled out of view is not found, and the lookup fails with an
     * AssertionError naming the lesson.
     */
    private static View rowOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_lessonName_item_down_detail)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row for " + name);
    }

    @Test
    public void tapOpensTheSavedLessonAndLoadMoreOpensThePicker() throws Exception {
        DownLoadActivityTest.seed();
        Intent intent;
        try (ActivityController<DownLoadActivity> cache = Robolectric.buildActivity(DownLoadActivity.class).setup()) {
            Wait.layout(cache.get());
            // The value of this first call is dropped; only the call after the click is read, so
            // the intent kept is the one the tap produced.
            Wait.lastStarted();
            Wait.click(DownLoadActivityTest.rowOf((RecyclerView) cache.get().findViewById(R.id.slide_recyclerView), "计算机应用基础"));
            intent = Wait.lastStarted();
        }
        // The detail screen starts with the captured intent, so it gets the same extras the cache
        // list put there.
        try (ActivityController<DownloadDetailActivity> controller = Robolectric.buildActivity(DownloadDetailActivity.class, intent).setup()) {
            DownloadDetailActivity activity = controller.get();
            Wait.layout(activity);
            RecyclerView list = (RecyclerView) activity.findViewById(R.id.slide_recyclerView);

            Wait.click(rowOf(list, "1.1 计算机概述"));
            Intent play = Wait.lastStarted();
            assertEquals(VideoPlayAgoActivity.class.getName(), play.getComponent().getClassName());
            assertEquals("c1", play.getStringExtra("courseId"));
            assertEquals("l11", play.getStringExtra("lessonId"));
            // The video row hands the player course c1, lesson l11 and underLineType 1. Because
            // the default passed to getIntExtra is 0, a missing extra fails this check.
            assertEquals(1, play.getIntExtra("underLineType", 0));

            Wait.click(rowOf(list, "1.1 计算机概述讲义"));
            Intent handout = Wait.lastStarted();
            assertEquals(JiangYiPlayActivity.class.getName(), handout.getComponent().getClassName());
            // The handout row opens the PDF screen with a local file path, not a URL, in its
            // pdfUrl extra.
            assertEquals("/sdcard/handout.pdf", handout.getStringExtra("pdfUrl"));

            Wait.click(activity.findViewById(R.id.ll_loadMore_acDownDetail));
            Intent more = Wait.lastStarted();
            assertEquals(SelectDownLoadActivity.class.getName(), more.getComponent().getClassName());
            assertEquals("c1", more.getStringExtra("courseId"));
            // The default here is false, so the assertion passes only if the extra was actually
            // set.
            assertTrue(more.getBooleanExtra("isLoadMore", false));
        }
    }
}
