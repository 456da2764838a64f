/*
 * Screen for changing the password. A text watcher on both fields controls whether the submit
 * button is enabled; submitting sends the old and new text to UpdatePassPresenter, and on success
 * the screen shows a toast and closes. Each eye icon switches its own field between masked and
 * plain text. The forgot-password link posts a sticky FindPassEventMsgBean(true) before opening
 * FindPassActivity.
 */
package cn.valsaria.app.main.minepage.set;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.main.login.findPass.FindPassActivity;
import cn.valsaria.app.main.login.findPass.bean.FindPassEventMsgBean;
import cn.valsaria.app.main.minepage.set.inter.IUpdatePass;
import cn.valsaria.app.main.minepage.set.presenter.UpdatePassPresenter;
import cn.valsaria.app.view.TitleBar;

import de.greenrobot.event.EventBus;

public class ChangePassWord extends BaseActivity implements IUpdatePass.View {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_old_pass_acChangePassWord)
    EditText etOldPassAcChangePassWord;
    @BindView(R.id.et_new_pass_acChangePassWord)
    EditText etNewPassAcChangePassWord;
    @BindView(R.id.tv_forgetPass_acChangePass)
    TextView tvForgetPassAcChangePass;
    @BindView(R.id.bt_over_acChangePassWord)
    Button btOverAcChangePassWord;
    @BindView(R.id.iv_eye1_acChangePass)
    ImageView ivEye1AcChangePass;
    @BindView(R.id.iv_eye2_acChangePass)
    ImageView ivEye2AcChangePass;
    /**
     * Created in initHttp and detached in destroyResources.
     */
    private UpdatePassPresenter updatePassPresenter;

    @Override
    protected int initContentView() {
        return R.layout.activity_change_pass_word;
    }

    @Override
    protected void initViewAndData() {
        titleBar.setTv_center(getResources().getString(R.string.changePass));
    }

    @Override
    protected void initHttp() {
        updatePassPresenter = new UpdatePassPresenter(this);
    }

    @Override
    protected void destroyResources() {
        if (updatePassPresenter != null) {
            updatePassPresenter.detachView();
        }
    }

    @Override
    protected void initListener() {
        // One watcher serves both fields because it re-reads both texts on every change, whichever
        // field changed.
        etOldPassAcChangePassWord.addTextChangedListener(textWatcher);
        etNewPassAcChangePassWord.addTextChangedListener(textWatcher);
    }

    @Override
    public void UpdatePassSuccess() {
        showToast("密码重置成功");
        finish();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Enables the button once both fields hold at least 6 characters, for example 6 and 8.
            // It disables it again when either field drops below 6 characters.
            if (etOldPassAcChangePassWord.getText().toString().length() >= 6 && etNewPassAcChangePassWord.getText().toString().length() >= 6) {
                btOverAcChangePassWord.setEnabled(true);
            } else {
                btOverAcChangePassWord.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @OnClick({R.id.iv_eye1_acChangePass, R.id.iv_eye2_acChangePass, R.id.bt_over_acChangePassWord, R.id.tv_forgetPass_acChangePass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_eye1_acChangePass:
                // The flag is read before it is flipped: while cansee is false a tap shows plain
                // text with the open eye, then cansee becomes true so the next tap masks the field
                // again.
                setEyeState(cansee, etOldPassAcChangePassWord, ivEye1AcChangePass);
                cansee = cansee ? false : true;
                break;
            case R.id.iv_eye2_acChangePass:
                // The second field keeps its own flag, so toggling one field never changes the
                // other.
                setEyeState(cansee2, etNewPassAcChangePassWord, ivEye2AcChangePass);
                cansee2 = cansee2 ? false : true;
                break;
            case R.id.bt_over_acChangePassWord:
                updatePassPresenter.upDatePass(etOldPassAcChangePassWord.getText().toString(), etNewPassAcChangePassWord.getText().toString());
                break;
            case R.id.tv_forgetPass_acChangePass:
                // A sticky post keeps the event for subscribers that register later, so
                // FindPassActivity can receive it after it starts.
                EventBus.getDefault().postSticky(new FindPassEventMsgBean(true));
                openActivity(FindPassActivity.class);
                break;
        }
    }

    /**
     * Default false means the first tap on each eye reveals that field.
     */
    private boolean cansee;
    private boolean cansee2;

    /**
     * The parameter shadows the field of the same name; only the passed value is read here, and
     * the caller updates the field.
     */
    private void setEyeState(boolean cansee, EditText et, ImageView ivEye) {
        if (cansee) {
            et.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivEye.setImageDrawable(getResources().getDrawable(R.drawable.close_eye));
        } else {
            et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivEye.setImageDrawable(getResources().getDrawable(R.drawable.open_eye));
        }
        // 光标移动到最后面
        et.postInvalidate();
        // setSelection needs a Spannable, so the cast is guarded; the cursor goes to
        // text.length(), for example after the 8th character of an 8-character password.
        CharSequence text = et.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }

    }
}
