/*
 * Looks up the eight views of one course card by id in the given root view, checks each against
 * its expected widget class, and assigns it to the matching holder field. unbind nulls the same
 * fields and the stored target. The lookups run in the constructor, so the root must already
 * contain every listed id.
 */
package cn.valsaria.app.main.homepage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class TeacherDetailCourseAdapter$TeacherDetailCourseViewHolder_ViewBinding implements Unbinder {
  private TeacherDetailCourseAdapter.TeacherDetailCourseViewHolder target;

  @UiThread
  public TeacherDetailCourseAdapter$TeacherDetailCourseViewHolder_ViewBinding(TeacherDetailCourseAdapter.TeacherDetailCourseViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes the call throw an
    // exception naming the field from the description string, instead of leaving the field null.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_homeBestAdapter, "field 'linearLayout'", LinearLayout.class);
    target.image_logo = Utils.findRequiredViewAsType(source, R.id.image_homeBestAdapter, "field 'image_logo'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_homeBestAdapter, "field 'title'", TextView.class);
    target.describe = Utils.findRequiredViewAsType(source, R.id.describe_homeBestAdapter, "field 'describe'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar_homeBestAdapter, "field 'ratingBar'", RatingBar.class);
    target.study_score = Utils.findRequiredViewAsType(source, R.id.studyScore_homeBestAdapter, "field 'study_score'", TextView.class);
    target.image_isOnLine = Utils.findRequiredViewAsType(source, R.id.imageIsOnline_homeBestAdapter, "field 'image_isOnLine'", ImageView.class);
    target.people_count = Utils.findRequiredViewAsType(source, R.id.peopleCount_homeBestAdapter, "field 'people_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherDetailCourseAdapter.TeacherDetailCourseViewHolder target = this.target;
    // Because target is cleared first, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.image_logo = null;
    target.title = null;
    target.describe = null;
    target.ratingBar = null;
    target.study_score = null;
    target.image_isOnLine = null;
    target.people_count = null;
  }
}
