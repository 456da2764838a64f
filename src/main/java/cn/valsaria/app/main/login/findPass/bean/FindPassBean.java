/*
 * Carries the outcome of the second password-recovery step: a boolean flag that is false by
 * default, and a message string.
 */
package cn.valsaria.app.main.login.findPass.bean;

/**
 * 找回密码第二步的结果
 */
public class FindPassBean {

    private boolean flag;
    private String returnMsg;

    public boolean isFlag() {
        return flag;
    }

    public String getReturnMsg() {
        return returnMsg;
    }
}
