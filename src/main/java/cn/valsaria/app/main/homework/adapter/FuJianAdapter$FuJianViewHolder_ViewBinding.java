/*
 * Binds the attachment row holder's image view and releases it again. The constructor finds the
 * view by id in the inflated row and stores it in the holder's field. unbind clears that field,
 * and it may run only once per binding.
 */
package cn.valsaria.app.main.homework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class FuJianAdapter$FuJianViewHolder_ViewBinding implements Unbinder {
  private FuJianAdapter.FuJianViewHolder target;

  @UiThread
  public FuJianAdapter$FuJianViewHolder_ViewBinding(FuJianAdapter.FuJianViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails here if the row has no view with this id or the view is not an
    // ImageView. The quoted field name is used in that error message.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic_fuJianViewHolder, "field 'ivPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuJianAdapter.FuJianViewHolder target = this.target;
    // Because target is nulled on the first call, a second unbind throws here instead of touching
    // a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
  }
}
