/*
 * Connects MainActivity's view fields to the views with matching ids under a root view, and sends
 * clicks on the continue-study banner and its close icon to onViewClicked. Each lookup is
 * required, so a missing view or one of the wrong type makes ButterKnife throw during
 * construction. unbind undoes everything: it nulls the fields, removes both click listeners, and
 * throws if called a second time.
 */
package cn.valsaria.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.valsaria.app.view.MainRadioButton;
import cn.valsaria.app.view.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as released.
   */
  private MainActivity target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View view2131231541;

  private View view2131231114;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.vpMainac = Utils.findRequiredViewAsType(source, R.id.vp_mainac, "field 'vpMainac'", NoScrollViewPager.class);
    target.mainHomepage = Utils.findRequiredViewAsType(source, R.id.main_homepage, "field 'mainHomepage'", MainRadioButton.class);
    target.mainCourse = Utils.findRequiredViewAsType(source, R.id.main_course, "field 'mainCourse'", MainRadioButton.class);
    target.mainStudy = Utils.findRequiredViewAsType(source, R.id.main_study, "field 'mainStudy'", MainRadioButton.class);
    target.mainUserSelf = Utils.findRequiredViewAsType(source, R.id.main_user_self, "field 'mainUserSelf'", MainRadioButton.class);
    target.mainRadioGroup = Utils.findRequiredViewAsType(source, R.id.main_radio_group, "field 'mainRadioGroup'", RadioGroup.class);
    // The banner is both a field and a click target, so one lookup feeds the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.rlv_continue_acMain, "field 'rlvContinue' and method 'onViewClicked'");
    target.rlvContinue = Utils.castView(view, R.id.rlv_continue_acMain, "field 'rlvContinue'", RelativeLayout.class);
    view2131231541 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been posted
    // through, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_acMain, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close_acMain, "field 'ivClose'", ImageView.class);
    view2131231114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivContinueAcMain = Utils.findRequiredViewAsType(source, R.id.iv_continue_acMain, "field 'ivContinueAcMain'", ImageView.class);
    target.tvCourseAcMain = Utils.findRequiredViewAsType(source, R.id.tv_course_acMain, "field 'tvCourseAcMain'", TextView.class);
    target.tvSectionNameAcMain = Utils.findRequiredViewAsType(source, R.id.tv_section_name_acMain, "field 'tvSectionNameAcMain'", TextView.class);
    target.tvIntoStudyAcMain = Utils.findRequiredViewAsType(source, R.id.tv_intoStudy_acMain, "field 'tvIntoStudyAcMain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMainac = null;
    target.mainHomepage = null;
    target.mainCourse = null;
    target.mainStudy = null;
    target.mainUserSelf = null;
    target.mainRadioGroup = null;
    target.rlvContinue = null;
    target.ivClose = null;
    target.ivContinueAcMain = null;
    target.tvCourseAcMain = null;
    target.tvSectionNameAcMain = null;
    target.tvIntoStudyAcMain = null;

    // Removing the listeners drops their references to the activity.
    view2131231541.setOnClickListener(null);
    view2131231541 = null;
    view2131231114.setOnClickListener(null);
    view2131231114 = null;
  }
}
