/*
 * Binds the four views of the best-course section row to HomeAdapter.BestViewHolder, and releases
 * them again in unbind.
 */
package cn.valsaria.app.main.homepage.adapter;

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

public class HomeAdapter$BestViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.BestViewHolder target;

  /**
   * Looks up each id in the inflated row; findRequiredViewAsType throws if a view is absent or has
   * another type, naming the field in the message.
   */
  @UiThread
  public HomeAdapter$BestViewHolder_ViewBinding(HomeAdapter.BestViewHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_homeAdapter, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_homeAdapter, "field 'title'", TextView.class);
    target.relativeTitle = Utils.findRequiredViewAsType(source, R.id.relativeTitle_homeAdapter, "field 'relativeTitle'", RelativeLayout.class);
    target.imageMore = Utils.findRequiredViewAsType(source, R.id.imageMore_homeAdapter, "field 'imageMore'", ImageView.class);
  }

  /**
   * Throws if called twice, because target is cleared before the fields are nulled; it then nulls
   * each field so the holder no longer references the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.BestViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title = null;
    target.relativeTitle = null;
    target.imageMore = null;
  }
}
