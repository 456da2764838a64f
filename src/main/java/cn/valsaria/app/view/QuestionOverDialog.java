/*
 * Centered notice dialog with a single acknowledge label that forwards taps to
 * OnQuestionOverDialogIKnowListener. The constructor sets the layout, binds the view and sizes the
 * window, and the click handler is attached in onCreate.
 */
package cn.valsaria.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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

public class QuestionOverDialog extends Dialog {

    @BindView(R.id.tv_know_quesDialog)
    TextView tv_know;

    private OnQuestionOverDialogIKnowListener onQuestionOverDialogIKnowListener;

    public QuestionOverDialog(@NonNull Context context) {
        super(context, R.style.customDialog);
        setContentView(R.layout.dialog_question_over);
        ButterKnife.bind(this);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // The width is 80 percent of the screen width in pixels, truncated: a screen 1080 pixels
        // wide gives 864.
        lp.width = (int) (d.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog does not dismiss itself on this tap, so the listener has to close it
                // if needed; with no listener set, the tap has no effect.
                if (onQuestionOverDialogIKnowListener != null){
                    onQuestionOverDialogIKnowListener.onClickIKnow();
                }
            }
        });
    }

    public void setOnIknowListener(OnQuestionOverDialogIKnowListener listener){
        this.onQuestionOverDialogIKnowListener = listener;
    }
}
