/*
 * Connects a CourseAssessAdapter row holder to its check box: the constructor fills the holder's
 * field from the row view, and unbind empties it again.
 */
package cn.valsaria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class CourseAssessAdapter$AssessViewHolder_ViewBinding implements Unbinder {
  private CourseAssessAdapter.AssessViewHolder target;

  @UiThread
  public CourseAssessAdapter$AssessViewHolder_ViewBinding(CourseAssessAdapter.AssessViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no view with this id or that view is not a CheckBox.
    target.cbAssess = Utils.findRequiredViewAsType(source, R.id.cbAssess_courseAssessViewHolder, "field 'cbAssess'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseAssessAdapter.AssessViewHolder target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbAssess = null;
  }
}
