/*
 * Binds the five views of a good-teacher row to the fields of
 * GoodTeacherAdapter.GoodTeacherViewHolder, and clears them again on unbind.
 */
package cn.valsaria.app.main.homepage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class GoodTeacherAdapter$GoodTeacherViewHolder_ViewBinding implements Unbinder {
  private GoodTeacherAdapter.GoodTeacherViewHolder target;

  /**
   * Each view is looked up by id in the row view; findRequiredViewAsType throws when a view is
   * missing or has another type, and the quoted field name is used in that error message.
   */
  @UiThread
  public GoodTeacherAdapter$GoodTeacherViewHolder_ViewBinding(
      GoodTeacherAdapter.GoodTeacherViewHolder target, View source) {
    this.target = target;

    target.linear_parent = Utils.findRequiredViewAsType(source, R.id.linear_goodTeacherAdapter, "field 'linear_parent'", LinearLayout.class);
    target.imageLogo = Utils.findRequiredViewAsType(source, R.id.image_goodTeacherAdapter, "field 'imageLogo'", ImageView.class);
    target.tv_teacherName = Utils.findRequiredViewAsType(source, R.id.name_goodTeacherAdapter, "field 'tv_teacherName'", TextView.class);
    target.tv_courseCount = Utils.findRequiredViewAsType(source, R.id.courseCount_goodTeacherAdapter, "field 'tv_courseCount'", TextView.class);
    target.tv_studentCount = Utils.findRequiredViewAsType(source, R.id.studentCount_goodTeacherAdapter, "field 'tv_studentCount'", TextView.class);
  }

  /**
   * Can run only once per binding: target is nulled first, so a second call hits the
   * IllegalStateException, and then every bound field is set to null so the holder drops its view
   * references.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodTeacherAdapter.GoodTeacherViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_parent = null;
    target.imageLogo = null;
    target.tv_teacherName = null;
    target.tv_courseCount = null;
    target.tv_studentCount = null;
  }
}
