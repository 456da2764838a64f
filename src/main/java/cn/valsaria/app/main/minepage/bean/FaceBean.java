/*
 * Holds three strings for one face-verification session: a verifyToken and the bizId and bizType
 * values that go with it.
 */
package cn.valsaria.app.main.minepage.bean;

/**
 * 刷脸认证的 token 信息
 */
public class FaceBean {

    private String verifyToken;
    private String bizId;
    private String bizType;

    public String getVerifyToken() {
        return verifyToken;
    }

    public String getBizId() {
        return bizId;
    }

    public String getBizType() {
        return bizType;
    }
}
