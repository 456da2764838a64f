/*
 * Fills each of the eight view fields of a CourseFragmentAdapter.HomeBestViewHolder by looking up
 * its id in the item view, and clears them again in unbind. ButterKnife.bind in the holder's
 * constructor creates this binder with the holder and its item view.
 */
package cn.valsaria.app.main.coursepage.adapter;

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

public class CourseFragmentAdapter$HomeBestViewHolder_ViewBinding implements Unbinder {
  private CourseFragmentAdapter.HomeBestViewHolder target;

  @UiThread
  public CourseFragmentAdapter$HomeBestViewHolder_ViewBinding(CourseFragmentAdapter.HomeBestViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or the view has another
    // type; the quoted field name appears in that error.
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
    CourseFragmentAdapter.HomeBestViewHolder target = this.target;
    // A second unbind fails here, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder no longer refers to any of its views.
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
