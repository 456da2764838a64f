/*
 * Binds the acknowledge text and the title text of a CanNotDownDialog from their ids and releases
 * them on unbind. The dialog binds itself in its own constructor, right after setContentView, so
 * the decor view already holds both ids when this runs.
 */
package cn.valsaria.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class CanNotDownDialog_ViewBinding implements Unbinder {
  private CanNotDownDialog target;

  @UiThread
  public CanNotDownDialog_ViewBinding(CanNotDownDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CanNotDownDialog_ViewBinding(CanNotDownDialog target, View source) {
    this.target = target;

    // If either id is missing from the layout, the lookup throws with the field name in its
    // message.
    target.tv_know = Utils.findRequiredViewAsType(source, R.id.tv_know_canNot_down_dialog, "field 'tv_know'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_canNot_down_dialog, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CanNotDownDialog target = this.target;
    // Clearing target first makes any later unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_know = null;
    target.tvTitle = null;
  }
}
