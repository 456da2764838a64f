/*
 * Drives a three-stage confirm-and-pay screen inside one scroll view. Stage one lists the user's
 * details and per-year prices, and its confirm button unlocks after a five-second countdown.
 * Confirm switches to stage two, where a radio choice sets the payment type sent to the presenter.
 * Pay success switches to stage three, which offers a button that opens the notice-book screen and
 * closes the host. A consult dialog returns a phone number, which is called directly once
 * CALL_PHONE is granted.
 */
package cn.valsaria.app.main.minepage.face.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.IdRes;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseFragment;
import cn.valsaria.app.inter.IAskListener;
import cn.valsaria.app.main.minepage.face.activity.ReceiveNoticeBookActivity;
import cn.valsaria.app.main.minepage.face.bean.FaceMoneyBean;
import cn.valsaria.app.main.minepage.face.bean.FaceSurePriceBean;
import cn.valsaria.app.main.minepage.face.inter.IFaceFragment4;
import cn.valsaria.app.main.minepage.face.presenter.FaceFragment4Presenter;
import cn.valsaria.app.main.minepage.year_pay.YearPayActivity;
import cn.valsaria.app.utils.UIUtils;
import cn.valsaria.app.view.ZiXunAskDialog;

import java.util.List;

public class FaceFragment4 extends BaseFragment implements IFaceFragment4 {

    @BindView(R.id.scrollView_faceFragment4)
    NestedScrollView scrollView;

    @BindView(R.id.linearTop_faceFragment4)
    LinearLayout linearTop;

    @BindView(R.id.linearBottom_faceFragment4)
    LinearLayout linearBottom;

    @BindView(R.id.linearOne_faceFragment4)
    LinearLayout linearOne;

    @BindView(R.id.linearTwo_faceFragment4)
    LinearLayout linearTwo;

    @BindView(R.id.linearThree_faceFragment4)
    LinearLayout linearThree;

    @BindView(R.id.tvTotalMoneyCount_faceFragment4)
    TextView tvTotalMoneyCount;

    @BindView(R.id.tvSure_faceFragment4)
    TextView tvSure;

    @BindView(R.id.tvZiXun_faceFragment4)
    TextView tvZiXun;

    @BindView(R.id.tvPay_faceFragment4)
    TextView tvPay;

    @BindView(R.id.tvGetNoticeBook_faceFragment4)
    TextView tvGetNoticeBook;

    @BindView(R.id.rg_faceFragment4)
    RadioGroup radioGroup;

    @BindView(R.id.linearSecondBottom_faceFragment4)
    LinearLayout linearSecondBottom;

    @BindView(R.id.tvDescribe_faceFragment4)
    TextView tvDescribe;

    /**
     * Created in initViewAndData and detached in destroyResources; each request and payment action
     * goes through it.
     */
    private FaceFragment4Presenter faceFragment4Presenter;

    private ZiXunAskDialog ziXunAskDialog;

    /**
     * Holds the number chosen in the consult dialog until the permission result arrives, because
     * permissionSuccess receives only the request code.
     */
    private String phoneNo;

    /**
     * Payment type passed to payFace: 0 until the radio group reports the second button, which
     * sets it to 1.
     */
    private int moneyType = 0;

    /**
     * Read from the fragment arguments and handed to the consult dialog; the fragment itself does
     * nothing else with these four values.
     */
    private String contact;
    private String contactName;
    private String worktime;
    private String worktimeName;

    /**
     * Kept as a field so destroyResources can cancel it before the views go away.
     */
    private CountDownTimer countDownTimer;

    /**
     * Stores the four strings under fixed keys that initViewAndData reads back, so the keys in
     * both places must match.
     */
    public static FaceFragment4 newFragment(String contact, String contactName, String worktime, String worktimeName) {
        FaceFragment4 faceFragment = new FaceFragment4();
        Bundle bundle = new Bundle();
        bundle.putString("contact", contact);
        bundle.putString("contactName", contactName);
        bundle.putString("worktime", worktime);
        bundle.putString("worktimeName", worktimeName);
        faceFragment.setArguments(bundle);
        return faceFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_face_4;
    }

    @Override
    protected void initViewAndData(View view, Bundle savedInstanceState) {
        // Assumes the fragment was built through newFragment; without arguments, getArguments
        // returns null and the next line throws.
        Bundle bundle = getArguments();
        contact = bundle.getString("contact");
        contactName = bundle.getString("contactName");
        worktime = bundle.getString("worktime");
        worktimeName = bundle.getString("worktimeName");
        ziXunAskDialog = new ZiXunAskDialog(getActivity());
        ziXunAskDialog.setData(contact, contactName, worktime, worktimeName);
        faceFragment4Presenter = new FaceFragment4Presenter(this);
        // Matches the first countdown state so the label is correct before the first tick fires.
        tvSure.setText("5s");
        tvSure.setClickable(false);
        tvSure.setBackgroundResource(R.color.color_e6);
        // The confirm button stays disabled for a 5 second countdown
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so a remaining 4999 ms shows "4s" and 999 ms shows
                // "0s".
                int num = (int) (millisUntilFinished / 1000);
                tvSure.setText(num + "s");
            }

            @Override
            public void onFinish() {
                // Only here does the button become clickable again and take the accent background.
                tvSure.setText("确认");
                tvSure.setClickable(true);
                tvSure.setBackgroundResource(R.color.colorAccent);
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void initHttp() {
        // Both requests are started together and do not depend on each other.
        faceFragment4Presenter.getFaceInfo();
        faceFragment4Presenter.getFacePriceInfo2();
    }

    @Override
    protected void initListener() {
        ziXunAskDialog.setAskListener(new IAskListener<String>() {
            @Override
            public void askSure(String data) {
                // The number is saved first; request code 1 links this request to the check in
                // permissionSuccess.
                phoneNo = data;
                requestPermission(new String[]{Manifest.permission.CALL_PHONE}, 1);
            }

            @Override
            public void askCancel() {
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                // Any other checked id leaves moneyType unchanged.
                if (checkedId == R.id.rb1_faceFragment4) {
                    moneyType = 0;
                } else if (checkedId == R.id.rb2_faceFragment4) {
                    moneyType = 1;
                }
            }
        });
    }

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        // Only request code 1, issued from the consult dialog, places a call.
        if (requestCode == 1) {
            callPhone(phoneNo);
        }
    }

    @Override
    protected void destroyResources() {
        // Detaching stops the presenter from calling back into this view after it is destroyed.
        if (faceFragment4Presenter != null) {
            faceFragment4Presenter.detachView();
        }
        if (countDownTimer != null) {
            // Cancelling stops onTick and onFinish from touching tvSure once the views are
            // released.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @OnClick({R.id.tvSure_faceFragment4, R.id.tvZiXun_faceFragment4, R.id.tvPay_faceFragment4, R.id.tvGetNoticeBook_faceFragment4})
    public void click(View view) {
        // One handler serves all four buttons and chooses the action by view id.
        switch (view.getId()) {
            case R.id.tvSure_faceFragment4:
                showLinear(2);
                break;
            case R.id.tvZiXun_faceFragment4:
                ziXunAskDialog.show();
                break;
            case R.id.tvPay_faceFragment4:
                faceFragment4Presenter.payFace(moneyType);
                break;
            case R.id.tvGetNoticeBook_faceFragment4:
                openActivity(ReceiveNoticeBookActivity.class);
                // The host activity is finished after the next screen starts, so pressing back
                // does not return here.
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    public void callPhone(String num) {
        // ACTION_CALL places the call without a dialer step and needs CALL_PHONE, which is why
        // askSure requests that permission first.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + num);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void getFaceUserInfo(FaceSurePriceBean faceSurePriceBean) {
        // Rows are only ever appended, so a second call to this method would add the same rows
        // again below the first set.
        linearTop.addView(getLinearView("姓名：", faceSurePriceBean.getName()));
        linearTop.addView(getLinearView("身份证号码：", faceSurePriceBean.getCardno()));
        linearTop.addView(getLinearView("手机号码：", faceSurePriceBean.getPhone()));
        linearTop.addView(getLinearView("所属机构：", faceSurePriceBean.getOrganization()));
        linearTop.addView(getLinearView("所报专业层次：", faceSurePriceBean.getPplanName()));
        List<FaceSurePriceBean.AcademicyearPricesBean> academicyearPrices = faceSurePriceBean.getAcademicyearPrices();
        // A null price list adds no rows, but the total is still shown.
        if (academicyearPrices != null) {
            for (FaceSurePriceBean.AcademicyearPricesBean bean : academicyearPrices) {
                // Prices are turned into text with "" and coloured, and each row shows the unit
                // "元".
                linearBottom.addView(getLinearView(bean.getAcademicyearStr(), bean.getPrice() + "", R.color.color_6, "元"));
            }
        }
        tvTotalMoneyCount.setText(faceSurePriceBean.getTotalPrice() + "");
    }

    @Override
    public void getFaceUserInfo2(FaceMoneyBean faceMoneyBean) {
        List<FaceMoneyBean.ListBean> list = faceMoneyBean.getList();
        if (list != null) {
            for (FaceMoneyBean.ListBean bean : list) {
                linearSecondBottom.addView(getLinearView(bean.getTitle(), bean.getValue(), R.color.colorAccent, bean.getUnit()));
            }
        }
        // The explanation text is parsed as HTML before display, so tags in it are rendered rather
        // than shown literally.
        tvDescribe.setText(Html.fromHtml(faceMoneyBean.getExplain()));
    }

    @Override
    public void paySuccess() {
        // Payment success moves to stage three.
        showLinear(3);
    }

    @Override
    public void showToast(final String msg) {
        // The toast is posted to the UI thread, so callers on any thread can use this method.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UIUtils.showToast(msg);
            }
        });
    }

    @Override
    public void jumpYearPay() {
        YearPayActivity.navigate(getActivity(), 1);
    }

    /**
     * Stage 2 hides the first panel and the consult and confirm buttons, and shows the second
     * panel and pay. Stage 3 hides the second panel and pay, and shows the third panel and the
     * notice-book button. Any other number changes no visibility, but the view still scrolls to
     * the top.
     */
    private void showLinear(int num) {
        if (num == 2) {
            linearOne.setVisibility(View.GONE);
            linearTwo.setVisibility(View.VISIBLE);
            tvZiXun.setVisibility(View.GONE);
            tvSure.setVisibility(View.GONE);
            tvPay.setVisibility(View.VISIBLE);
        } else if (num == 3) {
            linearTwo.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
            tvGetNoticeBook.setVisibility(View.VISIBLE);
            linearTwo.setVisibility(View.GONE);
            linearThree.setVisibility(View.VISIBLE);
        }
        scrollView.scrollTo(0, 0);
    }

    private View getLinearView(String key, String value) {
        // The row is inflated with no parent; the caller adds it to a container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_key_value, null);
        TextView tvKey = (TextView) view.findViewById(R.id.tvKey);
        tvKey.setText(key);
        TextView tvValue = (TextView) view.findViewById(R.id.tvValue);
        tvValue.setText(value);
        return view;
    }

    /**
     * Unlike the two-argument version, this one colours the value and shows the unit with a
     * leading space, e.g. "1200" plus " 元".
     */
    private View getLinearView(String key, String value, int color, String unit) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_key_value, null);
        TextView tvKey = (TextView) view.findViewById(R.id.tvKey);
        tvKey.setText(key);
        TextView tvValue = (TextView) view.findViewById(R.id.tvValue);
        tvValue.setText(value);
        tvValue.setTextColor(UIUtils.getColor(color));
        TextView tvUnit = (TextView) view.findViewById(R.id.tvUnit);
        tvUnit.setVisibility(View.VISIBLE);
        tvUnit.setText(" " + unit);
        return view;
    }
}
