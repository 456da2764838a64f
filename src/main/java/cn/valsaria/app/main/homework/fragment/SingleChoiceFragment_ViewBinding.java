/*
 * Binds the single-choice fragment's views by looking up each required id in the source view and
 * storing it on the fragment, then clears them all on unbind. The constructor must run on the UI
 * thread after the layout is inflated. A missing id, or a view of the wrong class, makes Butter
 * Knife's Utils throw at bind time with the quoted field name in its message.
 */
package cn.valsaria.app.main.homework.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class SingleChoiceFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how a second unbind is detected.
   */
  private SingleChoiceFragment target;

  @UiThread
  public SingleChoiceFragment_ViewBinding(SingleChoiceFragment target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup_singleChoiceFragment, "field 'radioGroup'", RadioGroup.class);
    target.tvLocalPosition = Utils.findRequiredViewAsType(source, R.id.tvLocalPosition_singleChoiceFragment, "field 'tvLocalPosition'", TextView.class);
    target.tvEndTitle = Utils.findRequiredViewAsType(source, R.id.tv_endTitle_singleChoiceFragment, "field 'tvEndTitle'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion_singleChoiceFragment, "field 'tvQuestion'", TextView.class);
    target.linearOption = Utils.findRequiredViewAsType(source, R.id.linearOption_singleChoiceFragment, "field 'linearOption'", LinearLayout.class);
    target.recyclerViewFuJian = Utils.findRequiredViewAsType(source, R.id.recyclerView_singleChoiceFragment, "field 'recyclerViewFuJian'", RecyclerView.class);
    target.linearIndex = Utils.findRequiredViewAsType(source, R.id.linearIndex_singleChoiceFragment, "field 'linearIndex'", LinearLayout.class);
    // Fetched without a type cast, so this field stays a plain View.
    target.viewTopPrimary = Utils.findRequiredView(source, R.id.viewTopPrimary_singleChoiceFragment, "field 'viewTopPrimary'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleChoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any repeated call throws at the check above.
    this.target = null;

    // Drops the fragment's references to its views so they are not held once the bindings are
    // released.
    target.radioGroup = null;
    target.tvLocalPosition = null;
    target.tvEndTitle = null;
    target.tvQuestion = null;
    target.linearOption = null;
    target.recyclerViewFuJian = null;
    target.linearIndex = null;
    target.viewTopPrimary = null;
  }
}
