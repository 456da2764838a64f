/*
 * Screen for paying the academic-year fee and listing earlier payments. On load it asks
 * YearPayPresenter for the fee info and fills the header and history rows. Tapping pay opens
 * PayDialog. The chosen type goes to the presenter, and the returned pay data is sent to
 * UnifyPayPlugin. Once an order number is known, each onResume shows a loading dialog and waits
 * 4000 ms through noLeakageHandler before optMsg asks the presenter to confirm the order.
 * paySuccessOrFail then closes the screen or reloads it, depending on jumpType.
 */
package cn.valsaria.app.main.minepage.year_pay;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.main.homepage.view.ILeakage;
import cn.valsaria.app.main.homepage.view.NoLeakageHandler;
import cn.valsaria.app.main.minepage.year_pay.bean.PayYearInfoBean;
import cn.valsaria.app.utils.UIUtils;
import cn.valsaria.app.view.PayDialog;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;

import java.util.List;

public class YearPayActivity extends BaseActivity implements IYearPay,ILeakage {

    @BindView(R.id.tvLocalYearTxt_yearPayActivity)
    TextView tvLocalYearTxt;
    @BindView(R.id.tvLocalYearMoney_yearPayActivity)
    TextView tvLocalYearMoney;
    @BindView(R.id.tvTips_yearPayActivity)
    TextView tvTips;
    @BindView(R.id.linearBottomParent_yearPayActivity)
    LinearLayout linearBottomParent;
    @BindView(R.id.scrollView_yearPayActivity)
    NestedScrollView scrollView;
    @BindView(R.id.tvGoPay_yearPayActivity)
    TextView tvGoPay;

    private YearPayPresenter yearPayPresenter;
    @BindView(R.id.relativeLocalYearParent_yearPayActivity)
    RelativeLayout relativeLocalYearParent;
    private PayDialog payDialog;
    private PayYearInfoBean payYearInfoBean;
    private String orderNo;
    /**
     * Built with this activity as its ILeakage; onResume posts message 0 on it with a 4000 ms
     * delay.
     */
    private NoLeakageHandler noLeakageHandler=new NoLeakageHandler<>(this);
    /**
     * Read from the intent in initIntent; decides what a confirmed payment does.
     */
    private int jumpType=0;//区分跳转方式（0：正常进入，1：支付成功后关闭此界面）

    @Override
    protected int initContentView() {
        return R.layout.layout_year_pay;
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // Falls back to 0, normal entry, when the extra is absent.
        jumpType = getIntent().getIntExtra("jumpType", 0);

    }

    /**
     * @param jumpType 0.正常跳转；1.支付成功后关闭此界面
     */
    public static void navigate(Context context, int jumpType) {
        Intent intent = new Intent(context, YearPayActivity.class);
        intent.putExtra("jumpType", jumpType);
        context.startActivity(intent);
    }

    @Override
    protected void initViewAndData() {
        yearPayPresenter = new YearPayPresenter(this);
        // initListener calls setPayChoice on payDialog, so the dialog has to exist before
        // listeners are attached.
        payDialog = new PayDialog(this);
    }

    @Override
    protected void initHttp() {
        yearPayPresenter.getPayData();
    }

    @Override
    protected void initListener() {
        tvGoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.show();
            }
        });
        payDialog.setPayChoice(new PayDialog.PayChoiceListener() {
            @Override
            public void payChoice(int type) {
                // Uses payYearInfoBean, which only getYearPayInfo sets, and sends the recharge
                // price as its string form.
                yearPayPresenter.getPayStartData(payYearInfoBean.getOrderNo(), type, payYearInfoBean.getRechargeprice().toString());
            }
        });
    }

    @Override
    protected void destroyResources() {

    }

    @Override
    public void getYearPayInfo(PayYearInfoBean payYearInfoBean) {
        this.payYearInfoBean = payYearInfoBean;
        // Keeping orderNo here is what makes onResume start the payment check.
        orderNo = payYearInfoBean.getOrderNo();
        tvLocalYearTxt.setText(payYearInfoBean.getAcademicyearName());
        tvLocalYearMoney.setText("¥ "+payYearInfoBean.getRechargeprice());
        tvTips.setText(payYearInfoBean.getTitle());
        // Only a value of 1 makes the pay button and the current-year block visible.
        if (payYearInfoBean.getCanAcademicyearRecharge()==1){
            tvGoPay.setVisibility(View.VISIBLE);
            relativeLocalYearParent.setVisibility(View.VISIBLE);
        }
        List<PayYearInfoBean.StuAcademicyearPaymentListBean> stuAcademicyearPaymentList = payYearInfoBean.getStuAcademicyearPaymentList();
        // Cleared first so a reload after payment does not add the history rows twice.
        linearBottomParent.removeAllViews();
        if (stuAcademicyearPaymentList != null && stuAcademicyearPaymentList.size() > 0) {
            scrollView.setVisibility(View.VISIBLE);
            for (PayYearInfoBean.StuAcademicyearPaymentListBean listBean : stuAcademicyearPaymentList) {
                // Inflated with no parent, so the layout params are set by hand: full width,
                // wrapped height, and 10 dp margins converted to pixels on each side.
                View view = LayoutInflater.from(this).inflate(R.layout.view_year, null);
                LinearLayout.LayoutParams layoutParams;
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(UIUtils.dip2px(10),UIUtils.dip2px(10),UIUtils.dip2px(10),UIUtils.dip2px(10));
                view.setLayoutParams(layoutParams);
                TextView tvLeft = view.findViewById(R.id.tvLeft_viewYear);
                TextView tvRight = view.findViewById(R.id.tvRight_viewYear);
                tvLeft.setText(listBean.getLastoperationTime());
                tvRight.setText("¥ "+listBean.getPrice());
                linearBottomParent.addView(view);
            }
        } else {
            scrollView.setVisibility(View.GONE);
        }
    }

    @Override
    public void getPayStartInfo(String data, int type) {
        UnifyPayPlugin instance = UnifyPayPlugin.getInstance(UIUtils.getContext());
        UnifyPayRequest unifyPayRequest = new UnifyPayRequest();
        // Type 1 selects channel "02" and type 2 selects "01"; any other type leaves payChannel
        // unset.
        if (type==1){
            unifyPayRequest.payChannel = "02";
        }else if (type==2){
            unifyPayRequest.payChannel = "01";
        }
        unifyPayRequest.payData=data;
        instance.sendPayRequest(unifyPayRequest);
    }
    @Override
    public void paySuccessOrFail(boolean isSuccess) {
        // On success, jumpType 1 finishes the screen and any other value reloads the fee info; the
        // toast shows in both outcomes.
        if (isSuccess){
            //支付完成后，jumpType为1则关闭此界面，否则刷新数据
            if (jumpType==1){
                finish();
            }else {
                yearPayPresenter.getPayData();
            }
        }
        UIUtils.showToast(isSuccess ? "支付成功" : "支付失败");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // orderNo is set as soon as the fee info loads, so every later resume, not only a return
        // from the payment app, runs this delayed check.
        if (noLeakageHandler!=null&&orderNo!=null){
            showLoading("支付确认中...");
            noLeakageHandler.sendEmptyMessageDelayed(0,4000);
        }
    }

    @Override
    public void optMsg(Message msg) {
        // Hides the loading dialog from onResume before the confirmation request goes out.
        hideLoading();
        yearPayPresenter.isPaySuccess(orderNo);
    }
}
