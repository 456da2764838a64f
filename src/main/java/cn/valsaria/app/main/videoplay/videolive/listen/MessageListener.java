/*
 * Receives decoded chat messages, split into those this user sent and those received.
 */
package cn.valsaria.app.main.videoplay.videolive.listen;

import cn.valsaria.app.main.videoplay.videolive.bean.MessageBean;

/**
 *  Function: 自己的消息或者别的消息
 */
public interface MessageListener {
    void getMineMessage(MessageBean message);
    void getOtherMessage(MessageBean message);

}
