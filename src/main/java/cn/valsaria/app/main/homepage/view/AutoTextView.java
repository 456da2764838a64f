/*
 * A TextSwitcher that builds its own two text views and fades between them each time setText is
 * called.
 */
package cn.valsaria.app.main.homepage.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * 首页资讯栏的滚动文字，每次setText以动画切换到新的一条
 */
public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public AutoTextView(Context context) {
        // Delegates to the two-argument constructor, so code-built instances get the same factory
        // and animations.
        this(context, null);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The factory must be set before any setText. TextSwitcher calls makeView to create the
        // two child views it alternates between.
        setFactory(this);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    @Override
    public View makeView() {
        // Each child is a single-line, vertically centred 14sp text in a fixed dark grey, so long
        // headlines stay on one line.
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#333333"));
        return textView;
    }
}
