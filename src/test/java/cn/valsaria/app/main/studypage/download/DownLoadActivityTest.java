/*
 * Exercises the downloads screen on rows written straight into the LitePal table by seed, with no
 * stub server rule. The seed gives two courses: c1 with two finished files and one stopped one,
 * and c2 with one finished video whose file exists in the video cache folder. Tests lay the window
 * out with Wait.layout before reading rows, since rowOf only searches the RecyclerView's attached
 * children. They then check grouping, counts, the detail intent, single-course deletion and
 * deleting everything in edit mode.
 */
package cn.valsaria.app.main.studypage.download;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.valsaria.app.R;
import cn.valsaria.app.main.studypage.Wait;
import cn.valsaria.app.main.studypage.download.bean.CourseDetailDownLoadBean;
import cn.valsaria.app.main.studypage.download.dataBase.DownLoadHelper;
import cn.valsaria.app.main.studypage.download.dataBase.DownLoadInfo;
import cn.valsaria.app.utils.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DownLoadActivityTest {

    /** Two finished files of c1, one unfinished of c1, one finished video of c2 (with its file). */
    static File seed() throws Exception {
        // The second long in each row is the size the screen totals: the two finished c1 rows give
        // 1000 + 500 = 1500, the value the size label is compared with.
        DownLoadHelper.dbAdd("计算机应用基础", "c1", "vid-l11", "1.1 计算机概述", DownLoadHelper.DOWNLOADED, "",
                "/sdcard/vid-l11.mp4", 1, 600L, 1000L, "l11", "");
        DownLoadHelper.dbAdd("计算机应用基础", "c1", "ho-l11", "1.1 计算机概述讲义", DownLoadHelper.DOWNLOADED, "",
                "/sdcard/handout.pdf", 2, 0L, 500L, "l11", "http://127.0.0.1/files/handout.pdf");
        DownLoadHelper.dbAdd("计算机应用基础", "c1", "md-l12", "1.2 音频", DownLoadHelper.STOP, "",
                "/sdcard/lesson.mp3", 3, 0L, 300L, "l12", "http://127.0.0.1/files/lesson.mp3");
        // This row has an empty save path; its file is created below in the video cache folder
        // under its vId, and deleting c2 must remove it.
        DownLoadHelper.dbAdd("高等数学（一）", "c2", "vid-l21", "1.1 函数", DownLoadHelper.DOWNLOADED, "",
                "", 1, 900L, 2000L, "l21", "");
        File dir = new File(UIUtils.getSDCardCachePATH("videoPath"));
        dir.mkdirs();
        File video = new File(dir, "vid-l21.mp4");
        // Asserting createNewFile means the test fails if the file already exists, so the later
        // exists check cannot pass on a file left from elsewhere.
        assertTrue(video.createNewFile());
        return video;
    }

    /**
     * Matches on the course-name text of attached children only, so the list must have been laid
     * out first.
     */
    static View rowOf(RecyclerView list, String courseName) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (courseName.equals(((TextView) row.findViewById(R.id.tv_courseName_itemDownload)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row for " + courseName);
    }

    @Test
    public void listsFinishedFilesGroupedByCourseAndCountsTheRest() throws Exception {
        seed();
        try (ActivityController<DownLoadActivity> controller = Robolectric.buildActivity(DownLoadActivity.class).setup()) {
            DownLoadActivity activity = controller.get();
            Wait.layout(activity);
            RecyclerView list = (RecyclerView) activity.findViewById(R.id.slide_recyclerView);
            // Two groups, one per course; the stopped c1 row does not add a group of its own.
            assertEquals(2, list.getAdapter().getItemCount());
            View c1 = rowOf(list, "计算机应用基础");
            // Only the two finished c1 files are counted; the stopped one appears instead in the
            // remaining-files count below.
            assertEquals("2文件", ((TextView) c1.findViewById(R.id.tv_fileCount_itemDownload)).getText().toString());
            assertEquals(UIUtils.FormetFileSize(1500), ((TextView) c1.findViewById(R.id.tv_memorySize_itemDownload)).getText().toString());
            // The in-progress bar shows because one unfinished file remains.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_isLoadingSize_acDownLoad).getVisibility());
            assertEquals("剩余1个文件", ((TextView) activity.findViewById(R.id.tv_count_acDownLoad)).getText().toString());

            // Drains earlier started intents so the next call returns only the detail screen's.
            Wait.lastStarted();
            Wait.click(c1);
            Intent detail = Wait.lastStarted();
            assertEquals(DownloadDetailActivity.class.getName(), detail.getComponent().getClassName());
            CourseDetailDownLoadBean bean = (CourseDetailDownLoadBean) detail.getSerializableExtra("courseDetailBean");
            assertEquals("c1", bean.getCourseId());
            // The detail bean carries only c1's two finished files.
            assertEquals(2, bean.getClassDetailBeanList().size());
        }
    }

    @Test
    public void deletingACourseRemovesItsRowsAndCachedVideo() throws Exception {
        File video = seed();
        try (ActivityController<DownLoadActivity> controller = Robolectric.buildActivity(DownLoadActivity.class).setup()) {
            DownLoadActivity activity = controller.get();
            Wait.layout(activity);
            RecyclerView list = (RecyclerView) activity.findViewById(R.id.slide_recyclerView);
            Wait.click(rowOf(list, "高等数学（一）").findViewById(R.id.tv_delete));
            Wait.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_dialog_confirmDelete));

            assertTrue(LitePal.where("courseId=?", "c2").find(DownLoadInfo.class).isEmpty());
            // Deleting c2 must leave all three c1 rows, including the stopped one.
            assertEquals(3, LitePal.where("courseId=?", "c1").find(DownLoadInfo.class).size());
            assertFalse(video.exists());
            // The adapter drops c2's group at once, without reopening the screen.
            assertEquals(1, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void deletingEveryCourseInEditModeLeavesEditMode() throws Exception {
        seed();
        try (ActivityController<DownLoadActivity> controller = Robolectric.buildActivity(DownLoadActivity.class).setup()) {
            DownLoadActivity activity = controller.get();
            Wait.layout(activity);
            // The title bar's right button enters edit mode, which shows the bottom bar.
            Wait.click(activity.findViewById(R.id.tv_right_titlebar));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.linearBottom_downloadActivity).getVisibility());
            Wait.click(activity.findViewById(R.id.tv_selectAll_downloadActivity));
            Wait.click(activity.findViewById(R.id.tv_delete_downloadActivity));
            Wait.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_dialog_confirmDelete));

            assertEquals(0, ((RecyclerView) activity.findViewById(R.id.slide_recyclerView)).getAdapter().getItemCount());
            // Once no course is left, the screen leaves edit mode and hides the bottom bar.
            assertEquals(View.GONE, activity.findViewById(R.id.linearBottom_downloadActivity).getVisibility());
        }
    }
}
