/*
 * Bottom action sheet with two configurable text rows and a cancel row. Views are looked up by id
 * right after setContentView. Taps on the two rows go to an OnTextClickListener, while cancel
 * dismisses directly. The setters change the text, colour and size of each row, and show stretches
 * the window across the bottom of the screen with no side padding.
 */
package cn.valsaria.app.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import cn.valsaria.app.R;

/**
 * Bottom sheet with two text rows and a cancel row. The rows only report taps to the
 * OnTextClickListener; cancel dismisses. Colours passed to the setters are resolved colour values.
 */
public class BottomDialog extends Dialog {

    /**
     * Looked up once in the constructor; every setter and click handler uses these references.
     */
    private TextView tvOne;
    private TextView tvTwo;
    private TextView tvCancel;
    /**
     * Read at tap time, so it can be set before or after show; with none set, the two rows do
     * nothing.
     */
    private OnTextClickListener onTextClickListener;

    public BottomDialog(@NonNull Context context) {
        super(context, R.style.bottomDialog);
        setContentView(R.layout.bottom_dialog);
        tvOne = (TextView) findViewById(R.id.tv_one_bottomDialog);
        tvTwo = (TextView) findViewById(R.id.tv_two_bottomDialog);
        tvCancel = (TextView) findViewById(R.id.tv_cancel_bottomDialog);
        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dismiss here: the sheet stays open until the listener closes it.
                if (onTextClickListener != null) {
                    onTextClickListener.onOneTextClickListener();
                }
            }
        });
        tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTextClickListener != null) {
                    onTextClickListener.onTwoTextClickListener();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Applied after super.show: bottom gravity, full width, content height, and cleared decor
        // padding so the sheet meets the screen edges.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    public void setTv_oneText(String text) {
        tvOne.setText(text);
    }

    public void setTv_twoText(String text) {
        tvTwo.setText(text);
    }

    /**
     * Size is in scaled pixels, so 16 gives 16sp text that follows the user's font scale.
     */
    public void setTv_oneColorAndSize(int color, int sp) {
        tvOne.setTextColor(color);
        tvOne.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setTv_twoColorAndSize(int color, int sp) {
        tvTwo.setTextColor(color);
        tvTwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /**
     * Works like the row setters, but for the cancel row.
     */
    public void setCancleColorAndSize(int color, int sp) {
        tvCancel.setTextColor(color);
        tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /**
     * Replaces any earlier listener; passing null turns the two rows into no-ops.
     */
    public void SetOnTextClickListener(OnTextClickListener onTextClickListener) {
        this.onTextClickListener = onTextClickListener;
    }

    public interface OnTextClickListener {
        void onOneTextClickListener();

        void onTwoTextClickListener();
    }
}
