/*
 * Drives the order confirmation screen against the StubServerRule's server and checks two payment
 * outcomes. In each test the screen is built from the intent its own navigation helper creates,
 * and the test waits for the pre-order data to load. When the balance covers the course, the pay
 * button completes the order and finishes the screen. It also hands MainActivity an intent that
 * selects tab 2, where the study fragment must then list the course. When money is owed, a pay
 * dialog appears, and coming back from the payment app leads to a check that keeps the order
 * unpaid, so the course detail still offers its buy bar.
 */
package cn.valsaria.app.main.coursedetail;

import static cn.valsaria.app.main.homepage.AreaTestSupport.findText;
import static cn.valsaria.app.main.homepage.AreaTestSupport.idleUntil;
import static cn.valsaria.app.main.homepage.AreaTestSupport.nextStarted;
import static cn.valsaria.app.main.homepage.AreaTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.valsaria.app.MainActivity;
import cn.valsaria.app.R;
import cn.valsaria.app.StubServerRule;
import cn.valsaria.app.main.coursedetail.activity.SureOrderActivity;
import cn.valsaria.app.main.homepage.AreaTestSupport;
import cn.valsaria.app.main.studypage.StudyFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Confirm-and-pay screen, opened as the course detail's buy button opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class SureOrderActivityTest {

    /**
     * Supplies the server both screens load from, and the loginAs call each test makes before
     * building any activity.
     */
    @Rule
    public StubServerRule rule = new StubServerRule();

    /**
     * Kept in a field rather than a local so tearDown can close it even when an assertion fails
     * partway through; it stays null in the test that never builds MainActivity.
     */
    private ActivityController<MainActivity> main;
    private ActivityController<SureOrderActivity> order;

    /**
     * Closes only the controllers the test actually created, the order screen before MainActivity.
     */
    @After
    public void tearDown() {
        if (order != null) {
            order.close();
        }
        if (main != null) {
            main.close();
        }
    }

    /**
     * Creates the intent through SureOrderActivity.navagite, using a Starter context that keeps
     * the intent instead of launching it. The activity therefore starts from exactly the intent
     * the app builds. The test knows the pre-order answer has arrived once the balance field has
     * text and the need-pay row has the given visibility: GONE when the balance covers the price,
     * VISIBLE when money is owed.
     */
    private SureOrderActivity openOrder(String courseId, final int payRowVisibility) {
        AreaTestSupport.Starter starter = new AreaTestSupport.Starter();
        SureOrderActivity.navagite(starter, courseId);
        order = Robolectric.buildActivity(SureOrderActivity.class, starter.started).setup();
        final SureOrderActivity activity = order.get();
        idleUntil("the pre-order data", new AreaTestSupport.Condition() {
            @Override
            public boolean holds() {
                return text(activity.getWindow().getDecorView(), R.id.tvMyShengValue_sureOrderActivity).length() > 0
                        && activity.findViewById(R.id.linearNeedPay_sureOrderActivity).getVisibility() == payRowVisibility;
            }
        });
        return activity;
    }

    /**
     * Polls because the toast can be posted later on the main looper. Only the most recent toast
     * is compared, so an earlier identical toast also satisfies it unless ShadowToast is reset
     * first.
     */
    private static void waitToast(final String message) {
        idleUntil("toast " + message, new AreaTestSupport.Condition() {
            @Override
            public boolean holds() {
                return message.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void balanceCoveredOrderCompletesAndLandsOnTheStudyTabListingTheCourse() {
        // MainActivity is built before the order screen so that the intent sent back can later be
        // delivered to a running instance.
        rule.loginAs("13800000001");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        SureOrderActivity activity = openOrder("c2", View.GONE);
        assertEquals("高等数学（一）", text(activity.getWindow().getDecorView(), R.id.tvCourseName_sureOrderActivity));
        assertEquals("250张", text(activity.getWindow().getDecorView(), R.id.tvMyShengValue_sureOrderActivity));

        activity.findViewById(R.id.tvGoPay_sureOrderActivity).performClick();
        // The position extra is read with a default of 0, so a missing extra fails the check
        // against tab 2.
        Intent back = nextStarted(activity, MainActivity.class);
        waitToast("课程购买成功");
        assertTrue(activity.isFinishing());
        assertEquals(2, back.getIntExtra("position", 0));

        // Gives the captured intent to the existing MainActivity rather than building a new one.
        main.newIntent(back);
        final ViewPager tabs = main.get().findViewById(R.id.vp_mainac);
        Fragment found = null;
        // Keeps the last StudyFragment among MainActivity's fragments; it is copied into a final
        // local so the anonymous condition below can use it.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof StudyFragment) {
                found = f;
            }
        }
        final Fragment study = found;
        idleUntil("the bought course on the study tab", new AreaTestSupport.Condition() {
            @Override
            public boolean holds() {
                // Both parts must hold at once: the pager has moved to item 2, and the study tab's
                // view shows the bought course.
                return tabs.getCurrentItem() == 2 && findText(study.getView(), "高等数学（一）") != null;
            }
        });
    }

    @Test
    public void unpaidOrderStaysUnpaid() {
        rule.loginAs("13800000001");
        // Course c3 costs money beyond the balance, so openOrder waits for the need-pay row to be
        // VISIBLE.
        SureOrderActivity activity = openOrder("c3", View.VISIBLE);
        assertEquals("¥50", text(activity.getWindow().getDecorView(), R.id.tvMyPayMoney_sureOrderActivity));

        activity.findViewById(R.id.tvGoPay_sureOrderActivity).performClick();
        idleUntil("the pay dialog", new AreaTestSupport.Condition() {
            @Override
            public boolean holds() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // The pay dialog is recognised by its rbWeiXin option, and it must also be showing
                // before that option is tapped.
                return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.rbWeiXin_payBottomDialog) != null;
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.rbWeiXin_payBottomDialog).performClick();
        // the payment app is left and the user comes back
        order.pause().resume();
        idleUntil("the payment check", new AreaTestSupport.Condition() {
            @Override
            public boolean holds() {
                AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
                return ask != null && ask.isShowing();
            }
        });
        // By the time the alert is showing, the unpaid toast has already been posted, so it is
        // read directly rather than awaited.
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());

        // even if the user says it was paid, the server check keeps the order unpaid
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Clears the first unpaid toast, so waitToast passes only on a new one raised after the
        // negative button.
        ShadowToast.reset();
        waitToast("订单未支付");
        // No screen is started and the activity is not finishing, so the user stays on the order
        // screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // A separate detail screen shows whether the server counts c3 as bought. The test waits
        // for the introduce list to load first, so the buy bar's visibility reflects server data.
        final ActivityController<CourseDetailActivity> detail = CourseDetailActivityTest.open("c3");
        try {
            final View buyBar = detail.get().findViewById(R.id.ll_bottom_acCourseDetail);
            idleUntil("the detail", new AreaTestSupport.Condition() {
                @Override
                public boolean holds() {
                    return findText(detail.get().findViewById(R.id.rv_frag_introduce), "大学英语直播班") != null;
                }
            });
            assertEquals(View.VISIBLE, buyBar.getVisibility());
        } finally {
            // Closed here because tearDown does not know about this local controller.
            detail.close();
        }
    }
}
