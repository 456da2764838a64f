/*
 * Binds JiangYiPlayActivity's annotated fields to views in a layout and sends taps on the back and
 * download icons to its onViewClicked. The constructor looks up each view by id and fails at once
 * if one is absent. It keeps the two clickable views so unbind can remove their listeners. unbind
 * then clears every reference and may run only once.
 */
package cn.valsaria.app.main.studypage.jiangyiplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class JiangYiPlayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private JiangYiPlayActivity target;

  /**
   * Kept only so unbind can remove the back icon's click listener.
   */
  private View view2131231107;

  /**
   * Kept only so unbind can remove the download icon's click listener.
   */
  private View view2131231154;

  @UiThread
  public JiangYiPlayActivity_ViewBinding(JiangYiPlayActivity target) {
    // The decor view as root lets the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiangYiPlayActivity_ViewBinding(final JiangYiPlayActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.wbAcJiangyi = Utils.findRequiredViewAsType(source, R.id.wb_acJiangyi, "field 'wbAcJiangyi'", WebView.class);
    target.progressBarJiang = Utils.findRequiredViewAsType(source, R.id.progressbar_acJiangYiPlay, "field 'progressBarJiang'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back_titlebar, "field 'ivBackTitlebar' and method 'onViewClicked'");
    target.ivBackTitlebar = Utils.castView(view, R.id.iv_back_titlebar, "field 'ivBackTitlebar'", ImageView.class);
    view2131231107 = view;
    // The debouncing listener ignores rapid repeat taps and passes the tapped view on;
    // onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCenterTitlebar = Utils.findRequiredViewAsType(source, R.id.tv_center_titlebar, "field 'tvCenterTitlebar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_down_JiangYi, "field 'ivRightDownJiangYi' and method 'onViewClicked'");
    target.ivRightDownJiangYi = Utils.castView(view, R.id.iv_right_down_JiangYi, "field 'ivRightDownJiangYi'", ImageView.class);
    view2131231154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativeLayoutTitleBar = Utils.findRequiredViewAsType(source, R.id.relativeLayout_titleBar, "field 'relativeLayoutTitleBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiangYiPlayActivity target = this.target;
    // A second unbind fails here rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wbAcJiangyi = null;
    target.progressBarJiang = null;
    target.ivBackTitlebar = null;
    target.tvCenterTitlebar = null;
    target.ivRightDownJiangYi = null;
    target.relativeLayoutTitleBar = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    view2131231107.setOnClickListener(null);
    view2131231107 = null;
    view2131231154.setOnClickListener(null);
    view2131231154 = null;
  }
}
