/*
 * Notified only after leaving the live chat group succeeds.
 */
package cn.valsaria.app.main.videoplay.videolive.listen;

/**
 *  Function: 退出房间成功
 */
public interface QuitListener {
    void quitSuccess();
}
