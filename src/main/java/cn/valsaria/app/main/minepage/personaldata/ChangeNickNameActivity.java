/*
 * Lets the user edit their nickname, sends it through the update presenter, and hands the saved
 * name back to the caller as an activity result. The incoming "nickName" extra fills the edit box,
 * the title bar's right-hand "确认" text starts the update, and the presenter's success callback
 * closes the screen.
 */
package cn.valsaria.app.main.minepage.personaldata;

import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.main.minepage.inter.IUpdatePersonalData;
import cn.valsaria.app.main.minepage.presenter.UpdatePersonalDataPresenter;
import cn.valsaria.app.view.ClearEditText;
import cn.valsaria.app.view.TitleBar;

/**
 * 修改昵称页
 */

public class ChangeNickNameActivity extends BaseActivity implements IUpdatePersonalData.View {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.clear_et_acChangeNickName)
    ClearEditText clearEtAcChangeNickName;

    /**
     * Result code that PersonalDataActivity checks, together with its request code 1, before it
     * reads the returned name.
     */
    private int ResultCode = 2;

    private UpdatePersonalDataPresenter updatePersonalDataPresenter;

    @Override
    protected int initContentView() {
        return R.layout.activity_change_nick_name;
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        String nickName = getIntent().getStringExtra("nickName");
        clearEtAcChangeNickName.setText(nickName);
        // Puts the cursor after the existing text. PersonalDataActivity sends "" when it has no
        // profile bean, which gives position 0.
        clearEtAcChangeNickName.setSelection(nickName.length());
    }

    /**
     * 初始化视图控件和数据
     */
    @Override
    protected void initViewAndData() {
        titleBar.setTv_center("修改昵称");
        titleBar.setTv_right("确认");
    }

    /**
     * 网络请求
     */
    @Override
    protected void initHttp() {
        updatePersonalDataPresenter = new UpdatePersonalDataPresenter(this);
    }

    /**
     * 销毁时，释放资源
     */
    @Override
    protected void destroyResources() {
        if (updatePersonalDataPresenter != null) {
            updatePersonalDataPresenter.detachView();
        }
    }

    /**
     * 设置监听
     */
    @Override
    protected void initListener() {
        titleBar.setOnTvRightTextListener(new TitleBar.onRightTextClickListener() {
            @Override
            public void onRightTextListener() {
                // TextUtils.isEmpty only tests for null or zero length, so a name made only of
                // spaces is still sent.
                if (TextUtils.isEmpty(clearEtAcChangeNickName.getText().toString())) {
                    showToast("没有输入昵称，请重新填写");
                } else {
                    // Only the fifth argument, the nickname, is filled. The birthday and gender
                    // calls in PersonalDataActivity fill other slots of the same method.
                    updatePersonalDataPresenter.upDatePersonalData(null, null, null,null, clearEtAcChangeNickName.getText().toString(), null, null);
                }
            }
        });
    }

    /**
     * 更新成功
     */
    @Override
    public void updateSuccess(String dateBirth, Integer gender, String nickName) {
        Intent intent = new Intent(this, PersonalDataActivity.class);
        // Returns the name reported by the presenter, not the edit box text, under the same
        // "nickName" key the caller reads in onActivityResult.
        intent.putExtra("nickName", nickName);
        setResult(ResultCode, intent);
        finish();
    }
}
