/*
 * Settings screen showing the stored phone number and image-cache size, with rows for changing the
 * phone, setting or changing the password, the about page, cache clearing and logout. The phone
 * text comes from preferences both on first setup and when an existing instance receives a new
 * intent, so callers must store the number before returning here. Logout goes through a
 * confirmation BottomDialog and then LogOutPresenter, whose success callback intentLoginAc wipes
 * preferences and the activity stack before opening LoginActivity.
 */
package cn.valsaria.app.main.minepage.set;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.base.MyApplication;
import cn.valsaria.app.main.login.LoginActivity;
import cn.valsaria.app.main.minepage.bean.PersonalBean;
import cn.valsaria.app.main.minepage.set.inter.ILogOut;
import cn.valsaria.app.main.minepage.set.presenter.LogOutPresenter;
import cn.valsaria.app.utils.GlideCacheUtil;
import cn.valsaria.app.utils.SharedPreferenceUtils;
import cn.valsaria.app.view.BottomDialog;
import cn.valsaria.app.view.TitleBar;

public class MySetActivity extends BaseActivity implements ILogOut.View {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_phone_acMySet)
    TextView tvPhoneAcMySet;
    @BindView(R.id.rlv_phone_acMySet)
    RelativeLayout rlvPhoneAcMySet;
    @BindView(R.id.tv_changePass_acMySet)
    TextView tvChangePassAcMySet;
    @BindView(R.id.rlv_clearCache_acMySet)
    RelativeLayout rlvClearCacheAcMySet;
    @BindView(R.id.tv_aboutUs_acMySet)
    TextView tvAboutUsAcMySet;
    @BindView(R.id.tv_logOut_acMySet)
    TextView tvLogOutAcMySet;
    @BindView(R.id.tv_cache_size_acMyset)
    TextView tvCacheSizeAcMyset;
    @BindView(R.id.switch_video_continue)
    Switch switchVideoContinue;

    private PersonalBean personalBean;
    private LogOutPresenter logOutPresenter;
    private BottomDialog bottomDialog;

    @Override
    protected int initContentView() {
        return R.layout.activity_my_set;
    }

    @Override
    protected void initIntent() {
        super.initIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs only when an existing instance gets a new intent: from InputCodeActivity, which
        // stores the new phone first, or from ReSetPassActivity, which sends no phone.
        tvPhoneAcMySet.setText((String) SharedPreferenceUtils.get("phone", "13900000000"));
    }

    @Override
    protected void initViewAndData() {
        titleBar.setTv_center("设置");
        // "13900000000" is only the fallback when no "phone" preference exists; it is shown like a
        // real number and passed on by the phone row.
        tvPhoneAcMySet.setText((String) SharedPreferenceUtils.get("phone", "13900000000"));
        // Cache size is measured once here; afterwards only the clear-cache row changes the label.
        tvCacheSizeAcMyset.setText(GlideCacheUtil.getInstance().getCacheSize(MyApplication.getmContext()));
    }


    @Override
    protected void initHttp() {
        logOutPresenter = new LogOutPresenter(this);
    }
    @Override
    protected void initListener() {

    }

    @Override
    protected void destroyResources() {

    }



    @OnClick({R.id.rlv_clearCache_acMySet, R.id.rlv_phone_acMySet, R.id.tv_aboutUs_acMySet, R.id.tv_changePass_acMySet, R.id.tv_logOut_acMySet})
    public void onViewClicked(View view) {
        Intent intent ;
        switch (view.getId()) {
            case R.id.tv_changePass_acMySet:
                // The cast needs "pasType" stored as an Integer; a missing value reads as 0 and
                // opens SetPassWordActivity, while any other value opens ChangePassWord.
                Integer pasType = (Integer) SharedPreferenceUtils.get("pasType",0);
                if (pasType.equals(0)){
                    openActivity(SetPassWordActivity.class);
                }else {
                    openActivity(ChangePassWord.class);
                }
                break;
            case R.id.tv_aboutUs_acMySet:
                openActivity(AboutUsActivity.class);
                break;
            case R.id.tv_logOut_acMySet:
                // The dialog is built on the first tap and reused, so its texts, colors and
                // listener are set only once.
                if (bottomDialog==null){
                    bottomDialog = new BottomDialog(this);
                    bottomDialog.setTv_oneText("确定要退出登录吗");
                    bottomDialog.setTv_twoText("确定");
                    bottomDialog.setTv_oneColorAndSize(getResources().getColor(R.color.color_6),15);
                    bottomDialog.setTv_twoColorAndSize(getResources().getColor(R.color.colorMainText_select),16);
                    bottomDialog.setCancleColorAndSize(getResources().getColor(R.color.orange),16);
                    bottomDialog.SetOnTextClickListener(new BottomDialog.OnTextClickListener() {
                        @Override
                        public void onOneTextClickListener() {

                        }

                        @Override
                        public void onTwoTextClickListener() {
                            // Only the second text confirms; a successful logout comes back
                            // through intentLoginAc.
                            logOutPresenter.LogOut();
                        }
                    });
                }
                bottomDialog.show();
                break;
            case R.id.rlv_clearCache_acMySet:
                GlideCacheUtil.getInstance().clearImageAllCache(MyApplication.getmContext());
                showToast("清除缓存成功");
                // Sets the label directly instead of measuring the cache again after clearing.
                tvCacheSizeAcMyset.setText("0KB");
                break;
            case R.id.rlv_phone_acMySet:
                intent = new Intent(this,ChangePhoneActivity.class);
                // Forwards whatever the label shows, including the fallback number.
                intent.putExtra("phone",tvPhoneAcMySet.getText().toString());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void intentLoginAc() {
        // Clears every preference, including phone and pasType, before closing the activities
        // tracked by MyApplication and opening login.
        SharedPreferenceUtils.clear();
        MyApplication.getInstance().removeAllActivity();
        openActivity(LoginActivity.class);
    }
}
