/*
 * First step of changing the phone number: shows the current number from the intent and enables
 * the next button only for numbers that ZhengZeConfirm.isMobile accepts. Next either asks
 * SendSmsPresenter for a code or, while the countdown for the same number is still running, goes
 * straight to InputCodeActivity. After a send, startTimerService starts CodeTimerService, records
 * the number and opens code entry. A local broadcast with action CODE updates isNeedSendSms, which
 * decides whether the next tap sends again.
 */
package cn.valsaria.app.main.minepage.set;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.main.login.Presenter.SendSmsPresenter;
import cn.valsaria.app.main.login.inter.ISendSms;
import cn.valsaria.app.utils.CodeTimerService;
import cn.valsaria.app.utils.UIUtils;
import cn.valsaria.app.utils.ZhengZeConfirm;
import cn.valsaria.app.view.ClearEditText;
import cn.valsaria.app.view.TitleBar;

public class ChangePhoneActivity extends BaseActivity implements ISendSms.View {
    /**
     * Used as both the service intent action and the receiver's filter action, which links the
     * timer's broadcasts to this screen.
     */
    public static final String CODE = "ChangePhone";
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_phoneNum_acLogin)
    ClearEditText etPhoneNumAcLogin;
    @BindView(R.id.bt_nextStep_acChangePhone)
    Button btNextStepAcChangePhone;
    @BindView(R.id.tv_now_phone_acChangePhone)
    TextView tvNowPhoneAcChangePhone;
    private SendSmsPresenter sendSmsPresenter;
    private Intent mCodeTimerServiceIntent;

    @Override
    protected int initContentView() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        String phone = getIntent().getStringExtra("phone");
        tvNowPhoneAcChangePhone.setText("当前手机号" + phone);
    }

    @Override
    protected void initViewAndData() {
        titleBar.setTv_center("修改手机号");
    }

    @Override
    protected void initHttp() {
        sendSmsPresenter = new SendSmsPresenter(this);
    }

    @Override
    protected void destroyResources() {
        // Stops the countdown service and unregisters the receiver from the same
        // LocalBroadcastManager it was registered with; both objects are created in initListener.
        stopService(mCodeTimerServiceIntent);
        LocalBroadcastManager.getInstance(UIUtils.getContext())
                .unregisterReceiver(mCodeTimerReceiver);
    }

    @Override
    protected void initListener() {
        etPhoneNumAcLogin.addTextChangedListener(textWatcher);
        mCodeTimerServiceIntent = new Intent(ChangePhoneActivity.this, CodeTimerService.class);
        mCodeTimerServiceIntent.setAction(CODE);
        IntentFilter filter = new IntentFilter(CODE);
        LocalBroadcastManager.getInstance(UIUtils.getContext())
                .registerReceiver(mCodeTimerReceiver, filter);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (ZhengZeConfirm.isMobile(etPhoneNumAcLogin.getText().toString())) {
                btNextStepAcChangePhone.setEnabled(true);
            } else {
                btNextStepAcChangePhone.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Starts true so the first tap always sends a code; the receiver sets it from the "is_enable"
     * extra, which reads as false when absent.
     */
    private boolean isNeedSendSms = true;
    private String mSentPhone;

    @OnClick(R.id.bt_nextStep_acChangePhone)
    public void onViewClicked() {
        // Trace: after a code is sent to number A and the timer broadcasts is_enable false,
        // tapping again with A opens code entry without sending, while a different number B sends
        // a new code.
        if (isNeedSendSms || !etPhoneNumAcLogin.getText().toString().equals(mSentPhone)) {
            sendSmsPresenter.SendSms("修改手机号", 1, etPhoneNumAcLogin.getText().toString(), 3);
        } else {
            Intent intent = new Intent(ChangePhoneActivity.this, InputCodeActivity.class);
            intent.putExtra("phone", etPhoneNumAcLogin.getText().toString());
            startActivity(intent);
        }
    }

    @Override
    public void startTimerService() {
        startService(mCodeTimerServiceIntent);
        // The number is recorded in the send callback, so later taps compare against the number
        // that was actually sent a code.
        mSentPhone = etPhoneNumAcLogin.getText().toString();
        Intent intent = new Intent(ChangePhoneActivity.this, InputCodeActivity.class);
        intent.putExtra("phone", etPhoneNumAcLogin.getText().toString());
        startActivity(intent);
    }

    private BroadcastReceiver mCodeTimerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The action is checked again before reading the extra, so only broadcasts with this
            // screen's action change the flag.
            if (CODE.equals(action)) {
                isNeedSendSms = intent.getBooleanExtra("is_enable", false);
            }
        }
    };
}
