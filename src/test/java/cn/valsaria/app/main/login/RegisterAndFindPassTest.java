/*
 * Walks the registration and password-reset flows screen by screen against the StubServerRule
 * server. Robolectric only records the activity each screen starts. So each step waits for that
 * intent with Ui.waitForStart, checks its extras and builds the next activity from it after
 * closing the previous one. Codes come from the server's record of the SMS sent to the number, and
 * wrong codes are tried first so that each screen is seen refusing before it accepts. The register
 * test ends by checking the stored login and the new student on the server, and the reset test
 * ends by logging in with the new password.
 */
package cn.valsaria.app.main.login;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;

import cn.valsaria.app.R;
import cn.valsaria.app.StubServerRule;
import cn.valsaria.app.main.login.findPass.CodeComeActivity;
import cn.valsaria.app.main.login.findPass.FindPassActivity;
import cn.valsaria.app.main.login.findPass.ReSetPassActivity;
import cn.valsaria.app.main.login.register.RegisterActivity;
import cn.valsaria.app.main.login.register.SetPassActivity;
import cn.valsaria.app.utils.SharedPreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RegisterAndFindPassTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    /**
     * Polls the server until it holds an SMS code for phone, idling the looper between checks, and
     * fails after 10 s through Ui.until.
     */
    private void waitForSms(final String phone) throws Exception {
        Ui.until("the SMS to " + phone, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rule.server().smsCode(phone) != null;
            }
        });
    }

    @Test
    public void registerChecksTheCodeThenSetsThePasswordAndLogsIn() throws Exception {
        // Declared outside the try so the intent outlives the closed register screen and can build
        // SetPassActivity.
        Intent setPass;
        try (ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup()) {
            RegisterActivity activity = controller.get();
            View next = activity.findViewById(R.id.bt_login_acRegister);
            Ui.type(activity.findViewById(R.id.et_phoneNum_acRegister), "13900000009");
            Ui.click(activity.findViewById(R.id.tv_getVerificationCode_Register));
            waitForSms("13900000009");
            // Runs the countdown service the code request asked for, after which get-code is
            // expected to be disabled.
            Ui.startTimer();
            assertFalse(activity.findViewById(R.id.tv_getVerificationCode_Register).isEnabled());

            Ui.type(activity.findViewById(R.id.et_verification_acRegister), "000000");
            // Next is enabled even with a wrong code, because the check is the server's. A wrong
            // code is answered with a toast and no started screen.
            assertTrue(next.isEnabled());
            Ui.click(next);
            Ui.untilToast("验证码错误");
            assertNull(Ui.lastStarted());

            Ui.type(activity.findViewById(R.id.et_verification_acRegister), rule.server().smsCode("13900000009"));
            Ui.click(next);
            // Waits for the start and checks its class. The phone number is handed on as phoneNum.
            setPass = Ui.waitForStart(SetPassActivity.class);
            assertEquals("13900000009", setPass.getStringExtra("phoneNum"));
        }
        try (ActivityController<SetPassActivity> controller = Robolectric.buildActivity(SetPassActivity.class, setPass).setup()) {
            SetPassActivity activity = controller.get();
            View register = activity.findViewById(R.id.bt_login_acSet);
            EditText pass = (EditText) activity.findViewById(R.id.et_pass_acSet);
            // Five characters keep register disabled and six enable it, the same boundary the
            // login screen's password uses.
            Ui.type(pass, "abcde");
            assertFalse(register.isEnabled());
            Ui.type(pass, "abcdef");
            assertTrue(register.isEnabled());
            Ui.click(activity.findViewById(R.id.iv_eye_ac_acSetPass));
            assertTrue(pass.getTransformationMethod() instanceof HideReturnsTransformationMethod);

            Ui.click(register);
            // Registering is expected to log in directly and return to LoginActivity. The
            // preferences are checked after the screen is closed.
            Ui.waitForStart(LoginActivity.class);
        }
        assertEquals(true, SharedPreferenceUtils.get("isLogin", false));
        assertEquals("13900000009", SharedPreferenceUtils.get("phone", ""));
        assertFalse(((String) SharedPreferenceUtils.get("token", "")).isEmpty());
        assertNotNull(rule.server().student("13900000009"));
        // A newly registered student is expected with studentType 0, where the login test's
        // account has 1.
        assertEquals(0, rule.server().student("13900000009").get("studentType"));
    }

    @Test
    public void findPasswordSendsTheCodeChecksItAndSetsTheNewPassword() throws Exception {
        // FindPassActivity is reached through password mode, where the forgot-password link is
        // shown.
        try (ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup()) {
            Ui.click(controller.get().findViewById(R.id.tv_passLogin_acLogin));
            Ui.click(controller.get().findViewById(R.id.tv_forgetPass_acLogin));
            Ui.assertStarted(FindPassActivity.class, Ui.lastStarted());
        }
        Intent codeCome;
        try (ActivityController<FindPassActivity> controller = Robolectric.buildActivity(FindPassActivity.class).setup()) {
            FindPassActivity activity = controller.get();
            View next = activity.findViewById(R.id.bt_login_acFindPass);
            Ui.type(activity.findViewById(R.id.et_phoneNum_acFindPass), "1380000000");
            assertFalse(next.isEnabled());
            // Eleven digits enable next. The server is expected to hold an SMS code for the number
            // by the time CodeComeActivity starts.
            Ui.type(activity.findViewById(R.id.et_phoneNum_acFindPass), "13800000002");
            Ui.click(next);
            codeCome = Ui.waitForStart(CodeComeActivity.class);
            assertNotNull(rule.server().smsCode("13800000002"));
            assertEquals("13800000002", codeCome.getStringExtra("phoneNum"));
        }
        Intent reset;
        try (ActivityController<CodeComeActivity> controller = Robolectric.buildActivity(CodeComeActivity.class, codeCome).setup()) {
            CodeComeActivity activity = controller.get();
            assertEquals("验证码已发送至 13800000002", Ui.text(activity.findViewById(R.id.tv_show_acCodeCome)));
            // There is no button on this screen. Typing the digits is expected to trigger the
            // check, so a wrong code gives a toast and nothing starts.
            Ui.type(activity.findViewById(R.id.verifyEdit_acCodeCome), "000000");
            Ui.untilToast("验证码错误");
            assertNull(Ui.lastStarted());
            Ui.type(activity.findViewById(R.id.verifyEdit_acCodeCome), rule.server().smsCode("13800000002"));
            reset = Ui.waitForStart(ReSetPassActivity.class);
            assertEquals("13800000002", reset.getStringExtra("phoneNum"));
        }
        try (ActivityController<ReSetPassActivity> controller = Robolectric.buildActivity(ReSetPassActivity.class, reset).setup()) {
            ReSetPassActivity activity = controller.get();
            Ui.type(activity.findViewById(R.id.et_pass_acReset), "654321");
            Ui.click(activity.findViewById(R.id.bt_login_acReset));
            // The success toast comes before the return to LoginActivity, which is waited for
            // separately.
            Ui.untilToast("密码重置成功");
            Ui.waitForStart(LoginActivity.class);
        }
        // isFinish true keeps this login from starting MainActivity, so the stored flag alone
        // shows that the new password was accepted.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("isFinish", true);
        try (ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup()) {
            LoginActivity activity = controller.get();
            Ui.click(activity.findViewById(R.id.tv_passLogin_acLogin));
            Ui.type(activity.findViewById(R.id.et_phoneNum_acLogin), "13800000002");
            Ui.type(activity.findViewById(R.id.et_pass_acLogin), "654321");
            Ui.click(activity.findViewById(R.id.bt_login_acLogin));
            Ui.until("login with the new password", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return (Boolean) SharedPreferenceUtils.get("isLogin", false);
                }
            });
        }
    }
}
