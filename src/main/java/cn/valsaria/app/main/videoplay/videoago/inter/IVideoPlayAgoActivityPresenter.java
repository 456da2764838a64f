/*
 * Requests for a class directory and for its homework lists.
 */
package cn.valsaria.app.main.videoplay.videoago.inter;

public interface IVideoPlayAgoActivityPresenter {
    void requestDirDetailList(String id);

    void requestHomeworkList(int dialogIndex, String courseId);
}
