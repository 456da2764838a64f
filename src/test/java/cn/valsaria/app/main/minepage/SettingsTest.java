/*
 * Drives the settings screen and the password and phone-number flows it leads to under
 * Robolectric, against a stub server supplied by a JUnit rule. Each test logs an account in
 * through the rule, builds each screen with an ActivityController, acts on it through the shared
 * Ui helpers, and reads back the started intent, toasts or views. Multi-screen flows are chained
 * by hand: the intent one screen starts is captured with Ui.waitForStart or Ui.lastStarted and
 * used to build the next screen. Where a flow ends back on settings, that intent is handed to a
 * settings controller built at the start, and the phone shown there is checked last.
 */
package cn.valsaria.app.main.minepage;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.EditText;

import cn.valsaria.app.R;
import cn.valsaria.app.StubServerRule;
import cn.valsaria.app.main.login.LoginActivity;
import cn.valsaria.app.main.login.findPass.CodeComeActivity;
import cn.valsaria.app.main.login.findPass.FindPassActivity;
import cn.valsaria.app.main.login.findPass.ReSetPassActivity;
import cn.valsaria.app.main.login.Ui;
import cn.valsaria.app.main.minepage.set.AboutUsActivity;
import cn.valsaria.app.main.minepage.set.ChangePassWord;
import cn.valsaria.app.main.minepage.set.ChangePhoneActivity;
import cn.valsaria.app.main.minepage.set.InputCodeActivity;
import cn.valsaria.app.main.minepage.set.MySetActivity;
import cn.valsaria.app.main.minepage.set.SetPassWordActivity;
import cn.valsaria.app.utils.SharedPreferenceUtils;

import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The qualifiers fix every test in the class to a 360 by 640 dp screen at xhdpi.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsTest {

    /**
     * A fresh rule instance backs each test; its server() exposes the stub's SMS codes and student
     * records, which the tests read back to check what the screens sent.
     */
    @Rule
    public StubServerRule rule = new StubServerRule();

    @Test
    public void showsThePhoneClearsTheCacheOpensAboutAndLogsOutToLogin() throws Exception {
        // The phone field, the extra on the change-phone intent and nothing else depend on this
        // number, so all three assertions below use it.
        rule.loginAs("13800000001");
        try (ActivityController<MySetActivity> controller = Robolectric.buildActivity(MySetActivity.class).setup()) {
            MySetActivity activity = controller.get();
            assertEquals("13800000001", Ui.text(activity.findViewById(R.id.tv_phone_acMySet)));
            // The cache size must be non-empty before clearing, so the later "0KB" shows that the
            // click changed it.
            assertFalse(Ui.text(activity.findViewById(R.id.tv_cache_size_acMyset)).isEmpty());
            Ui.click(activity.findViewById(R.id.rlv_clearCache_acMySet));
            assertEquals("0KB", Ui.text(activity.findViewById(R.id.tv_cache_size_acMyset)));

            Ui.click(activity.findViewById(R.id.rlv_phone_acMySet));
            // The intent is kept in a variable because both its target and its phone extra are
            // checked.
            Intent changePhone = Ui.lastStarted();
            Ui.assertStarted(ChangePhoneActivity.class, changePhone);
            assertEquals("13800000001", changePhone.getStringExtra("phone"));
            Ui.click(activity.findViewById(R.id.tv_aboutUs_acMySet));
            Ui.assertStarted(AboutUsActivity.class, Ui.lastStarted());
            Ui.click(activity.findViewById(R.id.tv_changePass_acMySet));
            Ui.assertStarted(ChangePassWord.class, Ui.lastStarted());

            Ui.click(activity.findViewById(R.id.tv_logOut_acMySet));
            // Logging out opens a bottom dialog; clicking its tv_two option is what leads on to
            // LoginActivity.
            Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_two_bottomDialog));
            // Polled rather than read at once; the preference checks after it only hold once the
            // login screen has been started.
            Ui.waitForStart(LoginActivity.class);
            assertEquals(false, SharedPreferenceUtils.get("isLogin", false));
            assertEquals("", SharedPreferenceUtils.get("token", ""));
        }
        // AboutUsActivity was only captured as an intent above, never built, so it is built here
        // on its own to read the version label.
        try (ActivityController<AboutUsActivity> controller = Robolectric.buildActivity(AboutUsActivity.class).setup()) {
            assertEquals("V1.0", Ui.text(controller.get().findViewById(R.id.tv_version_acAboutUs)));
        }
    }

    /**
     * The stub accepts 123456 as this account's old password and rejects 000000.
     */
    @Test
    public void aWrongOldPasswordIsRefusedAndTheRightOneChangesIt() throws Exception {
        rule.loginAs("13800000001");
        try (ActivityController<ChangePassWord> controller = Robolectric.buildActivity(ChangePassWord.class).setup()) {
            final ChangePassWord activity = controller.get();
            Ui.type(activity.findViewById(R.id.et_old_pass_acChangePassWord), "000000");
            Ui.type(activity.findViewById(R.id.et_new_pass_acChangePassWord), "654321");
            // The new password goes from six characters to five and back; with five the submit
            // button must be disabled, and the six-character value is what gets submitted.
            Ui.type(activity.findViewById(R.id.et_new_pass_acChangePassWord), "65432");
            assertFalse(activity.findViewById(R.id.bt_over_acChangePassWord).isEnabled());
            Ui.type(activity.findViewById(R.id.et_new_pass_acChangePassWord), "654321");
            Ui.click(activity.findViewById(R.id.bt_over_acChangePassWord));
            Ui.untilToast("原密码错误");
            // A refused old password must leave the screen open so the user can retry.
            assertFalse(activity.isFinishing());

            // Only the old password is retyped; the new one stays 654321 from the earlier typing.
            Ui.type(activity.findViewById(R.id.et_old_pass_acChangePassWord), "123456");
            Ui.click(activity.findViewById(R.id.bt_over_acChangePassWord));
            Ui.untilToast("密码重置成功");
            // Success finishes the screen instead of leaving it open.
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void aForgottenPasswordFromChangePasswordIsResetAndReturnsToSettingsWithThePhone() throws Exception {
        rule.loginAs("13800000001");
        // Settings is built before the flow and kept outside try-with-resources, so it is still
        // alive to receive the intent ReSetPassActivity starts at the end; it is closed by hand
        // after the final assertion.
        ActivityController<MySetActivity> settings = Robolectric.buildActivity(MySetActivity.class).setup();
        try (ActivityController<ChangePassWord> controller = Robolectric.buildActivity(ChangePassWord.class).setup()) {
            Ui.click(controller.get().findViewById(R.id.tv_forgetPass_acChangePass));
            // The forgotten-password link only starts FindPassActivity; Robolectric does not
            // launch it, so the test builds it in the next block.
            Ui.assertStarted(FindPassActivity.class, Ui.lastStarted());
        }
        Intent codeCome;
        try (ActivityController<FindPassActivity> controller = Robolectric.buildActivity(FindPassActivity.class).setup()) {
            Ui.type(controller.get().findViewById(R.id.et_phoneNum_acFindPass), "13800000001");
            Ui.click(controller.get().findViewById(R.id.bt_login_acFindPass));
            // The returned intent carries whatever FindPassActivity put on it, and
            // CodeComeActivity is built from exactly that intent.
            codeCome = Ui.waitForStart(CodeComeActivity.class);
        }
        Intent reset;
        try (ActivityController<CodeComeActivity> controller = Robolectric.buildActivity(CodeComeActivity.class, codeCome).setup()) {
            // The code the stub issued for this number is typed with no button click; entering it
            // is enough to start the reset screen.
            Ui.type(controller.get().findViewById(R.id.verifyEdit_acCodeCome), rule.server().smsCode("13800000001"));
            reset = Ui.waitForStart(ReSetPassActivity.class);
        }
        try (ActivityController<ReSetPassActivity> controller = Robolectric.buildActivity(ReSetPassActivity.class, reset).setup()) {
            Ui.type(controller.get().findViewById(R.id.et_pass_acReset), "654321");
            Ui.click(controller.get().findViewById(R.id.bt_login_acReset));
            Ui.untilToast("密码重置成功");
            // Hands the intent to the already-built settings screen as a new intent, so the phone
            // assertion below checks how that screen handles coming back from the reset.
            settings.newIntent(Ui.waitForStart(MySetActivity.class));
        }
        assertEquals("13800000001", Ui.text(settings.get().findViewById(R.id.tv_phone_acMySet)));
        settings.close();
    }

    @Test
    public void theFirstPasswordScreenTogglesWithTheEyeAndSetsThePassword() throws Exception {
        // With this account the same change-password row opens SetPassWordActivity instead of
        // ChangePassWord.
        rule.loginAs("13800000003");
        try (ActivityController<MySetActivity> controller = Robolectric.buildActivity(MySetActivity.class).setup()) {
            Ui.click(controller.get().findViewById(R.id.tv_changePass_acMySet));
            Ui.assertStarted(SetPassWordActivity.class, Ui.lastStarted());
        }
        try (ActivityController<SetPassWordActivity> controller = Robolectric.buildActivity(SetPassWordActivity.class).setup()) {
            SetPassWordActivity activity = controller.get();
            EditText pass = (EditText) activity.findViewById(R.id.et_pass_acSetPassWord);
            // The button starts disabled while the password field is empty.
            assertFalse(activity.findViewById(R.id.bt_over_acSetPassWord).isEnabled());
            Ui.type(pass, "abcdef");
            Ui.click(activity.findViewById(R.id.iv_eye_acSetPass));
            // After the eye is clicked, the field uses HideReturnsTransformationMethod, so the
            // typed text shows instead of being masked.
            assertTrue(pass.getTransformationMethod() instanceof HideReturnsTransformationMethod);
            Ui.click(activity.findViewById(R.id.bt_over_acSetPassWord));
            // Polled rather than asserted at once; the screen may finish only after the looper has
            // run.
            Ui.until("first password set", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return activity.isFinishing();
                }
            });
        }
    }

    @Test
    public void changePhoneSendsTheCodeAndTheNewNumberReachesSettings() throws Exception {
        rule.loginAs("13800000001");
        // Kept open until the end, as in the forgotten-password test, to receive the intent that
        // returns to settings.
        ActivityController<MySetActivity> settings = Robolectric.buildActivity(MySetActivity.class).setup();
        Intent input;
        // Built by hand with the same phone extra that settings puts on the change-phone intent in
        // the first test.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChangePhoneActivity.class)
                .putExtra("phone", "13800000001");
        try (ActivityController<ChangePhoneActivity> controller = Robolectric.buildActivity(ChangePhoneActivity.class, intent).setup()) {
            ChangePhoneActivity activity = controller.get();
            assertEquals("当前手机号13800000001", Ui.text(activity.findViewById(R.id.tv_now_phone_acChangePhone)));
            Ui.type(activity.findViewById(R.id.et_phoneNum_acLogin), "13900000007");
            Ui.click(activity.findViewById(R.id.bt_nextStep_acChangePhone));
            // The first send starts InputCodeActivity with the new number as its phone extra; this
            // intent is the one the code screen is built from.
            input = Ui.waitForStart(InputCodeActivity.class);
            assertEquals("13900000007", input.getStringExtra("phone"));
            // A second send for another number follows Ui.startTimer; it must still start
            // InputCodeActivity, and the stub must hold a code for 13900000008.
            Ui.startTimer();
            Ui.type(activity.findViewById(R.id.et_phoneNum_acLogin), "13900000008");
            Ui.click(activity.findViewById(R.id.bt_nextStep_acChangePhone));
            Ui.waitForStart(InputCodeActivity.class);
            assertNotNull(rule.server().smsCode("13900000008"));
        }
        // Built from the first intent, so this screen works on 13900000007 and takes that number's
        // code.
        try (ActivityController<InputCodeActivity> controller = Robolectric.buildActivity(InputCodeActivity.class, input).setup()) {
            InputCodeActivity activity = controller.get();
            // 000000 must be rejected with the code-error toast before the real code is tried.
            Ui.type(activity.findViewById(R.id.et_verification_acInputCode), "000000");
            Ui.click(activity.findViewById(R.id.bt_over_acInputCode));
            Ui.untilToast("验证码错误");
            Ui.type(activity.findViewById(R.id.et_verification_acInputCode), rule.server().smsCode("13900000007"));
            Ui.click(activity.findViewById(R.id.bt_over_acInputCode));
            settings.newIntent(Ui.waitForStart(MySetActivity.class));
        }
        // The new number must reach three places: the settings view, the phone preference and the
        // stub server's student record.
        assertEquals("13900000007", Ui.text(settings.get().findViewById(R.id.tv_phone_acMySet)));
        settings.close();
        assertEquals("13900000007", SharedPreferenceUtils.get("phone", ""));
        assertEquals("13900000007", rule.server().student("13900000007").get("phone"));
    }
}
