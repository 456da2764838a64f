/*
 * Connects HomeworkResultActivity's bound fields to views in its layout and routes the four
 * clickable views to its click method. unbind undoes all of this. The constructor runs on the UI
 * thread once the layout is in place, and unbind clears every field and listener and may be called
 * only once.
 */
package cn.valsaria.app.main.homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class HomeworkResultActivity_ViewBinding implements Unbinder {
  private HomeworkResultActivity target;

  /**
   * These are views that carry a click listener, kept so unbind can remove the listeners; three of
   * them have no matching field on the activity.
   */
  private View viewLinearLookHomeworkResult;
  private View viewIvBackTitlebar;
  private View viewLinearLookTestResult;
  private View viewLinearRepeatTest;

  @UiThread
  public HomeworkResultActivity_ViewBinding(HomeworkResultActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkResultActivity_ViewBinding(final HomeworkResultActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_titlebar, "field 'tvTitle'", TextView.class);
    target.tvMyScore = Utils.findRequiredViewAsType(source, R.id.tvMyScore_homeworkResultActivity, "field 'tvMyScore'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime_homeworkResultActivity, "field 'tvTime'", TextView.class);
    target.tvSumScore = Utils.findRequiredViewAsType(source, R.id.tvAllScore_homeworkResultActivity, "field 'tvSumScore'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_homeworkResultActivity, "field 'recyclerView'", RecyclerView.class);
    // This view is both a field and a click target, so it is found once as a plain View and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.linearLookHomeworkResult_homeworkResultActivity, "field 'linearLookHomeworkResult' and method 'click'");
    target.linearLookHomeworkResult = Utils.castView(view, R.id.linearLookHomeworkResult_homeworkResultActivity, "field 'linearLookHomeworkResult'", LinearLayout.class);
    viewLinearLookHomeworkResult = view;
    // The debouncing listener drops taps that follow another tap too closely, so a quick double
    // tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.linearTrainResult = Utils.findRequiredViewAsType(source, R.id.linearTrain_homeworkResultActivity, "field 'linearTrainResult'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_titlebar, "method 'click'");
    viewIvBackTitlebar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLookTestResult_homeworkResultActivity, "method 'click'");
    viewLinearLookTestResult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearRepeatTest_homeworkResultActivity, "method 'click'");
    viewLinearRepeatTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkResultActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMyScore = null;
    target.tvTime = null;
    target.tvSumScore = null;
    target.recyclerView = null;
    target.linearLookHomeworkResult = null;
    target.linearTrainResult = null;

    // Listeners are removed before the references are dropped, so these views can no longer call
    // into the activity.
    viewLinearLookHomeworkResult.setOnClickListener(null);
    viewLinearLookHomeworkResult = null;
    viewIvBackTitlebar.setOnClickListener(null);
    viewIvBackTitlebar = null;
    viewLinearLookTestResult.setOnClickListener(null);
    viewLinearLookTestResult = null;
    viewLinearRepeatTest.setOnClickListener(null);
    viewLinearRepeatTest = null;
  }
}
