/*
 * Checks the specialty screen and the year-payment screen against the stub server, logging in one
 * account per test. Both screens fill in after a load, so each test polls a view condition with
 * Ui.until before asserting any text. The payment test then follows the pay dialog to the pay
 * plugin, which it sees only through log lines under the UnifyPayPlugin tag. It triggers the
 * unpaid check by pausing and resuming the activity.
 */
package cn.valsaria.app.main.minepage;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.valsaria.app.R;
import cn.valsaria.app.StubServerRule;
import cn.valsaria.app.main.login.Ui;
import cn.valsaria.app.main.minepage.specialty.SpecialtyActivity;
import cn.valsaria.app.main.minepage.year_pay.YearPayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SpecialtyAndYearPayTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    @Test
    public void theSpecialtyShowsCreditsProgressAndThePeriods() throws Exception {
        rule.loginAs("13800000001");
        try (ActivityController<SpecialtyActivity> controller = Robolectric.buildActivity(SpecialtyActivity.class).setup()) {
            final SpecialtyActivity activity = controller.get();
            final RecyclerView periods = (RecyclerView) activity.findViewById(R.id.rlv_acSpecialty);
            // The period list fills after a load, so the test waits until both period rows are
            // attached before reading any of the texts below.
            Ui.until("the periods", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return periods.getChildCount() == 2;
                }
            });
            assertEquals("计算机科学与技术（专升本）", Ui.text(activity.findViewById(R.id.tv_center_titlebar)));
            assertEquals("80", Ui.text(activity.findViewById(R.id.tv_needed_credit_acSpecialty)));
            assertEquals("7", Ui.text(activity.findViewById(R.id.tv_yiXuan_credit_acSpecialty)));
            assertEquals("3", Ui.text(activity.findViewById(R.id.tv_yiHuo_credit_acSpecialty)));
            assertEquals("重复学分：0学分", Ui.text(activity.findViewById(R.id.repeat_credits_acSpecialty)));
            // The progress bar is expected at 4 alongside 3 obtained out of 80 needed credits.
            assertEquals(4, ((ProgressBar) activity.findViewById(R.id.progress_acSpecialty)).getProgress());

            View first = periods.getChildAt(0);
            RecyclerView courses = (RecyclerView) first.findViewById(R.id.rlv_item_acSpecialty);
            assertEquals(2, courses.getAdapter().getItemCount());
            // The first period has two courses, so its empty-state include is hidden; the second
            // has none and shows the empty message instead.
            assertEquals(View.GONE, first.findViewById(R.id.include_item_acSpecialty).getVisibility());
            View second = periods.getChildAt(1);
            assertEquals(View.VISIBLE, second.findViewById(R.id.include_item_acSpecialty).getVisibility());
            assertEquals("还没有添加第二学期哦，快去选课吧~", Ui.text(second.findViewById(R.id.tvNoDataText_noContentSmallInclude)));
        }
    }

    @Test
    public void yearPaymentGoesToThePayPluginAndTheCheckOnResumeFindsItUnpaid() throws Exception {
        rule.loginAs("13800000001");
        try (ActivityController<YearPayActivity> controller = Robolectric.buildActivity(YearPayActivity.class).setup()) {
            final YearPayActivity activity = controller.get();
            final View goPay = activity.findViewById(R.id.tvGoPay_yearPayActivity);
            // The Go Pay view only becomes visible once the year's price has loaded, which makes
            // it the readiness signal for the price texts.
            Ui.until("the year's price", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return goPay.getVisibility() == View.VISIBLE;
                }
            });
            assertEquals("2026-2027学年", Ui.text(activity.findViewById(R.id.tvLocalYearTxt_yearPayActivity)));
            assertEquals("¥ 4800", Ui.text(activity.findViewById(R.id.tvLocalYearMoney_yearPayActivity)));
            // Exactly one child is expected in the bottom list for this account.
            assertEquals(1, ((LinearLayout) activity.findViewById(R.id.linearBottomParent_yearPayActivity)).getChildCount());

            Ui.click(goPay);
            // Picking the WeChat option in the pay dialog is what sends the request to the plugin.
            Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.rbWeiXin_payBottomDialog));
            Ui.until("the pay request", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !ShadowLog.getLogsForTag("UnifyPayPlugin").isEmpty();
                }
            });
            // The first plugin log line must end with the channel string expected for that option.
            assertTrue(ShadowLog.getLogsForTag("UnifyPayPlugin").get(0).msg.endsWith("channel 01"));
            // Pausing and resuming runs the payment check tied to resume.
            controller.pause().resume();
            // Advances the main looper's clock by 5 s so that delayed work posted on resume runs
            // before the toast is awaited.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Ui.untilToast("支付失败");
            // A failed payment must keep the screen open.
            assertFalse(activity.isFinishing());
        }
    }
}
