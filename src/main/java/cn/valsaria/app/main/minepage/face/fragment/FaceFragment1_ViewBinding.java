/*
 * Connects FaceFragment1's three view fields to the views in its layout and routes taps on the
 * start button to its click method; unbind clears them again.
 */
package cn.valsaria.app.main.minepage.face.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class FaceFragment1_ViewBinding implements Unbinder {
  private FaceFragment1 target;

  private View tvBeginAliView;

  @UiThread
  public FaceFragment1_ViewBinding(final FaceFragment1 target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tvBeginAli_faceFragment1, "field 'tvBeginAli' and method 'click'");
    target.tvBeginAli = Utils.castView(view, R.id.tvBeginAli_faceFragment1, "field 'tvBeginAli'", TextView.class);
    tvBeginAliView = view;
    // DebouncingOnClickListener ignores further taps until it re-enables itself, then passes the
    // tap on to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.linearBegin = Utils.findRequiredViewAsType(source, R.id.linearBegin_faceFragment1, "field 'linearBegin'", LinearLayout.class);
    target.linearNext = Utils.findRequiredViewAsType(source, R.id.linearNext_faceFragment1, "field 'linearNext'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceFragment1 target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBeginAli = null;
    target.linearBegin = null;
    target.linearNext = null;

    // The listener captures the fragment, so it is removed along with the field references.
    tvBeginAliView.setOnClickListener(null);
    tvBeginAliView = null;
  }
}
