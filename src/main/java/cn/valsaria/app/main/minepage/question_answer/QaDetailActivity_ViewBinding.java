/*
 * Binds QaDetailActivity's six annotated view fields by id from a root view, and sends clicks on
 * the follow-up text to onViewClicked through a DebouncingOnClickListener. The clicked view is
 * held separately so that unbind, which clears every field and may run only once, can detach the
 * listener.
 */
package cn.valsaria.app.main.minepage.question_answer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.valsaria.app.R;
import cn.valsaria.app.view.RoundImageView;
import cn.valsaria.app.view.TitleBar;

public class QaDetailActivity_ViewBinding implements Unbinder {
  private QaDetailActivity target;

  private View tvContinueAcQaDetailView;

  @UiThread
  public QaDetailActivity_ViewBinding(QaDetailActivity target) {
    // Uses the window decor view as the lookup root, so the activity's content must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QaDetailActivity_ViewBinding(final QaDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call fails with the quoted field name if the id is absent or the
    // view is not of the given class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_acQaDetail, "field 'titleBar'", TitleBar.class);
    target.ivCourseAcQaDetail = Utils.findRequiredViewAsType(source, R.id.iv_course_acQaDetail, "field 'ivCourseAcQaDetail'", RoundImageView.class);
    target.tvCourseNameAcQaDetail = Utils.findRequiredViewAsType(source, R.id.tv_courseName_acQaDetail, "field 'tvCourseNameAcQaDetail'", TextView.class);
    target.tvTeacherAcQaDetail = Utils.findRequiredViewAsType(source, R.id.tv_teacher_acQaDetail, "field 'tvTeacherAcQaDetail'", TextView.class);
    // Looked up untyped first because the same view serves both the field and the click binding,
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_continue_acQaDetail, "field 'tvContinueAcQaDetail' and method 'onViewClicked'");
    target.tvContinueAcQaDetail = Utils.castView(view, R.id.tv_continue_acQaDetail, "field 'tvContinueAcQaDetail'", TextView.class);
    tvContinueAcQaDetailView = view;
    // The debouncing base class collapses a burst of taps, so rapid repeats do not each call
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlvQadetail = Utils.findRequiredViewAsType(source, R.id.rlv_qadetail, "field 'rlvQadetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QaDetailActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivCourseAcQaDetail = null;
    target.tvCourseNameAcQaDetail = null;
    target.tvTeacherAcQaDetail = null;
    target.tvContinueAcQaDetail = null;
    target.rlvQadetail = null;

    // Removing the listener drops its hold on the activity, which it reaches through the captured
    // target.
    tvContinueAcQaDetailView.setOnClickListener(null);
    tvContinueAcQaDetailView = null;
  }
}
