/*
 * Shows a bottom-anchored, full-width dialog with five tappable rows and a close icon, and
 * forwards each tap to an AbilityDialogListener. The constructor only stores the context and the
 * two cancel flags. onCreate builds the view, wires every clickable view to this dialog's onClick,
 * and applies the flags and window layout. onClick maps the tapped view's id to one listener
 * method. The dialog never dismisses itself on a tap, so the listener has to call dismiss when it
 * wants the dialog closed.
 */
package cn.valsaria.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.valsaria.app.R;

public class AbilityDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private boolean isCancelable;
    private boolean isBackCancelable;
    private AbilityDialogListener dialogListener;

    /**
     * The flags are only stored here and take effect in onCreate, so they must be set before the
     * dialog is first shown.
     */
    public AbilityDialog(Context context, boolean isCancelable, boolean isBackCancelable) {
        super(context, R.style.abilityDialog);
        this.context = context;
        this.isCancelable = isCancelable;
        this.isBackCancelable = isBackCancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent, so layout params from its root are not kept;
        // the width is set on the window below instead.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ability_layout, null);
        LinearLayout linearLianXi = view.findViewById(R.id.linearLianXi_abilityDialog);
        LinearLayout linearHomework = view.findViewById(R.id.linearHomework_abilityDialog);
        LinearLayout linearQuestion = view.findViewById(R.id.linearQuestion_abilityDialog);
        LinearLayout linearPingJia = view.findViewById(R.id.linearPingJia_abilityDialog);
        LinearLayout linearJiangYi = view.findViewById(R.id.linearJiangYi_abilityDialog);
        ImageView ivCloseDialog = view.findViewById(R.id.iv_closeDialog);

        // All six views share this dialog as their click handler, and onClick tells them apart by
        // view id.
        linearLianXi.setOnClickListener(this);
        linearHomework.setOnClickListener(this);
        linearQuestion.setOnClickListener(this);
        linearPingJia.setOnClickListener(this);
        linearJiangYi.setOnClickListener(this);
        ivCloseDialog.setOnClickListener(this);

//        默认全屏
        view.setMinimumWidth(10000);
        setContentView(view);
        // isCancelable controls whether the back key cancels the dialog, and isBackCancelable,
        // despite its name, controls canceling by a touch outside the window.
        setCancelable(isCancelable);
        setCanceledOnTouchOutside(isBackCancelable);
        Window window = getWindow();
        // Anchoring to the bottom with MATCH_PARENT width and WRAP_CONTENT height makes the dialog
        // span the screen width and rise only as tall as its content.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        // The switch works on view ids, and any id not listed falls to default and is ignored.
        switch (v.getId()) {
            case R.id.iv_closeDialog:
                // Every case checks for a listener first, so taps before setDialogListener is
                // called, or after it is given null, do nothing.
                if (dialogListener != null)
                    dialogListener.closeDialogClick();
                break;
            case R.id.linearHomework_abilityDialog:
                if (dialogListener != null)
                    dialogListener.homeworkClick();
                break;
            case R.id.linearJiangYi_abilityDialog:
                if (dialogListener != null)
                    dialogListener.jiangYiClick();
                break;
            case R.id.linearLianXi_abilityDialog:
                if (dialogListener != null)
                    dialogListener.lianXiClick();
                break;
            case R.id.linearPingJia_abilityDialog:
                if (dialogListener != null)
                    dialogListener.pingJiaClick();
                break;
            case R.id.linearQuestion_abilityDialog:
                if (dialogListener != null)
                    dialogListener.questionClick();
                break;
            default:
                break;
        }
    }

    /**
     * The listener is read at click time, so it can be set or replaced before or after the dialog
     * is shown.
     */
    public void setDialogListener(AbilityDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    /**
     * Each row in the layout has one callback here, and the close icon calls closeDialogClick.
     */
    public interface AbilityDialogListener {
        void lianXiClick();

        void homeworkClick();

        void questionClick();

        void pingJiaClick();

        void jiangYiClick();

        void closeDialogClick();

        void downloadClick();
    }
}
