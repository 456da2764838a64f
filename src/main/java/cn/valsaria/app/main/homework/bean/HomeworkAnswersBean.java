/*
 * Declares an empty type with no fields or methods.
 */
package cn.valsaria.app.main.homework.bean;

public class HomeworkAnswersBean {
}
