/*
 * Centred confirmation dialog whose message and confirm label are set by setBtnText. The window
 * width is fixed at 80% of the screen in the constructor, so it applies from the first show.
 * Confirm calls onClickIKnow on the listener and leaves closing to it.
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
 * Confirmation dialog at 80% width. Cancel dismisses; confirm only notifies the listener, which
 * dismisses.
 */
public class DeleteConfirmDialog extends Dialog {

    @BindView(R.id.tv_canNot_down_dialog)
    TextView tvContent;
    @BindView(R.id.tv_cancel_dialog_confirmDelete)
    TextView tv_cancel;
    @BindView(R.id.tv_confirm_dialog_confirmDelete)
    TextView tv_confirm;

    private OnQuestionOverDialogIKnowListener confirmListener;

    public DeleteConfirmDialog(@NonNull Context context) {
        super(context, R.style.customDialog);
        setContentView(R.layout.dialog_delete_confirm);
        // Binding must follow setContentView so the annotated views are found.
        ButterKnife.bind(this);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // A 1080 px wide screen gives 864 px; the cast drops any fraction.
        lp.width = (int) (d.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, confirm does nothing and the dialog stays open.
                if (confirmListener != null) {
                    confirmListener.onClickIKnow();
                }
            }
        });
    }

    public void setConfirmListener(OnQuestionOverDialogIKnowListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Only the message and the confirm label change; the cancel label comes from the layout.
     */
    public void setBtnText(String content, String confirmText) {
        tvContent.setText(content);
        tv_confirm.setText(confirmText);
    }
}
