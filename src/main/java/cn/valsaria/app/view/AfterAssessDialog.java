/*
 * Read-only bottom dialog showing a rating already given. setData fills the star bar and the
 * comment text, and the close icon dismisses the dialog. show resizes the window after it is
 * shown, so it spans the full width at the bottom with its height fitted to the content.
 */
package cn.valsaria.app.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.valsaria.app.R;

/**
 * Bottom dialog showing a lesson rating already given: the stars and the comment, read only.
 */
public class AfterAssessDialog extends Dialog {

    @BindView(R.id.iv_close_dialog_ask)
    ImageView iv_close;
    @BindView(R.id.rtBar_afterAssessDialog)
    RatingBar ratingBar;
    @BindView(R.id.tvAssess_afterAssessDialog)
    TextView tvAssess;

    public AfterAssessDialog(@NonNull Context context) {
        super(context, R.style.bottomDialog);
        setContentView(R.layout.dialog_after_assess);
        // Binding must follow setContentView, because ButterKnife finds the annotated views in the
        // dialog's content; until then iv_close is null.
        ButterKnife.bind(this);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Window changes are made after super.show; clearing the decor view padding lets
        // MATCH_PARENT reach the screen edges.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    public void setData(double score, String publicContent) {
        // RatingBar takes a float, so the double score is narrowed; the bar shows it in steps of
        // its own step size.
        ratingBar.setRating((float) score);
        tvAssess.setText(publicContent);
    }
}
