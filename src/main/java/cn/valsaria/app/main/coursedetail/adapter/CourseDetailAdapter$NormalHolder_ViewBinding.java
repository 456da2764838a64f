/*
 * Connects a CourseDetailAdapter.NormalHolder to the title TextView and introduction WebView
 * inside its item view, and later releases them; the holder's constructor starts the binding
 * through ButterKnife.bind.
 */
package cn.valsaria.app.main.coursedetail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class CourseDetailAdapter$NormalHolder_ViewBinding implements Unbinder {
  private CourseDetailAdapter.NormalHolder target;

  @UiThread
  public CourseDetailAdapter$NormalHolder_ViewBinding(CourseDetailAdapter.NormalHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type.
    target.tv_title_course = Utils.findRequiredViewAsType(source, R.id.tv_name_item_introduce_singleCourse, "field 'tv_title_course'", TextView.class);
    target.wb_introduce = Utils.findRequiredViewAsType(source, R.id.wb_introduce_itemCourse, "field 'wb_introduce'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailAdapter.NormalHolder target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_course = null;
    target.wb_introduce = null;
  }
}
