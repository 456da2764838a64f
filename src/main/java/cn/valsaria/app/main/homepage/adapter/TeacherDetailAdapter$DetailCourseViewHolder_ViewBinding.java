/*
 * Connects a team-section holder's recyclerView field to the view with id
 * recyclerView_detailItemViewHolder inside the given root view, and clears that field again on
 * unbind. Binding happens in the constructor, and unbind can follow only once.
 */
package cn.valsaria.app.main.homepage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class TeacherDetailAdapter$DetailCourseViewHolder_ViewBinding implements Unbinder {
  private TeacherDetailAdapter.DetailCourseViewHolder target;

  @UiThread
  public TeacherDetailAdapter$DetailCourseViewHolder_ViewBinding(TeacherDetailAdapter.DetailCourseViewHolder target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_detailItemViewHolder, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherDetailAdapter.DetailCourseViewHolder target = this.target;
    // Nulling target right after this check makes a second unbind throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
