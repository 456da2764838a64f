/*
 * Runs the order confirmation and payment step for one course, talking to a SureOrderPresenter and
 * reacting to its callbacks. The screen starts with a course id, loads a summary, and fills in
 * price, credits, balance and any cash top-up. Tapping pay builds an order. If a top-up is needed,
 * a PayDialog opens, and the chosen type leads to pay data that is handed to the UnifyPayPlugin.
 * Otherwise the purchase is finished at once. Payment results are confirmed by delayed handler
 * messages that lead to a server check. needRecharge, rechargePrice and createCourseOrderBean are
 * set by earlier callbacks and read by later ones, so the callbacks must arrive in that order.
 */
package cn.valsaria.app.main.coursedetail.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valsaria.app.MainActivity;
import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.main.coursedetail.bean.CourseSureBean;
import cn.valsaria.app.main.coursedetail.bean.CreateCourseOrderBean;
import cn.valsaria.app.main.coursedetail.inter.ISureOrderActivity;
import cn.valsaria.app.main.coursedetail.presenter.SureOrderPresenter;
import cn.valsaria.app.main.homepage.view.ILeakage;
import cn.valsaria.app.main.homepage.view.NoLeakageHandler;
import cn.valsaria.app.utils.GlideUtil;
import cn.valsaria.app.utils.UIUtils;
import cn.valsaria.app.view.PayDialog;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;

import java.math.BigDecimal;
import java.util.List;

public class SureOrderActivity extends BaseActivity implements ISureOrderActivity,ILeakage {
    @BindView(R.id.ivCourseIcon_sureOrderActivity)
    ImageView ivCourseIcon;
    @BindView(R.id.tvCourseName_sureOrderActivity)
    TextView tvCourseName;
    @BindView(R.id.tvCourseTime_sureOrderActivity)
    TextView tvCourseTime;
    @BindView(R.id.tvCourseMoney_sureOrderActivity)
    TextView tvCourseMoney;
    @BindView(R.id.tvCourseScore_sureOrderActivity)
    TextView tvCourseScore;
    @BindView(R.id.tv_center_titlebar)
    TextView tvTitle;
    @BindView(R.id.tvMyShengTxt_sureOrderActivity)
    TextView tvMyShengTxt;
    @BindView(R.id.tvMyShengValue_sureOrderActivity)
    TextView tvMyShengValue;
    @BindView(R.id.linearNeedPay_sureOrderActivity)
    LinearLayout linearNeedPay;
    @BindView(R.id.tvMyPayTxt_sureOrderActivity)
    TextView tvMyPayTxt;
    @BindView(R.id.tvMyPayMoney_sureOrderActivity)
    TextView tvMyPayMoney;


    /**
     * Read from the "courseId" extra that navagite puts in. If the extra is absent the value is
     * null and is passed to the presenter unchanged.
     */
    private String courseId;
    /**
     * Only the value 1 counts as "cash top-up needed". It stays 0 until getSureOrderData runs.
     */
    private int needRecharge;
    /**
     * Null until getSureOrderData runs. The payment choice listener calls toString on it.
     */
    private BigDecimal rechargePrice;
    private SureOrderPresenter orderPresenter;
    private PayDialog payDialog;
    /**
     * Set in buildOrderSuccess and read by the payment choice listener, onResume and optMsg.
     */
    private CreateCourseOrderBean createCourseOrderBean;
    /**
     * The delayed messages sent in this class are handled through optMsg, the ILeakage callback
     * that this handler is given.
     */
    private NoLeakageHandler noLeakageHandler = new NoLeakageHandler(this);

    /**
     * The extra key here must match the one read in initIntent.
     */
    public static void navagite(Context context, String courseId) {
        Intent intent = new Intent(context, SureOrderActivity.class);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }


    @Override
    protected void initIntent() {
        super.initIntent();
        courseId = getIntent().getStringExtra("courseId");
    }

    @Override
    protected int initContentView() {
        return R.layout.layout_sure_order;
    }

    @Override
    protected void initViewAndData() {
        tvTitle.setText("课程支付");
        orderPresenter = new SureOrderPresenter(this);
        payDialog = new PayDialog(this);
    }

    @Override
    protected void initHttp() {
        orderPresenter.getCourseSureData(courseId);
    }

    @Override
    protected void initListener() {
        // The dialog is shown only from buildOrderSuccess when needRecharge is 1, so by the time a
        // choice is made the order and the recharge price have both been set.
        payDialog.setPayChoice(new PayDialog.PayChoiceListener() {
            @Override
            public void payChoice(int type) {
                orderPresenter.getPayStartData(createCourseOrderBean.getOrderNo(), type, rechargePrice.toString());
            }
        });
    }


    @Override
    protected void destroyResources() {
        // Guarded because the presenter exists only once initViewAndData has run.
        if (orderPresenter != null) {
            orderPresenter.detachView();
        }
    }

    @OnClick({R.id.iv_back_titlebar, R.id.tvGoPay_sureOrderActivity})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back_titlebar:
                finish();
                break;
            case R.id.tvGoPay_sureOrderActivity:
                // Every tap asks the presenter for a new order, and the result arrives in
                // buildOrderSuccess.
                orderPresenter.buildCourseOrder(courseId);
                break;
            default:
                break;
        }
    }


    @Override
    public void getSureOrderData(CourseSureBean courseSureBean) {
        // Only the first detail entry is shown. A null or empty list leaves the course views
        // unchanged, but the recharge and balance parts below are still filled in.
        List<CourseSureBean.LorderdetailsBean> lorderdetails = courseSureBean.getLorderdetails();
        if (lorderdetails != null && lorderdetails.size() > 0) {
            CourseSureBean.LorderdetailsBean lorderdetailsBean = lorderdetails.get(0);
            if (lorderdetailsBean != null) {
                GlideUtil.setImageAngle(ivCourseIcon, lorderdetailsBean.getUrl(), R.drawable.course_placeholder, 5);
                tvCourseName.setText(lorderdetailsBean.getCourseName());
                tvCourseTime.setText("");

                // isZaiJi chooses between credit-ticket wording and cash wording, both here and
                // for the balance lines below.
                if (UIUtils.isZaiJi()) {
                    tvCourseMoney.setText(lorderdetailsBean.getScoreTicket() + "分学券");
                } else {
                    tvCourseMoney.setText("¥" + lorderdetailsBean.getPrice() + "起");
                }

                tvCourseScore.setText("可获" + lorderdetailsBean.getCourseScore() + "学分");
            }
        }
        needRecharge = courseSureBean.getNeedRecharge();
        rechargePrice = courseSureBean.getRechargePrice();

        // For example, needRecharge 1 with rechargePrice 12.50 shows the top-up row reading
        // ¥12.50. Any other value hides that row.
        if (needRecharge == 1) {
            linearNeedPay.setVisibility(View.VISIBLE);
            tvMyPayMoney.setText("¥" + rechargePrice);
        } else {
            linearNeedPay.setVisibility(View.GONE);
        }

        if (UIUtils.isZaiJi()) {
            tvMyShengTxt.setText("学分券：");
            tvMyShengValue.setText(courseSureBean.getAccountBalanceScoreTicket() + "张");
            tvMyPayTxt.setText("由于您的学分券不足，需支付现金：");
        } else {
            tvMyShengTxt.setText("余额：");
            tvMyShengValue.setText("¥" + courseSureBean.getUserMoney());
            tvMyPayTxt.setText("由于您的余额不足，需支付现金：");
        }

    }

    @Override
    public void buildOrderSuccess(CreateCourseOrderBean createCourseOrderBean) {
        this.createCourseOrderBean = createCourseOrderBean;
        // With a cash top-up, the user picks a payment type first. Without one, the presenter
        // finishes the purchase right away using the order id.
        if (needRecharge == 1) {
            payDialog.show();
        } else {
            orderPresenter.finishBuy(createCourseOrderBean.getOrderId());
        }
    }

    @Override
    public void buyCourseSuccess(boolean isSuccess) {
        // On success the app opens MainActivity with the extras position 2 and isRefresh 1, then
        // closes this screen.
        if (isSuccess) {
            UIUtils.showToast("课程购买成功");
            Intent i = new Intent(this,MainActivity.class);
            i.putExtra("position",2);
            i.putExtra("isRefresh",1);
            startActivity(i);
            finish();
        } else {
            UIUtils.showToast("课程购买失败");
        }
    }

    @Override
    public void getPayStartInfo(String mReq, int mod) {
        //调起统一支付插件
        UnifyPayPlugin plugin = UnifyPayPlugin.getInstance(UIUtils.getContext());
        UnifyPayRequest payRequest = new UnifyPayRequest();
        // mod 1 sends channel "02" and mod 2 sends channel "01". Any other mod leaves payChannel
        // unset, yet the request is still sent.
        if (mod == 1) {
            payRequest.payChannel = "02";
        } else if (mod == 2) {
            payRequest.payChannel = "01";
        }
        payRequest.payData = mReq;
        plugin.sendPayRequest(payRequest);
    }

    @Override
    public void paySuccessOrFail(boolean isSuccess) {
        // When no success is reported, the user is asked. Both buttons do the same thing: show the
        // loading view and, after 4000 ms, check the order status with the server, so the answer
        // chosen does not change the result.
        if (isSuccess) {
            buyCourseSuccess(true);
        } else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("提示信息").setMessage("是否支付成功？").
                    setNegativeButton("支付成功", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showLoading("支付确认中...");
                            noLeakageHandler.sendEmptyMessageDelayed(0, 4000);
                            dialog.dismiss();
                        }
                    }).
                    setPositiveButton("支付失败", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //支付失败
                            showLoading("支付确认中...");
                            noLeakageHandler.sendEmptyMessageDelayed(0, 4000);
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once an order exists, every resume (for example, coming back from the payment app) shows
        // loading and queues another status check 4000 ms later.
        if (noLeakageHandler != null && createCourseOrderBean != null && createCourseOrderBean.getOrderNo() != null) {
            showLoading("支付确认中...");
            noLeakageHandler.sendEmptyMessageDelayed(0, 4000);
        }
    }

    @Override
    public void optMsg(Message msg) {
        // Reaching this requires createCourseOrderBean to be set, which holds because every sender
        // runs only after buildOrderSuccess.
        hideLoading();
        orderPresenter.isPaySuccess(createCourseOrderBean.getOrderNo());
    }
}
