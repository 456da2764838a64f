/*
 * Integer codes sent through NavigationListener.isClick; each sortable tab has one ascending and
 * one descending code.
 */
package cn.valsaria.app.main.coursepage.view;

public class NavigationType {

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_COURSETIME_UP = 1;
    public static final int TYPE_COURSETIME_DOWN = 2;
    public static final int TYPE_HOT_UP = 3;
    public static final int TYPE_HOT_DOWN = 4;
    public static final int TYPE_SCREEN = 5;

}
