/*
 * Contract for objects that receive Android messages passed on by NoLeakageHandler.
 */
package cn.valsaria.app.main.homepage.view;

import android.os.Message;

public interface ILeakage {
    void optMsg(Message msg);
}
