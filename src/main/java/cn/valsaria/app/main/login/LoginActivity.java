/*
 * A login screen that offers two modes on one layout: phone number with SMS code, and phone number
 * with password. One text watcher, shared by all three input fields, enables the login button and
 * the get-code button from the current input and mode. Tapping get-code asks a presenter to send
 * an SMS. When the presenter calls startTimerService, a countdown service starts, and its local
 * broadcasts, matched by the CODE action, drive the code button's text and enabled state. The
 * isFinish and position extras decide whether leaving or logging in simply closes this screen or
 * opens MainActivity with that position.
 */
package cn.valsaria.app.main.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valsaria.app.MainActivity;
import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.main.login.Presenter.LoginPresenter;
import cn.valsaria.app.main.login.Presenter.SendSmsPresenter;
import cn.valsaria.app.main.login.aggrement.AgreementActivity;
import cn.valsaria.app.main.login.findPass.FindPassActivity;
import cn.valsaria.app.main.login.findPass.bean.FindPassEventMsgBean;
import cn.valsaria.app.main.login.inter.ILoginContract;
import cn.valsaria.app.main.login.inter.ISendSms;
import cn.valsaria.app.main.login.register.RegisterActivity;
import cn.valsaria.app.utils.CodeTimerService;
import cn.valsaria.app.utils.UIUtils;
import cn.valsaria.app.utils.ZhengZeConfirm;
import cn.valsaria.app.view.ClearEditText;

import de.greenrobot.event.EventBus;

public class LoginActivity extends BaseActivity implements ILoginContract.View, ISendSms.View {

    /**
     * Serves as the timer service intent's action, the broadcast filter's action and the
     * receiver's action check, so all three stay matched.
     */
    public static final String CODE = "Login";
    @BindView(R.id.relativeLayout_titleBarNoBg)
    RelativeLayout relativeLayoutTitleBarNoBg;
    @BindView(R.id.et_phoneNum_acLogin)
    ClearEditText etPhoneNumAcLogin;
    @BindView(R.id.et_pass_acLogin)
    EditText etPassAcLogin;
    @BindView(R.id.et_verification_acLogin)
    ClearEditText etVerificationAcLogin;
    @BindView(R.id.bt_login_acLogin)
    Button btLoginAcLogin;
    @BindView(R.id.tv_forgetPass_acLogin)
    TextView tvForgetPassAcLogin;
    @BindView(R.id.tv_text_acLogin)
    TextView tvTextAcLogin;
    @BindView(R.id.tv_phoneLogin_acLogin)
    TextView tvPhoneLoginAcLogin;
    @BindView(R.id.tv_passLogin_acLogin)
    TextView tvPassLoginAcLogin;
    @BindView(R.id.ll_text_acLogin)
    LinearLayout llTextAcLogin;
    @BindView(R.id.iv_qq_acLogin)
    ImageView ivQqAcLogin;
    @BindView(R.id.iv_WChat_acLogin)
    ImageView ivWChatAcLogin;

    @BindView(R.id.iv_back_titleBarNoBg)
    ImageView ivBackTitleBarNoBg;
    @BindView(R.id.tv_right_titleBarNoBg)
    TextView tvRightTitleBarNoBg;

    @BindView(R.id.iv_eye_acLogin)
    ImageView ivEye_acLogin;
    @BindView(R.id.rlv_et_pass_acLogin)
    RelativeLayout rlvEtPassAcLogin;
    @BindView(R.id.tv_getVerificationCode)
    TextView tvGetVerificationCode;
    @BindView(R.id.tv_text2_acLogin)
    TextView tvText2AcLogin;
    @BindView(R.id.tv_agreement_acLogin)
    TextView tvAgreementAcLogin;

    @BindView(R.id.rlv_verification_acLogin)
    RelativeLayout rlvVerificationAcLogin;
    @BindView(R.id.rlv_acLogin)
    RelativeLayout rlvAcLogin;
    //判断是否密码可见
    private boolean cansee;
    /**
     * When true, back and a successful login just close this screen. Otherwise they open
     * MainActivity.
     */
    private boolean isFinish;
    /**
     * Passed on to MainActivity as the "position" extra after login.
     */
    private int currentPosition;

    private LoginPresenter loginPresenter;
    private SendSmsPresenter sendSmsPresenter;

    private Intent mCodeTimerServiceIntent;

    //判断当前处于哪个页面
    private boolean isPhoneLogin = true;

    /**
     * True while the countdown runs. It keeps the watcher from re-enabling the code button
     * mid-countdown.
     */
    private boolean isCounting;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Phone mode needs a valid mobile number and a non-empty code. Password mode needs a
            // valid mobile number and a password of at least 6 chars, so a 5-char password keeps
            // the button disabled.
            if (isPhoneLogin) {
                if (ZhengZeConfirm.isMobile(etPhoneNumAcLogin.getText().toString()) && etVerificationAcLogin.getText().length() > 0) {
                    btLoginAcLogin.setEnabled(true);

                } else {
                    btLoginAcLogin.setEnabled(false);
                }
            } else {
                if (ZhengZeConfirm.isMobile(etPhoneNumAcLogin.getText().toString()) && etPassAcLogin.getText().length() >= 6) {
                    btLoginAcLogin.setEnabled(true);

                } else {
                    btLoginAcLogin.setEnabled(false);
                }
            }

            // Set from number validity while no countdown runs, on every keystroke in any of the three fields.
            if (!isCounting && ZhengZeConfirm.isMobile(etPhoneNumAcLogin.getText().toString())) {
                tvGetVerificationCode.setEnabled(true);

            } else {
                tvGetVerificationCode.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private BroadcastReceiver mCodeTimerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // is_enable defaults to false if missing, which disables the button and marks a
            // countdown as running.
            if (CODE.equals(action)) {
                boolean isEnable = intent.getBooleanExtra("is_enable", false);
                String message = intent.getStringExtra("message");
                tvGetVerificationCode.setEnabled(isEnable);
                isCounting = !isEnable;
                // The reset text "获取验证码" is shown as is. Any other message m is shown as
                // "(m)重新获取".
                if (message.equals("获取验证码")) {
                    tvGetVerificationCode.setText(message);

                } else {
                    StringBuffer sb = new StringBuffer();
                    sb.append("(").append(message).append(")").append("重新获取");
                    tvGetVerificationCode.setText(sb.toString());
                }
            }
        }
    };


    @Override
    protected int initContentView() {
        return R.layout.activity_login;
    }

    /**
     * NEW_TASK lets this start from a non-activity context. CLEAR_TOP finishes any activities
     * above an existing LoginActivity in the task. Both extras are read back in initIntent.
     */
    public static void navToLoginActivity(Context context, int currentPosition, boolean isFinish) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("position", currentPosition);
        intent.putExtra("isFinish", isFinish);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();

        Intent intent = getIntent();
        // If the extras are missing, currentPosition defaults to 0 and isFinish to false, which
        // means back opens MainActivity.
        currentPosition = intent.getIntExtra("position", 0);
        isFinish = intent.getBooleanExtra("isFinish", false);

    }


    @Override
    protected void initViewAndData() {

        tvRightTitleBarNoBg.setText("新用户注册");
    }

    @Override
    protected void initHttp() {

        // destroyResources null-checks both presenters before detaching them.
        sendSmsPresenter = new SendSmsPresenter(this);

    }

    @Override
    protected void initListener() {

        etPhoneNumAcLogin.addTextChangedListener(textWatcher);
        etPassAcLogin.addTextChangedListener(textWatcher);
        etVerificationAcLogin.addTextChangedListener(textWatcher);

        loginPresenter = new LoginPresenter(this);

        // The same intent is used to start the service in startTimerService and to stop it in
        // destroyResources.
        mCodeTimerServiceIntent = new Intent(this, CodeTimerService.class);
        mCodeTimerServiceIntent.setAction(CODE);

        IntentFilter filter = new IntentFilter(CODE);
        // Registered on the application context's LocalBroadcastManager. destroyResources
        // unregisters it from that same instance.
        LocalBroadcastManager.getInstance(UIUtils.getContext()).registerReceiver(mCodeTimerReceiver, filter);
    }

    @OnClick({R.id.iv_back_titleBarNoBg, R.id.tv_right_titleBarNoBg, R.id.bt_login_acLogin, R.id.tv_agreement_acLogin,
            R.id.tv_phoneLogin_acLogin, R.id.tv_passLogin_acLogin, R.id.iv_eye_acLogin, R.id.tv_forgetPass_acLogin, R.id.tv_getVerificationCode,
            R.id.iv_qq_acLogin, R.id.iv_WChat_acLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_titleBarNoBg:
                // Behaves the same as the hardware back key in onKeyDown.
                if (isFinish) {
                    finish();
                } else {
                    openActivity(MainActivity.class);

                }
                break;
            case R.id.tv_right_titleBarNoBg:
                openActivity(RegisterActivity.class);
                break;


            case R.id.tv_forgetPass_acLogin:
                // Posted sticky before the activity opens, so FindPassActivity can pick the event
                // up when it subscribes.
                EventBus.getDefault().postSticky(new FindPassEventMsgBean(false));
                openActivity(FindPassActivity.class);
                break;

            case R.id.tv_agreement_acLogin:
                openActivity(AgreementActivity.class);
                break;

            case R.id.bt_login_acLogin://登录按钮
                // Both the password and the code are sent, and the presenter receives isPhoneLogin
                // to choose which one applies.
                loginPresenter.Login(etPhoneNumAcLogin.getText().toString(),
                        etPassAcLogin.getText().toString(),
                        etVerificationAcLogin.getText().toString(),
                        isPhoneLogin);

                break;

            case R.id.tv_getVerificationCode:

                // This click itself does not disable the button. The countdown state changes only
                // when startTimerService is called.
                sendSmsPresenter.SendSms("学生登录验证码", 1,
                        etPhoneNumAcLogin.getText().toString(), 1);
                break;
            case R.id.tv_phoneLogin_acLogin://切换到手机登录
                // Clearing the password runs on every tap, even when already in phone mode. The
                // clear fires the shared watcher before the mode flag flips.
                etPassAcLogin.getText().clear();

                if (!isPhoneLogin) {

                    tvPhoneLoginAcLogin.setTextColor(getResources().getColor(R.color.colorMainText_select));
                    tvPassLoginAcLogin.setTextColor(getResources().getColor(R.color.firstGray));
                    rlvVerificationAcLogin.setVisibility(View.VISIBLE);
                    tvTextAcLogin.setVisibility(View.VISIBLE);
                    tvText2AcLogin.setVisibility(View.VISIBLE);
                    tvAgreementAcLogin.setVisibility(View.VISIBLE);
                    tvForgetPassAcLogin.setVisibility(View.GONE);
                    rlvEtPassAcLogin.setVisibility(View.GONE);
                    isPhoneLogin = !isPhoneLogin;
                }

                break;

            case R.id.tv_passLogin_acLogin://切换到密码登录

                etVerificationAcLogin.getText().clear();

                if (isPhoneLogin) {

                    tvPhoneLoginAcLogin.setTextColor(getResources().getColor(R.color.firstGray));
                    tvPassLoginAcLogin.setTextColor(getResources().getColor(R.color.colorMainText_select));
                    // INVISIBLE keeps the code row's space in the layout, unlike the GONE views
                    // beside it.
                    rlvVerificationAcLogin.setVisibility(View.INVISIBLE);
                    tvTextAcLogin.setVisibility(View.GONE);
                    tvText2AcLogin.setVisibility(View.GONE);
                    tvAgreementAcLogin.setVisibility(View.GONE);
                    tvForgetPassAcLogin.setVisibility(View.VISIBLE);
                    rlvEtPassAcLogin.setVisibility(View.VISIBLE);

                    isPhoneLogin = !isPhoneLogin;
                }
                break;

            case R.id.iv_eye_acLogin://更改密码可见性

                // cansee true means the password is currently shown, so this branch masks it
                // again.
                if (cansee) {
                    etPassAcLogin.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivEye_acLogin.setImageDrawable(getResources().getDrawable(R.drawable.close_eye));
                } else {
                    etPassAcLogin.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivEye_acLogin.setImageDrawable(getResources().getDrawable(R.drawable.open_eye));
                }
                cansee = !cansee;
                etPassAcLogin.postInvalidate();

                // Puts the cursor back at the end of the password after the display switch.
                CharSequence text = etPassAcLogin.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
                break;
        }
    }

    @Override
    public void IntentActivity(Class<MainActivity> ActivityClass) {
        if (isFinish) {
            finish();
        } else {
            Intent intent = new Intent(LoginActivity.this, ActivityClass);
            intent.putExtra("position", currentPosition);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void startTimerService() {
        // Disabled at once. Only the service's end or stop broadcast enables it again.
        tvGetVerificationCode.setEnabled(false);
        isCounting = true;
        startService(mCodeTimerServiceIntent);
    }

    @Override
    protected void destroyResources() {
        if (loginPresenter != null) {
            loginPresenter.detachView();
        }
        if (sendSmsPresenter != null) {
            sendSmsPresenter.detachView();
        }
        // Stops any running countdown, so no broadcasts arrive after the receiver is unregistered
        // on the next line.
        stopService(mCodeTimerServiceIntent);
        LocalBroadcastManager.getInstance(UIUtils.getContext()).unregisterReceiver(mCodeTimerReceiver);
    }

    @Override
    public void showNoNetWork() {
        super.showNoNetWork();
        UIUtils.showToast("网络错误位置~");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed (returning true), so the default back handling never runs. It
        // either finishes the screen or opens MainActivity.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (isFinish) {

                finish();

            } else {
                openActivity(MainActivity.class);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
