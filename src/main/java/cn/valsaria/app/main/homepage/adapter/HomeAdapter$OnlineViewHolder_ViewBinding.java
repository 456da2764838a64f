/*
 * Binds the three views of the live-course section row to HomeAdapter.OnlineViewHolder; unlike the
 * other section bindings it has no imageMore field to set.
 */
package cn.valsaria.app.main.homepage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class HomeAdapter$OnlineViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.OnlineViewHolder target;

  /**
   * Each required lookup throws on a missing or wrongly typed view, and puts the field name in the
   * error.
   */
  @UiThread
  public HomeAdapter$OnlineViewHolder_ViewBinding(HomeAdapter.OnlineViewHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_homeAdapter, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_homeAdapter, "field 'title'", TextView.class);
    target.relativeTitle = Utils.findRequiredViewAsType(source, R.id.relativeTitle_homeAdapter, "field 'relativeTitle'", RelativeLayout.class);
  }

  /**
   * A second call throws, since target is cleared first; the fields are then nulled to release the
   * views.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.OnlineViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title = null;
    target.relativeTitle = null;
  }
}
