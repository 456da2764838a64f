/*
 * Screen for confirming a phone-number change with an SMS code. It shows the target number taken
 * from the launching intent, asks SendSmsPresenter to send a code, and submits the typed code with
 * that number through UpdatePersonalDataPresenter. While a code is pending, CodeTimerService is
 * started and local broadcasts on the CODE action reach mCodeTimerReceiver, which sets the label
 * and enabled state of the resend text. On a successful update the number is stored in preferences
 * and MySetActivity is opened with it.
 */
package cn.valsaria.app.main.minepage.set;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.main.login.Presenter.SendSmsPresenter;
import cn.valsaria.app.main.login.inter.ISendSms;
import cn.valsaria.app.main.minepage.inter.IUpdatePersonalData;
import cn.valsaria.app.main.minepage.presenter.UpdatePersonalDataPresenter;
import cn.valsaria.app.utils.CodeTimerService;
import cn.valsaria.app.utils.SharedPreferenceUtils;
import cn.valsaria.app.utils.UIUtils;
import cn.valsaria.app.view.ClearEditText;
import cn.valsaria.app.view.TitleBar;

public class InputCodeActivity extends BaseActivity implements ISendSms.View, IUpdatePersonalData.View {


    /**
     * Shared action string: it tags the service intent and is the only action the receiver's
     * filter accepts, so both uses must stay equal.
     */
    public static final String CODE = "ChangePhone";

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_text_acInputCode)
    TextView tvTextAcInputCode;
    @BindView(R.id.et_verification_acInputCode)
    ClearEditText etVerificationAcInputCode;
    @BindView(R.id.tv_getVerificationCode_acInputCode)
    TextView tvGetVerificationCodeAcInputCode;
    @BindView(R.id.bt_over_acInputCode)
    Button btOverAcInputCode;

    private SendSmsPresenter sendSmsPresenter;
    private Intent mCodeTimerServiceIntent;
    private String phone;
    private UpdatePersonalDataPresenter updatePersonalDataPresenter;

    @Override
    protected int initContentView() {
        return R.layout.activity_input_code;
    }

    @Override
    protected void initViewAndData() {
        titleBar.setTv_center("修改手机号");
        etVerificationAcInputCode.addTextChangedListener(textWatcher);
        // Uses phone as set by initIntent; if that has not run yet, Java string concatenation
        // prints null at the end.
        tvTextAcInputCode.setText("短信验证码已发送到  "+phone);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // Null when the launcher sent no "phone" extra, and that null then flows into the SMS
        // request and the update call.
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    protected void initHttp() {
        sendSmsPresenter = new SendSmsPresenter(this);
        updatePersonalDataPresenter = new UpdatePersonalDataPresenter(this);
    }

    @Override
    protected void initListener() {
        // Built here but started only in startTimerService, so this must run before that callback
        // arrives.
        mCodeTimerServiceIntent = new Intent(this, CodeTimerService.class);
        mCodeTimerServiceIntent.setAction(CODE);
        IntentFilter filter = new IntentFilter(CODE);
        // Registered on the application context's LocalBroadcastManager; destroyResources
        // unregisters the same receiver, and the two must stay paired or the receiver outlives the
        // screen.
        LocalBroadcastManager.getInstance(UIUtils.getContext()).registerReceiver(mCodeTimerReceiver, filter);
    }

    @Override
    protected void destroyResources() {
        if (sendSmsPresenter != null) {
            sendSmsPresenter.detachView();
        }
        if (updatePersonalDataPresenter!=null){
            updatePersonalDataPresenter.detachView();
        }
        LocalBroadcastManager.getInstance(UIUtils.getContext()).unregisterReceiver(mCodeTimerReceiver);
    }


    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the field itself rather than s; any non-empty text, even one character,
            // enables the finish button.
            if (!TextUtils.isEmpty(etVerificationAcInputCode.getText().toString())){
                btOverAcInputCode.setEnabled(true);
            }else {
                btOverAcInputCode.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    @OnClick({R.id.tv_getVerificationCode_acInputCode, R.id.bt_over_acInputCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_getVerificationCode_acInputCode:  //获取验证码
                // This click only asks the presenter to send; the countdown starts when the
                // presenter calls startTimerService through ISendSms.View.
                sendSmsPresenter.SendSms("修改手机号", 1, phone, 3);
                break;
            case R.id.bt_over_acInputCode:
                // Only the typed code and the phone are sent; the five middle fields are passed as
                // null.
                updatePersonalDataPresenter.upDatePersonalData(etVerificationAcInputCode.getText().toString(),null,null,null,null,null,phone);
                break;
        }
    }

    @Override
    public void startTimerService() {
        startService(mCodeTimerServiceIntent);
    }

    private BroadcastReceiver mCodeTimerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (CODE.equals(action)) {

                // is_enable defaults to false, so a broadcast without it disables the resend text.
                boolean isEnable = intent.getBooleanExtra("is_enable", false);
                String message = intent.getStringExtra("message");

                // Skips the update when the view field is null, so a late broadcast does not touch
                // an unbound view.
                if (tvGetVerificationCodeAcInputCode != null) {
                    tvGetVerificationCodeAcInputCode.setEnabled(isEnable);
                    // The idle text is shown as sent; any other message is wrapped, e.g. "59"
                    // becomes "(59)重新获取".
                    if (message.equals("获取验证码")) {
                        tvGetVerificationCodeAcInputCode.setText(message);
                    } else {
                        StringBuffer sb = new StringBuffer();
                        sb.append("(").append(message).append(")").append("重新获取");
                        tvGetVerificationCodeAcInputCode.setText(sb.toString());
                    }
                }
            }
        }
    };

    @Override
    public void updateSuccess(String dateBirth, Integer gender, String nickName) {
        // Saved before leaving, because MySetActivity reads "phone" from preferences in
        // initViewAndData and in onNewIntent.
        SharedPreferenceUtils.put("phone",phone);
        // The activity is not finished here, and MySetActivity shows the number from preferences
        // rather than from this extra.
        Intent intent = new Intent(this,MySetActivity.class);
        intent.putExtra("phone",phone);
        startActivity(intent);
    }
}
