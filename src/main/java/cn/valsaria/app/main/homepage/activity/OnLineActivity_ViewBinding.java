/*
 * Butter Knife binding for OnLineActivity: it assigns radioGroup and viewPager from the view tree
 * and wires the back image to target.click through a DebouncingOnClickListener. unbind clears the
 * fields and removes that listener.
 */
package cn.valsaria.app.main.homepage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.valsaria.app.R;
import cn.valsaria.app.view.NoScrollViewPager;

public class OnLineActivity_ViewBinding implements Unbinder {
  private OnLineActivity target;

  private View backView;

  @UiThread
  public OnLineActivity_ViewBinding(OnLineActivity target) {
    // Without an explicit root, the window's decor view is used as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnLineActivity_ViewBinding(final OnLineActivity target, View source) {
    this.target = target;

    View view;
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_onLineActivity, "field 'radioGroup'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_onLineActivity, "field 'viewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back_onLineActivity, "method 'click'");
    // The back view is kept so unbind can detach its listener later.
    backView = view;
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
    OnLineActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.viewPager = null;

    // Removing the listener drops the anonymous class's hold on target.
    backView.setOnClickListener(null);
    backView = null;
  }
}
