/*
 * Carries the three strings of one temporary credential set, an access key id, its secret and a
 * security token, read only through getters.
 */
package cn.valsaria.app.main.studypage.download.bean;

/**
 * 阿里云点播的临时授权
 */
public class AliyunAccessBean {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
