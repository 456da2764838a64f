/*
 * Shows a full-screen progress dialog for the package download and closes it when progress reaches
 * 100. initPopuWindow_popwindow must run first: it creates the window once and reuses it, binds
 * the bar and text, dims the activity to 0.4 alpha and shows the window. setProgress and
 * setDismiss then act on that window. Closing the window restores full alpha, and for any update
 * status other than 0 also calls the application's removeAllActivity.
 */
package cn.valsaria.app.utils.update.popupwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.valsaria.app.R;
import cn.valsaria.app.base.MyApplication;

/**
 * apk下载进度弹出框
 */

public class ProgressPopwindow {

    private ProgressBar progressBar;
    private TextView progressText;
    private View contentView;
    private PopupWindow popupWindow;


    /**
     * The window and layout are built only once, but the bar and text views are looked up again on
     * every call.
     */
    public void initPopuWindow_popwindow(final Activity activity, final int updateStatus) {
        if (popupWindow == null) {
            contentView = LayoutInflater.from(activity).inflate(R.layout.popwindow_progress, null);
            popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        progressBar = (ProgressBar) contentView.findViewById(R.id.popupWindow_progressBar);
        progressText = (TextView) contentView.findViewById(R.id.popupWindow_progress_text);
        //设置弹出框背景
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.4f;
        activity.getWindow().setAttributes(lp);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //触摸弹出框外部是否关闭弹出框
        popupWindow.setOutsideTouchable(true);
        // Being focusable with a background lets a back press or outside tap dismiss the window;
        // that runs the dismiss listener just as a finished download does.
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        popupWindow.update();
        //关闭弹出框,恢复背景透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1.0f;
                // Status 0 is the optional update; for any other status, closing this window for
                // any reason ends the app's activities.
                if (updateStatus != 0) {
                    MyApplication.getInstance().removeAllActivity();
                }
                activity.getWindow().setAttributes(lp);
            }
        });
    }


    /**
     * Example: 57 sets the bar to 57 and the text to "57%". At 100 or more the window is
     * dismissed, which runs the dismiss listener set in initPopuWindow_popwindow. The null checks
     * skip the views if init has not run or the dialog was destroyed.
     */
    public void setProgress(int curProgress) {
        if (progressBar != null && progressText != null) {
            progressBar.setProgress(curProgress);
            progressText.setText(curProgress + "%");
        }
        if (curProgress >= 100) {
            popupWindow.dismiss();
        }

    }

    public void setDismiss() {
        popupWindow.dismiss();
    }


    /**
     * After this, setProgress's null checks skip the view updates, and the next init builds a
     * fresh layout.
     */
    public void destroyPopwindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
            contentView = null;
            progressBar = null;
            progressText = null;
        }
    }

}
