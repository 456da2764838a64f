/*
 * Exercises the in-progress downloads screen against the rule's server. Downloads are either set
 * going through the lesson picker or written straight into the LitePal table with
 * DownLoadHelper.dbAdd, and then IsDownloadingActivity is opened for course c1. The tests tap
 * rows, the pause-all and start-all bars and the delete buttons, and confirm each action through
 * the row label and through the DownLoadInfo status polled by waitForStatus. A handout download is
 * driven through FileDownloader and left paused with a four-byte file on disk, so resuming can be
 * proved by the file growing.
 */
package cn.valsaria.app.main.studypage.download;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.valsaria.app.R;
import cn.valsaria.app.StubServerRule;
import cn.valsaria.app.main.studypage.Wait;
import cn.valsaria.app.main.studypage.download.dataBase.DownLoadHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IsDownloadingActivityTest {

    /**
     * Provides the server that both the picker and the handout URL talk to; each test that needs a
     * user calls loginAs first.
     */
    @Rule
    public StubServerRule rule = new StubServerRule();

    /**
     * Polls until exactly one DownLoadInfo row exists for the id and that row holds the given
     * status; zero rows or a duplicate keep it waiting. Unlike the picker test's helper of the
     * same name, it does not advance the main looper itself.
     */
    private static void waitForStatus(final String vId, final int status) throws Exception {
        Wait.until(vId + " in status " + status, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SelectDownLoadActivityTest.rows(vId).size() == 1
                        && SelectDownLoadActivityTest.rows(vId).get(0).getStatus() == status;
            }
        });
    }

    @Test
    public void tappingARowPausesAndResumesItsDownload() throws Exception {
        rule.loginAs("13800000001");
        // The picker is closed before the downloads screen opens, which leaves the queued video as
        // the only seeded download.
        try (ActivityController<SelectDownLoadActivity> picker = SelectDownLoadActivityTest.open()) {
            Wait.click(SelectDownLoadActivityTest.row(picker, "1.1 计算机概述").findViewById(R.id.cb_item_down_child));
            waitForStatus("vid-l11", DownLoadHelper.IS_DOWNLOADING);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IsDownloadingActivity.class);
        intent.putExtra("courseId", "c1");
        try (ActivityController<IsDownloadingActivity> controller = Robolectric.buildActivity(IsDownloadingActivity.class, intent).setup()) {
            final IsDownloadingActivity activity = controller.get();
            final RecyclerView videos = (RecyclerView) activity.findViewById(R.id.rv_acIsDownLoading);
            Wait.until("the video row", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // One video gives two adapter items; the video row sits at position 1, which
                    // is the one read below.
                    return videos.getAdapter().getItemCount() == 2;
                }
            });
            // Layout must run first, because findViewByPosition returns null for items that are
            // not yet laid out.
            Wait.layout(activity);
            View row = videos.getLayoutManager().findViewByPosition(1);
            TextView status = (TextView) row.findViewById(R.id.tv_status_item_is_downloading);
            assertEquals("下载中", status.getText().toString());

            // Tapping the same row toggles it. The label changes at once, while the database row
            // reaches STOP only later, so the label is asserted immediately and the status is
            // polled afterwards.
            Wait.click(row.findViewById(R.id.ll_item_isDownloading));
            assertEquals("已暂停", status.getText().toString());
            waitForStatus("vid-l11", DownLoadHelper.STOP);

            Wait.click(row.findViewById(R.id.ll_item_isDownloading));
            assertEquals("下载中", status.getText().toString());
            waitForStatus("vid-l11", DownLoadHelper.IS_DOWNLOADING);

            // Advancing the main looper by three seconds lets the resumed download run to
            // completion, after which the row must read DOWNLOADED.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            waitForStatus("vid-l11", DownLoadHelper.DOWNLOADED);
        }
    }

    /** A video downloading (chosen in the picker) and a handout paused part way; the handout's file. */
    private File seedDownloads() throws Exception {
        rule.loginAs("13800000001");
        try (ActivityController<SelectDownLoadActivity> picker = SelectDownLoadActivityTest.open()) {
            Wait.click(SelectDownLoadActivityTest.row(picker, "1.1 计算机概述").findViewById(R.id.cb_item_down_child));
            waitForStatus("vid-l11", DownLoadHelper.IS_DOWNLOADING);
        }
        // Builds the handout URL from the server's base URL by replacing its /phone/ segment with
        // the file path, so the request reaches the same server.
        String url = rule.server().baseUrl().replace("/phone/", "/files/handout.pdf");
        // Type 2 marks the handout row. It is inserted already in STOP, with no save path and zero
        // sizes.
        DownLoadHelper.dbAdd("计算机应用基础", "c1", "ho-l11", "1.1 计算机概述讲义", DownLoadHelper.STOP, "", "", 2, 0L, 0L, "l11", url);
        // Starting and then pausing at once makes the library keep a record for the URL without
        // finishing the download.
        FileDownloader.start(url);
        FileDownloader.pause(url);
        final DownloadFileInfo info = FileDownloader.getDownloadFile(url);
        Wait.until("the paused handout", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The info object is fetched once and read on every poll until the library's own
                // status reaches 6.
                return info.getStatus() == 6;
            }
        });
        File file = new File(info.getFilePath());
        file.getParentFile().mkdirs();
        // Writes four zero bytes at the library's file path, giving a partial file whose later
        // growth proves the download resumed.
        Files.write(file.toPath(), new byte[4]);
        return file;
    }

    /** Opens the screen as the offline cache's bar does, once both lists show their row. */
    private static ActivityController<IsDownloadingActivity> openScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IsDownloadingActivity.class);
        intent.putExtra("courseId", "c1");
        final ActivityController<IsDownloadingActivity> controller = Robolectric.buildActivity(IsDownloadingActivity.class, intent).setup();
        // Each list shows two items once its single download row is present, and both must show
        // before rows can be looked up by position.
        Wait.until("both lists", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list(controller, R.id.rv_acIsDownLoading).getAdapter().getItemCount() == 2
                        && list(controller, R.id.rv_jiang_acIsDownLoading).getAdapter().getItemCount() == 2;
            }
        });
        Wait.layout(controller.get());
        return controller;
    }

    private static RecyclerView list(ActivityController<IsDownloadingActivity> controller, int id) {
        return (RecyclerView) controller.get().findViewById(id);
    }

    @Test
    public void withNothingLeftToDownloadTheFailedRowsAreCleared() throws Exception {
        // The only row for the course is a failed video, written directly with no URL and without
        // running the picker.
        DownLoadHelper.dbAdd("计算机应用基础", "c1", "vid-l11", "1.1 计算机概述", DownLoadHelper.Fail, "", "", 1, 0L, 0L, "l11", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IsDownloadingActivity.class);
        intent.putExtra("courseId", "c1");
        try (ActivityController<IsDownloadingActivity> controller = Robolectric.buildActivity(IsDownloadingActivity.class, intent).setup()) {
            // Opening the screen with no active download is expected to delete the failed row, so
            // the test waits until no row for vid-l11 remains.
            Wait.until("the failed row cleared", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return SelectDownLoadActivityTest.rows("vid-l11").isEmpty();
                }
            });
        }
    }

    @Test
    public void pauseAllStopsTheDownloadsAndStartAllResumesThem() throws Exception {
        File handout = seedDownloads();
        try (ActivityController<IsDownloadingActivity> controller = openScreen()) {
            Wait.click(controller.get().findViewById(R.id.tv_stopAll_acIsDownloading));
            waitForStatus("vid-l11", DownLoadHelper.STOP);

            Wait.click(controller.get().findViewById(R.id.tv_startAll_acIsDownloading));
            waitForStatus("vid-l11", DownLoadHelper.IS_DOWNLOADING);
            // Start-all reaches the handout as well: its row must reach DOWNLOADED and its file
            // must exceed the four seeded bytes.
            waitForStatus("ho-l11", DownLoadHelper.DOWNLOADED);
            assertTrue(handout.length() > 4);
        }
    }

    @Test
    public void swipeDeleteRemovesTheRowAndTheFile() throws Exception {
        File handout = seedDownloads();
        try (final ActivityController<IsDownloadingActivity> controller = openScreen()) {
            // Position 1 of the handout list is its only download row. Its delete button must
            // remove both the table row and the partial file.
            Wait.click(list(controller, R.id.rv_jiang_acIsDownLoading).getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_delete));
            Wait.until("the handout deleted", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return list(controller, R.id.rv_jiang_acIsDownLoading).getAdapter().getItemCount() == 0
                            && SelectDownLoadActivityTest.rows("ho-l11").isEmpty();
                }
            });
            assertFalse(handout.exists());

            Wait.click(list(controller, R.id.rv_acIsDownLoading).getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_delete));
            // This check runs right after the click with no polling, so the video row must be gone
            // from the table by the time the click returns.
            assertTrue(SelectDownLoadActivityTest.rows("vid-l11").isEmpty());
        }
    }
}
