/*
 * Connects ListenChildAnalysisFragment's @BindView fields to views in its inflated layout and
 * later releases them. The constructor looks up each id in the given root view and stores the
 * typed result straight into the fragment's package-visible fields. unbind nulls those fields and
 * the back-reference, so the fragment holds no views afterwards. Each binding can be unbound only
 * once.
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

public class ListenChildAnalysisFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being filled; unbind sets this to null, which marks the binding as spent.
     */
    private ListenChildAnalysisFragment target;

    @UiThread
    public ListenChildAnalysisFragment_ViewBinding(ListenChildAnalysisFragment target, View source) {
        this.target = target;

        // Each lookup throws with a message naming the field if the id is absent from source or
        // the view has another type, so all eight views must exist in the view tree passed in.
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup_listenChildAnalysisFragment, "field 'radioGroup'", RadioGroup.class);
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion_listenChildAnalysisFragment, "field 'tvQuestion'", TextView.class);
        target.linearOption = Utils.findRequiredViewAsType(source, R.id.linearOption_listenChildAnalysisFragment, "field 'linearOption'", LinearLayout.class);
        target.tvTrueOrError = Utils.findRequiredViewAsType(source, R.id.tvRightOrError_listenChildAnalysisFragment, "field 'tvTrueOrError'", TextView.class);
        target.tvRightAnswer = Utils.findRequiredViewAsType(source, R.id.tvRightAnswer_listenChildAnalysisFragment, "field 'tvRightAnswer'", TextView.class);
        target.tvMyAnswer = Utils.findRequiredViewAsType(source, R.id.tvMyAnswer_listenChildAnalysisFragment, "field 'tvMyAnswer'", TextView.class);
        target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tvAnalysis_listenChildAnalysisFragment, "field 'tvAnalysis'", TextView.class);
        target.ivErrorOrRightIcon = Utils.findRequiredViewAsType(source, R.id.ivErrorOrRightIcon_listenChildAnalysisFragment, "field 'ivErrorOrRightIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListenChildAnalysisFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the views be released while the fragment object lives on.
        target.radioGroup = null;
        target.tvQuestion = null;
        target.linearOption = null;
        target.tvTrueOrError = null;
        target.tvRightAnswer = null;
        target.tvMyAnswer = null;
        target.tvAnalysis = null;
        target.ivErrorOrRightIcon = null;
    }
}
