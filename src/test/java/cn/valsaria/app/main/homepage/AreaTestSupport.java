package cn.valsaria.app.main.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Looper and view helpers shared by the home, course and course-detail tests.
 */
public final class AreaTestSupport {

    public interface Condition {
        boolean holds();
    }

    private AreaTestSupport() {
    }

    /** Runs the main looper, 25 ms of its clock at a time, until the condition holds (10 s). */
    public static void idleUntil(String what, Condition condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (condition.holds()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A context that keeps the intent a static navigation helper of the app starts. */
    public static class Starter extends ContextWrapper {
        public Intent started;

        public Starter() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void startActivity(Intent intent) {
            started = intent;
        }
    }

    /** Waits for the next activity the given one starts and checks its class. */
    public static Intent nextStarted(final Activity activity, Class<?> expected) {
        final Intent[] found = new Intent[1];
        idleUntil("an activity started by " + activity.getClass().getSimpleName(), new Condition() {
            @Override
            public boolean holds() {
                found[0] = shadowOf(activity).getNextStartedActivity();
                return found[0] != null;
            }
        });
        assertNotNull(found[0]);
        assertEquals(expected.getName(), found[0].getComponent().getClassName());
        return found[0];
    }

    /** First view under root that is a TextView showing exactly this text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A finger pull from the lower part of the view upwards (a load-more gesture). */
    public static void pullUp(View view) {
        long t = SystemClock.uptimeMillis();
        float x = 50;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x, 150, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, 150, 0));
    }
}
