/*
 * Connects ShoppingCartActivity's annotated fields to views found by id under a root view, and
 * routes clicks on the pay text to onViewClicked. The constructor fills every field in one pass
 * and registers a click listener, keeping the clicked view in a field. unbind reverses both steps
 * and may be called only once.
 */
package cn.valsaria.app.main.minepage.shopping_cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.valsaria.app.R;
import cn.valsaria.app.view.SlideRecyclerView;
import cn.valsaria.app.view.TitleBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 我的购物车
 */

public class ShoppingCartActivity_ViewBinding implements Unbinder {
    private ShoppingCartActivity target;
    
    /**
     * Kept so unbind can detach the click listener from the pay view.
     */
    private View view2131231921;
    
    @UiThread
    public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public ShoppingCartActivity_ViewBinding(final ShoppingCartActivity target, View source) {
        this.target = target;
        
        View view;
        target.titleBar = Utils
                .findRequiredViewAsType(source, R.id.title_bar_acShopping, "field 'titleBar'", TitleBar.class);
        target.slideRecyclerView = Utils
                .findRequiredViewAsType(source, R.id.slide_recyclerView, "field 'slideRecyclerView'", SlideRecyclerView.class);
        target.refreshLayout = Utils
                .findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.cbSelectAllAcShopping = Utils
                .findRequiredViewAsType(source, R.id.cb_selectAll_acShopping, "field 'cbSelectAllAcShopping'", CheckBox.class);
        target.tvSelectAllAcShopping = Utils
                .findRequiredViewAsType(source, R.id.tv_selectAll_acShopping, "field 'tvSelectAllAcShopping'", TextView.class);
        target.tvSumMoneyAcShopping = Utils
                .findRequiredViewAsType(source, R.id.tv_sumMoney_acShopping, "field 'tvSumMoneyAcShopping'", TextView.class);
        // The pay view is found and then cast in two steps, because it is needed both as the typed
        // field and as a plain View for the listener.
        view = Utils.findRequiredView(source, R.id.tv_pay_acShopping, "field 'tvPayAcShopping' and method 'onViewClicked'");
        target.tvPayAcShopping = Utils.castView(view, R.id.tv_pay_acShopping, "field 'tvPayAcShopping'", TextView.class);
        view2131231921 = view;
        // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a
        // quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }
    
    @Override
    @CallSuper
    public void unbind() {
        ShoppingCartActivity target = this.target;
        // Clearing target before nulling the views makes a second unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.titleBar = null;
        target.slideRecyclerView = null;
        target.refreshLayout = null;
        target.cbSelectAllAcShopping = null;
        target.tvSelectAllAcShopping = null;
        target.tvSumMoneyAcShopping = null;
        target.tvPayAcShopping = null;
        
        // Removing the listener stops the view from holding the activity through the anonymous
        // class.
        view2131231921.setOnClickListener(null);
        view2131231921 = null;
    }
}
