/*
 * Builds the recorded-video screen with hand-set extras, with recordOrOnline 1 plus a video id and
 * its auth string, and passes once the `ALYVideoPlayer` reports that it is playing. No server rule
 * is used, so playback rests only on the given extras.
 */
package cn.valsaria.app.main.videoplay;

import android.content.Intent;

import cn.valsaria.app.R;
import cn.valsaria.app.main.studypage.Wait;
import cn.valsaria.app.view.video.ALYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoPullActivityTest {

    @Test
    public void playsTheRecordedVideoItIsGiven() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPullActivity.class);
        intent.putExtra("recordOrOnline", 1);
        intent.putExtra("vId", "vid-l11");
        intent.putExtra("authInfo", "auth-vid-l11");
        try (ActivityController<VideoPullActivity> controller = Robolectric.buildActivity(VideoPullActivity.class, intent).setup()) {
            final ALYVideoPlayer player = (ALYVideoPlayer) controller.get().findViewById(R.id.videoplaer_videoPullActivity);
            Wait.until("the video plays", new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    // Polled through `Wait.until`, because playback begins after setup returns
                    // rather than within it.
                    return Player.vodPlayer(player).isPlaying();
                }
            });
        }
    }
}
