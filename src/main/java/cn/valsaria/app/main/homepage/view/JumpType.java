/*
 * Groups the int codes used for jump types; the values run from 1 to 3.
 */
package cn.valsaria.app.main.homepage.view;

public class JumpType {
    //跳转类型：1，线上课程，2，最佳课程，3，名师推荐
    public static final int ONLINE = 1;
    public static final int BEST_COURSE = 2;
    public static final int GOOD_TEACHER = 3;
}
