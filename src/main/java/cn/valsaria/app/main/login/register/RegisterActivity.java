/*
 * Registration screen that collects a phone number and SMS code, then passes the phone number on
 * to SetPassActivity. One text watcher on both fields enables the send-code label and the register
 * button from a valid phone, a non-empty code and the isCounting flag. Code requests go through
 * SendSmsPresenter, and startTimerService then starts CodeTimerService with the CODE action. Local
 * broadcasts on that action update the countdown label and isCounting. destroyResources detaches
 * both presenters, stops the service and unregisters the receiver.
 */
package cn.valsaria.app.main.login.register;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.main.login.Bean.LoginBean;
import cn.valsaria.app.main.login.Presenter.SendSmsPresenter;
import cn.valsaria.app.main.login.aggrement.AgreementActivity;
import cn.valsaria.app.main.login.inter.ISendSms;
import cn.valsaria.app.main.login.register.inter.IRegisterPresenter;
import cn.valsaria.app.main.login.register.presenter.RegisterPresenter;
import cn.valsaria.app.utils.CodeTimerService;
import cn.valsaria.app.utils.UIUtils;
import cn.valsaria.app.utils.ZhengZeConfirm;
import cn.valsaria.app.view.ClearEditText;

public class RegisterActivity extends BaseActivity implements IRegisterPresenter.RegisterView, ISendSms.View {
    @BindView(R.id.et_phoneNum_acRegister)
    ClearEditText etPhoneNumAcRegister;
    @BindView(R.id.et_verification_acRegister)
    ClearEditText etVerificationAcRegister;
    @BindView(R.id.bt_login_acRegister)
    Button btLoginAcRegister;
    @BindView(R.id.tv_agreement_acRegister)
    TextView tvAgreementAcRegister;
    @BindView(R.id.rlv_verification_acRegister)
    RelativeLayout rlvVerificationAcRegister;
    @BindView(R.id.tv_getVerificationCode_Register)
    TextView tvGetVerificationCodeRegister;

    @BindView(R.id.iv_back_titleBarNoBg)
    ImageView ivBackTitleBarNoBg;

    /**
     * Serves as both the timer service intent action and the broadcast filter action, so the
     * receiver reacts only to broadcasts with this action.
     */
    public static final String CODE="Register";

    private SendSmsPresenter sendSmsPresenter;
    private RegisterPresenter registerPresenter;

    /**
     * 为了重置验证码 的倒计时
     */
    private Intent mCodeTimerServiceIntent;
    /**
     * True while a countdown runs; it stops the text watcher from re-enabling the send-code label
     * mid-countdown.
     */
    private boolean isCounting;
    private BroadcastReceiver mCodeTimerReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (CODE.equals(action)) {
                boolean isEnable = intent.getBooleanExtra("is_enable", false);
                String message = intent.getStringExtra("message");
                tvGetVerificationCodeRegister.setEnabled(isEnable);
                // isCounting is the inverse of is_enable, so a broadcast that re-enables the label
                // also ends the countdown for the text watcher.
                isCounting = !isEnable;

                // The default label is shown as is; any other message is treated as countdown text
                // and wrapped, e.g. message "59" becomes "(59)重新获取".
                if (message.equals("获取验证码")){
                    tvGetVerificationCodeRegister.setText(message);
                }
                else {
                    StringBuffer verification = new StringBuffer();
                    verification.append("(").append(message).append(")重新获取");
                    tvGetVerificationCodeRegister.setText(verification.toString());
                }
            }
        }


    };

    @Override
    protected int initContentView() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViewAndData() {

    }

    @Override
    protected void initHttp() {
        // Both presenters take this activity as their view and are detached in destroyResources.
        registerPresenter=new RegisterPresenter(this);
        sendSmsPresenter = new SendSmsPresenter(this);

    }

    @Override
    protected void initListener() {
        /**
         * 未输入指定字符不可登录
         */
        etPhoneNumAcRegister.addTextChangedListener(textWatcher);
        // Because both fields share one watcher, each keystroke re-checks both fields, whichever
        // one changed.
        etVerificationAcRegister.addTextChangedListener(textWatcher);
        /**
         * 验证码
         */
        mCodeTimerServiceIntent = new Intent(this, CodeTimerService.class);
        mCodeTimerServiceIntent.setAction(CODE);
        IntentFilter filter = new IntentFilter(CODE);
        // Registered through the UIUtils context, and destroyResources unregisters through the
        // same LocalBroadcastManager instance.
        LocalBroadcastManager.getInstance(UIUtils.getContext()).registerReceiver(mCodeTimerReceiver, filter);
    }

    @OnClick({R.id.bt_login_acRegister, R.id.tv_agreement_acRegister, R.id.tv_getVerificationCode_Register,R.id.iv_back_titleBarNoBg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_login_acRegister:
                // Sends the phone and code with a null password. SetPassActivity later calls the
                // same register method with the password and a null code.
                registerPresenter.register(etPhoneNumAcRegister.getText().toString(),null,etVerificationAcRegister.getText().toString());
                break;
            case R.id.tv_agreement_acRegister:
                openActivity(AgreementActivity.class);
                break;

            case R.id.tv_getVerificationCode_Register:
                // Sends the phone field's current text with fixed arguments; the watcher enables
                // this label only for a phone that passes ZhengZeConfirm.isMobile while no
                // countdown runs.
                sendSmsPresenter.SendSms("学生注册验证码",1,etPhoneNumAcRegister.getText().toString(),2);
                break;

            case R.id.iv_back_titleBarNoBg:
                finish();
                break;

        }
    }
    private TextWatcher textWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Example: a valid phone, an empty code and no countdown give an enabled send-code
            // label and a disabled register button. An invalid phone disables both, whatever the
            // code.
            if (ZhengZeConfirm.isMobile(etPhoneNumAcRegister.getText().toString())) {
                tvGetVerificationCodeRegister.setEnabled(!isCounting);
                if (etVerificationAcRegister.getText().toString().length()>0){
                    btLoginAcRegister.setEnabled(true);
                }
                else {
                    btLoginAcRegister.setEnabled(false);
                }
            }
            else {
                tvGetVerificationCodeRegister.setEnabled(false);
                btLoginAcRegister.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void startTimerService() {

        /** 验证码重置倒计时 */
        tvGetVerificationCodeRegister.setEnabled(false);
        isCounting = true;
        startService(mCodeTimerServiceIntent);
    }

    @Override
    protected void destroyResources() {
        if (sendSmsPresenter != null) {
            sendSmsPresenter.detachView();
        }
        if (registerPresenter!=null){
            registerPresenter.detachView();
        }
        // Ends the countdown along with the screen; this relies on initListener having built the
        // intent.
        stopService(mCodeTimerServiceIntent);
        LocalBroadcastManager.getInstance(UIUtils.getContext()).unregisterReceiver(mCodeTimerReceiver);
    }

    @Override
    public void showNoNetWork() {
        super.showNoNetWork();
        // Adds a toast after the base class's handling of a network failure.
        UIUtils.showToast("网络错误位置~");
    }

    @Override
    public void IntentActivity(Class<SetPassActivity> activityClass,LoginBean loginBean) {
        // Opens whatever class is passed in, carrying the phone field's text as phoneNum, which
        // SetPassActivity reads in initIntent; loginBean is not used here.
        Intent intent=new Intent(RegisterActivity.this,activityClass);
        intent.putExtra("phoneNum",etPhoneNumAcRegister.getText().toString());
        startActivity(intent);
    }
}
