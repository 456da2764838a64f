/*
 * Shows a centered yes/no prompt at 80 percent of the screen width and reports the choice through
 * an IAskListener. Both constructors set the content and bind the views at once, so the message
 * and button text can be changed before the dialog is shown. onCreate attaches the two handlers:
 * cancel closes the dialog and then notifies the listener, while confirm only notifies it and
 * leaves the dialog open.
 */
package cn.valsaria.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.valsaria.app.R;
import cn.valsaria.app.inter.IAskListener;

public class FaceAskDialog extends Dialog {

	@BindView(R.id.iv_cancel)
	ImageView ivCancel;

	@BindView(R.id.tv_sure)
	TextView tvSure;

	@BindView(R.id.tv_text)
	TextView tvText;

    private IAskListener askListener;

	public FaceAskDialog(@NonNull Context context) {
		super(context, R.style.customDialog);
		setContentView(R.layout.dialog_face_ask);
		ButterKnife.bind(this);

		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics d = context.getResources().getDisplayMetrics();
		// The width is the screen width in pixels times 0.8, cast down, so a 720-pixel screen
		// gives 576 pixels.
		lp.width = (int) (d.widthPixels * 0.8);
		dialogWindow.setAttributes(lp);
	}

	public FaceAskDialog(@NonNull Context context, String askText) {
		super(context, R.style.customDialog);
		setContentView(R.layout.dialog_face_ask);
		ButterKnife.bind(this);

		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics d = context.getResources().getDisplayMetrics();
		lp.width = (int) (d.widthPixels * 0.8);
		dialogWindow.setAttributes(lp);

		// A null or empty askText leaves whatever text the layout defines in place.
		if (!TextUtils.isEmpty(askText)) {
			tvText.setText(askText);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ivCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			    // The dialog is dismissed before askCancel runs, so the listener sees an already
			    // closed dialog and the dialog closes even if no listener is set.
			    dismiss();

                if(askListener != null){
                    askListener.askCancel();
                }
			}
		});

		tvSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			    // Confirm does not dismiss, so the listener has to close the dialog itself, and it
			    // always receives null as its argument.
			    if(askListener != null){
			        askListener.askSure(null);
                }
			}
		});
	}

	public void setBtnText(@NonNull String text) {
		// Empty or null text is ignored, so the button keeps its current label.
		if(!TextUtils.isEmpty(text)){
            tvSure.setText(text);
		}
	}

    public void setAskListener(IAskListener askListener) {
        this.askListener = askListener;
    }
}
