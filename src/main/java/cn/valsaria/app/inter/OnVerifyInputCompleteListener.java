/*
 * Declares one callback that receives the completed verification input as a string.
 */
package cn.valsaria.app.inter;

/**
 * @ 文件描述：验证码输入完成
 */

public interface OnVerifyInputCompleteListener {
    void onCompleteInput(String input);
}
