/*
 * Regex checks for passwords and mobile numbers. Null or empty input returns false.
 */
package cn.valsaria.app.utils;

import android.text.TextUtils;

/**
 * 正则验证
 */

public class ZhengZeConfirm {
    //验证密码:字母加数字6到16位
    public static boolean isPassWord(String password){
        // Lookaheads require at least one digit and one ASCII letter within 6–16 characters.
        // "abc123" passes and "abcdef" fails.
        String strChecked="^(?=.*[0-9])(?=.*[a-zA-Z]).{6,16}$";
        if (TextUtils.isEmpty(password)){
            return false;
        }
        return password.matches(strChecked);
    }

    //验证手机号
    public static boolean isMobile(String phone) {
        // Exactly 11 digits beginning with 1. matches() requires the whole string to fit.
        String strChecked = "[1][0123456789]\\d{9}";
        if (TextUtils.isEmpty(phone)){
            return false;
        }
        return phone.matches(strChecked);
    }

}
