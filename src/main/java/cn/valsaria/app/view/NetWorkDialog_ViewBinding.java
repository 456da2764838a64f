/*
 * Connects the two text views of NetWorkDialog to its fields tvCancle and tvConfirm, and clears
 * them again on unbind. The single-argument constructor looks them up under the dialog window's
 * decor view. findRequiredViewAsType throws if either id is missing or points to a view of another
 * type.
 */
package cn.valsaria.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class NetWorkDialog_ViewBinding implements Unbinder {
  private NetWorkDialog target;

  @UiThread
  public NetWorkDialog_ViewBinding(NetWorkDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetWorkDialog_ViewBinding(NetWorkDialog target, View source) {
    this.target = target;

    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancel_dialog_not_down, "field 'tvCancle'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm_net_dialog, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetWorkDialog target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancle = null;
    target.tvConfirm = null;
  }
}
