/*
 * Assigns FaceActivity's annotated fields from views looked up in the layout, and sends clicks on
 * the title-bar back icon to FaceActivity.click through a debouncing listener. The one-argument
 * constructor searches the window's decor view. unbind clears every bound field and the back
 * icon's listener. Calling unbind a second time throws IllegalStateException because target is
 * already null.
 */
package cn.valsaria.app.main.minepage.face;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.valsaria.app.R;
import cn.valsaria.app.view.FaceItemView;

public class FaceActivity_ViewBinding implements Unbinder {
  private FaceActivity target;

  /**
   * Kept so unbind can remove the listener it set on the back icon.
   */
  private View backView;

  @UiThread
  public FaceActivity_ViewBinding(FaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceActivity_ViewBinding(final FaceActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing or the view has
    // another type.
    target.linearFaceParent = Utils.findRequiredViewAsType(source, R.id.linearFaceParent_faceActivity, "field 'linearFaceParent'", LinearLayout.class);
    target.faceItemView_1 = Utils.findRequiredViewAsType(source, R.id.face1_faceActivity, "field 'faceItemView_1'", FaceItemView.class);
    target.faceItemView_2 = Utils.findRequiredViewAsType(source, R.id.face2_faceActivity, "field 'faceItemView_2'", FaceItemView.class);
    target.faceItemView_3 = Utils.findRequiredViewAsType(source, R.id.face3_faceActivity, "field 'faceItemView_3'", FaceItemView.class);
    target.faceItemView_4 = Utils.findRequiredViewAsType(source, R.id.face4_faceActivity, "field 'faceItemView_4'", FaceItemView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_titleBarNoBg, "field 'tvTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.iv_back_titleBarNoBg, "method 'click'");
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
    FaceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call reaches the exception above.
    this.target = null;

    target.linearFaceParent = null;
    target.faceItemView_1 = null;
    target.faceItemView_2 = null;
    target.faceItemView_3 = null;
    target.faceItemView_4 = null;
    target.tvTitle = null;

    // Removing the listener stops the view from holding the activity through the anonymous
    // listener.
    backView.setOnClickListener(null);
    backView = null;
  }
}
