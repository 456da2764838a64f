/*
 * Callback for a tap on an answer card, given the top-level and inner question positions.
 */
package cn.valsaria.app.main.homework.listener;

public interface CardItemClickListener {
    void cardItemClick(int outPosition, int innerPosition);
}
