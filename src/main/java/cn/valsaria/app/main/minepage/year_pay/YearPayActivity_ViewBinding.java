/*
 * Binds and unbinds YearPayActivity's annotated view fields. The constructor looks up each view by
 * id in the source view and assigns it to the matching field. unbind nulls the same fields. A
 * binding can be unbound only once.
 */
package cn.valsaria.app.main.minepage.year_pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class YearPayActivity_ViewBinding implements Unbinder {
  private YearPayActivity target;

  @UiThread
  public YearPayActivity_ViewBinding(YearPayActivity target) {
    // Uses the window's decor view as the source, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YearPayActivity_ViewBinding(YearPayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the requested
    // class, and names the field in the message.
    target.tvLocalYearTxt = Utils.findRequiredViewAsType(source, R.id.tvLocalYearTxt_yearPayActivity, "field 'tvLocalYearTxt'", TextView.class);
    target.tvLocalYearMoney = Utils.findRequiredViewAsType(source, R.id.tvLocalYearMoney_yearPayActivity, "field 'tvLocalYearMoney'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips_yearPayActivity, "field 'tvTips'", TextView.class);
    target.linearBottomParent = Utils.findRequiredViewAsType(source, R.id.linearBottomParent_yearPayActivity, "field 'linearBottomParent'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView_yearPayActivity, "field 'scrollView'", NestedScrollView.class);
    target.tvGoPay = Utils.findRequiredViewAsType(source, R.id.tvGoPay_yearPayActivity, "field 'tvGoPay'", TextView.class);
    target.relativeLocalYearParent = Utils.findRequiredViewAsType(source, R.id.relativeLocalYearParent_yearPayActivity, "field 'relativeLocalYearParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YearPayActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a later unbind call fails fast.
    this.target = null;

    target.tvLocalYearTxt = null;
    target.tvLocalYearMoney = null;
    target.tvTips = null;
    target.linearBottomParent = null;
    target.scrollView = null;
    target.tvGoPay = null;
    target.relativeLocalYearParent = null;
  }
}
