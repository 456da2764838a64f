/*
 * Connects SureOrderActivity's fields to views found under a root view and sends clicks on the
 * back and pay views to its click method. The constructor fills eleven fields by lookup and cast.
 * It keeps its own references to the two clickable views, which the activity has no fields for.
 * unbind clears all of these and detaches both listeners, and it can run only once.
 */
package cn.valsaria.app.main.coursedetail.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class SureOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which treats the null as "already cleared".
     */
    private SureOrderActivity target;

    /**
     * The back and pay views are held only here, so unbind can remove their listeners.
     */
    private View view2131231107;
    private View view2131231714;

    @UiThread
    public SureOrderActivity_ViewBinding(SureOrderActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SureOrderActivity_ViewBinding(final SureOrderActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is missing from the layout, naming the field in the error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_titlebar, "field 'tvTitle'", TextView.class);
        target.ivCourseIcon = Utils.findRequiredViewAsType(source, R.id.ivCourseIcon_sureOrderActivity, "field 'ivCourseIcon'", ImageView.class);
        target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tvCourseName_sureOrderActivity, "field 'tvCourseName'", TextView.class);
        target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tvCourseTime_sureOrderActivity, "field 'tvCourseTime'", TextView.class);
        target.tvCourseMoney = Utils.findRequiredViewAsType(source, R.id.tvCourseMoney_sureOrderActivity, "field 'tvCourseMoney'", TextView.class);
        target.tvCourseScore = Utils.findRequiredViewAsType(source, R.id.tvCourseScore_sureOrderActivity, "field 'tvCourseScore'", TextView.class);
        target.tvMyShengTxt = Utils.findRequiredViewAsType(source, R.id.tvMyShengTxt_sureOrderActivity, "field 'tvMyShengTxt'", TextView.class);
        target.tvMyShengValue = Utils.findRequiredViewAsType(source, R.id.tvMyShengValue_sureOrderActivity, "field 'tvMyShengValue'", TextView.class);
        target.linearNeedPay = Utils.findRequiredViewAsType(source, R.id.linearNeedPay_sureOrderActivity, "field 'linearNeedPay'", LinearLayout.class);
        target.tvMyPayTxt = Utils.findRequiredViewAsType(source, R.id.tvMyPayTxt_sureOrderActivity, "field 'tvMyPayTxt'", TextView.class);
        target.tvMyPayMoney = Utils.findRequiredViewAsType(source, R.id.tvMyPayMoney_sureOrderActivity, "field 'tvMyPayMoney'", TextView.class);
        // Only the method is named in the description, because the activity keeps no field for
        // this view.
        view = Utils.findRequiredView(source, R.id.iv_back_titlebar, "method 'click'");
        view2131231107 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both views share click, which decides what to do by checking the view's id.
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvGoPay_sureOrderActivity, "method 'click'");
        view2131231714 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SureOrderActivity target = this.target;
        // The local copy and the early nulling make a second call throw instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivCourseIcon = null;
        target.tvCourseName = null;
        target.tvCourseTime = null;
        target.tvCourseMoney = null;
        target.tvCourseScore = null;
        target.tvMyShengTxt = null;
        target.tvMyShengValue = null;
        target.linearNeedPay = null;
        target.tvMyPayTxt = null;
        target.tvMyPayMoney = null;

        // The listeners capture target, so they are detached here to drop the views' link to the
        // activity.
        view2131231107.setOnClickListener(null);
        view2131231107 = null;
        view2131231714.setOnClickListener(null);
        view2131231714 = null;
    }
}
