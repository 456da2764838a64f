/*
 * Looks up the four views of one parent row of the download-selection list inside a source view
 * and assigns them to the holder's fields. Each lookup goes through findRequiredViewAsType, which
 * throws when the id is missing or the view has another type.
 */
package cn.valsaria.app.main.studypage.download.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class SelectDownAdapter$SelectDownViewHolder_ViewBinding implements Unbinder {
  private SelectDownAdapter.SelectDownViewHolder target;

  @UiThread
  public SelectDownAdapter$SelectDownViewHolder_ViewBinding(
      SelectDownAdapter.SelectDownViewHolder target, View source) {
    // Kept so that unbind later nulls the fields of this same holder.
    this.target = target;

    target.tv_className = Utils.findRequiredViewAsType(source, R.id.tv_className_item_downParent, "field 'tv_className'", TextView.class);
    target.iv_on_off = Utils.findRequiredViewAsType(source, R.id.iv_on_off_item_downParent, "field 'iv_on_off'", ImageView.class);
    target.rlv_item = Utils.findRequiredViewAsType(source, R.id.rlv_item_down, "field 'rlv_item'", RecyclerView.class);
    target.rlv_parent = Utils.findRequiredViewAsType(source, R.id.rlv_parent_item_downParent, "field 'rlv_parent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDownAdapter.SelectDownViewHolder target = this.target;
    // Because target is cleared before the fields are nulled, unbind works once; a second call
    // finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_className = null;
    target.iv_on_off = null;
    target.rlv_item = null;
    target.rlv_parent = null;
  }
}
