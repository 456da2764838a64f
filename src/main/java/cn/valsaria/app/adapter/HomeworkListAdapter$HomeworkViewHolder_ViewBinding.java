/*
 * Connects a HomeworkListAdapter row holder to its title, answer-count and time text views and its
 * clickable parent layout. The constructor fills the holder's fields from the row view, and unbind
 * clears all four and may run once.
 */
package cn.valsaria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class HomeworkListAdapter$HomeworkViewHolder_ViewBinding implements Unbinder {
  private HomeworkListAdapter.HomeworkViewHolder target;

  @UiThread
  public HomeworkListAdapter$HomeworkViewHolder_ViewBinding(HomeworkListAdapter.HomeworkViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle_homeworkListViewHolder, "field 'tvTitle'", TextView.class);
    // The count view is looked up under an id whose name begins with iv, but it must still be a
    // TextView.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.ivHomeworkCount_homeworkListViewHolder, "field 'tvCount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime_homeworkListViewHolder, "field 'tvTime'", TextView.class);
    target.relativeParent = Utils.findRequiredViewAsType(source, R.id.relativeParent_homeworkListViewHolder, "field 'relativeParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkListAdapter.HomeworkViewHolder target = this.target;
    // Calling unbind again throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCount = null;
    target.tvTime = null;
    target.relativeParent = null;
  }
}
