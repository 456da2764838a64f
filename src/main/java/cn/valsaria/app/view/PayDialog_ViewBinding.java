/*
 * Assigns the radio group and the two option views of PayDialog from its view tree, and clears
 * them on unbind. The one-argument constructor searches under the window's decor view, so
 * PayDialog sets its content view before binding. A missing or mistyped id throws an error that
 * names the field.
 */
package cn.valsaria.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class PayDialog_ViewBinding implements Unbinder {
  private PayDialog target;

  @UiThread
  public PayDialog_ViewBinding(PayDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayDialog_ViewBinding(PayDialog target, View source) {
    this.target = target;

    target.rbPay = Utils.findRequiredViewAsType(source, R.id.rg_payBottomDialog, "field 'rbPay'", RadioGroup.class);
    target.rbWeiXin = Utils.findRequiredViewAsType(source, R.id.rbWeiXin_payBottomDialog, "field 'rbWeiXin'", TextView.class);
    target.rbZhiFuBao = Utils.findRequiredViewAsType(source, R.id.rbZhiFuBao_payBottomDialog, "field 'rbZhiFuBao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDialog target = this.target;
    // Unbinding twice throws here instead of clearing fields on a released dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbPay = null;
    target.rbWeiXin = null;
    target.rbZhiFuBao = null;
  }
}
