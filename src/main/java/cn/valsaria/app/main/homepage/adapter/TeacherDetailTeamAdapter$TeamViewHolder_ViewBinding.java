/*
 * Looks up the team card's icon, name and content views by id in the given root view, checks their
 * widget classes, and stores them in the holder's fields. unbind later nulls those fields and the
 * stored target. Every id must exist in the root when the constructor runs.
 */
package cn.valsaria.app.main.homepage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class TeacherDetailTeamAdapter$TeamViewHolder_ViewBinding implements Unbinder {
  private TeacherDetailTeamAdapter.TeamViewHolder target;

  @UiThread
  public TeacherDetailTeamAdapter$TeamViewHolder_ViewBinding(TeacherDetailTeamAdapter.TeamViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a mismatched view class throws with the quoted
    // field name, instead of leaving the field null.
    target.iv_teamIcon = Utils.findRequiredViewAsType(source, R.id.ivTeamIcon_teacherDetailTeam, "field 'iv_teamIcon'", ImageView.class);
    target.tv_teamName = Utils.findRequiredViewAsType(source, R.id.tvTeamName_teacherDetailTeam, "field 'tv_teamName'", TextView.class);
    target.tv_teamContent = Utils.findRequiredViewAsType(source, R.id.tvTeamContent_teacherDetailTeam, "field 'tv_teamContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherDetailTeamAdapter.TeamViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_teamIcon = null;
    target.tv_teamName = null;
    target.tv_teamContent = null;
  }
}
