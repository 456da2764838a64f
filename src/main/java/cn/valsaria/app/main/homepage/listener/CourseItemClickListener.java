/*
 * Click callbacks for list items, one for courses and one for live items; both get id and
 * courseId.
 */
package cn.valsaria.app.main.homepage.listener;

public interface  CourseItemClickListener {

    void clickCourseItem(String id, String courseId);

    void clickOnlineItem(String id, String courseId);

}
