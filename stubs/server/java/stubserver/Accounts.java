/*
 * Answers the account-side request paths from in-memory JSON. route() switches on the request path
 * and returns a JSON result, or null for a path it does not handle. Each failure is raised as a
 * Refuse carrying a message for the app. Users, SMS codes, the checked-phone sets, tokens and the
 * question list sit on the shared StubServer, so a code made by sendSms is what checkCode and
 * updatePersonal later compare and remove. Registration and password reset each take two calls:
 * the first, with the code, marks the phone, and the second sets the password.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import static stubserver.StubServer.REFUSED;
import static stubserver.StubServer.Refuse;
import static stubserver.StubServer.Req;
import static stubserver.StubServer.json;
import static stubserver.StubServer.me;
import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.str;

/** Stand-in: accounts, SMS, personal data, uploads, favourites, questions and face-sign steps. */
class Accounts {

    private final StubServer s;
    private final JsonArray questions;

    Accounts(StubServer s) {
        this.s = s;
        questions = s.data.getAsJsonArray("questions");
    }

    JsonElement route(Req r) {
        JsonObject b = r.body;
        switch (r.path) {
            case "user/sendSms":
                return sendSms(b);
            case "user/register":
                return register(b);
            case "user/login":
                return login(b);
            case "user/findPass1":
                checkCode(b, false);
                s.resetChecked.add(str(b, "phone"));
                return JsonNull.INSTANCE;
            case "user/findPass2":
                return findPass2(b);
            case "user/logout":
                me(r);
                s.tokens.remove(r.token);
                return JsonNull.INSTANCE;
            case "personal/queryPersonal":
                return personal(me(r));
            case "personal/updatePersonal":
                return updatePersonal(me(r), b);
            case "personal/updatePassWord":
                return updatePassword(me(r), b);
            case "file/uploadHeadImg": {
                JsonObject u = me(r);
                String url = s.keepUpload(r, "head");
                u.addProperty("imgUrl", url);
                return json(url);
            }
            case "user/collect/collectOrCancel":
                return collect(me(r), b);
            case "user/collect/list":
                return collectionList(me(r), b);
            case "user/quiz":
                return quiz(me(r), b);
            case "user/quizList":
                return quizList(me(r), b);
            case "user/quizDetail":
                return quizDetail(me(r), b);
            case "user/aliface/gettoken": {
                JsonObject u = me(r);
                String bizId = "biz-" + (s.seq++);
                u.addProperty("bizId", bizId);
                return obj("verifyToken", "vt-" + bizId, "bizId", bizId, "bizType", "stand-in");
            }
            case "user/aliface/get_realpersoninfo": {
                JsonObject u = me(r);
                String bizId = str(b, "bizId");
                // No face result is fetched here. The check passes whenever bizId equals the one
                // stored on this user by the last gettoken call, and it then raises faceProgress
                // to at least 2.
                if (bizId == null || !bizId.equals(str(u, "bizId"))) {
                    throw new Refuse(REFUSED, "人脸认证未通过，请重试");
                }
                progress(u, 2);
                return json("认证通过");
            }
            case "study/get_facesign_status":
                return json(me(r).get("faceStatus").getAsInt());
            case "study/get_facesign_progress":
                return faceProgress(me(r));
            case "study/save_facesignnote": {
                JsonObject u = me(r);
                String note = str(b, "noteInfo");
                if (note == null || note.trim().isEmpty()) {
                    throw new Refuse(REFUSED, "请先完成问答");
                }
                u.addProperty("noteInfo", note);
                progress(u, 3);
                return json(true);
            }
            case "file/singnature": {
                JsonObject u = me(r);
                String url = s.keepUpload(r, "sign");
                u.addProperty("signatureUrl", url);
                progress(u, 4);
                // The returned address is made from the upload's address by text replacement only;
                // no PDF is produced in this method.
                return json(url.replace("/files/", "/files/signed-") + ".pdf");
            }
            case "study/get_academicyear_price":
                return academicYearPrice(me(r));
            case "study/get_academicyear_money": {
                me(r);
                JsonObject face = s.data.getAsJsonObject("face");
                return obj("list", face.get("money").deepCopy(), "explain", face.get("explain"));
            }
            case "study/payMoney":
                // never paid: 0 = not paid (type 0 sends the user on to year payment)
                me(r);
                return json(0);
            case "study/getNotification":
                me(r);
                return s.data.getAsJsonObject("face").get("notices").deepCopy();
            case "personal/myProfessional":
                return specialty(me(r));
            case "user/order/rechargepage_byacademicyear":
                return yearPay(me(r));
            default:
                return null;
        }
    }

    // ---- login and SMS ----

    private JsonElement sendSms(JsonObject b) {
        String phone = str(b, "telephone");
        int type = num(b, "type", 1);
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Refuse(REFUSED, "请输入正确的手机号");
        }
        boolean known = s.userByPhone(phone) != null;
        if (type == 1 && !known) {
            throw new Refuse(REFUSED, "该手机号未注册");
        }
        if (type != 1 && known) {
            throw new Refuse(REFUSED, "该手机号已注册");
        }
        // The six-digit code is kept only in memory and printed to standard output. No message is
        // sent, so the code has to be read from the server console.
        String code = String.format("%06d", s.random.nextInt(1000000));
        s.smsCodes.put(phone, code);
        System.out.println("[stand-in server] SMS to " + phone + " (" + str(b, "bizName") + "): " + code);
        return JsonNull.INSTANCE;
    }

    private void checkCode(JsonObject b, boolean mustBeNew) {
        String phone = str(b, "phone");
        String code = str(b, "code");
        boolean known = phone != null && s.userByPhone(phone) != null;
        if (mustBeNew && known) {
            throw new Refuse(REFUSED, "该手机号已注册");
        }
        if (!mustBeNew && !known) {
            throw new Refuse(REFUSED, "该手机号未注册");
        }
        if (code == null || code.isEmpty() || !code.equals(s.smsCodes.get(phone))) {
            throw new Refuse(REFUSED, "验证码错误");
        }
        s.smsCodes.remove(phone);
    }

    private JsonElement register(JsonObject b) {
        String phone = str(b, "phone");
        if (str(b, "code") != null) {
            checkCode(b, true);
            s.registerChecked.add(phone);
            return JsonNull.INSTANCE;
        }
        String password = str(b, "password");
        if (!s.registerChecked.contains(phone) || s.userByPhone(phone) != null) {
            throw new Refuse(REFUSED, "请先验证手机号");
        }
        if (password == null || password.isEmpty()) {
            throw new Refuse(REFUSED, "请设置密码");
        }
        s.registerChecked.remove(phone);
        String id = "u" + (s.users.size() + 1);
        JsonObject u = obj("id", id, "phone", phone, "password", password, "nickName", "学员" + phone.substring(7),
                "realName", "", "studentNo", "", "studentType", 0, "pasType", 1, "gender", 1, "dateBirth", "2000-01-01",
                "imgUrl", "{host}/files/head-" + id + ".png", "score", 0, "money", 0, "scoreTicket", 0,
                "owned", new JsonArray(), "collected", new JsonArray(), "faceStatus", 0, "faceProgress", 1,
                "watched", new JsonObject(), "lastLesson", null, "cardno", "", "organization", "", "pplanName", "");
        s.users.put(id, u);
        return loginBean(u);
    }

    private JsonElement login(JsonObject b) {
        String phone = str(b, "phone");
        JsonObject u = phone == null ? null : s.userByPhone(phone);
        if (u == null) {
            throw new Refuse(REFUSED, "该手机号未注册");
        }
        if (num(b, "type", 1) == 2) {
            checkCode(b, false);
        } else if (!u.get("password").getAsString().equalsIgnoreCase(String.valueOf(str(b, "password")))) {
            throw new Refuse(REFUSED, "账号或密码错误");
        }
        return loginBean(u);
    }

    private JsonObject loginBean(JsonObject u) {
        return obj("token", s.newToken(u), "student", student(u));
    }

    JsonObject student(JsonObject u) {
        return obj("id", u.get("id"), "studentType", u.get("studentType"), "imgUrl", u.get("imgUrl"),
                "phone", u.get("phone"), "pasType", u.get("pasType"), "nickName", u.get("nickName"));
    }

    private JsonElement findPass2(JsonObject b) {
        String phone = str(b, "phone");
        String password = str(b, "password");
        if (!s.resetChecked.contains(phone)) {
            throw new Refuse(REFUSED, "请先验证手机号");
        }
        if (password == null || password.isEmpty()) {
            throw new Refuse(REFUSED, "请输入新密码");
        }
        s.resetChecked.remove(phone);
        JsonObject u = s.userByPhone(phone);
        u.addProperty("password", password);
        u.addProperty("pasType", 1);
        return obj("flag", true, "returnMsg", "密码重置成功");
    }

    // ---- personal data ----

    private JsonElement personal(JsonObject u) {
        return obj("id", u.get("id"), "studentType", u.get("studentType"),
                "virtualRealpersonverifyStatus", u.get("faceStatus").getAsInt() == 1 ? 1 : 0,
                "score", u.get("score"), "imgUrl", u.get("imgUrl"), "nickName", u.get("nickName"),
                "realName", u.get("realName"), "studentNo", u.get("studentNo"), "gender", u.get("gender"),
                "dateBirth", u.get("dateBirth"), "phone", u.get("phone"));
    }

    private JsonElement updatePersonal(JsonObject u, JsonObject b) {
        String phone = str(b, "phone");
        if (phone != null && !phone.equals(str(u, "phone"))) {
            String code = str(b, "code");
            if (s.userByPhone(phone) != null) {
                throw new Refuse(REFUSED, "该手机号已注册");
            }
            if (code == null || !code.equals(s.smsCodes.get(phone))) {
                throw new Refuse(REFUSED, "验证码错误");
            }
            s.smsCodes.remove(phone);
            u.addProperty("phone", phone);
        }
        String nickName = str(b, "nickName");
        if (nickName != null) {
            if (nickName.trim().isEmpty()) {
                throw new Refuse(REFUSED, "昵称不能为空");
            }
            u.addProperty("nickName", nickName);
        }
        if (str(b, "gender") != null) {
            u.addProperty("gender", num(b, "gender", 1));
        }
        for (String key : new String[]{"dateBirth", "imgUrl", "password"}) {
            if (str(b, key) != null) {
                u.addProperty(key, str(b, key));
            }
        }
        return JsonNull.INSTANCE;
    }

    private JsonElement updatePassword(JsonObject u, JsonObject b) {
        String old = str(b, "password");
        String fresh = str(b, "newPassword");
        if (old == null ? u.get("pasType").getAsInt() != 0 : !old.equalsIgnoreCase(u.get("password").getAsString())) {
            throw new Refuse(REFUSED, "原密码错误");
        }
        if (fresh == null || fresh.isEmpty()) {
            throw new Refuse(REFUSED, "请输入新密码");
        }
        u.addProperty("password", fresh);
        u.addProperty("pasType", 1);
        return JsonNull.INSTANCE;
    }

    // ---- favourites ----

    private JsonElement collect(JsonObject u, JsonObject b) {
        String id = str(b, "id");
        if (s.courses.course(id) == null) {
            throw new Refuse(REFUSED, "课程不存在");
        }
        JsonArray collected = u.getAsJsonArray("collected");
        StubServer.remove(collected, id);
        int type = num(b, "type", 0);
        if (type == 1) {
            collected.add(id);
        }
        return obj("id", id, "isCollection", type == 1 ? 1 : 0);
    }

    private JsonElement collectionList(JsonObject u, JsonObject b) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : u.getAsJsonArray("collected")) {
            JsonObject c = s.courses.course(e.getAsString());
            rows.add(obj("id", c.get("id"), "pic", c.get("pic"), "courseName", c.get("courseName"),
                    "courseScore", c.get("courseScore"), "score", c.get("score"), "price", c.get("price"),
                    "buyerCountStr", c.get("buyerCount").getAsInt() + "人"));
        }
        return StubServer.page(rows, b);
    }

    // ---- questions ----

    private JsonElement quiz(JsonObject u, JsonObject b) {
        String lessonId = str(b, "lessonId");
        String content = str(b, "questionContent");
        if (s.courses.lesson(lessonId) == null) {
            throw new Refuse(REFUSED, "课时不存在");
        }
        if (content == null || content.trim().isEmpty()) {
            throw new Refuse(REFUSED, "请输入问题内容");
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        // New questions get status 1, and nothing in this class sets status 2. quizDetail
        // therefore shows an answer only for entries that were loaded with status 2.
        questions.add(obj("id", "qa" + (questions.size() + 1), "userId", u.get("id"), "lessonId", lessonId,
                "questionContent", content, "creationTime", time, "status", 1, "stuSeeStatus", 1));
        return json("提问成功");
    }

    private JsonElement quizList(JsonObject u, JsonObject b) {
        int status = num(b, "status", 1);
        JsonArray rows = new JsonArray();
        for (int i = questions.size() - 1; i >= 0; i--) {
            JsonObject q = questions.get(i).getAsJsonObject();
            if (q.get("userId").getAsString().equals(u.get("id").getAsString()) && q.get("status").getAsInt() == status) {
                JsonObject lesson = s.courses.lesson(q.get("lessonId").getAsString());
                JsonObject course = s.courses.courseOf(q.get("lessonId").getAsString());
                rows.add(obj("id", q.get("id"), "lessonName", lesson.get("lessonName"), "questionContent", q.get("questionContent"),
                        "creationTime", q.get("creationTime"), "photo", course.get("pic"),
                        "realName", s.courses.teacher(course).get("realName"), "stuSeeStatus", q.get("stuSeeStatus"),
                        "status", q.get("status")));
            }
        }
        return StubServer.page(rows, b);
    }

    private JsonElement quizDetail(JsonObject u, JsonObject b) {
        String id = str(b, "id");
        for (JsonElement e : questions) {
            JsonObject q = e.getAsJsonObject();
            if (q.get("id").getAsString().equals(id) && q.get("userId").getAsString().equals(u.get("id").getAsString())) {
                q.addProperty("stuSeeStatus", 1);
                String lessonId = q.get("lessonId").getAsString();
                JsonObject course = s.courses.courseOf(lessonId);
                JsonObject teacher = s.courses.teacher(course);
                boolean answered = q.get("status").getAsInt() == 2;
                return obj("id", id, "teacherName", teacher.get("realName"), "lessonPhoto", course.get("pic"),
                        "lessonName", s.courses.lesson(lessonId).get("lessonName"), "lessonId", lessonId,
                        "creationTime", q.get("creationTime"), "questionContent", q.get("questionContent"),
                        "stuPhoto", u.get("imgUrl"), "realName", teacher.get("realName"),
                        "creationRepTime", answered ? q.get("creationRepTime") : "", "answerContent", answered ? q.get("answerContent") : "",
                        "teacherPhoto", teacher.get("pic"), "status", q.get("status"), "teacherType", answered ? q.get("teacherType") : 1);
            }
        }
        throw new Refuse(REFUSED, "问题不存在");
    }

    // ---- face sign, specialty, year payment ----

    private static void progress(JsonObject u, int step) {
        if (u.get("faceProgress").getAsInt() < step) {
            u.addProperty("faceProgress", step);
        }
    }

    private JsonElement faceProgress(JsonObject u) {
        JsonObject f = s.data.getAsJsonObject("face");
        String[] names = {"人脸识别", "家长承诺书", "学员承诺书", "费用确认"};
        String[] urls = {"", str(f, "noteUrl"), str(f, "commitUrl"), ""};
        JsonArray nodes = new JsonArray();
        for (int i = 0; i < 4; i++) {
            nodes.add(obj("node", i + 1, "name", names[i], "data", obj("url", urls[i], "contact", f.get("contact"),
                    "contactName", f.get("contactName"), "worktime", f.get("worktime"), "worktimeName", f.get("worktimeName"))));
        }
        return obj("currProgress", u.get("faceProgress"), "progressNodes", nodes);
    }

    private JsonElement academicYearPrice(JsonObject u) {
        JsonArray prices = s.data.getAsJsonObject("face").getAsJsonArray("academicyearPrices");
        int total = 0;
        for (JsonElement e : prices) {
            total += e.getAsJsonObject().get("price").getAsInt();
        }
        return obj("name", u.get("realName"), "cardno", u.get("cardno"), "phone", u.get("phone"),
                "organization", u.get("organization"), "pplanName", u.get("pplanName"),
                "academicyearPrices", prices.deepCopy(), "totalPrice", total);
    }

    private JsonElement specialty(JsonObject u) {
        if (u.get("studentType").getAsInt() != 1) {
            throw new Refuse(REFUSED, "暂无专业信息");
        }
        JsonObject sp = s.data.getAsJsonObject("specialty").deepCopy();
        for (JsonElement p : sp.getAsJsonArray("coursePeriodList")) {
            JsonArray list = new JsonArray();
            for (JsonElement e : p.getAsJsonObject().getAsJsonArray("courseClassList")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject c = s.courses.course(str(item, "courseId"));
                // curriculaTime is the same fixed value for every course. closeTime is the
                // course's closeDate with the end-of-day time appended.
                list.add(obj("courseId", c.get("id"), "url", c.get("pic"), "courseName", c.get("courseName"),
                        "curriculaTime", "2026-09-01", "closeTime", c.get("closeDate").getAsString() + " 23:59:59",
                        "courseType", item.get("courseType"), "courseScore", c.get("courseScore"), "status", item.get("status")));
            }
            p.getAsJsonObject().add("courseClassList", list);
        }
        return sp;
    }

    private JsonElement yearPay(JsonObject u) {
        JsonObject y = s.data.getAsJsonObject("yearPay");
        JsonElement history = y.getAsJsonObject("history").get(u.get("id").getAsString());
        return obj("title", y.get("title"), "academicyear", y.get("academicyear"), "canAcademicyearRecharge", 1,
                "academicyearName", y.get("academicyearName"), "startDate", y.get("startDate"), "endDate", y.get("endDate"),
                "orderNo", "YP-" + u.get("id").getAsString() + "-" + y.get("academicyear").getAsString(),
                "rechargeprice", y.get("rechargeprice"),
                "stuAcademicyearPaymentList", history == null ? new JsonArray() : history.deepCopy());
    }
}
