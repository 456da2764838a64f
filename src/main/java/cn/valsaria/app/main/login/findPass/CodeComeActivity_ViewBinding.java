/*
 * Binds CodeComeActivity's views by id and routes clicks on the back icon and on the resend label
 * to onViewClicked. The one-argument constructor uses the window's decor view as the search root.
 * The two-argument form looks up each required view, casts it to the field's type and stores it on
 * the target. The two click sources are kept in view2131231105 and view2131231832 so that unbind
 * can remove their listeners. unbind clears every bound field and may run only once.
 */
package cn.valsaria.app.main.login.findPass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.valsaria.app.R;
import cn.valsaria.app.view.VerifyEditText;

public class CodeComeActivity_ViewBinding implements Unbinder {
    private CodeComeActivity target;

    private View view2131231105;
    private View view2131231832;

    @UiThread
    public CodeComeActivity_ViewBinding(CodeComeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CodeComeActivity_ViewBinding(final CodeComeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description when the id is missing from source,
        // so binding stops at the first absent view.
        view = Utils.findRequiredView(source, R.id.iv_back_titleBarNoBg, "field 'ivBackTitleBarNoBg' and method 'onViewClicked'");
        target.ivBackTitleBarNoBg = Utils.castView(view, R.id.iv_back_titleBarNoBg, "field 'ivBackTitleBarNoBg'", ImageView.class);
        view2131231105 = view;
        // DebouncingOnClickListener forwards a click to doClick but drops clicks that arrive right
        // after another one, so fast repeated taps do not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvShowAcCodeCome = Utils.findRequiredViewAsType(source, R.id.tv_show_acCodeCome, "field 'tvShowAcCodeCome'", TextView.class);
        target.verifyEditAcCodeCome = Utils.findRequiredViewAsType(source, R.id.verifyEdit_acCodeCome, "field 'verifyEditAcCodeCome'", VerifyEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_count_acCodeCome, "field 'tvCountAcCodeCome' and method 'onViewClicked'");
        target.tvCountAcCodeCome = Utils.castView(view, R.id.tv_count_acCodeCome, "field 'tvCountAcCodeCome'", TextView.class);
        view2131231832 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlvAcGetCode = Utils.findRequiredViewAsType(source, R.id.rlv_acGetCode, "field 'rlvAcGetCode'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CodeComeActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBackTitleBarNoBg = null;
        target.tvShowAcCodeCome = null;
        target.verifyEditAcCodeCome = null;
        target.tvCountAcCodeCome = null;
        target.rlvAcGetCode = null;

        // The listeners are removed as well as the references, so the views no longer call back
        // into the activity.
        view2131231105.setOnClickListener(null);
        view2131231105 = null;
        view2131231832.setOnClickListener(null);
        view2131231832 = null;
    }
}
