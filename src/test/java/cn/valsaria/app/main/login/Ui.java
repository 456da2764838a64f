package cn.valsaria.app.main.login;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.valsaria.app.utils.CodeTimerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Looper idling, clicks and started intents for the login and mine tests.
 */
public final class Ui {

    private Ui() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for at most 10 s. */
    public static void until(String what, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting for " + what);
    }

    /** Clicks and idles, so ButterKnife's click debounce is reset. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Clicks a view whose handler also asks UIUtils.isFastClick (500 ms of wall time). */
    public static void slowClick(View view) throws InterruptedException {
        Thread.sleep(520);
        click(view);
    }

    public static void type(View editText, String text) {
        ((TextView) editText).setText(text);
        idle();
    }

    public static String text(View textView) {
        return ((TextView) textView).getText().toString();
    }

    /** The first view under root showing exactly this text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Idles until an activity is started, and returns the most recent one. */
    public static Intent waitForStart(Class<?> activity) throws Exception {
        final Intent[] started = new Intent[1];
        until(activity.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = lastStarted();
                return started[0] != null;
            }
        });
        assertStarted(activity, started[0]);
        return started[0];
    }

    /** The most recent activity started since the previous call (the rest are dropped), or null. */
    public static Intent lastStarted() {
        Intent last = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            idle();
        }
        return last;
    }

    public static void assertStarted(Class<?> activity, Intent intent) {
        if (intent == null) {
            fail("nothing started, expected " + activity.getSimpleName());
        }
        assertEquals(activity.getName(), intent.getComponent().getClassName());
    }

    /** Waits for a toast with this text. */
    public static void untilToast(final String message) throws Exception {
        until("toast " + message, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(message);
            }
        });
    }

    /** Runs the countdown service the screen asked for, as the system would. */
    public static CodeTimerService startTimer() throws Exception {
        until("the countdown start", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null;
            }
        });
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (intent == null || !CodeTimerService.class.getName().equals(intent.getComponent().getClassName())) {
            fail("CodeTimerService was not started");
        }
        CodeTimerService service = Robolectric.buildService(CodeTimerService.class, intent).create().startCommand(0, 1).get();
        idle();
        return service;
    }
}
