/*
 * Abstract Rx consumer for the Result values ApiService returns, with an optional BaseView for
 * loading and no-network feedback. Failures stop at onErrorData; any body that arrives still
 * reaches onSuccessData after an expiry or rejection message, so subclasses check its code
 * themselves.
 */
package cn.valsaria.app.http.network;

import android.text.TextUtils;

import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.base.BaseView;
import cn.valsaria.app.main.login.LoginActivity;
import cn.valsaria.app.utils.ConstantUtil;
import cn.valsaria.app.utils.SharedPreferenceUtils;
import cn.valsaria.app.utils.UIUtils;

import io.reactivex.functions.Consumer;

import retrofit2.adapter.rxjava2.Result;

/**
 * 统一处理请求结果: 关闭加载框; 网络错误提示无网络; token失效时清除登录信息并去登录;
 * 服务器拒绝时提示返回的message. 拿到返回体后都交给onSuccessData.
 */
public abstract class BaseConsumer<T> implements Consumer<Result<T>> {

    private BaseView view;

    public BaseConsumer() {
    }

    public BaseConsumer(BaseView view) {
        this.view = view;
    }

    public BaseConsumer(BaseView view, Class<?> clazz) {
        this.view = view;
    }

    @Override
    public void accept(Result<T> result) throws Exception {
        // Loading is hidden before anything else, so it closes on every outcome.
        if (view != null) {
            view.hideLoading();
        }
        // A transport error, missing response, non-2xx status or empty body all count as no
        // network.
        if (result.isError() || result.response() == null || !result.response().isSuccessful()
                || result.response().body() == null) {
            onErrorData(ConstantUtil.NoNet_Msg);
            return;
        }
        if (view != null) {
            view.hideNoNetWork();
        }
        T body = result.response().body();
        if (body instanceof BaseBean) {
            BaseBean baseBean = (BaseBean) body;
            if (ConstantUtil.Token_Lose_Efficacy.equals(baseBean.getCode())) {
                // Only a logged-in user is logged out and sent to login; otherwise this code shows
                // no message.
                if (UIUtils.isLogin()) {
                    SharedPreferenceUtils.clear();
                    showMessage(baseBean.getMessage());
                    LoginActivity.navToLoginActivity(UIUtils.getContext(), 0, false);
                }
            } else if (!baseBean.isRequestSuccess()) {
                showMessage(baseBean.getMessage());
            }
        }
        onSuccessData(body);
    }

    private void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            UIUtils.showToast(message);
        }
    }

    protected abstract void onSuccessData(T result);

    /**
     * Subclasses may override to handle failures; calling super keeps the no-network view and
     * toast.
     */
    protected void onErrorData(String errorString) {
        if (view != null) {
            view.showNoNetWork();
        }
        UIUtils.showToast(errorString);
    }
}
