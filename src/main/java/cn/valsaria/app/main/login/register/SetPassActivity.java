/*
 * Second registration step. It takes the phone number from the phoneNum extra and collects a
 * password of at least six characters. It then registers through RegisterPresenter with a null
 * code. An eye icon toggles between masked and plain password display. When IntentActivity is
 * called, the returned login data is saved to shared preferences and the login screen opens.
 */
package cn.valsaria.app.main.login.register;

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
import cn.valsaria.app.main.login.Bean.LoginBean;
import cn.valsaria.app.main.login.LoginActivity;
import cn.valsaria.app.main.login.register.inter.IRegisterPresenter;
import cn.valsaria.app.main.login.register.presenter.RegisterPresenter;
import cn.valsaria.app.utils.SharedPreferenceUtils;

public class SetPassActivity extends BaseActivity implements IRegisterPresenter.RegisterView {
    @BindView(R.id.et_pass_acSet)
    EditText etPassAcSet;
    @BindView(R.id.bt_login_acSet)
    Button btLoginAcSet;

    private String phoneNum;
    private RegisterPresenter registerPresenter;

    @BindView(R.id.iv_back_titleBarNoBg)
    ImageView ivBackTitleBarNoBg;


    @BindView(R.id.iv_eye_ac_acSetPass)
    ImageView iv_eye;
    /**
     * False at start, so the field begins masked and the first eye tap reveals the password.
     */
    private boolean canSee;

    @Override
    protected int initContentView() {
        return R.layout.activity_set_pass;
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // Set by RegisterActivity.IntentActivity; stays null if the extra is absent.
        phoneNum = getIntent().getStringExtra("phoneNum");
    }

    @Override
    protected void initViewAndData() {

    }

    @Override
    protected void initHttp() {
        registerPresenter=new RegisterPresenter(this);
    }

    @Override
    protected void destroyResources() {
        if (registerPresenter!=null){
            registerPresenter.detachView();
        }

    }

    @Override
    protected void initListener() {
        etPassAcSet.addTextChangedListener(textWatcher);

    }

    @OnClick({R.id.bt_login_acSet, R.id.iv_back_titleBarNoBg,R.id.iv_eye_ac_acSetPass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_login_acSet://注册账号
                // Uses the phone from the intent with the typed password and a null code, the
                // reverse of the call in RegisterActivity.
                registerPresenter.register(phoneNum,etPassAcSet.getText().toString(),null);
                break;

            case R.id.iv_back_titleBarNoBg:
                finish();
                break;

            case R.id.iv_eye_ac_acSetPass: {//显示密码
                // canSee holds the current state. If the password is visible, it is masked again
                // with the closed-eye icon; otherwise it is shown as plain text with the open-eye
                // icon, and then the flag flips.
                if (canSee) {
                    etPassAcSet.setTransformationMethod(
                            PasswordTransformationMethod.getInstance());
                    iv_eye.setImageDrawable(getResources().getDrawable(R.drawable.close_eye));
                } else {
                    etPassAcSet.setTransformationMethod(
                            HideReturnsTransformationMethod.getInstance());
                    iv_eye.setImageDrawable(getResources().getDrawable(R.drawable.open_eye));
                }
                canSee = !canSee;
                // 刷新显示
                etPassAcSet.postInvalidate();
                // 设置光标位置
                Editable etable = etPassAcSet.getText();
                // Changing the transformation method can move the cursor, so the cursor is put
                // back at the end of the text.
                if(etable instanceof Spannable) {
                    Selection.setSelection(etable, etable.length());
                }
            }
            break;


        }
    }

    private TextWatcher textWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only length is checked: "abc12" keeps the button disabled, while "abc123" enables
            // it.
            if (etPassAcSet.getText().toString().length()>=6){
                btLoginAcSet.setEnabled(true);
            }
            else {
                btLoginAcSet.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void IntentActivity(Class<SetPassActivity> activityClass,LoginBean loginBean) {
        /**
         * 保存用户信息到本地
         */
        SharedPreferenceUtils.put("token", loginBean.getToken());
        // Each student field falls back to an empty string, or 0 for pasType, when the response
        // has no student.
        SharedPreferenceUtils.put("userId", loginBean.getStudent() != null ? loginBean.getStudent().getId() : "");
        SharedPreferenceUtils.put("studentType", loginBean.getStudent() != null ? loginBean.getStudent().getStudentType() : "");
        SharedPreferenceUtils.put("imgUrl", loginBean.getStudent() != null ? loginBean.getStudent().getImgUrl() : "");//头像
        // isLogin is stored as true regardless of whether student data was present.
        SharedPreferenceUtils.put("isLogin", true);
        SharedPreferenceUtils.put("phone", loginBean.getStudent() != null ? loginBean.getStudent().getPhone() : "");
        SharedPreferenceUtils.put("pasType", loginBean.getStudent()!=null?loginBean.getStudent().getPasType():0);
        SharedPreferenceUtils.put("nickName", loginBean.getStudent()!=null?loginBean.getStudent().getNickName():"");
        // Opens LoginActivity after every value has been stored.
        openActivity(LoginActivity.class);

    }
}
