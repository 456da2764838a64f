/*
 * Assigns the header row's one text view to the holder on construction and clears it on unbind;
 * the lookup throws if the id is absent or the view is not a TextView.
 */
package cn.valsaria.app.main.studypage.download.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class ItemIsDownloadingHeaderVh_ViewBinding implements Unbinder {
  private ItemIsDownloadingHeaderVh target;

  @UiThread
  public ItemIsDownloadingHeaderVh_ViewBinding(ItemIsDownloadingHeaderVh target, View source) {
    this.target = target;

    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type_itemIsDownloading, "field 'tv_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemIsDownloadingHeaderVh target = this.target;
    // A second unbind call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_type = null;
  }
}
