/*
 * Helpers for the player screen tests. registerMp3Service registers a bound Mp3Service with
 * Robolectric, and startedBy captures the intent a static starter method builds. vodPlayer reaches
 * the ALYVideoPlayer's inner AliyunVodPlayer by reflection. post sends JSON as the stored user to
 * the server named in the valsaria.base.url system property. Tests use post both to seed server
 * state and to read back what a screen reported.
 */
package cn.valsaria.app.main.videoplay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import cn.valsaria.app.main.videoplay.mp3.service.Mp3Service;
import cn.valsaria.app.utils.SharedPreferenceUtils;
import cn.valsaria.app.view.video.ALYVideoPlayer;

import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the host does for the player screens, and looks at what they did.
 */
public final class Player {

    private Player() {
    }

    /** Registers the app's own Mp3Service binder, since Robolectric creates no bound service. */
    public static void registerMp3Service() {
        Mp3Service service = Robolectric.buildService(Mp3Service.class).create().get();
        // After this call, a bindService to Mp3Service gets this service's binder. Each call
        // builds a new service, so callers register again before each new screen.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), Mp3Service.class), service.onBind(new Intent()));
    }

    /** The intent a caller's static starter builds. */
    public static Intent startedBy(Starter starter) {
        // A blank Activity acts as the caller, so the only activity it starts is the one the
        // starter makes.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        starter.start(caller);
        // getNextStartedActivity takes the intent out of the caller's queue and returns null if
        // the starter started nothing.
        return shadowOf(caller).getNextStartedActivity();
    }

    public interface Starter {
        void start(Activity caller);
    }

    /** The player stand-in inside the app's player view. */
    static AliyunVodPlayer vodPlayer(ALYVideoPlayer view) throws Exception {
        // Reads the private field aliyunVodPlayer by name; if that field is renamed, every caller
        // fails with NoSuchFieldException.
        Field field = ALYVideoPlayer.class.getDeclaredField("aliyunVodPlayer");
        field.setAccessible(true);
        return (AliyunVodPlayer) field.get(view);
    }

    /** Asks the stand-in server directly, as the logged-in user. */
    static JsonObject post(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("valsaria.base.url") + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // The token saved at login goes into the token header, or an empty string when none is
        // stored.
        connection.setRequestProperty("token", (String) SharedPreferenceUtils.get("token", ""));
        OutputStream out = connection.getOutputStream();
        out.write(json.getBytes("UTF-8"));
        out.close();
        InputStream in = connection.getInputStream();
        // The \A delimiter makes the scanner return the whole body as a single token. An empty
        // body throws NoSuchElementException, and an error status already throws from
        // getInputStream.
        String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        // The body must be a JSON object, or getAsJsonObject throws.
        return JsonParser.parseString(body).getAsJsonObject();
    }
}
