/*
 * Generic response wrapper that Gson fills from a JSON reply; only isRequestSuccess adds logic,
 * comparing code with ConstantUtil.SUCCESS_CODE.
 */
package cn.valsaria.app.base;

import cn.valsaria.app.utils.ConstantUtil;

/**
 * 接口返回数据的外层: {"code":"000000","message":"...","data":...}
 */
public class BaseBean<T> {

    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isRequestSuccess() {
        // Calling equals on the constant makes a missing, null code give false instead of
        // throwing.
        return ConstantUtil.SUCCESS_CODE.equals(code);
    }
}
