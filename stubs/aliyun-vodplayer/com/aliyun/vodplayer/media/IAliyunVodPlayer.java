// Plain stand-in for the Aliyun VOD player (a video player not rebuilt here): its scaling modes and
// listener types.
package com.aliyun.vodplayer.media;

/**
 * Declares only the one cropping scaling mode, which AliyunVodPlayer's setVideoScalingMode
 * ignores.
 */
public interface IAliyunVodPlayer {
    enum VideoScalingMode {
        VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnFirstFrameStartListener {
        void onFirstFrameStart();
    }

    interface OnRePlayListener {
        void onReplaySuccess();
    }

    interface OnErrorListener {
        void onError(int what, int extra, String msg);
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnLoadingListener {
        void onLoadStart();

        void onLoadEnd();

        void onLoadProgress(int percent);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnStoppedListener {
        void onStopped();
    }

    interface OnChangeQualityListener {
        void onChangeQualitySuccess(String finalQuality);

        void onChangeQualityFail(int code, String msg);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(int percent);
    }
}
