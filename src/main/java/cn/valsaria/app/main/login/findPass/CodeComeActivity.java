/*
 * Second step of password recovery. It shows the number the code went to, takes the code in a
 * VerifyEditText and checks it through FindPassPresenter.FindPassOne; IntentActivity then opens
 * ReSetPassActivity with the same number. The resend label follows countdown broadcasts on the
 * local action CODE. Tapping the label asks SendSmsPresenter for a new code, and on success
 * startTimerService starts CodeTimerService again. initIntent reads phoneNum, initHttp builds both
 * presenters and initListener builds the service intent and registers the receiver.
 * destroyResources detaches the presenters, stops the service and unregisters the receiver.
 */
package cn.valsaria.app.main.login.findPass;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.inter.OnVerifyInputCompleteListener;
import cn.valsaria.app.main.login.Presenter.SendSmsPresenter;
import cn.valsaria.app.main.login.findPass.inter.IFindPass;
import cn.valsaria.app.main.login.findPass.presenter.FindPassPresenter;
import cn.valsaria.app.main.login.inter.ISendSms;
import cn.valsaria.app.utils.CodeTimerService;
import cn.valsaria.app.utils.UIUtils;
import cn.valsaria.app.view.VerifyEditText;

public class CodeComeActivity extends BaseActivity implements ISendSms.View, IFindPass.View {

    @BindView(R.id.iv_back_titleBarNoBg)
    ImageView ivBackTitleBarNoBg;
    @BindView(R.id.tv_show_acCodeCome)
    TextView tvShowAcCodeCome;
    @BindView(R.id.verifyEdit_acCodeCome)
    VerifyEditText verifyEditAcCodeCome;
    @BindView(R.id.tv_count_acCodeCome)
    TextView tvCountAcCodeCome;
    @BindView(R.id.rlv_acGetCode)
    LinearLayout rlvAcGetCode;

    private String phoneNum;
    private SendSmsPresenter sendSmsPresenter;
    private FindPassPresenter findPassPresenter;
    /**
     * One action string is used by the service intent, the IntentFilter and the receiver check.
     * FindPassActivity defines the same value, so both screens' receivers match the same
     * broadcasts.
     */
    public static final String CODE = "CodeCome";

    private Intent mCodeTimerServiceIntent;
    /**
     * Countdown receiver: is_enable turns the resend label on or off, and message sets the label's
     * text.
     */
    private BroadcastReceiver mCodeTimerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (CODE.equals(action)) {//倒计时action
                boolean isEnable = intent.getBooleanExtra("is_enable", false);
                String message = intent.getStringExtra("message");
                tvCountAcCodeCome.setEnabled(isEnable);
                // A message equal to 获取验证码 sets the label to 重新获取. Any other message m is shown as
                // m followed by 后重新获取.
                if (message.equals("获取验证码")) {//重新获取
                    tvCountAcCodeCome.setText("重新获取");
                } else {
                    StringBuffer sb = new StringBuffer();
                    sb.append(message).append("后重新获取");
                    tvCountAcCodeCome.setText(sb.toString());
                }
            }
        }
    };


    @Override
    protected int initContentView() {
        return R.layout.activity_code_come;
    }

    @Override
    protected void initIntent() {
        // phoneNum comes from the launching screen's phoneNum extra. It is reused for the resend
        // request and for the code check.
        phoneNum = getIntent().getStringExtra("phoneNum");
        tvShowAcCodeCome.setText("验证码已发送至 " + phoneNum);
    }

    @Override
    protected void initViewAndData() {

    }

    @Override
    protected void initHttp() {
        sendSmsPresenter = new SendSmsPresenter(this);
        findPassPresenter = new FindPassPresenter(this);
    }

    @Override
    protected void destroyResources() {
        if (sendSmsPresenter != null) {
            sendSmsPresenter.detachView();
        }
        if (findPassPresenter != null){
            findPassPresenter.detachView();
        }
        // Uses the intent built in initListener to stop CodeTimerService, including a run that
        // FindPassActivity started with the same service class.
        stopService(mCodeTimerServiceIntent);
        LocalBroadcastManager.getInstance(UIUtils.getContext()).unregisterReceiver(mCodeTimerReceiver);
    }

    @Override
    protected void initListener() {
        // The intent is kept in a field because startTimerService and destroyResources both reuse
        // it.
        mCodeTimerServiceIntent = new Intent(this, CodeTimerService.class);
        mCodeTimerServiceIntent.setAction(CODE);
        IntentFilter filter = new IntentFilter(CODE);
        LocalBroadcastManager.getInstance(UIUtils.getContext()).registerReceiver(mCodeTimerReceiver, filter);
        // When the widget reports complete input, the code is read from the widget's own text
        // rather than from inputString. It is then sent with phoneNum to FindPassOne.
        verifyEditAcCodeCome.setOnVerifyInputCompleteListener(new OnVerifyInputCompleteListener() {
            @Override
            public void onCompleteInput(String inputString) {
                findPassPresenter.FindPassOne(phoneNum, verifyEditAcCodeCome.getText().toString());
            }
        });
    }

    @OnClick({R.id.iv_back_titleBarNoBg, R.id.tv_count_acCodeCome})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_titleBarNoBg:
                finish();
                break;
            case R.id.tv_count_acCodeCome:
                // Resend uses the same arguments as FindPassActivity: the label 学生改密验证码, bizType
                // 1, the stored number and type 1.
                sendSmsPresenter.SendSms("学生改密验证码", 1, phoneNum, 1);
                break;
        }
    }

    @Override
    public void startTimerService() {
        // Calling startService on a service that is already running delivers a new start command
        // to that same service instance.
        startService(mCodeTimerServiceIntent);
    }

    @Override
    public void showNoNetWork() {
        super.showNoNetWork();
        // Adds a toast on top of the base class handling of a network failure.
        UIUtils.showToast("网络错误位置~");
    }

    @Override
    public void IntentActivity() {
        // The verified phoneNum is forwarded so ReSetPassActivity submits the new password for the
        // same number.
        Intent intent = new Intent(this, ReSetPassActivity.class);
        intent.putExtra("phoneNum", phoneNum);
        startActivity(intent);
    }

    @Override
    public void ResetOver() {

    }
}
