/*
 * Builds the shopping cart screen. It binds the title, list, select-all and total controls, lays
 * the list out vertically, and fills it through ShoppingCartAdapter with a list of goods items
 * built locally. No network loading, listeners or cleanup are done in this class.
 */
package cn.valsaria.app.main.minepage.shopping_cart;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valsaria.app.R;
import cn.valsaria.app.adapter.ShoppingCartAdapter;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.view.SlideRecyclerView;
import cn.valsaria.app.view.TitleBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的购物车
 *
 */

public class ShoppingCartActivity extends BaseActivity {
    @BindView(R.id.title_bar_acShopping)
    TitleBar titleBar;
    @BindView(R.id.slide_recyclerView)
    SlideRecyclerView slideRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.cb_selectAll_acShopping)
    CheckBox cbSelectAllAcShopping;
    @BindView(R.id.tv_selectAll_acShopping)
    TextView tvSelectAllAcShopping;
    @BindView(R.id.tv_sumMoney_acShopping)
    TextView tvSumMoneyAcShopping;
    @BindView(R.id.tv_pay_acShopping)
    TextView tvPayAcShopping;
    
    
    @Override
    protected int initContentView() {
        return R.layout.activity_shopping_cart;
    }
    
    @Override
    protected void initViewAndData() {
        titleBar.setTv_center("我的购物车");
        
        // A LinearLayoutManager stacks the rows in one vertical column; without a layout manager
        // the RecyclerView would show no rows.
        slideRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        
        // The list holds 20 default-constructed GoodsBean objects, so the adapter starts with 20
        // rows and none of them come from the server.
        List<GoodsBean> list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            GoodsBean goodsBean = new GoodsBean();
            list.add(goodsBean);
        }
        // The adapter receives this activity as context, the list, and the item layout used for
        // each row.
        ShoppingCartAdapter shoppingCartAdapter = new ShoppingCartAdapter(this, list, R.layout.item_shopping_cart);
        slideRecyclerView.setAdapter(shoppingCartAdapter);
    }
    
    @Override
    protected void initHttp() {
    
    }
    
    @Override
    protected void initListener() {
    
    }
    
    @Override
    protected void destroyResources() {
    
    }
    
    @OnClick(R.id.tv_pay_acShopping)
    public void onViewClicked() {
    }
}
