/*
 * Holds one integer status for a live lesson, filled from a JSON reply.
 */
package cn.valsaria.app.bean;

/**
 * 直播课状态
 */
public class OnlineIsLoginBean {

    private int status;

    public int getStatus() {
        return status;
    }
}
