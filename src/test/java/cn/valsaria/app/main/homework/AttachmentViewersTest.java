package cn.valsaria.app.main.homework;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import cn.valsaria.app.R;
import cn.valsaria.app.StubServerRule;
import cn.valsaria.app.main.homework.activity.Mp3ShowActivity;
import cn.valsaria.app.main.homework.activity.Mp4ShowActivity;
import cn.valsaria.app.main.homework.activity.PicShowActivity;
import cn.valsaria.app.view.EnhancedImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static cn.valsaria.app.main.homework.HomeworkTestSupport.click;
import static cn.valsaria.app.main.homework.HomeworkTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The attachment viewers, opened as SingleChoiceFragment opens them, on the stand-in server's files. */
@RunWith(RobolectricTestRunner.class)
public class AttachmentViewersTest {
    @Rule
    public StubServerRule rule = new StubServerRule();

    private String file(String name) {
        return rule.server().baseUrl().replace("phone/", "files/" + name);
    }

    private static Intent intent(Class<?> viewer, String key, String url) {
        return new Intent(RuntimeEnvironment.getApplication(), viewer).putExtra(key, url);
    }

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo(3000, 0);
            }
        });
    }

    @Test
    public void mp3ViewerPreparesTheAudioAndClosesOnTap() throws Exception {
        ActivityController<Mp3ShowActivity> controller = Robolectric.buildActivity(Mp3ShowActivity.class,
                intent(Mp3ShowActivity.class, "mp3Url", file("att1.mp3"))).setup();
        final Mp3ShowActivity activity = controller.get();
        waitUntil("audio prepared", new HomeworkTestSupport.Condition() {
            @Override
            public boolean holds() {
                return activity.findViewById(R.id.ivPlay_mp3Player).getVisibility() == View.VISIBLE;
            }
        });
        click(activity.findViewById(R.id.relativeParent_mp3ShowActivity));
        assertTrue(activity.isFinishing());
        controller.close();
    }

    @Test
    public void mp4ViewerTogglesFullScreenAndBackReturnsToPortrait() {
        ActivityController<Mp4ShowActivity> controller = Robolectric.buildActivity(Mp4ShowActivity.class,
                intent(Mp4ShowActivity.class, "mp4Url", file("att2.mp4"))).setup();
        Mp4ShowActivity activity = controller.get();
        View player = activity.findViewById(R.id.aLYVideoPlayer_mp4ShowActivity);
        click(activity.findViewById(R.id.ivPull_aLYVideoPlayer));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth(), player.getLayoutParams().height);
        activity.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        controller.close();
    }

    @Test
    public void picViewerShowsThePictureAndClosesOnTap() throws Exception {
        ActivityController<PicShowActivity> controller = Robolectric.buildActivity(PicShowActivity.class,
                intent(PicShowActivity.class, "imgUrl", file("att3.png"))).setup();
        final PicShowActivity activity = controller.get();
        final EnhancedImageView image = (EnhancedImageView) activity.findViewById(R.id.imageView);
        waitUntil("picture", new HomeworkTestSupport.Condition() {
            @Override
            public boolean holds() {
                return image.getDrawable() != null;
            }
        });
        click(image);
        assertTrue(activity.isFinishing());
        controller.close();
    }
}
