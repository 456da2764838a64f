/*
 * Walks the app from splash through the guide pages to the main screen. Each next activity is
 * taken from the Intent the previous one started, and each reached screen is rendered to a PNG
 * while its visible texts are printed.
 */
package cn.valsaria.app.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.valsaria.app.R;
import cn.valsaria.app.StubServerRule;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host would (README: "Start the app"): the stand-in server on this machine, the
 * launcher, then each screen it reaches, saved as a PNG with its visible texts printed. Not part of the
 * test run; started with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Rule
    public StubServerRule rule = new StubServerRule();

    @Test
    public void start() throws Exception {
        // Prints the server's base URL so the run shows where requests went.
        System.out.println("stand-in server: " + rule.server().baseUrl());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash screen starts the guide at once, so no settling time is given.
        Activity guide = follow(splash, 0);
        show(guide, "1-guide");
        ViewPager pager = guide.findViewById(R.id.vp_acGuide);
        // The pager jumps to its last page without smooth scrolling, then settles briefly so that
        // page is attached as a child before the click scan.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        settle(200);
        // Every pager child with a click listener gets clicked, since only that page advances past
        // the guide.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
            }
        }
        // Three seconds of settling give the main screen's network answers time to arrive and draw
        // before the capture.
        Activity main = follow(guide, 3000);
        show(main, "2-home");
    }

    /**
     * Throws a NullPointerException when `from` started nothing. `asSubclass` throws if the
     * started class is not an Activity.
     */
    private Activity follow(Activity from, long settleMs) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName(), true,
                getClass().getClassLoader()).asSubclass(Activity.class), next).setup().get();
        settle(settleMs);
        return activity;
    }

    private static void settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        // A do-while so even `settle(0)` idles the main looper once and sleeps 20 ms. Longer waits
        // repeat that cycle until the time passes.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // `createBitmap` throws on a zero width or height, so the decor view must already be laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The output folder is taken from the system property screenshot.dir, falling back to
        // target/screenshots. An existing PNG of the same name is overwritten.
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " -> " + file);
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A view that is GONE or INVISIBLE is skipped along with its whole subtree. Texts print in
        // depth-first order, and empty texts are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
