/*
 * Connects FaceFragment3's six view fields to the views of its layout and routes taps on the sign
 * and next buttons to the fragment's click method. Both button views are kept in their own fields,
 * so unbind can remove their listeners after clearing the fragment's references.
 */
package cn.valsaria.app.main.minepage.face.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class FaceFragment3_ViewBinding implements Unbinder {
  private FaceFragment3 target;

  private View tvAutographView;

  private View tvNextView;

  @UiThread
  public FaceFragment3_ViewBinding(final FaceFragment3 target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView_faceFragment3, "field 'webView'", WebView.class);
    // Looked up first as a plain View because it needs both the field cast and a click listener;
    // findRequiredView throws with the quoted description if the id is missing.
    view = Utils.findRequiredView(source, R.id.tvAutograph_faceFragment3, "field 'tvAutograph' and method 'click'");
    target.tvAutograph = Utils.castView(view, R.id.tvAutograph_faceFragment3, "field 'tvAutograph'", TextView.class);
    tvAutographView = view;
    // Taps go through DebouncingOnClickListener, which ignores further taps until it re-enables
    // itself, then reach click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate_faceFragment3, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvNext_faceFragment3, "field 'tvNext' and method 'click'");
    target.tvNext = Utils.castView(view, R.id.tvNext_faceFragment3, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.linearBottomParent = Utils.findRequiredViewAsType(source, R.id.linearBottomParent_faceFragment3, "field 'linearBottomParent'", LinearLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.ivLoading_faceFragment3, "field 'ivLoading'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceFragment3 target = this.target;
    // Unbinding twice throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tvAutograph = null;
    target.tvDate = null;
    target.tvNext = null;
    target.linearBottomParent = null;
    target.ivLoading = null;

    // The listeners are removed last, since they capture the fragment and would keep it reachable
    // from the button views.
    tvAutographView.setOnClickListener(null);
    tvAutographView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
