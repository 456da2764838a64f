/*
 * Wires the seven header views of CourseDetailAdapter.TopHolder (name, rating bar, end date,
 * price, credit, lesson count and sign-up count) from the header item view, and undoes that wiring
 * on unbind. The binder keeps the holder as target until unbind, which then nulls every view field
 * so the holder no longer references the view tree.
 */
package cn.valsaria.app.main.coursedetail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class CourseDetailAdapter$TopHolder_ViewBinding implements Unbinder {
  private CourseDetailAdapter.TopHolder target;

  @UiThread
  public CourseDetailAdapter$TopHolder_ViewBinding(CourseDetailAdapter.TopHolder target,
      View source) {
    this.target = target;

    // Lookups run in field order; the first missing or mistyped id stops construction with an
    // exception naming that field.
    target.tvItemCourseName = Utils.findRequiredViewAsType(source, R.id.tv_item_introduce_courseName, "field 'tvItemCourseName'", TextView.class);
    target.ratingBarCourse = Utils.findRequiredViewAsType(source, R.id.RatingBar_item_introduce_course, "field 'ratingBarCourse'", RatingBar.class);
    target.tv_endTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime_item_introduce_course, "field 'tv_endTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_item_introduce_course, "field 'tvPrice'", TextView.class);
    target.tvCreditCourse = Utils.findRequiredViewAsType(source, R.id.tv_credit_item_introduce, "field 'tvCreditCourse'", TextView.class);
    target.tvClassCount = Utils.findRequiredViewAsType(source, R.id.tv_classCount_item_introduce, "field 'tvClassCount'", TextView.class);
    target.tvPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_personNum_item_introduce, "field 'tvPersonNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailAdapter.TopHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above and throw.
    this.target = null;

    target.tvItemCourseName = null;
    target.ratingBarCourse = null;
    target.tv_endTime = null;
    target.tvPrice = null;
    target.tvCreditCourse = null;
    target.tvClassCount = null;
    target.tvPersonNum = null;
  }
}
