/*
 * Walks the face-sign flow of FaceActivity under Robolectric against a stub server: identity
 * check, notice page, signed commitment and yearly fees. Each stage is a fragment swapped into one
 * container. step waits for the wanted fragment and returns its view, so each stage's checks act
 * on the current fragment. Robolectric does not run activities that are started for a result, so
 * the test builds them itself and passes their result back with receiveResult. Two further tests
 * cover the loading dialog when the server is down, and paging and saving the notice-book images.
 */
package cn.valsaria.app.main.minepage;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import cn.valsaria.app.R;
import cn.valsaria.app.StubServerRule;
import cn.valsaria.app.main.login.Ui;
import cn.valsaria.app.main.minepage.face.FaceActivity;
import cn.valsaria.app.main.minepage.face.activity.FaceDetailActivity;
import cn.valsaria.app.main.minepage.face.activity.ReceiveNoticeBookActivity;
import cn.valsaria.app.main.minepage.face.fragment.FaceFragment1;
import cn.valsaria.app.main.minepage.face.fragment.FaceFragment2;
import cn.valsaria.app.main.minepage.face.fragment.FaceFragment3;
import cn.valsaria.app.main.minepage.face.fragment.FaceFragment4;
import cn.valsaria.app.main.minepage.year_pay.YearPayActivity;
import cn.valsaria.app.utils.ConstantUtil;
import cn.valsaria.app.view.LoadingDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FaceSignTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    /**
     * Looks up the container's fragment again on every poll, because the flow replaces it as it
     * advances. The wait passes only when that fragment is an instance of the given class and
     * already has a view, so the returned view is non-null.
     */
    private static View step(final FaceActivity activity, final Class<? extends Fragment> fragment) throws Exception {
        Ui.until(fragment.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout_faceActivity);
                return fragment.isInstance(shown) && shown.getView() != null;
            }
        });
        return activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout_faceActivity).getView();
    }

    /**
     * Polls until the view is VISIBLE, for views that only become visible after a server reply.
     */
    private static void waitUntilVisible(final View view) throws Exception {
        Ui.until("a view shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void theFourStepsRunToTheFeesWithTheSignatureUploadedAndStayUnpaid() throws Exception {
        rule.loginAs("13800000002");
        // Camera is needed to start the identity check. Phone is needed for the call action in the
        // consultation dialog later in this test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
        try (ActivityController<FaceActivity> controller = Robolectric.buildActivity(FaceActivity.class).setup()) {
            FaceActivity activity = controller.get();
            View title = activity.findViewById(R.id.tv_center_titleBarNoBg);

            View one = step(activity, FaceFragment1.class);
            assertEquals("身份认证", Ui.text(title));
            // The first tap on this button reveals the next-step area and relabels the same
            // button. A second tap on it moves to step two.
            Ui.slowClick(one.findViewById(R.id.tvBeginAli_faceFragment1));
            waitUntilVisible(one.findViewById(R.id.linearNext_faceFragment1));
            assertEquals("下一步", Ui.text(one.findViewById(R.id.tvBeginAli_faceFragment1)));
            Ui.slowClick(one.findViewById(R.id.tvBeginAli_faceFragment1));

            View two = step(activity, FaceFragment2.class);
            assertEquals("面签须知", Ui.text(title));
            // The shadow records what the WebView loaded and evaluated, so the test can check the
            // calls without a page running.
            ShadowWebView notice = shadowOf((WebView) two.findViewById(R.id.webView_faceFragment2));
            assertTrue(notice.getLastLoadedUrl().endsWith("/files/face-note.html"));
            // Tapping next does not advance straight away. It asks the page for its answers
            // through evaluateJavascript, and step three appears only after the callback below
            // delivers a value.
            Ui.slowClick(two.findViewById(R.id.tvNext_faceFragment2));
            assertEquals("window.App.QA.getAnswer()", notice.getLastEvaluatedJavascript());
            // the page answers through the evaluateJavascript callback, as a WebView would
            notice.getLastEvaluatedJavascriptCallback().onReceiveValue("\"[{\\\"q\\\":1,\\\"a\\\":\\\"A\\\"}]\"");

            View three = step(activity, FaceFragment3.class);
            assertEquals("承诺书", Ui.text(title));
            ShadowWebView commitment = shadowOf((WebView) three.findViewById(R.id.webView_faceFragment3));
            // The commitment PDF is shown through the bundled index.html page, with the PDF
            // address as its query string.
            assertTrue(commitment.getLastLoadedUrl().startsWith("file:///android_asset/index.html?http"));
            assertTrue(commitment.getLastLoadedUrl().endsWith("/files/commitment.pdf"));
            // The date line shows today's date as yyyy-MM-dd, so the expected text is built the
            // same way at run time.
            assertEquals("日期：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()), Ui.text(three.findViewById(R.id.tvDate_faceFragment3)));
            // Next stays unclickable until a signature exists.
            assertFalse(three.findViewById(R.id.tvNext_faceFragment3).isClickable());

            Ui.click(three.findViewById(R.id.tvAutograph_faceFragment3));
            // The signature pad is started for a result. The shadow returns the intent and request
            // so the test can build the pad itself and answer that same request.
            ShadowActivity.IntentForResult sign = shadowOf(activity).getNextStartedActivityForResult();
            Ui.assertStarted(FaceDetailActivity.class, sign.intent);
            Intent signed;
            try (ActivityController<FaceDetailActivity> pad = Robolectric.buildActivity(FaceDetailActivity.class, sign.intent).setup()) {
                final FaceDetailActivity detail = pad.get();
                Ui.slowClick(detail.findViewById(R.id.tvSure_faceDetailActivity));
                Ui.until("the signature uploaded", new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        return detail.isFinishing();
                    }
                });
                // The pad finishes with result code 777 and an intent carrying successUrl. The
                // test passes both unchanged to FaceActivity.
                assertEquals(777, shadowOf(detail).getResultCode());
                signed = shadowOf(detail).getResultIntent();
            }
            shadowOf(activity).receiveResult(sign.intent, 777, signed);
            // Idling lets FaceActivity handle the result before the checks run. After that, the
            // commitment page reloads with the signed file, Next becomes clickable and the signing
            // bar is hidden.
            Ui.idle();
            assertEquals("file:///android_asset/index.html?" + signed.getStringExtra("successUrl"), commitment.getLastLoadedUrl());
            assertTrue(signed.getStringExtra("successUrl").contains("/files/signed-"));
            assertTrue(three.findViewById(R.id.tvNext_faceFragment3).isClickable());
            assertEquals(View.GONE, three.findViewById(R.id.linearBottomParent_faceFragment3).getVisibility());
            Ui.click(three.findViewById(R.id.tvNext_faceFragment3));

            final View four = step(activity, FaceFragment4.class);
            assertEquals("学年缴费", Ui.text(title));
            // The fees are added as child views after the server replies, so the wait counts them:
            // five in the top list and two in the second bottom list.
            Ui.until("the fees", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ((LinearLayout) four.findViewById(R.id.linearTop_faceFragment4)).getChildCount() == 5
                            && ((LinearLayout) four.findViewById(R.id.linearSecondBottom_faceFragment4)).getChildCount() == 2;
                }
            });
            assertEquals(2, ((LinearLayout) four.findViewById(R.id.linearBottom_faceFragment4)).getChildCount());
            assertEquals("9600", Ui.text(four.findViewById(R.id.tvTotalMoneyCount_faceFragment4)));
            View sure = four.findViewById(R.id.tvSure_faceFragment4);
            // Confirm starts unclickable. It becomes a clickable confirm label only after
            // main-looper time passes, and idleFor advances that clock by six seconds without real
            // waiting.
            assertFalse(sure.isClickable());
            Ui.click(four.findViewById(R.id.tvZiXun_faceFragment4));
            // The call action relies on CALL_PHONE, which was granted at the top of the test.
            Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvCallPhone_faceZiXunDialog));
            Intent call = Ui.lastStarted();
            assertEquals(Intent.ACTION_CALL, call.getAction());
            assertEquals("tel:400-000-0000", call.getDataString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertEquals("确认", Ui.text(sure));
            assertTrue(sure.isClickable());
            // Confirming reveals the payment choice with the first option preselected.
            Ui.click(sure);
            assertEquals(View.VISIBLE, four.findViewById(R.id.linearTwo_faceFragment4).getVisibility());
            assertTrue(((RadioButton) four.findViewById(R.id.rb1_faceFragment4)).isChecked());
            // The result is dropped. This read comes before the pay tap, so waitForStart below
            // checks the start that the tap causes.
            Ui.lastStarted();
            Ui.click(four.findViewById(R.id.tvPay_faceFragment4));
            Intent yearPay = Ui.waitForStart(YearPayActivity.class);
            assertEquals(1, yearPay.getIntExtra("jumpType", 0));
            // YearPayActivity is only started, never run, so the fees stay unpaid and the
            // notice-book link stays hidden.
            assertEquals(View.GONE, four.findViewById(R.id.tvGetNoticeBook_faceFragment4).getVisibility());
        }
        // A fresh FaceActivity opens directly at the fees step, which shows the server kept the
        // progress. Backing out asks for confirmation, and confirming finishes the activity.
        try (ActivityController<FaceActivity> controller = Robolectric.buildActivity(FaceActivity.class).setup()) {
            FaceActivity activity = controller.get();
            step(activity, FaceFragment4.class);
            activity.onBackPressed();
            Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_dialog_confirmDelete));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void aFaceTokenRequestWithTheServerDownClosesItsLoading() throws Exception {
        rule.loginAs("13800000002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        try (ActivityController<FaceActivity> controller = Robolectric.buildActivity(FaceActivity.class).setup()) {
            View one = step(controller.get(), FaceFragment1.class);
            // The server is stopped only after step one is shown, so the initial load succeeds and
            // only the token request fails.
            rule.server().stop();
            Ui.slowClick(one.findViewById(R.id.tvBeginAli_faceFragment1));
            // The loading dialog is captured right after the tap, so the final check applies to
            // that same dialog once the no-network toast has appeared.
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading instanceof LoadingDialog);
            Ui.untilToast(ConstantUtil.NoNet_Msg);
            assertFalse(loading.isShowing());
        }
    }

    @Test
    public void theNoticeBookPagesThroughTheImagesAndSavesThem() throws Exception {
        rule.loginAs("13800000001");
        // Storage permission is granted up front so that the download can write the images.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try (ActivityController<ReceiveNoticeBookActivity> controller = Robolectric.buildActivity(ReceiveNoticeBookActivity.class).setup()) {
            ReceiveNoticeBookActivity activity = controller.get();
            final ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager_receiveNoticeBookActivity);
            Ui.until("the notice images", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // The pager counts as loaded once its adapter reports two images.
                    return pager.getAdapter() != null && pager.getAdapter().getCount() == 2;
                }
            });
            // The page counter is split into the current page, which starts at 1, and a "/total"
            // suffix.
            assertEquals("1", Ui.text(activity.findViewById(R.id.tvLeft_receiveNoticeBookActivity)));
            assertEquals("/2", Ui.text(activity.findViewById(R.id.tvRight_receiveNoticeBookActivity)));
            // Moving to the second page updates the left counter to 2 once the main looper has
            // run.
            pager.setCurrentItem(1);
            Ui.idle();
            assertEquals("2", Ui.text(activity.findViewById(R.id.tvLeft_receiveNoticeBookActivity)));

            Ui.click(activity.findViewById(R.id.tvDownload_receiveNoticeBookActivity));
            Ui.untilToast("下载完成");
            // The confirm button closes the screen.
            Ui.click(activity.findViewById(R.id.tvSure_receiveNoticeBookActivity));
            assertTrue(activity.isFinishing());
        }
    }
}
