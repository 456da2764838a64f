/*
 * Binds the four child views of one teacher list row onto the matching fields of its view holder.
 * unbind() releases them again by setting each field back to null.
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

public class HomeTeacherAdapter$HomeTeacherViewHolder_ViewBinding implements Unbinder {
  private HomeTeacherAdapter.HomeTeacherViewHolder target;

  @UiThread
  public HomeTeacherAdapter$HomeTeacherViewHolder_ViewBinding(HomeTeacherAdapter.HomeTeacherViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it; ButterKnife throws, naming the
    // field, if the id is missing or the type is wrong.
    target.linear_out = Utils.findRequiredViewAsType(source, R.id.linear_homeTeacherAdapter, "field 'linear_out'", LinearLayout.class);
    target.imageHead = Utils.findRequiredViewAsType(source, R.id.imageHead_homeTeacherAdapter, "field 'imageHead'", ImageView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacherName_homeTeacherAdapter, "field 'teacherName'", TextView.class);
    target.describe = Utils.findRequiredViewAsType(source, R.id.describe_homeTeacherAdapter, "field 'describe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTeacherAdapter.HomeTeacherViewHolder target = this.target;
    // Calling unbind() twice throws, because the target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same four fields the constructor assigned are cleared here.
    target.linear_out = null;
    target.imageHead = null;
    target.teacherName = null;
    target.describe = null;
  }
}
