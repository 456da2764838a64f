/*
 * Fills and later clears the six view fields of an EvaluateAdapter.NormalViewHolder, which is one
 * review row. The constructor finds each id inside source and casts it to the field's type.
 * Utils.findRequiredViewAsType throws when a view is missing and names the quoted field in its
 * message. unbind nulls the same six fields and can succeed only once.
 */
package cn.valsaria.app.main.coursedetail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class EvaluateAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is null once unbind has run, which is how a second unbind is detected.
   */
  private EvaluateAdapter.NormalViewHolder target;

  @UiThread
  public EvaluateAdapter$NormalViewHolder_ViewBinding(EvaluateAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_item_evaluate_bottom, "field 'ivHeadImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name_item_evaluate_bottom, "field 'tvName'", TextView.class);
    target.ratingbarNormal = Utils.findRequiredViewAsType(source, R.id.ratingBar_item_evaluate_bottom, "field 'ratingbarNormal'", RatingBar.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_evaluate_bottom, "field 'tv_content'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_item_evaluateBottom, "field 'tvTime'", TextView.class);
    target.tvResponse = Utils.findRequiredViewAsType(source, R.id.tv_response_item_evaluate_bottom, "field 'tvResponse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind throws above rather than nulling
    // the fields again.
    this.target = null;

    target.ivHeadImg = null;
    target.tvName = null;
    target.ratingbarNormal = null;
    target.tv_content = null;
    target.tvTime = null;
    target.tvResponse = null;
  }
}
