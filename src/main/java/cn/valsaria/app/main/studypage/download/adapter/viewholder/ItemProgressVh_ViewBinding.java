/*
 * Assigns the five views of a progress row to an ItemProgressVh by resource id, and clears them
 * again on unbind. Each lookup goes through findRequiredViewAsType, which throws if the id is not
 * found in the source or the view is not of the requested class, so the layout must contain all
 * five views.
 */
package cn.valsaria.app.main.studypage.download.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class ItemProgressVh_ViewBinding implements Unbinder {
  private ItemProgressVh target;

  @UiThread
  public ItemProgressVh_ViewBinding(ItemProgressVh target, View source) {
    // Remembered so that unbind clears the fields of this same holder.
    this.target = target;

    target.tv_down_name = Utils.findRequiredViewAsType(source, R.id.tv_down_name_item_isDownload, "field 'tv_down_name'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress_item_is_downloading, "field 'progress'", ProgressBar.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status_item_is_downloading, "field 'tv_status'", TextView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress_item_isDownloading, "field 'tv_progress'", TextView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item_isDownloading, "field 'll_item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemProgressVh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind hit the exception above.
    this.target = null;

    target.tv_down_name = null;
    target.progress = null;
    target.tv_status = null;
    target.tv_progress = null;
    target.ll_item = null;
  }
}
