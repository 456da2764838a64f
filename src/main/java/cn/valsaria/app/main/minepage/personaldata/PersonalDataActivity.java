/*
 * Shows the profile passed in as a serialized PersonalBean and lets the user change head image,
 * nickname, birthday and gender. Nickname changes go through ChangeNickNameActivity and come back
 * in onActivityResult. Birthday and gender changes are sent straight to
 * UpdatePersonalDataPresenter from a time picker or a bottom dialog, and updateSuccess writes the
 * confirmed values into the labels. The student type in the bean decides which rows are shown and
 * whether birthday and gender can be edited. The head image is reloaded from the "imgUrl"
 * preference each time the screen resumes.
 */
package cn.valsaria.app.main.minepage.personaldata;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.main.minepage.bean.PersonalBean;
import cn.valsaria.app.main.minepage.inter.IUpdatePersonalData;
import cn.valsaria.app.main.minepage.presenter.UpdatePersonalDataPresenter;
import cn.valsaria.app.main.minepage.set.HeadImgSetActivity;
import cn.valsaria.app.utils.DateUtil;
import cn.valsaria.app.utils.GlideUtil;
import cn.valsaria.app.utils.SharedPreferenceUtils;
import cn.valsaria.app.utils.UIUtils;
import cn.valsaria.app.view.BottomDialog;
import cn.valsaria.app.view.CircleImageView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * 个人资料
 */

public class PersonalDataActivity extends BaseActivity implements IUpdatePersonalData.View {


    @BindView(R.id.tv_center_titleBarNoBg)
    TextView tvCenterTitleBarNoBg;
    @BindView(R.id.iv_headImg_acPersonal)
    CircleImageView ivHeadImgAcPersonal;
    @BindView(R.id.rlv_headImg_acPersonal)
    RelativeLayout rlvHeadImgAcPersonal;
    @BindView(R.id.tv_nickName_acPersonal)
    TextView tvNickNameAcPersonal;
    @BindView(R.id.rlv_nickName_acPersonal)
    RelativeLayout rlvNickNameAcPersonal;
    @BindView(R.id.tv_realName_acPersonal)
    TextView tvRealNameAcPersonal;
    @BindView(R.id.rlv_realName_acPersonal)
    RelativeLayout rlvRealNameAcPersonal;
    @BindView(R.id.view_realName_acPersonal)
    View ViewRealName;
    @BindView(R.id.ll_top_acPersonal)
    LinearLayout llTopAcPersonal;
    @BindView(R.id.tv_studentNum_acPersonal)
    TextView tvStudentNumAcPersonal;
    @BindView(R.id.rlv_studentNum_acPersonal)
    RelativeLayout rlvStudentNumAcPersonal;
    @BindView(R.id.tv_gender_acPersonal)
    TextView tvGenderAcPersonal;
    @BindView(R.id.tv_birthday_acPersonal)
    TextView tvBirthdayAcPersonal;
    @BindView(R.id.rlv_birthday_acPersonal)
    RelativeLayout rlvBirthdayAcPersonal;
    @BindView(R.id.ll_bottom_acPersonal)
    LinearLayout llBottomAcPersonal;
    @BindView(R.id.tv_text_gender_acPersonal)
    TextView tvTextGenderAcPersonal;
    @BindView(R.id.tv_text_birthday_acPersonal)
    TextView tvTextBirthdayAcPersonal;
    /**
     * Request code sent with the nickname page. It must match ChangeNickNameActivity's result code
     * 2 (below) for a returned name to be applied.
     */
    private int RequestCode = 1;
    private int ResultCode = 2;

    /**
     * Null when the starting intent has no "personalBean" extra. Every later use checks for that
     * and skips the bean-based logic.
     */
    private PersonalBean personalBean;

    /**
     * The picker and dialog are created on first use and then kept for reuse.
     */
    private TimePickerView pvTime;
    private BottomDialog bottomDialog;

    private UpdatePersonalDataPresenter updatePersonalDataPresenter;

    @Override
    protected int initContentView() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // The field values are copied into the labels once. After that, birthday and gender
        // updates change only the labels, while a nickname update also changes this bean.
        personalBean = (PersonalBean) getIntent().getSerializableExtra("personalBean");
        if (personalBean != null) {
            tvNickNameAcPersonal.setText(personalBean.getNickName());
            tvRealNameAcPersonal.setText(personalBean.getRealName());
            tvStudentNumAcPersonal.setText(personalBean.getStudentNo());
            // A gender value of 1 shows "男" and any other value shows "女". updateSuccess maps
            // gender the same way.
            tvGenderAcPersonal.setText(personalBean.getGender().equals(1) ? "男" : "女");
            tvBirthdayAcPersonal.setText(personalBean.getDateBirth());

            // Student type 0 hides the real-name row, its divider and the student-number views.
            // Any other value shows them, removes the label icons, and moves the gender and
            // birthday values to the right edge.
            if (personalBean.getStudentType().equals(0)) {
                rlvRealNameAcPersonal.setVisibility(View.GONE);
                ViewRealName.setVisibility(View.GONE);
                tvStudentNumAcPersonal.setVisibility(View.GONE);
                rlvStudentNumAcPersonal.setVisibility(View.GONE);
            } else {
                rlvRealNameAcPersonal.setVisibility(View.VISIBLE);
                ViewRealName.setVisibility(View.VISIBLE);
                tvStudentNumAcPersonal.setVisibility(View.VISIBLE);
                rlvStudentNumAcPersonal.setVisibility(View.VISIBLE);

                //去掉性别和出生年月标签上的图标
                tvTextGenderAcPersonal.setCompoundDrawables(null, null, null, null);
                tvTextBirthdayAcPersonal.setCompoundDrawables(null, null, null, null);

                // The new params fully replace the ones from the layout file. Only vertical
                // centring, right alignment and a 17dp right margin remain.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
// 设置RelativeLayout的属性
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.setMargins(0, 0, UIUtils.dip2px(17), 0);

                tvGenderAcPersonal.setLayoutParams(params);

                // Each view needs its own params object. If the two shared one, a later change to
                // either would move both.
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // 设置RelativeLayout的属性
                params2.addRule(RelativeLayout.CENTER_VERTICAL);
                params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params2.setMargins(0, 0, UIUtils.dip2px(17), 0);

                tvBirthdayAcPersonal.setLayoutParams(params2);
            }

        }
    }

    /**
     * 初始化视图控件和数据
     */
    @Override
    protected void initViewAndData() {
        tvCenterTitleBarNoBg.setText("个人资料");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including from the head-image page opened below.
        // This makes the picture show whatever "imgUrl" holds at that moment, or the default
        // drawable when it is empty.
        GlideUtil.setImageTiling(ivHeadImgAcPersonal, (String) SharedPreferenceUtils.get("imgUrl", ""), R.drawable.headimg_default);
    }

    /**
     * 网络请求
     */
    @Override
    protected void initHttp() {
        // The picker, dialog and click callbacks below all send their updates through this
        // presenter.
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

    }

    /**
     * Handles clicks from the five views wired in the view binding class.
     */
    @OnClick({R.id.iv_back_titleBarNoBg, R.id.rlv_nickName_acPersonal, R.id.rlv_birthday_acPersonal, R.id.rlv_headImg_acPersonal, R.id.rlv_gender_acPersonal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_titleBarNoBg:
                finish();
                break;
            case R.id.rlv_headImg_acPersonal://跳转头像设置页
                openActivity(HeadImgSetActivity.class);
                break;
            case R.id.rlv_nickName_acPersonal://跳转昵称设置页
                Intent intent = new Intent(PersonalDataActivity.this, ChangeNickNameActivity.class);
                // Sends "" instead of null when there is no bean, because ChangeNickNameActivity
                // reads the length of this extra.
                intent.putExtra("nickName", personalBean == null ? "" : personalBean.getNickName());
                startActivityForResult(intent, RequestCode);
                break;
            case R.id.rlv_birthday_acPersonal://选择出生年月
                // Only student type 1 blocks birthday editing here. Type 0 and any other value
                // open the picker.
                if (personalBean != null && personalBean.getStudentType().equals(1)) {
                    return;
                }
                if (pvTime == null) {
                    // The select listener sends only the birth date. The presenter reports success
                    // through updateSuccess, which then refreshes the label.
                    pvTime = new TimePickerBuilder(PersonalDataActivity.this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // For example, a chosen date of 5 March 2001 becomes "2001-03-05", the
                            // same pattern that is parsed back below.
                            String dateBirth = DateUtil.dateToStr(date, "yyyy-MM-dd");
                            updatePersonalDataPresenter.upDatePersonalData(null, dateBirth, null,null, null, null, null);
                        }
                    })
                            .setTitleText("出生年月")
                            .setTitleBgColor(Color.WHITE)
                            .setTitleSize(14)
                            .setTitleColor(getResources().getColor(R.color.secBlack))
                            .setCancelColor(getResources().getColor(R.color.colorMainText_select))
                            .setSubmitColor(getResources().getColor(R.color.colorMainText_select))
                            .setLabel("", "", "", "", "", "")
                            .build();
                }
                // Starts the picker on the date currently shown. When the label is empty, the
                // picker keeps its own default date.
                if (!TextUtils.isEmpty(tvBirthdayAcPersonal.getText().toString())) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(DateUtil.strToDate(tvBirthdayAcPersonal.getText().toString(), "yyyy-MM-dd"));
                    pvTime.setDate(calendar);
                }
                pvTime.show();
                break;
            case R.id.rlv_gender_acPersonal://选择性别
                if (personalBean != null && personalBean.getStudentType().equals(1)) {
                    return;
                }
                // The dialog is reused, but the listener is set again on every click and replaces
                // the previous one.
                if (bottomDialog == null) {
                    bottomDialog = new BottomDialog(PersonalDataActivity.this);
                }
                bottomDialog.show();
                bottomDialog.SetOnTextClickListener(new BottomDialog.OnTextClickListener() {
                    @Override
                    public void onOneTextClickListener() {
                        // The first option sends gender 1, which displays as "男". The second sends
                        // 2, which displays as "女".
                        updatePersonalDataPresenter.upDatePersonalData(null, null, 1, null, null,null, null);
                    }

                    @Override
                    public void onTwoTextClickListener() {
                        updatePersonalDataPresenter.upDatePersonalData(null, null, 2,null, null,null, null);
                    }
                });
                break;
        }
    }

    /**
     * 更新成功
     */
    @Override
    public void updateSuccess(String dateBirth, Integer gender, String nickName) {
        // Only the values that are present are applied, so a birthday-only update leaves the
        // gender label unchanged, and the other way round. The nickName argument is not used on
        // this screen.
        if (!TextUtils.isEmpty(dateBirth)) {
            tvBirthdayAcPersonal.setText(dateBirth);
        }
        if (gender != null) {
            if (gender.equals(1)) {
                tvGenderAcPersonal.setText("男");
            } else {
                tvGenderAcPersonal.setText("女");
            }
        }

        // Closes the gender dialog after a confirmed change. It stays open if the update does not
        // succeed.
        if (bottomDialog != null && bottomDialog.isShowing()) {
            bottomDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pressing back on the nickname page returns RESULT_CANCELED (0), not 2, so data is read
        // only when that page has called setResult.
        if (requestCode == RequestCode && resultCode == ResultCode) {
            String nickName = data.getStringExtra("nickName");
            tvNickNameAcPersonal.setText(nickName);
            // The bean (when present), the label and the "nickName" preference are updated together
            // so that they stay consistent.
            if (personalBean != null) {
                personalBean.setNickName(nickName);
            }
            SharedPreferenceUtils.put("nickName", nickName);
        }
    }

}
