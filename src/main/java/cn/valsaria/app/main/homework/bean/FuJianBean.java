package cn.valsaria.app.main.homework.bean;

import java.io.Serializable;

/**
 * An attachment of a question. type: 1 mp3, 2 mp4, 3 picture, 4 other file; url is relative to
 * the server.
 */
public class FuJianBean implements Serializable {
    private int type;
    private String url;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
