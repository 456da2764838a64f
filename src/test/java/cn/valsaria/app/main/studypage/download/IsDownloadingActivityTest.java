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

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IsDownloadingActivityTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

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
                    return videos.getAdapter().getItemCount() == 2;
                }
            });
            Wait.layout(activity);
            View row = videos.getLayoutManager().findViewByPosition(1);
            TextView status = (TextView) row.findViewById(R.id.tv_status_item_is_downloading);
            assertEquals("下载中", status.getText().toString());

            Wait.click(row.findViewById(R.id.ll_item_isDownloading));
            assertEquals("已暂停", status.getText().toString());
            waitForStatus("vid-l11", DownLoadHelper.STOP);

            Wait.click(row.findViewById(R.id.ll_item_isDownloading));
            assertEquals("下载中", status.getText().toString());
            waitForStatus("vid-l11", DownLoadHelper.IS_DOWNLOADING);

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            waitForStatus("vid-l11", DownLoadHelper.DOWNLOADED);
        }
    }
}
