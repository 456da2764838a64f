/*
 * Connects each annotated view field of the fragment to its view in the inflated layout by id. It
 * also attaches a debouncing click listener to four of those views, each forwarding to the
 * fragment's click method. The constructor must run on an inflated layout that contains every id,
 * and unbind reverses all of it exactly once. After unbind, both the fragment's view fields and
 * this object's references are null.
 */
package cn.valsaria.app.main.minepage.face.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class FaceFragment4_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private FaceFragment4 target;

  /**
   * These four fields keep the clickable views so unbind can remove their listeners.
   */
  private View view2131231713;

  private View view2131231745;

  private View view2131231797;

  private View view2131231766;

  @UiThread
  public FaceFragment4_ViewBinding(final FaceFragment4 target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws at once, naming the field in the message.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView_faceFragment4, "field 'scrollView'", NestedScrollView.class);
    target.linearTop = Utils.findRequiredViewAsType(source, R.id.linearTop_faceFragment4, "field 'linearTop'", LinearLayout.class);
    target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linearBottom_faceFragment4, "field 'linearBottom'", LinearLayout.class);
    target.linearOne = Utils.findRequiredViewAsType(source, R.id.linearOne_faceFragment4, "field 'linearOne'", LinearLayout.class);
    target.linearTwo = Utils.findRequiredViewAsType(source, R.id.linearTwo_faceFragment4, "field 'linearTwo'", LinearLayout.class);
    target.linearThree = Utils.findRequiredViewAsType(source, R.id.linearThree_faceFragment4, "field 'linearThree'", LinearLayout.class);
    target.tvTotalMoneyCount = Utils.findRequiredViewAsType(source, R.id.tvTotalMoneyCount_faceFragment4, "field 'tvTotalMoneyCount'", TextView.class);
    // The view is fetched once and used both for the typed field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.tvSure_faceFragment4, "field 'tvSure' and method 'click'");
    target.tvSure = Utils.castView(view, R.id.tvSure_faceFragment4, "field 'tvSure'", TextView.class);
    view2131231766 = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method, which tells the buttons apart by their ids.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvZiXun_faceFragment4, "field 'tvZiXun' and method 'click'");
    target.tvZiXun = Utils.castView(view, R.id.tvZiXun_faceFragment4, "field 'tvZiXun'", TextView.class);
    view2131231797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPay_faceFragment4, "field 'tvPay' and method 'click'");
    target.tvPay = Utils.castView(view, R.id.tvPay_faceFragment4, "field 'tvPay'", TextView.class);
    view2131231745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGetNoticeBook_faceFragment4, "field 'tvGetNoticeBook' and method 'click'");
    target.tvGetNoticeBook = Utils.castView(view, R.id.tvGetNoticeBook_faceFragment4, "field 'tvGetNoticeBook'", TextView.class);
    view2131231713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_faceFragment4, "field 'radioGroup'", RadioGroup.class);
    target.linearSecondBottom = Utils.findRequiredViewAsType(source, R.id.linearSecondBottom_faceFragment4, "field 'linearSecondBottom'", LinearLayout.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe_faceFragment4, "field 'tvDescribe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceFragment4 target = this.target;
    // Calling unbind twice throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields so this object no longer refers to the fragment.
    this.target = null;

    target.scrollView = null;
    target.linearTop = null;
    target.linearBottom = null;
    target.linearOne = null;
    target.linearTwo = null;
    target.linearThree = null;
    target.tvTotalMoneyCount = null;
    target.tvSure = null;
    target.tvZiXun = null;
    target.tvPay = null;
    target.tvGetNoticeBook = null;
    target.radioGroup = null;
    target.linearSecondBottom = null;
    target.tvDescribe = null;

    // Removing each listener drops the reference to the fragment that the listener object holds.
    view2131231766.setOnClickListener(null);
    view2131231766 = null;
    view2131231797.setOnClickListener(null);
    view2131231797 = null;
    view2131231745.setOnClickListener(null);
    view2131231745 = null;
    view2131231713.setOnClickListener(null);
    view2131231713 = null;
  }
}
