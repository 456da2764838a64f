/*
 * Exercises LoginActivity against the server held by StubServerRule: SMS and password login, when
 * the login and get-code buttons are enabled, refused logins, the get-code countdown and the links
 * to other screens. Each test builds the activity with Robolectric and drives it through Ui, which
 * idles the main looper after every click or edit so posted work runs before the assertions.
 * Started activities and services are only recorded, so the tests read them back through
 * Ui.lastStarted and Ui.startTimer and build the next screen themselves. The fixed qualifiers give
 * every test the same screen size and density.
 */
package cn.valsaria.app.main.login;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import cn.valsaria.app.MainActivity;
import cn.valsaria.app.R;
import cn.valsaria.app.StubServerRule;
import cn.valsaria.app.main.login.aggrement.AgreementActivity;
import cn.valsaria.app.main.login.findPass.FindPassActivity;
import cn.valsaria.app.main.login.register.RegisterActivity;
import cn.valsaria.app.main.minepage.collection.CollectionActivity;
import cn.valsaria.app.utils.CodeTimerService;
import cn.valsaria.app.utils.SharedPreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginActivityTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    /**
     * Opens the screen with position 3 and the given isFinish. The tests show that true makes a
     * successful login finish without starting anything, while false starts MainActivity with that
     * position.
     */
    private ActivityController<LoginActivity> open(boolean isFinish) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        intent.putExtra("position", 3);
        intent.putExtra("isFinish", isFinish);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup();
    }

    @Test
    public void smsLoginStoresTheLoginAndReturnsToTheCaller() throws Exception {
        try (ActivityController<LoginActivity> controller = open(true)) {
            final LoginActivity activity = controller.get();
            Ui.type(activity.findViewById(R.id.et_phoneNum_acLogin), "13800000001");
            final View getCode = activity.findViewById(R.id.tv_getVerificationCode);
            Ui.click(getCode);
            // Polls both conditions because neither holds right after the click: the server must
            // have recorded a code for the number and the button must have turned disabled.
            Ui.until("the SMS", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return rule.server().smsCode("13800000001") != null && !getCode.isEnabled();
                }
            });
            // The screen only asks for CodeTimerService. Ui.startTimer creates and starts it,
            // after which the label shows the full count of 60.
            Ui.startTimer();
            assertEquals("(60)重新获取", Ui.text(getCode));

            // Types the code the server actually recorded for this number, so the login is
            // accepted.
            Ui.type(activity.findViewById(R.id.et_verification_acLogin), rule.server().smsCode("13800000001"));
            Ui.click(activity.findViewById(R.id.bt_login_acLogin));
            Ui.until("login", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return activity.isFinishing();
                }
            });
            // The login is expected to store the account's details in SharedPreferenceUtils, not
            // only the isLogin flag and the token.
            assertEquals(true, SharedPreferenceUtils.get("isLogin", false));
            assertFalse(((String) SharedPreferenceUtils.get("token", "")).isEmpty());
            assertEquals("u1", SharedPreferenceUtils.get("userId", ""));
            assertEquals(1, SharedPreferenceUtils.get("studentType", 0));
            assertEquals(1, SharedPreferenceUtils.get("pasType", 0));
            assertEquals("小明", SharedPreferenceUtils.get("nickName", ""));
            assertEquals("13800000001", SharedPreferenceUtils.get("phone", ""));
            // With isFinish true nothing is started. lastStarted also drains any starts recorded
            // earlier.
            assertNull(Ui.lastStarted());
        }
    }

    @Test
    public void passwordLoginOpensTheTabAskedForAndTheTokenReachesLaterRequests() throws Exception {
        try (ActivityController<LoginActivity> controller = open(false)) {
            LoginActivity activity = controller.get();
            // Switching to password mode shows the password field and the forgot-password link.
            Ui.click(activity.findViewById(R.id.tv_passLogin_acLogin));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.rlv_et_pass_acLogin).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_forgetPass_acLogin).getVisibility());
            Ui.type(activity.findViewById(R.id.et_phoneNum_acLogin), "13800000001");
            Ui.type(activity.findViewById(R.id.et_pass_acLogin), "123456");
            // The eye switches the password field to HideReturnsTransformationMethod, which shows
            // the typed characters.
            Ui.click(activity.findViewById(R.id.iv_eye_acLogin));
            assertTrue(((EditText) activity.findViewById(R.id.et_pass_acLogin)).getTransformationMethod() instanceof HideReturnsTransformationMethod);
            Ui.click(activity.findViewById(R.id.bt_login_acLogin));
            Ui.until("login", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Here the activity does not finish, so the wait is on the stored isLogin flag
                    // instead.
                    return (Boolean) SharedPreferenceUtils.get("isLogin", false);
                }
            });
            Intent main = Ui.lastStarted();
            Ui.assertStarted(MainActivity.class, main);
            assertEquals(3, main.getIntExtra("position", 0));
            // The position extra set in open is expected to pass through MainActivity's intent to
            // its pager.
            try (ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, main).setup()) {
                assertEquals(3, ((ViewPager) home.get().findViewById(R.id.vp_mainac)).getCurrentItem());
            }
        }
        // Built after the login screen is closed, with no further login, so the list filling shows
        // the stored token reaching the collection request.
        try (ActivityController<CollectionActivity> controller = Robolectric.buildActivity(CollectionActivity.class).setup()) {
            final RecyclerView list = (RecyclerView) controller.get().findViewById(R.id.slide_recyclerView);
            Ui.until("u1's favourite", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return list.getAdapter().getItemCount() == 1;
                }
            });
        }
    }

    @Test
    public void loginIsEnabledOnlyForAValidPhoneWithACodeOrALongEnoughPassword() {
        try (ActivityController<LoginActivity> controller = open(true)) {
            LoginActivity activity = controller.get();
            View login = activity.findViewById(R.id.bt_login_acLogin);
            View getCode = activity.findViewById(R.id.tv_getVerificationCode);
            assertFalse(login.isEnabled());
            // A code with a ten-digit phone leaves both buttons disabled, and the eleventh digit
            // enables both. So the phone alone gates get-code, and the phone plus a code gates
            // login.
            Ui.type(activity.findViewById(R.id.et_verification_acLogin), "123456");
            Ui.type(activity.findViewById(R.id.et_phoneNum_acLogin), "1380000000");
            assertFalse(login.isEnabled());
            assertFalse(getCode.isEnabled());
            Ui.type(activity.findViewById(R.id.et_phoneNum_acLogin), "13800000001");
            assertTrue(login.isEnabled());
            assertTrue(getCode.isEnabled());

            // Password mode starts with login disabled although a code was typed. A five-character
            // password still leaves login disabled, while six characters enable it.
            Ui.click(activity.findViewById(R.id.tv_passLogin_acLogin));
            assertFalse(login.isEnabled());
            Ui.type(activity.findViewById(R.id.et_pass_acLogin), "12345");
            assertFalse(login.isEnabled());
            Ui.type(activity.findViewById(R.id.et_pass_acLogin), "123456");
            assertTrue(login.isEnabled());
            // A ten-digit number beginning with 2 disables login again, even with a valid
            // password.
            Ui.type(activity.findViewById(R.id.et_phoneNum_acLogin), "2380000000");
            assertFalse(login.isEnabled());
        }
    }

    @Test
    public void aWrongPasswordOrCodeIsRefusedWithTheServersMessage() throws Exception {
        try (ActivityController<LoginActivity> controller = open(true)) {
            LoginActivity activity = controller.get();
            Ui.type(activity.findViewById(R.id.et_phoneNum_acLogin), "13800000001");
            // 000000 is not the code the server holds, and the server's refusal message is
            // expected as a toast.
            Ui.type(activity.findViewById(R.id.et_verification_acLogin), "000000");
            Ui.click(activity.findViewById(R.id.bt_login_acLogin));
            Ui.untilToast("验证码错误");

            Ui.click(activity.findViewById(R.id.tv_passLogin_acLogin));
            Ui.type(activity.findViewById(R.id.et_pass_acLogin), "654321");
            Ui.click(activity.findViewById(R.id.bt_login_acLogin));
            Ui.untilToast("账号或密码错误");
            assertFalse(activity.isFinishing());
            assertEquals(false, SharedPreferenceUtils.get("isLogin", false));
            assertEquals("", SharedPreferenceUtils.get("token", ""));
        }
    }

    @Test
    public void theCountdownReEnablesGetCodeAtItsEnd() throws Exception {
        try (ActivityController<LoginActivity> controller = open(true)) {
            LoginActivity activity = controller.get();
            Ui.type(activity.findViewById(R.id.et_phoneNum_acLogin), "13800000001");
            final View getCode = activity.findViewById(R.id.tv_getVerificationCode);
            Ui.click(getCode);
            // Runs the service the click asked for. From here on only the looper clock drives the
            // countdown.
            CodeTimerService service = Ui.startTimer();
            assertFalse(getCode.isEnabled());
            // 30 s of looper clock bring the label from 60 to 30, one tick per second.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            assertEquals("(30)重新获取", Ui.text(getCode));
            assertFalse(getCode.isEnabled());
            // Typing a code during the countdown must not re-enable get-code, even though the
            // phone is valid.
            Ui.type(activity.findViewById(R.id.et_verification_acLogin), "1234");
            assertFalse(getCode.isEnabled());
            // Another 31 s makes 61 s in total, past the 60-second count. So the label resets, the
            // button is enabled again and the service has called stopSelf.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
            assertEquals("获取验证码", Ui.text(getCode));
            assertTrue(getCode.isEnabled());
            assertTrue(shadowOf(service).isStoppedBySelf());
        }
    }

    @Test
    public void aCountdownStoppedMidwayReEnablesGetCode() throws Exception {
        try (ActivityController<LoginActivity> controller = open(true)) {
            LoginActivity activity = controller.get();
            Ui.type(activity.findViewById(R.id.et_phoneNum_acLogin), "13800000001");
            final View getCode = activity.findViewById(R.id.tv_getVerificationCode);
            Ui.click(getCode);
            CodeTimerService service = Ui.startTimer();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertFalse(getCode.isEnabled());
            // onDestroy is called directly, as if the service were stopped after 10 s, and the
            // idle then lets the screen react.
            service.onDestroy();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals("获取验证码", Ui.text(getCode));
            assertTrue(getCode.isEnabled());
        }
    }

    @Test
    public void linksOpenRegisterFindPasswordAndTheAgreement() {
        try (ActivityController<LoginActivity> controller = open(true)) {
            LoginActivity activity = controller.get();
            // Each click starts one activity. lastStarted reads it and drops the rest, so the next
            // check sees only the next click's start.
            Ui.click(activity.findViewById(R.id.tv_right_titleBarNoBg));
            Ui.assertStarted(RegisterActivity.class, Ui.lastStarted());
            Ui.click(activity.findViewById(R.id.tv_agreement_acLogin));
            Ui.assertStarted(AgreementActivity.class, Ui.lastStarted());
            // The forgot-password link is used in password mode, so the mode is switched first.
            Ui.click(activity.findViewById(R.id.tv_passLogin_acLogin));
            Ui.click(activity.findViewById(R.id.tv_forgetPass_acLogin));
            Ui.assertStarted(FindPassActivity.class, Ui.lastStarted());
        }
        try (ActivityController<AgreementActivity> controller = Robolectric.buildActivity(AgreementActivity.class).setup()) {
            WebView web = (WebView) controller.get().findViewById(R.id.wb_ac_agreement);
            assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/protocol"));
        }
    }
}
