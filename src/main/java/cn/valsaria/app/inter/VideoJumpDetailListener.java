/*
 * Declares one no-argument callback; CourseDetailActivity uses it to open VideoPlayAgoActivity for
 * the current lesson.
 */
package cn.valsaria.app.inter;

public interface VideoJumpDetailListener {
    void jumpDetail();
}
