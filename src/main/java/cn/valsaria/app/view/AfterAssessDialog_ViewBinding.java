/*
 * Binds three views of an AfterAssessDialog by id into its fields and clears them again on unbind.
 * The single-argument constructor looks the views up under the dialog window's decor view, so the
 * dialog must already have its content set. Each lookup fails at once if the view is missing or
 * has a different type.
 */
package cn.valsaria.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class AfterAssessDialog_ViewBinding implements Unbinder {
  private AfterAssessDialog target;

  @UiThread
  public AfterAssessDialog_ViewBinding(AfterAssessDialog target) {
    // getWindow().getDecorView() holds the content set by setContentView, so binding before that
    // would find none of the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterAssessDialog_ViewBinding(AfterAssessDialog target, View source) {
    this.target = target;

    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close_dialog_ask, "field 'iv_close'", ImageView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rtBar_afterAssessDialog, "field 'ratingBar'", RatingBar.class);
    target.tvAssess = Utils.findRequiredViewAsType(source, R.id.tvAssess_afterAssessDialog, "field 'tvAssess'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterAssessDialog target = this.target;
    // A second unbind throws instead of silently nulling the fields again, because target is
    // cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.ratingBar = null;
    target.tvAssess = null;
  }
}
