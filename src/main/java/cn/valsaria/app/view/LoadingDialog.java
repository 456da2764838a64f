/*
 * Modal waiting indicator tied to an Activity. The layout and the message TextView are set up in
 * the constructor. Each showDialog overload updates the message text and then shows the dialog
 * only while the Activity is not finishing. message holds the last text set, and setMessage alone
 * stores it without touching the view.
 */
package cn.valsaria.app.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.TextView;

import cn.valsaria.app.R;
import cn.valsaria.app.utils.UIUtils;

public class LoadingDialog extends Dialog {

	// 提示等待框

	private TextView tips_loading_msg;

	private String message = null;

	private Activity context = null;

	public LoadingDialog(Activity context) {
		super(context, R.style.customDialog);
		this.context = context;
		this.setCanceledOnTouchOutside(false);
		setContentView(R.layout.dialog);
		tips_loading_msg = (TextView) this.findViewById(R.id.id_tv_loadingmsg);
		if (!TextUtils.isEmpty(message))
			tips_loading_msg.setText(message);
	}

	public void setText(int id) {
		setText(this.getContext().getResources().getString(id));
	}

	public void setText(String text) {
		message = text;
		tips_loading_msg.setText(message);
	}

	public String getMessage() {
		return message;
	}

	/**
	 * Stores the text only; it reaches the screen on the next showDialog call that writes the
	 * TextView.
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * 显示对话框
	 */
	public void showDialog() {
		// Showing is skipped while the Activity is finishing; the message update below still runs.
		if (context != null && !context.isFinishing()) {
			// The no-argument form always replaces any earlier message with this fixed text before
			// showing.
			this.setMessage("请稍候....");
			this.show();
		}
		if (tips_loading_msg != null && !TextUtils.isEmpty(message)) {
			tips_loading_msg.setText(message);
		}
		this.setCanceledOnTouchOutside(false);
	}

	public void showDialog(int loadRes) {
		message = UIUtils.getContext().getResources().getString(loadRes);
		setMessage(message);
		tips_loading_msg.setText(message);
		if (context != null && !context.isFinishing()) {
			this.show();
		}
	}

	public void showDialog(String loadText) {
		setMessage(loadText);
		if (tips_loading_msg != null && !TextUtils.isEmpty(message)) {
			tips_loading_msg.setText(message);
		}
		if (context != null && !context.isFinishing()) {
			this.show();
		}
	}

	public void showDialog(boolean back) {
		// back == true makes the dialog non-cancelable, so the back key cannot close it; false
		// lets the back key close it.
		this.setCancelable(!back);
		if (tips_loading_msg != null && !TextUtils.isEmpty(message)) {
			tips_loading_msg.setText(message);
		}
		if (context != null && !context.isFinishing()) {
			this.show();
		}
	}

	public void showDialog(int Text, boolean back) {
		message = this.getContext().getResources().getString(Text);
		setMessage(message);
		if (tips_loading_msg != null && !TextUtils.isEmpty(message)) {
			tips_loading_msg.setText(message);
		}
		this.setCancelable(!back);
		if (context != null && !context.isFinishing()) {
			this.show();
		}
	}

	/**
	 * 取消对话框显示
	 */
	public void cancelDialog() {
		if (this != null) {
			// Any exception thrown by dismiss is caught and ignored, so callers never see a
			// failure from closing.
			try {
				this.dismiss();
			} catch (Exception e) {
			}
		}
	}

}
