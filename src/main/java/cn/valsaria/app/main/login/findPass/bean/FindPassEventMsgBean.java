/*
 * Event payload holding one flag, isSetPass, fixed at construction.
 */
package cn.valsaria.app.main.login.findPass.bean;

public class FindPassEventMsgBean {

    public boolean isSetPass;

    public FindPassEventMsgBean(boolean isSetPass) {
        this.isSetPass = isSetPass;
    }
}
