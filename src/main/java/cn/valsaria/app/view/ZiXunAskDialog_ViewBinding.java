/*
 * Butter Knife binding for ZiXunAskDialog: the constructor finds five required views by id (time,
 * name and phone texts, the call text and the cancel image) in the source view and writes them
 * into the dialog's package-visible fields. The source defaults to the dialog window's decor view.
 * unbind() nulls those fields and the stored target.
 */
package cn.valsaria.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class ZiXunAskDialog_ViewBinding implements Unbinder {
  private ZiXunAskDialog target;

  @UiThread
  public ZiXunAskDialog_ViewBinding(ZiXunAskDialog target) {
    // The decor view holds the content set by setContentView, which ZiXunAskDialog calls before it
    // binds.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZiXunAskDialog_ViewBinding(ZiXunAskDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source, naming the field in the
    // message.
    target.tvZiXunTime = Utils.findRequiredViewAsType(source, R.id.tvZiXunTime_faceZiXunDialog, "field 'tvZiXunTime'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tvTeacherName_faceZiXunDialog, "field 'tvTeacherName'", TextView.class);
    target.tvTeacherPhone = Utils.findRequiredViewAsType(source, R.id.tvTeacherPhone_faceZiXunDialog, "field 'tvTeacherPhone'", TextView.class);
    target.tvCallPhone = Utils.findRequiredViewAsType(source, R.id.tvCallPhone_faceZiXunDialog, "field 'tvCallPhone'", TextView.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZiXunAskDialog target = this.target;
    // A second unbind() throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZiXunTime = null;
    target.tvTeacherName = null;
    target.tvTeacherPhone = null;
    target.tvCallPhone = null;
    target.ivCancel = null;
  }
}
