/*
 * Inflates view_title_bar into this RelativeLayout and keeps its three child views for the setters
 * to change. The back click walks out to the host Activity and finishes it. The right text click
 * goes to an optional listener that is read at tap time.
 */
package cn.valsaria.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valsaria.app.R;

/**
 * Title bar with a back icon that finishes the host activity, a centred title and an optional
 * right-hand text button.
 */
public class TitleBar extends RelativeLayout {

    private ImageView ivBack;
    private TextView tvCenter;
    private TextView tvRight;
    private onRightTextClickListener rightTextClickListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this);
        ivBack = (ImageView) findViewById(R.id.iv_back_titlebar);
        tvCenter = (TextView) findViewById(R.id.tv_center_titlebar);
        tvRight = (TextView) findViewById(R.id.tv_right_titlebar);
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context host = getContext();
                // A view inflated under a wrapped context, such as a ContextThemeWrapper, holds
                // the wrapper rather than the Activity. The loop therefore unwraps base contexts
                // until it reaches an Activity or a context that wraps nothing. If no Activity is
                // found, the click does nothing.
                while (host instanceof ContextWrapper && !(host instanceof Activity)) {
                    host = ((ContextWrapper) host).getBaseContext();
                }
                if (host instanceof Activity) {
                    ((Activity) host).finish();
                }
            }
        });
        tvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightTextClickListener != null) {
                    rightTextClickListener.onRightTextListener();
                }
            }
        });
    }

    public void setTv_center(String text) {
        tvCenter.setText(text);
    }

    /**
     * An empty text hides the right-hand button.
     */
    public void setTv_right(String text) {
        tvRight.setText(text);
        // GONE rather than INVISIBLE frees the button's space, and TextUtils.isEmpty treats a null
        // text as empty too.
        tvRight.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void canBack(boolean canBack) {
        // GONE means the hidden back icon takes no room, so the layout around the title shifts
        // accordingly.
        ivBack.setVisibility(canBack ? VISIBLE : GONE);
    }

    /**
     * Adds the status bar height to the top padding, for screens drawn under the status bar.
     */
    public void setSystemBarPadding(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The framework's status_bar_height dimen is looked up by name, and if the lookup returns
        // 0 no padding is added. The height is added to the current top padding, so a 24-pixel bar
        // applied twice adds 48 pixels.
        int statusBarHeight = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
        setPadding(getPaddingLeft(), getPaddingTop() + statusBarHeight, getPaddingRight(), getPaddingBottom());
    }

    public void setOnTvRightTextListener(onRightTextClickListener rightTextClickListener) {
        this.rightTextClickListener = rightTextClickListener;
    }

    public interface onRightTextClickListener {
        void onRightTextListener();
    }
}
