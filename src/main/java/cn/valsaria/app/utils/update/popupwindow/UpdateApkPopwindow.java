/*
 * Shows a full-screen new-version dialog with release notes in a scroll area capped at 300 dp. The
 * cancel button appears only for optional updates (status 0). initPopuWindow_popwindow creates the
 * window once, rebinds the text and click handlers on every call, dims the activity and shows the
 * window. Confirm and cancel taps go to the given PopupWindowListener. Confirm does not close the
 * window, so the caller closes it with dismissWindow. isCloseApp is reset on each show and cleared
 * by confirm; it decides whether closing a mandatory-update dialog ends the app's activities.
 */
package cn.valsaria.app.utils.update.popupwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.valsaria.app.R;
import cn.valsaria.app.base.MyApplication;
import cn.valsaria.app.inter.PopupWindowListener;
import cn.valsaria.app.utils.LogUtil;
import cn.valsaria.app.utils.UIUtils;

/**
 * apk升级弹出框
 */
public class UpdateApkPopwindow {

    private View contentView;
    private PopupWindow popupWindow;
    //关闭弹出框时是否恢复背景
    private boolean isWhite = true;
    //是否关闭app,有2种情况不关闭app 1.可选升级 2.点击确定之后
    private boolean isCloseApp = true;

    public void initPopuWindow_popwindow(final Activity activity, final int statues, final String content, final String versionNo, final PopupWindowListener popwindowListener) {
        // Reset on each show, so a confirm from an earlier showing does not stop a later close
        // from ending the app.
        isCloseApp = true;
        if (popupWindow == null) {
            contentView = LayoutInflater.from(activity).inflate(R.layout.popwindow_update_apk, null);
            popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        final TextView tv_content = (TextView) contentView.findViewById(R.id.popupWindow_update_apk_content);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tvTitle_updatePopWindow);
        tvTitle.setText("发现新版本（" + versionNo + "）");
        ImageView tv_cancel = (ImageView) contentView.findViewById(R.id.popupWindow_update_apk_cancel);
        // With the cancel button gone, a mandatory-update dialog can only be closed by confirm, an
        // outside tap or back.
        if (statues == 0) {
            tv_cancel.setVisibility(View.VISIBLE);
        } else {
            tv_cancel.setVisibility(View.GONE);
        }
        LinearLayout tv_sure = (LinearLayout) contentView.findViewById(R.id.popupWindow_update_apk_sure);

        final ScrollView scrollView = (ScrollView) contentView.findViewById(R.id.popupWindow_update_apk_scrollView);
        tv_content.setText(content);
        //动态设置scrollview高度
        ViewTreeObserver observer = tv_content.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself at the first layout pass, so the height check runs
                // once per show.
                tv_content.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = tv_content.getMeasuredHeight();
                int dp = UIUtils.px2dip(height);
                // Notes measuring 300 dp or more pin the scroll view to 300 dp, so longer text
                // scrolls; shorter text keeps the layout's own height.
                if (dp >= 300) {
                    LinearLayout.LayoutParams layoutParams;
                    layoutParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
                    layoutParams.height = UIUtils.dip2px(300);
                    scrollView.setLayoutParams(layoutParams);
                }
                LogUtil.i1("height:" + dp + "dp");
            }
        });
        //确定
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isWhite is only ever set to true in this class, so the dismiss listener always
                // restores full alpha.
                isWhite = true;
                // Clearing the flag means the later dismissWindow call from updateApk does not end
                // the activities, even for a mandatory update.
                isCloseApp = false;
                popwindowListener.onSure();
            }
        });
        //取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before the dismiss, so the dismiss listener runs after the
                // caller has handled the cancel.
                popwindowListener.onCancel();
                isWhite = true;
                popupWindow.dismiss();
            }
        });

        //设置弹出框背景
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.4f;
        activity.getWindow().setAttributes(lp);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //触摸弹出框外部是否关闭弹出框
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        popupWindow.update();
        //关闭弹出框,恢复背景透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                if (isWhite) {
                    lp.alpha = 1f;
                }
                // Example: with status 1, an outside tap before confirming leaves isCloseApp true,
                // so the activities are ended; with status 0 they never are.
                if (statues != 0 && isCloseApp) {
                    MyApplication.getInstance().removeAllActivity();
                }
                activity.getWindow().setAttributes(lp);
            }
        });


    }

    /**
     * Unlike dismissWindow, this drops the window and layout, so the next show inflates them
     * again.
     */
    public void destroyPopwindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
            contentView = null;
        }
    }

    /**
     * Keeps the window and layout for reuse; closing it still runs the dismiss listener.
     */
    public void dismissWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
