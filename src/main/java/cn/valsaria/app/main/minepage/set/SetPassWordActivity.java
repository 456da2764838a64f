/*
 * Screen for setting a password: one field, a finish button enabled only while the field is
 * non-empty, and an eye icon that toggles between masked and plain text. The finish button sends
 * the text through UpdatePassPresenter, and the IUpdatePass.View callback UpdatePassSuccess closes
 * the screen.
 */
package cn.valsaria.app.main.minepage.set;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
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
import cn.valsaria.app.main.minepage.set.inter.IUpdatePass;
import cn.valsaria.app.main.minepage.set.presenter.UpdatePassPresenter;
import cn.valsaria.app.view.TitleBar;

public class SetPassWordActivity extends BaseActivity implements IUpdatePass.View {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_pass_acSetPassWord)
    EditText etPassAcSetPassWord;
    @BindView(R.id.iv_eye_acSetPass)
    ImageView ivEyeAcSetPass;
    @BindView(R.id.bt_over_acSetPassWord)
    Button btOverAcSetPassWord;
    private UpdatePassPresenter updatePassPresenter;

    @Override
    protected int initContentView() {
        return R.layout.activity_set_pass_word;
    }

    @Override
    protected void initViewAndData() {
        titleBar.setTv_center(getResources().getString(R.string.setpass));


    }


    @Override
    protected void initHttp() {
        updatePassPresenter = new UpdatePassPresenter(this);
    }
    @Override
    protected void initListener() {
        // The watcher reacts only to edits, so the button keeps its starting state until the first
        // change.
        etPassAcSetPassWord.addTextChangedListener(textWatcher);
    }

    @Override
    protected void destroyResources() {
        if (updatePassPresenter != null) {
            updatePassPresenter.detachView();     //VIew 解绑
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Checks the field instead of s; TextUtils.isEmpty only tests length, so spaces count
            // as content.
            if (TextUtils.isEmpty(etPassAcSetPassWord.getText().toString())) {
                btOverAcSetPassWord.setEnabled(false);
            } else {
                btOverAcSetPassWord.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    @Override
    public void UpdatePassSuccess() {
        // Finishing is the only reaction to success; no result is passed back.
        finish();
    }


    /**
     * Starts false, so the first eye tap switches to plain text and the open_eye image; afterwards
     * it tracks the current transformation.
     */
    private boolean cansee;

    /**
     * The visibility toggle fires on clicks on the eye image.
     */
    @OnClick({R.id.iv_eye_acSetPass, R.id.bt_over_acSetPassWord})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_eye_acSetPass:
                if (cansee) {
                    //设置EditText文本为隐藏的
                    etPassAcSetPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivEyeAcSetPass.setImageDrawable(getResources().getDrawable(R.drawable.close_eye));
                } else {
                    //设置EditText文本为可见的
                    etPassAcSetPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivEyeAcSetPass.setImageDrawable(getResources().getDrawable(R.drawable.open_eye));
                }
                // Flipped after applying the new state, so the next tap takes the other branch.
                cansee = !cansee;
                etPassAcSetPassWord.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence = etPassAcSetPassWord.getText();
                // The cast is guarded, so text that is not Spannable simply keeps its cursor.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
            case R.id.bt_over_acSetPassWord:
                // Only the new password is sent; the first argument is null.
                updatePassPresenter.upDatePass(null, etPassAcSetPassWord.getText().toString());
                break;
        }
    }
}
