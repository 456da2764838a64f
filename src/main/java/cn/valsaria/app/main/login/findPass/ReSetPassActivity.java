/*
 * Last step of password recovery. The user enters a new password, the button is enabled at six or
 * more characters, and FindPassPresenter.FindPassTwo submits it with the phoneNum passed in from
 * CodeComeActivity. A sticky FindPassEventMsgBean delivered through EventBus sets isSetPass, which
 * decides whether ResetOver opens MySetActivity or LoginActivity. The eye icon switches the field
 * between masked and plain text.
 */
package cn.valsaria.app.main.login.findPass;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.main.login.LoginActivity;
import cn.valsaria.app.main.login.findPass.bean.FindPassEventMsgBean;
import cn.valsaria.app.main.login.findPass.inter.IFindPass;
import cn.valsaria.app.main.login.findPass.presenter.FindPassPresenter;
import cn.valsaria.app.main.minepage.set.MySetActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class ReSetPassActivity extends BaseActivity implements IFindPass.View {

    @BindView(R.id.iv_back_titleBarNoBg)
    ImageView ivBackTitleBarNoBg;
    @BindView(R.id.et_pass_acReset)
    EditText etPassAcReset;
    @BindView(R.id.iv_eye_ac_reSetPass)
    ImageView ivEyeAcReSetPass;
    @BindView(R.id.bt_login_acReset)
    Button btLoginAcReset;

    private boolean canSee;
    private String phoneNum;
    private FindPassPresenter findPassPresenter;
    /**
     * Defaults to false, so when no event has been posted ResetOver goes to LoginActivity.
     */
    private boolean isSetPass = false;

    @Override
    protected int initContentView() {
        return R.layout.activity_re_set_pass;
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        phoneNum = getIntent().getStringExtra("phoneNum");
    }

    @Override
    protected void initViewAndData() {
        // With a sticky subscriber, registering delivers the last posted FindPassEventMsgBean
        // right away. An event posted before this screen opened therefore still sets isSetPass.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initHttp() {
        findPassPresenter = new FindPassPresenter(this);
    }

    @Override
    protected void destroyResources() {
        if (findPassPresenter != null) {
            findPassPresenter.detachView();
        }
        // Matches the register call in initViewAndData, so the bus stops delivering to this
        // activity after teardown.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)
    public void onMessageEvent(FindPassEventMsgBean findPassEventMsgBean) {
        isSetPass = findPassEventMsgBean.isSetPass;
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Six is the minimum length: five characters keep the button disabled and six enable
            // it. The check runs on every change, so deleting back to five disables it again.
            if (etPassAcReset.getText().toString().length() >= 6) {
                btLoginAcReset.setEnabled(true);
            } else {
                btLoginAcReset.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void initListener() {
        etPassAcReset.addTextChangedListener(textWatcher);
    }

    @OnClick({R.id.iv_back_titleBarNoBg, R.id.iv_eye_ac_reSetPass, R.id.bt_login_acReset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_titleBarNoBg:
                finish();
                break;
            case R.id.iv_eye_ac_reSetPass:
                // canSee is true while plain text is shown, so a tap in that state masks the
                // field, and the flag is flipped afterwards. It starts false, so the first tap
                // switches to plain text.
                if (canSee) {
                    etPassAcReset.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivEyeAcReSetPass.setImageDrawable(getResources().getDrawable(R.drawable.close_eye));
                } else {
                    etPassAcReset.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivEyeAcReSetPass.setImageDrawable(getResources().getDrawable(R.drawable.open_eye));
                }
                canSee = !canSee;
                etPassAcReset.postInvalidate();
                // The cursor is placed after the last character so typing continues at the end
                // after the switch.
                CharSequence text = etPassAcReset.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }

                break;
            case R.id.bt_login_acReset:
                // The text is sent exactly as typed, with no trimming, together with the number
                // verified on the previous screen.
                findPassPresenter.FindPassTwo(phoneNum, etPassAcReset.getText().toString());
                break;
        }
    }

    @Override
    public void IntentActivity() {

    }

    @Override
    public void ResetOver() {
        // isSetPass true opens MySetActivity; false opens LoginActivity.
        if (isSetPass) {
            openActivity(MySetActivity.class);
        } else {
            openActivity(LoginActivity.class);
        }

    }
}
