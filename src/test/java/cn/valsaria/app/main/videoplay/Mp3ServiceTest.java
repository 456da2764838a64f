/*
 * Drives Mp3Service through its binder with Robolectric's ShadowMediaPlayer instead of a real
 * player. One URL is registered with a 300000 ms length, and a listener records each callback as a
 * string. The test then starts, seeks, toggles and pauses, comparing the event log and the
 * positions. Positions and durations cross the binder in seconds.
 */
package cn.valsaria.app.main.videoplay;

import android.content.Intent;

import cn.valsaria.app.main.studypage.Wait;
import cn.valsaria.app.main.videoplay.mp3.service.Mp3Service;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class Mp3ServiceTest {

    @After
    public void tearDown() {
        // ShadowMediaPlayer keeps registered media in static state, which would carry over into
        // other tests without this reset.
        ShadowMediaPlayer.resetStaticState();
    }

    @Test
    public void playsPausesAndSeeksInSeconds() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/files/lesson.mp3"),
                new ShadowMediaPlayer.MediaInfo(300000, 0));
        Mp3Service service = Robolectric.buildService(Mp3Service.class).create().get();
        Mp3Service.Mp3Binder binder = (Mp3Service.Mp3Binder) service.onBind(new Intent());
        final List<String> events = new ArrayList<>();
        binder.setMp3Listener(new Mp3Service.Mp3Listener() {
            @Override
            public void prepareBegin() {
                events.add("begin");
            }

            @Override
            public void prepareSuccess(int defaultDuring) {
                events.add("ready " + defaultDuring);
            }

            @Override
            public void play() {
                events.add("play");
            }

            @Override
            public void pause() {
                events.add("pause");
            }

            @Override
            public void playOver() {
                events.add("over");
            }

            @Override
            public void playError() {
                events.add("error");
            }
        });

        // The second argument comes back unchanged as the prepareSuccess value, 30, while the real
        // length of 300 is read from getAllDuration.
        binder.startMp3("http://127.0.0.1/files/lesson.mp3", 30);
        Wait.idle();
        assertEquals("[begin, ready 30]", events.toString());
        assertEquals(300, binder.getAllDuration());

        binder.mp3MoveTo(90);
        Wait.idle();
        assertEquals(90, binder.getLocalPlayPosition());
        binder.mp3PlayOrPause();
        // Toggling twice logs pause and then play, so the player was already running after
        // preparation even though no play event was logged for it; the explicit pause adds the
        // third event.
        binder.mp3PlayOrPause();
        binder.mp3Pause();
        Wait.idle();
        assertEquals("[begin, ready 30, pause, play, pause]", events.toString());
    }
}
