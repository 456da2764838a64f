/*
 * Binds the five views of a directory-list row to the holder's fields by looking up each layout id
 * in the given row view, and clears them again on unbind. The constructor fills the fields first.
 * unbind then nulls them, and it may run only once per binding.
 */
package cn.valsaria.app.main.videoplay.videoago.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class DirDetailAdapter$DirViewHolder_ViewBinding implements Unbinder {
  private DirDetailAdapter.DirViewHolder target;

  @UiThread
  public DirDetailAdapter$DirViewHolder_ViewBinding(DirDetailAdapter.DirViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. If the row layout lacks the id, or the view is not of the given
    // class, Butter Knife throws with the quoted field name in its message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle_dirDetailAdapter, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime_dirDetailAdapter, "field 'tvTime'", TextView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tvCache_dirDetailAdapter, "field 'tvCache'", TextView.class);
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tvOnline_dirDetailAdapter, "field 'tvOnline'", TextView.class);
    target.linearParent = Utils.findRequiredViewAsType(source, R.id.linear_dirDetailViewHolder, "field 'linearParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirDetailAdapter.DirViewHolder target = this.target;
    // The stored target doubles as the bound flag. Nulling it makes a repeated unbind fail rather
    // than pass quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvCache = null;
    target.tvOnline = null;
    target.linearParent = null;
  }
}
