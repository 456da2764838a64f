/*
 * Holds the reply to a login or registration: a token string and a nested student record, read
 * only through getters. Nothing in the class assigns the fields, so an instance made with new
 * holds null everywhere.
 */
package cn.valsaria.app.main.login.Bean;

/**
 * 登录/注册返回的数据：token 与学员信息
 */
public class LoginBean {

    private String token;
    private StudentBean student;

    public String getToken() {
        return token;
    }

    public StudentBean getStudent() {
        return student;
    }

    /**
     * studentType and pasType are boxed Integer, so a missing value reads back as null rather than
     * 0 and must be checked before unboxing.
     */
    public static class StudentBean {
        private String id;
        private Integer studentType;
        private String imgUrl;
        private String phone;
        private Integer pasType;
        private String nickName;

        public String getId() {
            return id;
        }

        public Integer getStudentType() {
            return studentType;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getPhone() {
            return phone;
        }

        public Integer getPasType() {
            return pasType;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
