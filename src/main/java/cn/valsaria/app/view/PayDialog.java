/*
 * Bottom sheet offering two payment options; tapping one reports a numeric code to
 * PayChoiceListener and closes the dialog. Views are bound and click handlers set in the
 * constructor, and show() stretches the window across the bottom of the screen.
 */
package cn.valsaria.app.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.valsaria.app.R;

public class PayDialog extends Dialog {

    @BindView(R.id.rg_payBottomDialog)
    RadioGroup rbPay;
    @BindView(R.id.rbWeiXin_payBottomDialog)
    TextView rbWeiXin;
    @BindView(R.id.rbZhiFuBao_payBottomDialog)
    TextView rbZhiFuBao;

    private PayChoiceListener payChoiceListener;

    public PayDialog(@NonNull Context context) {
        super(context, R.style.bottomDialog);
        setContentView(R.layout.pay_bottomdialog);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        rbWeiXin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing, and the dialog stays open.
                if (payChoiceListener != null){
                    // rbWeiXin reports 2 here, while rbZhiFuBao below reports 1.
                    payChoiceListener.payChoice(2);
                    PayDialog.this.dismiss();
                }
            }
        });
        rbZhiFuBao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payChoiceListener != null){
                    payChoiceListener.payChoice(1);
                    PayDialog.this.dismiss();
                }
            }
        });
    }

    /**
     * The only callback; its argument is 2 or 1, as set by the click handlers above.
     */
    public interface PayChoiceListener{
        void payChoice(int choice);
    }

    public void setPayChoice(PayChoiceListener payChoiceListener){
        this.payChoiceListener = payChoiceListener;
    }

    @Override
    public void show() {
        super.show();
        // Layout changes come after super.show(): bottom gravity, full width, wrap height, and
        // zero decor padding so no inset remains at the sides.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }
}
