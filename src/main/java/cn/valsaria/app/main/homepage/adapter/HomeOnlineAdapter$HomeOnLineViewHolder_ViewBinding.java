/*
 * Binds the nine child views of one live-class list row onto the matching fields of its view
 * holder, and releases them again. The constructor looks up each view by id and assigns it.
 * unbind() clears the target and sets every one of those fields back to null.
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

public class HomeOnlineAdapter$HomeOnLineViewHolder_ViewBinding implements Unbinder {
  private HomeOnlineAdapter.HomeOnLineViewHolder target;

  @UiThread
  public HomeOnlineAdapter$HomeOnLineViewHolder_ViewBinding(HomeOnlineAdapter.HomeOnLineViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the stated class; ButterKnife
    // throws if the view is absent or of another type, and names the field in the message.
    target.image_head = Utils.findRequiredViewAsType(source, R.id.imageHead_homeOnlineAdapter, "field 'image_head'", ImageView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.courseName_homeOnlineAdapter, "field 'courseName'", TextView.class);
    target.chapter = Utils.findRequiredViewAsType(source, R.id.chapter_homeOnlineAdapter, "field 'chapter'", TextView.class);
    target.onLineTye = Utils.findRequiredViewAsType(source, R.id.onlineType_homeOnlineAdapter, "field 'onLineTye'", TextView.class);
    target.peopleCount = Utils.findRequiredViewAsType(source, R.id.peopleCount_homeOnlineAdapter, "field 'peopleCount'", TextView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacherName_homeOnlineAdapter, "field 'teacherName'", TextView.class);
    target.onlineTime = Utils.findRequiredViewAsType(source, R.id.onlineTime_homeOnlineAdapter, "field 'onlineTime'", TextView.class);
    target.linear_back = Utils.findRequiredViewAsType(source, R.id.linear_homeOnlineAdapter, "field 'linear_back'", LinearLayout.class);
    // Unlike the other ids here, this one ends in "_homeOnlineViewHolder", and it has to match the
    // id used by the holder's @BindView annotation.
    target.tvSoftware = Utils.findRequiredViewAsType(source, R.id.tvSoftware_homeOnlineViewHolder, "field 'tvSoftware'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOnlineAdapter.HomeOnLineViewHolder target = this.target;
    // Calling unbind() a second time throws, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine fields are cleared, the same set the constructor assigned.
    target.image_head = null;
    target.courseName = null;
    target.chapter = null;
    target.onLineTye = null;
    target.peopleCount = null;
    target.teacherName = null;
    target.onlineTime = null;
    target.linear_back = null;
    target.tvSoftware = null;
  }
}
