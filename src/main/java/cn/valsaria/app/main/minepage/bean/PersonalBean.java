/*
 * Holds the personal profile fields, read through getters. The class is Serializable, so a whole
 * instance can go through Java serialization. Only nickName has a setter, so the nickname can be
 * changed on an existing object without building a new one.
 */
package cn.valsaria.app.main.minepage.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 个人资料
 */
public class PersonalBean implements Serializable {

    private Integer studentType;
    /**
     * A primitive int, so it reads 0 when absent, unlike the boxed studentType and gender, which
     * read null.
     */
    private int virtualRealpersonverifyStatus;
    /**
     * BigDecimal keeps the score exact, with no float rounding.
     */
    private BigDecimal score;
    private String imgUrl;
    private String nickName;
    private String realName;
    private String studentNo;
    private Integer gender;
    private String dateBirth;

    public Integer getStudentType() {
        return studentType;
    }

    public int getVirtualRealpersonverifyStatus() {
        return virtualRealpersonverifyStatus;
    }

    public BigDecimal getScore() {
        return score;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName;
    }

    public String getStudentNo() {
        return studentNo;
    }

    public Integer getGender() {
        return gender;
    }

    public String getDateBirth() {
        return dateBirth;
    }
}
