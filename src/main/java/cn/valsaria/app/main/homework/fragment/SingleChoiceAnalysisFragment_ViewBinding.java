/*
 * Finds each required view of the single-choice analysis screen inside a source view and stores it
 * in the matching field of the target fragment. unbind later sets those same fields to null. The
 * constructor has to run while the view hierarchy exists, and unbind works at most once per
 * binding, because a second call finds the target already cleared and throws.
 */
package cn.valsaria.app.main.homework.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class SingleChoiceAnalysisFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null means the binding was already released, which
   * is how unbind detects a repeated call.
   */
  private SingleChoiceAnalysisFragment target;

  @UiThread
  public SingleChoiceAnalysisFragment_ViewBinding(SingleChoiceAnalysisFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // in that error; viewTopPrimary uses the untyped lookup, so it stays a plain View.
    target.viewTopPrimary = Utils.findRequiredView(source, R.id.viewTopPrimary_singleChoiceAnalysisFragment, "field 'viewTopPrimary'");
    // The AsType variant also casts the found view to the given class and fails with the same
    // field description if the view has another type.
    target.linearIndex = Utils.findRequiredViewAsType(source, R.id.linearIndex_singleChoiceAnalysisFragment, "field 'linearIndex'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup_singleChoiceAnalysisFragment, "field 'radioGroup'", RadioGroup.class);
    target.tvLocalPosition = Utils.findRequiredViewAsType(source, R.id.tvLocalPosition_singleChoiceAnalysisFragment, "field 'tvLocalPosition'", TextView.class);
    target.tvEndTitle = Utils.findRequiredViewAsType(source, R.id.tv_endTitle_singleChoiceAnalysisFragment, "field 'tvEndTitle'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion_singleChoiceAnalysisFragment, "field 'tvQuestion'", TextView.class);
    target.tvTrueOrError = Utils.findRequiredViewAsType(source, R.id.tvRightOrError_singleChoiceAnalysisFragment, "field 'tvTrueOrError'", TextView.class);
    target.tvRightAnswer = Utils.findRequiredViewAsType(source, R.id.tvRightAnswer_singleChoiceAnalysisFragment, "field 'tvRightAnswer'", TextView.class);
    target.tvMyAnswer = Utils.findRequiredViewAsType(source, R.id.tvMyAnswer_singleChoiceAnalysisFragment, "field 'tvMyAnswer'", TextView.class);
    target.tvMyAnswerTxt = Utils.findRequiredViewAsType(source, R.id.tvMyAnswerTxt_singleChoiceAnalysisFragment, "field 'tvMyAnswerTxt'", TextView.class);
    target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tvAnalysis_singleChoiceAnalysisFragment, "field 'tvAnalysis'", TextView.class);
    target.ivErrorOrRightIcon = Utils.findRequiredViewAsType(source, R.id.ivErrorOrRightIcon_singleChoiceAnalysisFragment, "field 'ivErrorOrRightIcon'", ImageView.class);
    target.linearOption = Utils.findRequiredViewAsType(source, R.id.linearOption_singleChoiceAnalysisFragment, "field 'linearOption'", LinearLayout.class);
    target.linearJianShuParent = Utils.findRequiredViewAsType(source, R.id.linearJianShuParent_singleChoiceAnalysisFragment, "field 'linearJianShuParent'", LinearLayout.class);
    target.tvJianShuScore = Utils.findRequiredViewAsType(source, R.id.tvJianShuScore_singleChoiceAnalysisFragment, "field 'tvJianShuScore'", TextView.class);
    target.tvTeacherTalk = Utils.findRequiredViewAsType(source, R.id.tvTeacherTalk_singleChoiceAnalysisFragment, "field 'tvTeacherTalk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling this.target before clearing the fields makes any
    // later unbind hit the IllegalStateException instead of repeating the work.
    SingleChoiceAnalysisFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the fragment's references to views of a destroyed layout, so the
    // fragment no longer holds them after unbinding.
    target.viewTopPrimary = null;
    target.linearIndex = null;
    target.radioGroup = null;
    target.tvLocalPosition = null;
    target.tvEndTitle = null;
    target.tvQuestion = null;
    target.tvTrueOrError = null;
    target.tvRightAnswer = null;
    target.tvMyAnswer = null;
    target.tvMyAnswerTxt = null;
    target.tvAnalysis = null;
    target.ivErrorOrRightIcon = null;
    target.linearOption = null;
    target.linearJianShuParent = null;
    target.tvJianShuScore = null;
    target.tvTeacherTalk = null;
  }
}
