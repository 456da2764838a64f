/*
 * Base activity that adds each instance to MyApplication's activity list on creation and removes
 * it on destruction, binds views with ButterKnife and drives subclasses through abstract setup
 * hooks. It also offers permission requests that end in permissionSuccess or permissionFail, a
 * loading dialog created on first use, and toast output for the BaseView contract. onDestroy hides
 * the dialog, lets the subclass release resources and unbinds views before the framework teardown.
 */
package cn.valsaria.app.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.valsaria.app.utils.UIUtils;
import cn.valsaria.app.view.LoadingDialog;

/**
 * Activity基类: setContentView → ButterKnife → initIntent → initViewAndData → initListener → initHttp
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        // Orientation is requested before the content is set; subclasses override
        // windowOrientation to allow other orientations.
        windowOrientation();
        setContentView(initContentView());
        // Binding must follow setContentView, because ButterKnife looks up views in the content
        // just set; every later hook can then use the bound fields.
        unbinder = ButterKnife.bind(this);
        initIntent();
        initViewAndData();
        initListener();
        // initHttp runs after the views and listeners are set up, so code in it can already use
        // them.
        initHttp();
    }

    protected abstract int initContentView();

    protected void initIntent() {
    }

    protected abstract void initViewAndData();

    protected abstract void initHttp();

    protected abstract void initListener();

    protected abstract void destroyResources();

    protected void windowOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    protected void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    protected void openActivityAndCloseThis(Class<?> cls) {
        // finish after startActivity closes this screen once the next one is launched, so it does
        // not stay on the back stack.
        openActivity(cls);
        finish();
    }

    /**
     * True only if every permission is granted; an empty array gives true.
     */
    protected boolean checkPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    protected void requestPermission(String[] permissions, int requestCode) {
        // When all permissions are already held, permissionSuccess is called at once and no system
        // dialog appears.
        if (checkPermissions(permissions)) {
            permissionSuccess(requestCode);
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is interrupted, counts as failure; otherwise
        // one denial fails the whole request and permissionFail gets the same requestCode.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            permissionSuccess(requestCode);
        } else {
            permissionFail(requestCode);
        }
    }

    public void permissionSuccess(int requestCode) {
    }

    public void permissionFail(int requestCode) {
    }

    @Override
    public void showLoading() {
        // Created on first use and reused by later calls of either showLoading.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.showDialog();
    }

    @Override
    public void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.showDialog(msg);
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
    protected void onDestroy() {
        // The dialog is hidden first, then the subclass frees resources while bound views are
        // still reachable, then views are unbound and the activity leaves the application list.
        hideLoading();
        destroyResources();
        if (unbinder != null) {
            unbinder.unbind();
        }
        MyApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
