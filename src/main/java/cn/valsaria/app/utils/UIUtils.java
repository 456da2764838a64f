/*
 * Collects static helpers for screens: unit conversion, toasts, login and student checks read from
 * preferences, cache paths, size text, multipart upload bodies, keyboard handling, click
 * throttling, tab margins and WebView setup. The toast and the last click time live in static
 * fields, so every caller shares them.
 */
package cn.valsaria.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;

import cn.valsaria.app.base.MyApplication;
import cn.valsaria.app.main.login.LoginActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 界面相关的常用方法
 */
public class UIUtils {

    private static Toast toast;
    private static long lastClickTime;

    public static Context getContext() {
        return MyApplication.getmContext();
    }

    public static int dip2px(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 1 dp at density 2.75 gives
        // 3.25, so 3.
        return (int) (dp * density + 0.5f);
    }

    public static int px2dip(float px) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    public static void showToast(final String msg) {
        // Off the main thread, the call is reposted to the main looper and re-enters this method
        // there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showToast(msg);
                }
            });
            return;
        }
        // 新的提示替换还在显示的提示
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToastNoDataLoadMore() {
        showToast("没有更多数据了");
    }

    public static boolean isLogin() {
        // get falls back to the default when the key is missing or holds another type, so the cast
        // always receives a Boolean.
        return (Boolean) SharedPreferenceUtils.get(ConstantUtil.IS_LOGIN, false);
    }

    /**
     * 是否在籍学员 (studentType 1)
     */
    public static boolean isZaiJi() {
        // With a null default any stored type passes, and String.valueOf lets both Integer 1 and
        // String "1" match; a missing key yields "null", so false.
        return "1".equals(String.valueOf(SharedPreferenceUtils.get(ConstantUtil.Student_Type, null)));
    }

    /**
     * 去登录
     *
     * @param activity 进入登录页面需要关闭的页面
     */
    public static void jumpToLoginActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        // The given activity is finished right after the login screen starts, which removes it
        // from the back stack.
        activity.finish();
    }

    public static String getSDCardCachePATH(String dirName) {
        File cacheDir = getContext().getExternalCacheDir();
        // When external storage is unavailable, the app's internal cache folder is used. The
        // returned subfolder is not created here.
        if (cacheDir == null) {
            cacheDir = getContext().getCacheDir();
        }
        return cacheDir.getAbsolutePath() + File.separator + dirName;
    }

    public static String FormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Each unit applies below 1024 of the next, with two decimals: 1023 gives "1023B", 1536
        // gives "1.50KB", 3145728 gives "3.00MB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024d) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024d * 1024)) + "MB";
        }
        return df.format(size / (1024d * 1024 * 1024)) + "GB";
    }

    public static MultipartBody filesToMultipartBody(List<String> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String path : files) {
            File file = new File(path);
            builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        return builder.build();
    }

    public static MultipartBody filesToMultipartBody(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect, and the whole encoded image is
        // held in memory before upload.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "autograph.png", RequestBody.create(MediaType.parse("image/png"), out.toByteArray()))
                .build();
    }

    public static float getRoundFloat(double value, int digits) {
        // BigDecimal.valueOf works from the double's decimal text, so 2.345 rounded to 2 digits
        // gives 2.35 rather than a binary-precision 2.34.
        return BigDecimal.valueOf(value).setScale(digits, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static String getEditTextString(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static void hideSoft(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static boolean isSoftShowing(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // The keyboard counts as shown when the visible frame ends above two thirds of the decor
        // height: height 1920 gives 1280, and a visible bottom of 1100 returns true.
        return decorView.getHeight() * 2 / 3 > rect.bottom;
    }

    /**
     * @return true 可以响应这次点击 (距上次点击超过500毫秒)
     */
    public static boolean isFastClick() {
        return isFastClick(500);
    }

    public static boolean isFastClick(int interval) {
        long now = System.currentTimeMillis();
        // Only an accepted click updates lastClickTime, so rejected taps do not extend the wait.
        // With 500 ms, taps at 0, 300 and 500 return true, false, true.
        if (now - lastClickTime >= interval) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    /**
     * 设置每个tab左右的间距
     */
    public static void reduceMarginsInTabs(TabLayout tabLayout, int marginOffset) {
        // Treats the first child of the TabLayout as the strip that holds the tab views; if it is
        // not a ViewGroup, nothing changes.
        View tabStrip = tabLayout.getChildAt(0);
        if (tabStrip instanceof ViewGroup) {
            ViewGroup tabStripGroup = (ViewGroup) tabStrip;
            for (int i = 0; i < tabStripGroup.getChildCount(); i++) {
                View tabView = tabStripGroup.getChildAt(i);
                if (tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
                    params.leftMargin = marginOffset;
                    params.rightMargin = marginOffset;
                }
            }
            // The margins were edited in place on the existing layout params, so a layout pass is
            // requested to apply them.
            tabLayout.requestLayout();
        }
    }

    /**
     * 用本地pdf页面显示讲义
     */
    public static void showJiangYi(WebView webView, String pdfUrl) {
        // pdfUrl is appended to the ConstantUtil.JiangYiPlay prefix as it is, without encoding.
        webSettings(webView, ConstantUtil.JiangYiPlay + pdfUrl);
    }

    public static void webSettings(WebView webView, String url) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // These settings stay on the WebView for later loads. Wide viewport together with overview
        // mode fits the page to the view width.
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.loadUrl(url);
    }
}
