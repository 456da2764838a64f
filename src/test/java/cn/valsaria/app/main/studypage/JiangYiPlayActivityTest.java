/*
 * Follows a lesson handout from the video player's more-functions dialog into the handout viewer
 * and through its download. The player is built from the intent the Player helper returns for a
 * start call, and the viewer from the intent the player then starts. The download is checked in
 * three places: the icon and toast, the LitePal DownLoadInfo row with its saved file, and a second
 * viewer built from the same intent, whose download icon must stay hidden.
 */
package cn.valsaria.app.main.studypage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import cn.valsaria.app.R;
import cn.valsaria.app.StubServerRule;
import cn.valsaria.app.main.studypage.download.dataBase.DownLoadHelper;
import cn.valsaria.app.main.studypage.download.dataBase.DownLoadInfo;
import cn.valsaria.app.main.studypage.jiangyiplay.JiangYiPlayActivity;
import cn.valsaria.app.main.videoplay.Player;
import cn.valsaria.app.main.videoplay.videoago.VideoPlayAgoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class JiangYiPlayActivityTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    @Test
    public void thePlayersHandoutRowShowsTheHandoutWhoseDownloadIsKeptAsAHandout() throws Exception {
        rule.loginAs("13800000001");
        Player.registerMp3Service();
        // Storage permissions are granted up front so the viewer's download can write its file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The expected PDF URL is derived from the stub's base URL by swapping its /phone/ segment
        // for the handout file path, so it follows whatever port the stub uses.
        final String pdfUrl = rule.server().baseUrl().replace("/phone/", "/files/handout-l11.pdf");
        Intent intent = Player.startedBy(new Player.Starter() {
            @Override
            public void start(Activity caller) {
                VideoPlayAgoActivity.toVideoPlayAgoActivity(caller, "c1", "l11", 1);
            }
        });
        try (ActivityController<VideoPlayAgoActivity> player = Robolectric.buildActivity(VideoPlayAgoActivity.class, intent).setup()) {
            final VideoPlayAgoActivity shown = player.get();
            Wait.click(shown.findViewById(R.id.ivMoreFunction_videoPlayAgoActivity));
            final View handoutRow = ShadowDialog.getLatestDialog().findViewById(R.id.linearJiangYi_abilityDialog);
            // The row is clicked again on each poll until a started activity is pending, since it
            // may not respond before the lesson's data has arrived; peek leaves the intent in
            // place for the get below.
            Wait.until("the player's handout row opens the viewer", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    Wait.click(handoutRow);
                    return shadowOf(shown).peekNextStartedActivity() != null;
                }
            });
            intent = shadowOf(shown).getNextStartedActivity();
        }
        assertEquals(JiangYiPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(pdfUrl, intent.getStringExtra("pdfUrl"));
        assertEquals("ho-l11", intent.getStringExtra("handOutId"));
        assertEquals("1.1 计算机概述讲义", intent.getStringExtra("jiangName"));
        try (ActivityController<JiangYiPlayActivity> controller = Robolectric.buildActivity(JiangYiPlayActivity.class, intent).setup()) {
            JiangYiPlayActivity activity = controller.get();
            WebView page = (WebView) activity.findViewById(R.id.wb_acJiangyi);
            // The WebView loads an HTML page at the same path, with the -l11.pdf ending replaced
            // by .html, rather than the PDF itself.
            assertEquals(pdfUrl.replace("-l11.pdf", ".html"), shadowOf(page).getLastLoadedUrl());
            View download = activity.findViewById(R.id.iv_right_down_JiangYi);
            assertEquals(View.VISIBLE, download.getVisibility());

            Wait.click(download);
            assertEquals("已加入下载队列", ShadowToast.getTextOfLatestToast());
            // The icon hides as soon as the download is queued.
            assertEquals(View.GONE, download.getVisibility());
            // The row's status only reaches DOWNLOADED once the file has been fetched, so the test
            // polls the table.
            Wait.until("the handout is saved", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !LitePal.where("vId=? and status=?", "ho-l11", String.valueOf(DownLoadHelper.DOWNLOADED))
                            .find(DownLoadInfo.class).isEmpty();
                }
            });
            List<DownLoadInfo> rows = LitePal.where("vId=?", "ho-l11").find(DownLoadInfo.class);
            assertEquals(1, rows.size());
            // Exactly one row for the handout, stored as type 2, the same type the download seed
            // uses for its handout row.
            assertEquals(2, rows.get(0).getType());
            assertEquals("l11", rows.get(0).getLessonId());
            assertEquals(pdfUrl, rows.get(0).getTaskUrl());
            assertTrue(new File(rows.get(0).getSavePath()).length() > 0);
        }
        // A new viewer for the same handout must hide the download icon, because the file is
        // already stored.
        try (ActivityController<JiangYiPlayActivity> again = Robolectric.buildActivity(JiangYiPlayActivity.class, intent).setup()) {
            assertEquals(View.GONE, again.get().findViewById(R.id.iv_right_down_JiangYi).getVisibility());
        }
    }
}
