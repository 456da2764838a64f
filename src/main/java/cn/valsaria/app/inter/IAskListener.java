/*
 * Declares two callbacks: askSure receives a typed value, askCancel receives nothing.
 */
package cn.valsaria.app.inter;

public interface IAskListener<T> {
    void askSure(T endId);

    void askCancel();
}
