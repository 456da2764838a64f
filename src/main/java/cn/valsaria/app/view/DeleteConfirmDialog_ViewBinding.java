/*
 * Binds the content text and the cancel and confirm buttons of a DeleteConfirmDialog by id and
 * nulls them on unbind. The one-argument form searches the dialog's decor view, so the content
 * layout must be in place first. The content text is looked up under the same id that
 * CanNotDownDialog uses for its title, so the delete layout has to declare that id as well.
 */
package cn.valsaria.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class DeleteConfirmDialog_ViewBinding implements Unbinder {
  private DeleteConfirmDialog target;

  @UiThread
  public DeleteConfirmDialog_ViewBinding(DeleteConfirmDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteConfirmDialog_ViewBinding(DeleteConfirmDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view found is not a
    // TextView.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_canNot_down_dialog, "field 'tvContent'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel_dialog_confirmDelete, "field 'tv_cancel'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm_dialog_confirmDelete, "field 'tv_confirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteConfirmDialog target = this.target;
    // target is set to null before the fields, so a repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tv_cancel = null;
    target.tv_confirm = null;
  }
}
