/*
 * Contract for a live room: joining its chat with a message listener, sending, quitting, and
 * requesting homework lists and live details.
 */
package cn.valsaria.app.main.videoplay.videolive.listen;

/**
 *  Function: 直播的
 */

public interface IVideoPlayLivePresenter {

    void getPlayLiveRoomMsg(MessageListener messageListener,String userId,String userSig,String groupId);

    void sendMessage(String message,boolean isLogin);

    void quitRoom(QuitListener quitListener);
    /**
     * 直播用作业或者直播用训练题
     * @param type
     * @param id
     */
    void requestHomeworkList(int type,String id);
    /**
     * 直播我们直接请求直播详情
     * @param liveId
     */
    void requestLiveDetail(String liveId);
}
