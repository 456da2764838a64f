/*
 * Checks what MainActivity does at startup with downloads still marked as running. Two
 * DownLoadInfo rows, a type 1 video and a type 2 handout, are inserted as IS_DOWNLOADING before
 * the activity is built. The test waits until both rows read STOP. It then asks the Aliyun
 * download manager for its unfinished downloads and expects only the video there, in the stopped
 * state.
 */
package cn.valsaria.app.main.studypage.download;

import cn.valsaria.app.MainActivity;
import cn.valsaria.app.StubServerRule;
import cn.valsaria.app.main.studypage.Wait;
import cn.valsaria.app.main.studypage.download.dataBase.DownLoadHelper;
import cn.valsaria.app.main.studypage.download.dataBase.DownLoadInfo;

import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ResumeOnStartTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    @Test
    public void unfinishedDownloadsArePreparedAgainAndLeftStopped() throws Exception {
        rule.loginAs("13800000001");
        DownLoadHelper.dbAdd("计算机应用基础", "c1", "vid-l11", "1.1 计算机概述", DownLoadHelper.IS_DOWNLOADING, "",
                "", 1, 0L, 0L, "l11", "");
        DownLoadHelper.dbAdd("计算机应用基础", "c1", "ho-l11", "1.1 计算机概述讲义", DownLoadHelper.IS_DOWNLOADING, "",
                "", 2, 0L, 0L, "l11", "http://127.0.0.1/files/handout.pdf");
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            Wait.until("both rows stopped", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Counts every row with status STOP in the whole table, so the expected 2
                    // holds only because this test inserts no other rows.
                    return LitePal.where("status=?", String.valueOf(DownLoadHelper.STOP)).find(DownLoadInfo.class).size() == 2;
                }
            });
            List<AliyunDownloadMediaInfo> medias = AliyunDownloadManager.getInstance(RuntimeEnvironment.getApplication()).getUnfinishedDownload();
            // Only the video reaches the Aliyun manager; the type 2 handout row is stopped in the
            // table but never appears in this list.
            assertEquals(1, medias.size());
            assertEquals("vid-l11", medias.get(0).getVid());
            assertEquals(AliyunDownloadMediaInfo.Status.Stop, medias.get(0).getStatus());
        }
    }
}
