/*
 * Builds a Wi-Fi warning dialog from dialog_net_work with the customDialog style, widens its
 * window to a share of the screen width and wires its two text buttons. The only state is the
 * optional listener set through SetOnIknowListener. It may be set after construction, because the
 * confirm click reads the field when tapped, not when the click is wired.
 */
package cn.valsaria.app.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.valsaria.app.R;
import cn.valsaria.app.inter.OnQuestionOverDialogIKnowListener;

/**
 * Warning at 80% width that the device is not on Wi-Fi. Cancel dismisses; confirm only notifies
 * the listener, which dismisses and goes on.
 */
public class NetWorkDialog extends Dialog {

    @BindView(R.id.tv_cancel_dialog_not_down)
    TextView tvCancle;
    @BindView(R.id.tv_confirm_net_dialog)
    TextView tvConfirm;

    private OnQuestionOverDialogIKnowListener onIknowListener;

    public NetWorkDialog(@NonNull Context context) {
        super(context, R.style.customDialog);
        setContentView(R.layout.dialog_net_work);
        // Binding must come after setContentView, because the bound TextViews are looked up in the
        // inflated layout and the click wiring below needs them to be non-null.
        ButterKnife.bind(this);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // Example: a 1080-pixel-wide screen gives an 864-pixel window, and the cast truncates any
        // fraction.
        lp.width = (int) (d.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the confirm tap does nothing and the dialog stays open.
                if (onIknowListener != null) {
                    onIknowListener.onClickIKnow();
                }
            }
        });
    }

    public void SetOnIknowListener(OnQuestionOverDialogIKnowListener onIknowListener) {
        this.onIknowListener = onIknowListener;
    }
}
