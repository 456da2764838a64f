/*
 * Declares two no-argument callbacks; CourseDetailActivity toggles fullscreen landscape on
 * onPullClick and leaves needCacheTime empty.
 */
package cn.valsaria.app.inter;

/**
 * @ 文件描述：视屏试听放大
 */

public interface PullClickListener {
    void onPullClick();

    void needCacheTime();
}
