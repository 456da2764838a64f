/*
 * Connects ListenChildFragment's three @BindView fields to views under the given root. unbind
 * releases them by nulling the fields and the stored fragment, and throws if called again.
 */
package cn.valsaria.app.main.homework.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valsaria.app.R;

public class ListenChildFragment_ViewBinding implements Unbinder {
    private ListenChildFragment target;

    @UiThread
    public ListenChildFragment_ViewBinding(ListenChildFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing from source or the view is
        // not of the required type.
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup_listenChildFragment, "field 'radioGroup'", RadioGroup.class);
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion_listenChildFragment, "field 'tvQuestion'", TextView.class);
        target.linearOption = Utils.findRequiredViewAsType(source, R.id.linearOption_listenChildFragment, "field 'linearOption'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListenChildFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first makes any later unbind hit the exception above.
        this.target = null;

        target.radioGroup = null;
        target.tvQuestion = null;
        target.linearOption = null;
    }
}
