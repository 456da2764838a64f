/*
 * Attaches the ten views of DirAdapter.DirViewHolder, found by id in one directory row, to the
 * holder's fields and detaches them on unbind. DirAdapter's binding code then switches these views
 * on and off: the chapter block, the lesson block with its time row, the type and time labels, the
 * expand icon and the finished marker.
 */
package cn.valsaria.app.main.coursedetail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class DirAdapter$DirViewHolder_ViewBinding implements Unbinder {
  private DirAdapter.DirViewHolder target;

  @UiThread
  public DirAdapter$DirViewHolder_ViewBinding(DirAdapter.DirViewHolder target, View source) {
    this.target = target;

    target.relative_parent = Utils.findRequiredViewAsType(source, R.id.relative_parent, "field 'relative_parent'", RelativeLayout.class);
    // linear_video is looked up as a RelativeLayout whatever its name suggests; the holder
    // declares the field with that same type, so the type check passes.
    target.linear_video = Utils.findRequiredViewAsType(source, R.id.linear_video, "field 'linear_video'", RelativeLayout.class);
    target.courseName_video = Utils.findRequiredViewAsType(source, R.id.name_courseDirAdapter, "field 'courseName_video'", TextView.class);
    target.linear_time = Utils.findRequiredViewAsType(source, R.id.linear_time, "field 'linear_time'", LinearLayout.class);
    target.tv_online = Utils.findRequiredViewAsType(source, R.id.tvOnline_courseDirAdapter, "field 'tv_online'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tvTime_courseDirAdapter, "field 'tv_time'", TextView.class);
    target.relativeLayout_chapter = Utils.findRequiredViewAsType(source, R.id.relative_chapter, "field 'relativeLayout_chapter'", RelativeLayout.class);
    target.tv_chapter = Utils.findRequiredViewAsType(source, R.id.chapter_courseDirAdapter, "field 'tv_chapter'", TextView.class);
    target.ivDownUp = Utils.findRequiredViewAsType(source, R.id.ivDownUp_courseDirAdapter, "field 'ivDownUp'", ImageView.class);
    target.imageFinish = Utils.findRequiredViewAsType(source, R.id.imageFinish_dirAdapter, "field 'imageFinish'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirAdapter.DirViewHolder target = this.target;
    // Throws when unbind runs twice, because target is nulled on the first call just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the row's views from the holder, which RecyclerView may keep
    // around for reuse.
    target.relative_parent = null;
    target.linear_video = null;
    target.courseName_video = null;
    target.linear_time = null;
    target.tv_online = null;
    target.tv_time = null;
    target.relativeLayout_chapter = null;
    target.tv_chapter = null;
    target.ivDownUp = null;
    target.imageFinish = null;
  }
}
