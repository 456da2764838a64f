/*
 * Custom header bar for the course list with four tabs: a default RadioButton, two sortable tabs
 * for course time and for the featured list, and a filter tab. Each tap becomes one NavigationType
 * code sent to the NavigationListener, while isChoice records which of tabs 0 to 2 is active and
 * recolours them. courseTimeOrder and hotOrder remember each sortable tab's direction, so tapping
 * the active tab again flips it, and switching tabs resets the other sortable tab to ascending.
 * The filter tab's colour is set from outside through setScreenSelect.
 */
package cn.valsaria.app.main.coursepage.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valsaria.app.R;
import cn.valsaria.app.base.MyApplication;
import cn.valsaria.app.utils.UIUtils;

public class CourseNavigationView extends RelativeLayout implements View.OnClickListener {
    /**
     * Both shorter constructors chain here, so initView runs exactly once whichever constructor is
     * used.
     */
    public CourseNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CourseNavigationView(Context context){
        this(context,null);
    }

    public CourseNavigationView(Context context,AttributeSet attrs){
        this(context,attrs,0);
    }

    private RadioButton radioButton_tab1;
    private TextView textView_tab2;
    private TextView textView_tab3;
    private TextView textView_tab4;
    /**
     * Both colours are white; the unselected one carries a lower alpha in #AARRGGBB form.
     */
    private String noneChoiceColor = "#50FFFFFF";
    private String ChoiceColor = "#FFFFFF";
    /**
     * Holds the active tab index 0, 1 or 2 set by isChoice; the comparison with TYPE_COURSETIME_UP
     * works only because that constant is also 1.
     */
    private int localChoice = NavigationType.TYPE_DEFAULT;
    /**
     * true means the next fresh tap on that tab sends the ascending code; hotOrder works the same
     * way for the featured tab.
     */
    private boolean courseTimeOrder = true;
    private boolean hotOrder = true;

    private void initView() {
        // The layout is inflated without a parent and then added as this view's child, so the four
        // tabs live inside this RelativeLayout.
        View inflate = LayoutInflater.from(MyApplication.getmContext()).inflate(R.layout.view_navigation, null);
        radioButton_tab1 = inflate.findViewById(R.id.radioButton_tab1_navigation);
        textView_tab2 = inflate.findViewById(R.id.textView_tab2_navigation);
        textView_tab3 = inflate.findViewById(R.id.textView_tab3_navigation);
        textView_tab4 = inflate.findViewById(R.id.textView_tab4_navigation);
        addView(inflate);
        setClick();
    }

    private void setClick() {
        // Reacts only to becoming checked; isChoice unchecks the button when another tab is
        // chosen, and that callback with false is ignored. A RadioButton does not uncheck when
        // tapped, so this unchecking is what lets a later tap fire again.
        radioButton_tab1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // navigationListener must be set before any tap, since every branch calls it
                    // without a null check.
                    navigationListener.isClick(NavigationType.TYPE_DEFAULT);
                    isChoice(NavigationType.TYPE_DEFAULT);
                }
            }
        });

        textView_tab2.setOnClickListener(this);

        textView_tab3.setOnClickListener(this);

        textView_tab4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The switch runs only when UIUtils.isFastClick(1000) returns true; otherwise the tap is
        // dropped and no state changes.
        if (UIUtils.isFastClick(1000)) {

            switch (v.getId()) {
                // Trace from the default state: the first tap sends TYPE_COURSETIME_UP and sets
                // localChoice to 1; the second sees 1 with courseTimeOrder true, sends
                // TYPE_COURSETIME_DOWN and flips the flag to false; a third tap sends UP again.
                case R.id.textView_tab2_navigation:
                    //点击课程时间，判断本次点击之前有没有点过别的按钮
                    if (localChoice == NavigationType.TYPE_COURSETIME_UP) {
                        //点击之前点过课程时间
                        if (courseTimeOrder) {
                            //判断最后一次点课程时间排序的时候是顺序还是逆序
                            //上一次顺序
                            navigationListener.isClick(NavigationType.TYPE_COURSETIME_DOWN);
                            changeOrderIcon(textView_tab2,false);
                        } else {
                            //上一次逆序
                            navigationListener.isClick(NavigationType.TYPE_COURSETIME_UP);
                            changeOrderIcon(textView_tab2,true);
                        }
                        // Flipped only when the tab was already active; a first tap reuses the
                        // stored direction without changing it.
                        courseTimeOrder = !courseTimeOrder;
                    } else {
                        //点击之前没有点过课程时间，直接把排序状态 加载
                        if (courseTimeOrder){
                            navigationListener.isClick(NavigationType.TYPE_COURSETIME_UP);
                            changeOrderIcon(textView_tab2,true);

                        }else{
                            navigationListener.isClick(NavigationType.TYPE_COURSETIME_DOWN);
                            changeOrderIcon(textView_tab2,false);

                        }

                    }
                    //修正点击课程时间后更符合的数据
                    isChoice(1);
                    break;
                case R.id.textView_tab3_navigation:
                    //点击精选，判断本次点击之前有没有点过别的按钮
                    if (localChoice == 2) {
                        if (hotOrder) {
                            //上一次顺序
                            navigationListener.isClick(NavigationType.TYPE_HOT_DOWN);
                            changeOrderIcon(textView_tab3,false);
                        } else {
                            //上一次逆序
                            navigationListener.isClick(NavigationType.TYPE_HOT_UP);
                            changeOrderIcon(textView_tab3,true);
                        }
                        hotOrder = !hotOrder;
                    } else {
                        if (hotOrder){
                            navigationListener.isClick(NavigationType.TYPE_HOT_UP);
                            changeOrderIcon(textView_tab3,true);

                        }else{
                            navigationListener.isClick(NavigationType.TYPE_HOT_DOWN);
                            changeOrderIcon(textView_tab3,false);
                        }

                    }
                    //修正点击精选后更符合的数据
                    isChoice(2);
                    break;
                case R.id.textView_tab4_navigation:
                    // The filter tab only reports TYPE_SCREEN; it does not call isChoice, so the
                    // active sort tab and its colours stay as they were.
                    navigationListener.isClick(NavigationType.TYPE_SCREEN);
                    break;
            }

        }
    }

    private NavigationListener navigationListener;

    public void setNavigationListener(NavigationListener navigationListener) {
        this.navigationListener = navigationListener;
    }

    /**
     * 回调接口
     */
    public interface NavigationListener {
        void isClick(int typeID);
    }

    /**
     * 变换右侧的排序箭头图标
     * @param textView
     * @param isUp
     */
    private void changeOrderIcon(TextView textView,boolean isUp){

        Drawable drawable;
        if (isUp){
            drawable = getResources().getDrawable(R.drawable.order_by_asc);
        }else{
            drawable = getResources().getDrawable(R.drawable.order_by_desc);
        }
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size first; the arrow goes in the right-hand slot.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 刷新筛选栏的变色问题
     */
    public void setScreenSelect(boolean  isSelect){
        // Changes only the filter tab's colour; localChoice and the sort flags are untouched.
        if (isSelect){
            textView_tab4.setTextColor(Color.parseColor(ChoiceColor));
        }else{
            textView_tab4.setTextColor(Color.parseColor(noneChoiceColor));

        }
    }

    /**
     * 修改并记录按钮的点击变色逻辑
     *
     * @param choiceTypeID 选中的按钮位置（0默认，1课程时间，2精选）
     */
    private void isChoice(int choiceTypeID) {
        //记录当前点击状态
        localChoice = choiceTypeID;
        // Each case highlights one of tabs 0 to 2 and resets the other sortable tab to ascending,
        // keeping the chosen tab's own direction; case 0 resets both. Any other value only updates
        // localChoice.
        switch (choiceTypeID) {
            //默认
            case 0:
                //恢复固定颜色
                radioButton_tab1.setTextColor(Color.parseColor(ChoiceColor));
                textView_tab2.setTextColor(Color.parseColor(noneChoiceColor));
                textView_tab3.setTextColor(Color.parseColor(noneChoiceColor));

                //恢复默认排序图标
                courseTimeOrder = true;
                hotOrder = true;
                changeOrderIcon(textView_tab2,true);
                changeOrderIcon(textView_tab3,true);
                break;
            //课程时间
            case 1:
                //恢复固定颜色
                radioButton_tab1.setTextColor(Color.parseColor(noneChoiceColor));
                //突出固定颜色
                textView_tab2.setTextColor(Color.parseColor(ChoiceColor));
                textView_tab3.setTextColor(Color.parseColor(noneChoiceColor));

                //取消RadioButton状态
                radioButton_tab1.setChecked(false);
                //恢复默认排序图标
                hotOrder = true;
                changeOrderIcon(textView_tab3,true);
                break;
            //精选
            case 2:
                //恢复固定颜色
                radioButton_tab1.setTextColor(Color.parseColor(noneChoiceColor));
                textView_tab2.setTextColor(Color.parseColor(noneChoiceColor));
                //突出固定颜色
                textView_tab3.setTextColor(Color.parseColor(ChoiceColor));

                //取消RadioButton状态
                radioButton_tab1.setChecked(false);
                //恢复默认排序图标
                courseTimeOrder = true;
                changeOrderIcon(textView_tab2,true);
                break;
        }
    }
}
