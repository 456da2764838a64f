/*
 * Covers the app's start-up paths on the StubServerRule server: splash routing by the first-login
 * flag, the guide's last page, and the study tab sending a logged-out user to login and back. It
 * also covers the update prompt leading to a download or an install, the face prompt for one
 * account, and exiting on a second back press. Network answers arrive on other threads, so tests
 * poll through `waitFor`, which idles the main looper between checks. Started activities are read
 * from Robolectric's queue of next-started Intents, and each read removes that entry.
 */
package cn.valsaria.app.start;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.valsaria.app.MainActivity;
import cn.valsaria.app.R;
import cn.valsaria.app.StubServerRule;
import cn.valsaria.app.main.login.LoginActivity;
import cn.valsaria.app.main.videoplay.videoago.VideoPlayAgoActivity;
import cn.valsaria.app.utils.ConstantUtil;
import cn.valsaria.app.utils.SharedPreferenceUtils;
import cn.valsaria.app.utils.update.InstallApkUtil;
import cn.valsaria.app.view.FaceAskDialog;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    /** Idles the main looper until the condition holds (network answers arrive from other threads). */
    static boolean waitFor(Condition condition) throws InterruptedException {
        // Polls for up to 5000 ms, idling the main looper and then checking every 10 ms. It
        // returns false on timeout, so callers fail through `assertTrue` rather than an exception.
        long deadline = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    interface Condition {
        boolean holds();
    }

    private static String nextStarted(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started, so an assertion on it fails with a clear mismatch
        // instead of a NullPointerException.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstRunOpensGuideAndLaterRunOpensMain() {
        // Fresh preferences count as a first run, so the splash starts the guide and finishes
        // itself.
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(GuideActivity.class.getName(), nextStarted(first));
        assertTrue(first.isFinishing());

        // With the first-login flag stored as false, a new splash routes straight to MainActivity.
        SharedPreferenceUtils.putNoClear(ConstantUtil.Is_First_Login, false);
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted(later));
    }

    @Test
    public void tapOnLastGuidePageStoresFlagAndOpensMain() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_acGuide);
        // The guide has four pages, so index 3 is the last one.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        View last = null;
        // The pager keeps neighbouring pages as children, so the scan keeps the last child that
        // has a click listener rather than assuming a child index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                last = pager.getChildAt(i);
            }
        }
        assertNotNull(last);
        last.performClick();
        // The flag defaults to true when it is absent, so reading false proves the click stored
        // it.
        assertFalse((Boolean) SharedPreferenceUtils.getNoClear(ConstantUtil.Is_First_Login, true));
        assertEquals(MainActivity.class.getName(), nextStarted(guide));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void loggedOutStudyTabOpensLoginAndComesBackAfterLogin() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ViewPager pager = main.findViewById(R.id.vp_mainac);
        main.findViewById(R.id.main_study).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login Intent carries tab position 2, while the pager stays on tab 0 until login
        // comes back.
        assertEquals(2, login.getIntExtra("position", -1));
        assertEquals(0, pager.getCurrentItem());

        // LoginActivity, after a successful login, hands the tab back to the running MainActivity.
        rule.loginAs("13800000001");
        // Login is simulated by delivering a new Intent with position 2 to the running activity,
        // which must switch the pager to that tab.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("position", 2));
        assertEquals(2, pager.getCurrentItem());
        // The continue-study banner of the last lesson watched shows on the study tab and opens it.
        final View banner = main.findViewById(R.id.rlv_continue_acMain);
        assertTrue(waitFor(new Condition() {
            @Override
            public boolean holds() {
                // The banner only appears after the logged-in account's study data arrives, hence
                // the polling.
                return banner.getVisibility() == View.VISIBLE;
            }
        }));
        assertEquals("计算机应用基础", ((TextView) main.findViewById(R.id.tv_course_acMain)).getText().toString());
        banner.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayAgoActivity.class.getName(), play.getComponent().getClassName());
    }

    @Test
    public void updateRecordFromServerShowsPrompt() throws Exception {
        // The update flow needs mounted external storage before MainActivity checks for updates.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        rule.server().offerUpdate(0);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(waitFor(new Condition() {
            @Override
            public boolean holds() {
                // The prompt is a `PopupWindow`, not a dialog, so it is found through the
                // application shadow's latest popup.
                return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
            }
        }));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView title = popup.getContentView().findViewById(R.id.tvTitle_updatePopWindow);
        assertTrue(title.getText().toString().startsWith("发现新版本"));

        // "Sure", with storage and install permissions, hands the stand-in's apk to the download service.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        popup.getContentView().findViewById(R.id.popupWindow_update_apk_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        // The request is looked up by the download id that the app saved under the key
        // downloadUpdateApkId. The default -1L finds no request, so the lookup fails if nothing
        // was saved.
        String url = shadowOf(shadowOf(manager).getRequest((Long) SharedPreferenceUtils.get("downloadUpdateApkId", -1L))).getUri().toString();
        // The apk URL must start with the server's base URL once "phone/" is removed, so the
        // download points at the same host, outside that path.
        assertTrue(url, url.startsWith(rule.server().baseUrl().replace("phone/", "")));
        // After the download starts, the latest popup is one that holds a progress bar.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popupWindow_progressBar));
    }

    @Test
    public void anApkAlreadyDownloadedIsInstalledThroughTheFileProvider() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // An empty file with this name, placed at the app's apk path, counts as already
        // downloaded, so "Sure" installs it and does not download again.
        File apk = new File(InstallApkUtil.getApkPath("bjou(9.9.9).apk"));
        apk.getParentFile().mkdirs();
        new FileOutputStream(apk).close();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        rule.server().offerUpdate(0);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(waitFor(new Condition() {
            @Override
            public boolean holds() {
                return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
            }
        }));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popupWindow_update_apk_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The file is removed once the click has run, so it does not carry over into later tests.
        apk.delete();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        String uri = install.getData().toString();
        // The install Intent gets a content URI under the apk path of the app's file provider,
        // ending with the file's own name.
        assertTrue(uri, uri.startsWith("content://cn.valsaria.online.fileprovider/apk/") && uri.endsWith("/bjou(9.9.9).apk"));
        // Idles once more so any work posted by the install step runs before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void faceSignStatusZeroShowsFacePrompt() throws Exception {
        // The rule's data for this second account makes MainActivity open a `FaceAskDialog` once
        // its answer arrives.
        rule.loginAs("13800000002");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(waitFor(new Condition() {
            @Override
            public boolean holds() {
                return ShadowDialog.getLatestDialog() instanceof FaceAskDialog;
            }
        }));
    }

    @Test
    public void secondBackExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press only shows the exit toast. A second press right after it finishes
        // the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
