/*
 * Binds the eight child views of one recommended-course list row onto the matching fields of its
 * view holder, and releases them again. The constructor fills the fields and keeps the holder as
 * its target. unbind() later sets each of those fields back to null. The holder's constructor
 * creates this binding through ButterKnife.bind.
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

public class HomeBestAdapter$HomeBestViewHolder_ViewBinding implements Unbinder {
  private HomeBestAdapter.HomeBestViewHolder target;

  @UiThread
  public HomeBestAdapter$HomeBestViewHolder_ViewBinding(HomeBestAdapter.HomeBestViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class; ButterKnife
    // throws if the id is missing or the type differs, and the quoted field name goes into that
    // error message.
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
    HomeBestAdapter.HomeBestViewHolder target = this.target;
    // A second unbind() call fails here, because the target reference is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field filled in the constructor is nulled, so the holder no longer points at the row's
    // views.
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
