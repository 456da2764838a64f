/*
 * Fills and later clears the eight view fields of an EvaluateAdapter.TopViewHolder, the summary
 * header of the review list. Those fields are a review count, an overall score, and three
 * rating-bar and score-text pairs. The constructor resolves each id inside source, and
 * ButterKnife's Utils throws when a view is missing. unbind nulls all eight fields and works only
 * once, because it clears target first and a second call finds it null.
 */
package cn.valsaria.app.main.coursedetail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class EvaluateAdapter$TopViewHolder_ViewBinding implements Unbinder {
  private EvaluateAdapter.TopViewHolder target;

  @UiThread
  public EvaluateAdapter$TopViewHolder_ViewBinding(EvaluateAdapter.TopViewHolder target,
      View source) {
    this.target = target;

    // Field order follows the declarations in TopViewHolder. Each ratingBarN sits beside its
    // tvScoreN, and the adapter fills each pair from the same star value.
    target.tvEvaluateCount = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_count_item_evaluate, "field 'tvEvaluateCount'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score_item_evaluateTop, "field 'tvScore'", TextView.class);
    target.ratingBar1 = Utils.findRequiredViewAsType(source, R.id.ratingBar1_item_evaluate, "field 'ratingBar1'", RatingBar.class);
    target.tvScore1 = Utils.findRequiredViewAsType(source, R.id.tv_score1_item_evaluate, "field 'tvScore1'", TextView.class);
    target.ratingBar2 = Utils.findRequiredViewAsType(source, R.id.ratingBar2_item_evaluate, "field 'ratingBar2'", RatingBar.class);
    target.tvScore2 = Utils.findRequiredViewAsType(source, R.id.tv_score2_item_evaluate, "field 'tvScore2'", TextView.class);
    target.ratingBar3 = Utils.findRequiredViewAsType(source, R.id.ratingBar3_item_evaluate, "field 'ratingBar3'", RatingBar.class);
    target.tvScore3 = Utils.findRequiredViewAsType(source, R.id.tv_score3_item_evaluate, "field 'tvScore3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateAdapter.TopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only the fields are nulled; the views themselves stay in the row's layout.
    this.target = null;

    target.tvEvaluateCount = null;
    target.tvScore = null;
    target.ratingBar1 = null;
    target.tvScore1 = null;
    target.ratingBar2 = null;
    target.tvScore2 = null;
    target.ratingBar3 = null;
    target.tvScore3 = null;
  }
}
