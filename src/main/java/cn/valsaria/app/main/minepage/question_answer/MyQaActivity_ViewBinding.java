/*
 * Wires MyQaActivity's annotated fields to views looked up by id, and routes back-button clicks to
 * onViewClicked through a DebouncingOnClickListener. unbind reverses this by clearing the fields
 * and the click listener, and it may be called only once.
 */
package cn.valsaria.app.main.minepage.question_answer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.valsaria.app.R;
import cn.valsaria.app.view.NoScrollViewPager;

public class MyQaActivity_ViewBinding implements Unbinder {
  private MyQaActivity target;

  private View ivBackAcMyQaView;

  @UiThread
  public MyQaActivity_ViewBinding(MyQaActivity target) {
    // Without an explicit root, lookups run against the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQaActivity_ViewBinding(final MyQaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing, so every listed
    // view must exist in the layout.
    view = Utils.findRequiredView(source, R.id.iv_back_acMyQa, "field 'ivBackAcMyQa' and method 'onViewClicked'");
    target.ivBackAcMyQa = Utils.castView(view, R.id.iv_back_acMyQa, "field 'ivBackAcMyQa'", ImageView.class);
    // Kept so unbind can remove the click listener after the target field has been cleared.
    ivBackAcMyQaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvCenterAcMyqa = Utils.findRequiredViewAsType(source, R.id.tv_center_acMyqa, "field 'tvCenterAcMyqa'", TextView.class);
    target.rgAcMyQa = Utils.findRequiredViewAsType(source, R.id.rg_acMyQa, "field 'rgAcMyQa'", RadioGroup.class);
    target.tvTextIncludeNoContent = Utils.findRequiredViewAsType(source, R.id.tv_text_include_noContent, "field 'tvTextIncludeNoContent'", TextView.class);
    target.vpAcQa = Utils.findRequiredViewAsType(source, R.id.vp_acQa, "field 'vpAcQa'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQaActivity target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackAcMyQa = null;
    target.tvCenterAcMyqa = null;
    target.rgAcMyQa = null;
    target.tvTextIncludeNoContent = null;
    target.vpAcQa = null;

    ivBackAcMyQaView.setOnClickListener(null);
    ivBackAcMyQaView = null;
  }
}
