/*
 * Shows a centered notice dialog with a title and a single acknowledge button, at 80 percent of
 * the screen width. The constructor sets the content and binds the views right away, so
 * setDialogTitle works even before the dialog is shown. onCreate attaches the button handler,
 * which only reports to the listener and leaves dismissing to the caller.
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

public class CanNotDownDialog extends Dialog {

	@BindView(R.id.tv_know_canNot_down_dialog)
	TextView tv_know;

	@BindView(R.id.tv_canNot_down_dialog)
	TextView tvTitle;

	private OnQuestionOverDialogIKnowListener onQuestionOverDialogIKnowListener;

	public CanNotDownDialog(@NonNull Context context) {
		super(context, R.style.customDialog);
		// Content is set and views are bound in the constructor rather than in onCreate, so
		// tvTitle is not null when a caller sets the title before show().
		setContentView(R.layout.dialog_can_not_down);
		ButterKnife.bind(this);

		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics d = context.getResources().getDisplayMetrics();
		// The width is 80 percent of the screen width in pixels, cast down; on a 1080-pixel-wide
		// screen that is 864 pixels.
		lp.width = (int) (d.widthPixels * 0.8);
		dialogWindow.setAttributes(lp);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		tv_know.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping with no listener set does nothing, and the dialog stays open because no
				// dismiss is called here.
				if (onQuestionOverDialogIKnowListener != null) {
					onQuestionOverDialogIKnowListener.onClickIKnow();
				}
			}
		});
	}

	public void setOnIknowListener(OnQuestionOverDialogIKnowListener onQuestionOverDialogIKnowListener) {
		this.onQuestionOverDialogIKnowListener = onQuestionOverDialogIKnowListener;
	}

	/**
	 * The title can be changed at any time after construction, because binding has already
	 * happened.
	 */
	public void setDialogTitle(@NonNull String title) {
		tvTitle.setText(title);
	}
}
