/*
 * First step of password recovery. The user types a phone number, and the button is enabled only
 * while ZhengZeConfirm.isMobile accepts it. A tap either requests a code or, when resending is
 * blocked and the number matches the last one sent, opens CodeComeActivity directly. isNeedSendSms
 * copies the is_enable flag from countdown broadcasts on action CODE, and mSentPhoneNum records
 * the number of the last successful send. After SendSmsPresenter reports success,
 * startTimerService starts the countdown, records the number and opens CodeComeActivity with it.
 */
package cn.valsaria.app.main.login.findPass;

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

public class FindPassActivity extends BaseActivity implements ISendSms.View {
    @BindView(R.id.iv_back_titleBarNoBg)
    ImageView ivBackTitleBarNoBg;
    @BindView(R.id.et_phoneNum_acFindPass)
    ClearEditText etPhoneNumAcFindPass;
    @BindView(R.id.bt_login_acFindPass)
    Button btLoginAcFindPass;

    private SendSmsPresenter sendSmsPresenter;
    /**
     * Same value as CodeComeActivity.CODE, so one countdown broadcast reaches the receivers of
     * both screens.
     */
    public static final String CODE = "CodeCome";
    private Intent mCodeTimerServiceIntent;
    /**
     * Starts true, so a tap before any countdown broadcast sends a code. After that, each
     * broadcast sets it to is_enable, or to false when that extra is missing.
     */
    private boolean isNeedSendSms = true;
    /**
     * Number the last successful send went to.
     */
    private String mSentPhoneNum;
    private BroadcastReceiver mCodeTimerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (CODE.equals(action)) {//倒计时action
                // Only the flag is read here; the message extra that CodeComeActivity displays is
                // ignored.
                isNeedSendSms = intent.getBooleanExtra("is_enable", false);
            }
        }
    };

    @Override
    protected int initContentView() {
        return R.layout.activity_find_pass;
    }

    @Override
    protected void initViewAndData() {
    }

    @Override
    protected void initHttp() {
        sendSmsPresenter = new SendSmsPresenter(this);
    }

    @Override
    protected void destroyResources() {
        if (sendSmsPresenter != null) {
            sendSmsPresenter.detachView();
        }
        // Stops CodeTimerService and unregisters the receiver together with this screen, so no
        // countdown broadcast reaches it afterwards.
        stopService(mCodeTimerServiceIntent);
        LocalBroadcastManager.getInstance(UIUtils.getContext()).unregisterReceiver(mCodeTimerReceiver);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The whole field is rechecked on every change, so pasting or deleting updates the
            // button the same way typing does.
            if (ZhengZeConfirm.isMobile(etPhoneNumAcFindPass.getText().toString())) {
                btLoginAcFindPass.setEnabled(true);
            } else {
                btLoginAcFindPass.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void initListener() {
        etPhoneNumAcFindPass.addTextChangedListener(textWatcher);
        // Built once here and reused by startTimerService and destroyResources.
        mCodeTimerServiceIntent = new Intent(this, CodeTimerService.class);
        mCodeTimerServiceIntent.setAction(CODE);
        IntentFilter filter = new IntentFilter(CODE);
        LocalBroadcastManager.getInstance(UIUtils.getContext()).registerReceiver(mCodeTimerReceiver, filter);
    }

    @OnClick({R.id.iv_back_titleBarNoBg, R.id.bt_login_acFindPass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_titleBarNoBg:
                finish();
                break;
            case R.id.bt_login_acFindPass:
                // Sends when resending is allowed or the number differs from mSentPhoneNum.
                // Example: after a send to number A the countdown sets isNeedSendSms to false;
                // tapping again with A opens CodeComeActivity directly, while changing the field
                // to B sends a new code. mSentPhoneNum starts null, so before any send the equals
                // check fails and the branch sends.
                if (isNeedSendSms || !etPhoneNumAcFindPass.getText().toString().equals(mSentPhoneNum)) {
                    sendSmsPresenter.SendSms("学生改密验证码", 1, etPhoneNumAcFindPass.getText().toString(), 1);
                } else {
                    Intent intent = new Intent(this, CodeComeActivity.class);
                    intent.putExtra("phoneNum", etPhoneNumAcFindPass.getText().toString());
                    startActivity(intent);
                }

                break;
        }
    }

    @Override
    public void startTimerService() {
        startService(mCodeTimerServiceIntent);
        // The number is recorded only after a successful send. A failed send to a new number
        // leaves mSentPhoneNum unchanged, so the next tap with that number sends again.
        mSentPhoneNum = etPhoneNumAcFindPass.getText().toString();
        Intent intent = new Intent(this, CodeComeActivity.class);
        intent.putExtra("phoneNum", etPhoneNumAcFindPass.getText().toString());
        startActivity(intent);
    }

    @Override
    public void showNoNetWork() {
        super.showNoNetWork();
        // Adds a toast on top of the base class handling of a network failure.
        UIUtils.showToast("网络错误位置~");
    }
}
