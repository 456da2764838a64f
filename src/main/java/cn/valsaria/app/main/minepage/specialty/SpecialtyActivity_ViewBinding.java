/*
 * Fills SpecialtyActivity's annotated view fields from a root view by id and type, and unbind sets
 * them all back to null. Here the parameter named source is the activity and the one named target
 * is the root view. The field named target holds the activity.
 */
package cn.valsaria.app.main.minepage.specialty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;
import cn.valsaria.app.view.TitleBar;

public class SpecialtyActivity_ViewBinding implements Unbinder {
    private SpecialtyActivity target;

    @UiThread
    public SpecialtyActivity_ViewBinding(SpecialtyActivity target) {
        // The decor view is the search root, so setContentView must have run before this
        // constructor.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpecialtyActivity_ViewBinding(SpecialtyActivity source, View target) {
        this.target = source;

        // Each lookup throws an exception naming the field when the id is missing from the layout
        // or the view has the wrong type, so a layout change shows up at bind time.
        source.titleBar = Utils.findRequiredViewAsType(target, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        source.progressAcSpecialty = Utils.findRequiredViewAsType(target, R.id.progress_acSpecialty, "field 'progressAcSpecialty'", ProgressBar.class);
        source.repeatCreditsAcSpecialty = Utils.findRequiredViewAsType(target, R.id.repeat_credits_acSpecialty, "field 'repeatCreditsAcSpecialty'", TextView.class);
        source.rlvAcSpecialty = Utils.findRequiredViewAsType(target, R.id.rlv_acSpecialty, "field 'rlvAcSpecialty'", RecyclerView.class);
        source.tvNeededCredit = Utils.findRequiredViewAsType(target, R.id.tv_needed_credit_acSpecialty, "field 'tvNeededCredit'", TextView.class);
        source.tvChoicedCredit = Utils.findRequiredViewAsType(target, R.id.tv_yiXuan_credit_acSpecialty, "field 'tvChoicedCredit'", TextView.class);
        source.tvGotCredit = Utils.findRequiredViewAsType(target, R.id.tv_yiHuo_credit_acSpecialty, "field 'tvGotCredit'", TextView.class);
        source.tvCourseStudy = Utils.findRequiredViewAsType(target, R.id.tv_courseStudy_acSpecialty, "field 'tvCourseStudy'", TextView.class);
        source.tvRenZheng = Utils.findRequiredViewAsType(target, R.id.tv_renZheng_credit_acSpecialty, "field 'tvRenZheng'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecialtyActivity source = target;
        // A null field means unbind already ran; clearing it before nulling the views makes a
        // repeat call throw.
        if (source == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        source.titleBar = null;
        source.progressAcSpecialty = null;
        source.repeatCreditsAcSpecialty = null;
        source.rlvAcSpecialty = null;
        source.tvNeededCredit = null;
        source.tvChoicedCredit = null;
        source.tvGotCredit = null;
        source.tvCourseStudy = null;
        source.tvRenZheng = null;
    }
}
