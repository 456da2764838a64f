/*
 * Base fragment that inflates the subclass layout, binds it with ButterKnife and runs the setup
 * hooks each time its view is created, so they run again when a view is rebuilt after
 * onDestroyView. It adds a helper that pads a view by the status bar height, permission requests
 * whose result reaches only permissionSuccess, and a loading dialog built from the host activity
 * when first needed. onDestroyView hides the dialog, lets subclasses free resources and unbinds
 * views.
 */
package cn.valsaria.app.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.valsaria.app.utils.UIUtils;
import cn.valsaria.app.view.LoadingDialog;

/**
 * Fragment基类: inflate → ButterKnife → initViewAndData → initListener → initHttp
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initViewAndData(view, savedInstanceState);
        initListener();
        initHttp();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initViewAndData(View view, Bundle savedInstanceState);

    protected abstract void initHttp();

    protected abstract void initListener();

    protected abstract void destroyResources();

    protected void openActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /**
     * 给顶部的布局留出状态栏的高度
     */
    protected void setSystemBarPadding(Activity activity, View view) {
        // The height comes from the platform dimen resource looked up by name; if it is not found,
        // resId is 0 and no padding is added.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
        // Existing top padding is kept and increased, so calling this twice on the same view adds
        // the height twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }

    protected void requestPermission(String[] permissions, int requestCode) {
        // Every permission is checked without an early exit; the result is still true only when
        // all are granted.
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            permissionSuccess(requestCode);
        } else {
            // The fragment's own requestPermissions is used so the answer is delivered to this
            // fragment's onRequestPermissionsResult.
            requestPermissions(permissions, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result counts as denied; a denied request produces no callback here, since this
        // class has no failure hook.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            permissionSuccess(requestCode);
        }
    }

    public void permissionSuccess(int requestCode) {
    }

    @Override
    public void showLoading() {
        if (getLoadingDialog() != null) {
            loadingDialog.showDialog();
        }
    }

    @Override
    public void showLoading(String msg) {
        if (getLoadingDialog() != null) {
            loadingDialog.showDialog(msg);
        }
    }

    private LoadingDialog getLoadingDialog() {
        // Without an attached activity no dialog is built and null is returned, so showLoading
        // then does nothing.
        if (loadingDialog == null && getActivity() != null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        return loadingDialog;
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.cancelDialog();
        }
    }

    @Override
    public void showToast(String msg) {
        UIUtils.showToast(msg);
    }

    @Override
    public void showNoNetWork() {
    }

    @Override
    public void hideNoNetWork() {
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        destroyResources();
        if (unbinder != null) {
            unbinder.unbind();
            // Clearing the field keeps a later onDestroyView from unbinding again, since one
            // fragment instance can have several views over its life.
            unbinder = null;
        }
        super.onDestroyView();
    }
}
