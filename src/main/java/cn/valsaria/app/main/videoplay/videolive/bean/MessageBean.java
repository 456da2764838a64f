/*
 * Holds one live-room chat message: a level code, text, sender name and avatar URL, all set in the
 * constructor.
 */
package cn.valsaria.app.main.videoplay.videolive.bean;

/**
 * 直播间的一条聊天消息，以json文本收发
 * level: -1 系统 0 学生 1 老师 3 欢迎 100 自己
 */
public class MessageBean {
    private int level;
    private String content;
    private String name;
    private String headurl;

    public MessageBean(int level, String content, String name, String headurl) {
        this.level = level;
        this.content = content;
        this.name = name;
        this.headurl = headurl;
    }

    public int getLevel() {
        return level;
    }

    /**
     * level is the only field with a setter, so a message's category can change after creation
     * while its text and sender stay fixed.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public String getHeadurl() {
        return headurl;
    }
}
