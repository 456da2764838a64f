/*
 * Declares confirm and cancel callbacks, neither taking arguments, for a popup window.
 */
package cn.valsaria.app.inter;

public interface PopupWindowListener {
    void onSure();
    void onCancel();
}
