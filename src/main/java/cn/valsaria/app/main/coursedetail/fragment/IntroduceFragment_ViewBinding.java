/*
 * Links IntroduceFragment's RecyclerView field to the view with id rv_frag_introduce and clears
 * that field again on unbind.
 */
package cn.valsaria.app.main.coursedetail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class IntroduceFragment_ViewBinding implements Unbinder {
  private IntroduceFragment target;

  @UiThread
  public IntroduceFragment_ViewBinding(IntroduceFragment target, View source) {
    this.target = target;

    // Throws if the id is not found in source or the view found is not a RecyclerView.
    target.rlvFragIntroduce = Utils.findRequiredViewAsType(source, R.id.rv_frag_introduce, "field 'rlvFragIntroduce'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroduceFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvFragIntroduce = null;
  }
}
