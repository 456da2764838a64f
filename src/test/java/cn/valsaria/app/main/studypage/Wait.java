package cn.valsaria.app.main.studypage;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.valsaria.app.main.login.Ui;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Looper idling and layout for this area's tests.
 */
public final class Wait {

    private Wait() {
    }

    /** Idles the main looper until the condition holds, for at most 10 s. */
    public static void until(String what, Callable<Boolean> condition) throws Exception {
        Ui.until(what, condition);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the window out again, so RecyclerViews show rows for their latest data. */
    public static void layout(Activity activity) {
        idle();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
    }

    /** Clicks and idles, so ButterKnife's debounce is reset. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** The last activity started since the previous call, or null. */
    public static Intent lastStarted() {
        Intent last = null;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            last = next;
        }
        return last;
    }
}
