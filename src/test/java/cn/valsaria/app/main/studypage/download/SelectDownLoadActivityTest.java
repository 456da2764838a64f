/*
 * Tests the lesson picker that queues a course's downloads, and supplies helpers to the other
 * download tests. open builds SelectDownLoadActivity for c1 and waits for the chapter list. row
 * finds a lesson inside the first chapter's nested list. rows and waitForStatus read the
 * DownLoadInfo table through LitePal. One test ticks four lessons of different kinds and follows
 * each row to DOWNLOADED. The other seeds a finished row and a paused row, checks their labels,
 * and checks that ticking them queues nothing new.
 */
package cn.valsaria.app.main.studypage.download;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.valsaria.app.R;
import cn.valsaria.app.StubServerRule;
import cn.valsaria.app.main.studypage.Wait;
import cn.valsaria.app.main.studypage.download.dataBase.DownLoadHelper;
import cn.valsaria.app.main.studypage.download.dataBase.DownLoadInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SelectDownLoadActivityTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    /**
     * Every test here runs after this login; other test classes that reuse open call loginAs
     * themselves beforehand.
     */
    @Before
    public void setUp() {
        rule.loginAs("13800000001");
    }

    /** Opens the picker as the course detail's download icon does, and waits for the lessons. */
    static ActivityController<SelectDownLoadActivity> open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectDownLoadActivity.class);
        intent.putExtra("courseId", "c1");
        intent.putExtra("courseName", "计算机应用基础");
        ActivityController<SelectDownLoadActivity> controller = Robolectric.buildActivity(SelectDownLoadActivity.class, intent).setup();
        final RecyclerView chapters = (RecyclerView) controller.get().findViewById(R.id.rv_acSelectDownLoad);
        Wait.until("the lessons", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The course has two chapters, and waiting for both means the network load has
                // finished before layout runs.
                return chapters.getAdapter().getItemCount() == 2;
            }
        });
        Wait.layout(controller.get());
        return controller;
    }

    /** The row of a lesson file in the first chapter. */
    static View row(ActivityController<SelectDownLoadActivity> controller, String name) {
        RecyclerView chapters = (RecyclerView) controller.get().findViewById(R.id.rv_acSelectDownLoad);
        // Searches only the first chapter's nested RecyclerView and only its attached children, so
        // a lesson in another chapter or off screen is not found.
        RecyclerView lessons = (RecyclerView) chapters.getChildAt(0).findViewById(R.id.rlv_item_down);
        for (int i = 0; i < lessons.getChildCount(); i++) {
            View row = lessons.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_name_item_down_child)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    static String status(ActivityController<SelectDownLoadActivity> controller, String name) {
        return ((TextView) row(controller, name).findViewById(R.id.tv_status_item_down_child)).getText().toString();
    }

    static List<DownLoadInfo> rows(String vId) {
        // Matches on vId alone, so a download queued twice shows up as a list longer than one.
        return LitePal.where("vId=?", vId).find(DownLoadInfo.class);
    }

    static void waitForStatus(final String vId, final int status) throws Exception {
        Wait.until(vId + " in status " + status, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll advances the main looper by half a second, so work posted to the main
                // thread with a delay can run between checks.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                List<DownLoadInfo> rows = rows(vId);
                return rows.size() == 1 && rows.get(0).getStatus() == status;
            }
        });
    }

    @Test
    public void chosenLessonsAndHandoutDownloadIntoFilesAndRows() throws Exception {
        try (ActivityController<SelectDownLoadActivity> controller = open()) {
            Wait.click(row(controller, "1.1 计算机概述").findViewById(R.id.cb_item_down_child));
            // The toast is read right after the first tick, before the later clicks can replace
            // it.
            assertEquals("已加入下载队列", ShadowToast.getTextOfLatestToast());
            Wait.click(row(controller, "1.2 计算机发展史（音频）").findViewById(R.id.cb_item_down_child));
            Wait.click(row(controller, "1.1 计算机概述讲义").findViewById(R.id.cb_item_down_child));
            Wait.click(row(controller, "1.3 硬件组成（讲义）").findViewById(R.id.cb_item_down_child));

            waitForStatus("vid-l11", DownLoadHelper.DOWNLOADED);
            waitForStatus("md-l12", DownLoadHelper.DOWNLOADED);
            waitForStatus("ho-l11", DownLoadHelper.DOWNLOADED);
            waitForStatus("md-l13", DownLoadHelper.DOWNLOADED);
            DownLoadInfo video = rows("vid-l11").get(0);
            // Types seen in this test: 1 for the video, 2 for the handout, and 3 and 4 for the md-
            // rows of lessons 1.2 and 1.3.
            assertEquals(1, video.getType());
            assertEquals("c1", video.getCourseId());
            assertEquals("l11", video.getLessonId());
            assertEquals("1.1 计算机概述", video.getTitle());
            assertTrue(new File(video.getSavePath()).exists());
            assertEquals(3, rows("md-l12").get(0).getType());
            // The audio and handout files must be non-empty, while the video file only has to
            // exist.
            assertTrue(new File(rows("md-l12").get(0).getSavePath()).length() > 0);
            assertEquals(2, rows("ho-l11").get(0).getType());
            assertTrue(new File(rows("ho-l11").get(0).getSavePath()).length() > 0);
            assertEquals(4, rows("md-l13").get(0).getType());

            // Ticking the finished video again must not insert a second row for vid-l11.
            Wait.click(row(controller, "1.1 计算机概述").findViewById(R.id.cb_item_down_child));
            assertEquals(1, rows("vid-l11").size());
        }
    }

    @Test
    public void savedAndUnfinishedFilesAreMarkedAndNotQueuedAgain() throws Exception {
        // Seeds a DOWNLOADED video with a save path and a STOP handout with its URL, both for
        // lesson l11.
        DownLoadHelper.dbAdd("计算机应用基础", "c1", "vid-l11", "1.1 计算机概述", DownLoadHelper.DOWNLOADED, "",
                "/sdcard/vid-l11.mp4", 1, 600L, 1000L, "l11", "");
        DownLoadHelper.dbAdd("计算机应用基础", "c1", "ho-l11", "1.1 计算机概述讲义", DownLoadHelper.STOP, "",
                "/sdcard/handout.pdf", 2, 0L, 500L, "l11", "http://127.0.0.1/files/handout.pdf");
        try (ActivityController<SelectDownLoadActivity> controller = open()) {
            // Labels follow the stored status: DOWNLOADED and STOP rows each get their own text,
            // and a lesson with no row shows an empty label.
            assertEquals("已缓存", status(controller, "1.1 计算机概述"));
            assertEquals("缓存中", status(controller, "1.1 计算机概述讲义"));
            assertEquals("", status(controller, "1.3 硬件组成（讲义）"));

            Wait.click(row(controller, "1.1 计算机概述").findViewById(R.id.cb_item_down_child));
            Wait.click(row(controller, "1.1 计算机概述讲义").findViewById(R.id.cb_item_down_child));
            // Waits for idle rather than polling for a status, because nothing should change; the
            // checks then confirm the row count and both statuses are unchanged.
            Wait.idle();
            assertEquals(1, rows("vid-l11").size());
            assertEquals(DownLoadHelper.DOWNLOADED, rows("vid-l11").get(0).getStatus());
            assertEquals(DownLoadHelper.STOP, rows("ho-l11").get(0).getStatus());
        }
    }
}
