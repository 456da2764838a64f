/*
 * Binds the answer-sheet holder's number label and releases it. The constructor finds the TextView
 * by id and assigns it to the holder. unbind nulls both the holder and its field, and it may be
 * called only once.
 */
package cn.valsaria.app.main.homework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class TestCardAdapter$CardItemViewHolder_ViewBinding implements Unbinder {
  private TestCardAdapter.CardItemViewHolder target;

  @UiThread
  public TestCardAdapter$CardItemViewHolder_ViewBinding(TestCardAdapter.CardItemViewHolder target,
      View source) {
    this.target = target;

    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tvCard_testCardViewHolder, "field 'tvCard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestCardAdapter.CardItemViewHolder target = this.target;
    // Because the first unbind clears target, a repeated call throws here instead of nulling an
    // already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCard = null;
  }
}
