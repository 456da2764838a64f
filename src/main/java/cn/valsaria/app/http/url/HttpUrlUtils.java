/*
 * Defines the server host and a base URL built by appending phone/ to it.
 */
package cn.valsaria.app.http.url;

/**
 * @ 文件描述：工具类 httpUtils
 */

public class HttpUrlUtils {

    public static final String BASE_HOST = "https://learning.example/";
    public static final String BASE_URL = BASE_HOST + "phone/";

}
