/*
 * Integer codes for network kinds: 0 for none, 1 for Wi-Fi, and 2, 3 and 4 for 2G, 3G and 4G.
 */
package cn.valsaria.app.utils;

public class NetType {
    /**
     * 没有网络
     */
    public static int TYPE_NO = 0;

    /**
     * wifi网络
     */
    public static int TYPE_WIFI = 1;

    /**
     * 2G网络
     */
    public static int TYPE_2G = 2;

    /**
     * 3G网络
     */
    public static int TYPE_3G = 3;

    /**
     * 4G网络
     */
    public static int TYPE_4G = 4;
}
