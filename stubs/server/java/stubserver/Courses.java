/*
 * Serves the home, catalogue, course, study, rating, order and version paths from the shared data
 * read at construction. Courses are indexed by id, and every lesson by id with a map back to its
 * course, so course, lesson, courseOf and teacher serve both this class and Accounts. route()
 * dispatches on the request path and returns null for unknown paths, while knownCourse,
 * knownLesson and owned raise a Refuse instead of returning null. Watched positions, the last
 * lesson, ratings, new evaluations and orders are kept only in memory, and buying a course only
 * moves the user's balance.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.REFUSED;
import static stubserver.StubServer.Refuse;
import static stubserver.StubServer.Req;
import static stubserver.StubServer.contains;
import static stubserver.StubServer.json;
import static stubserver.StubServer.me;
import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.str;

/** Stand-in: home page, catalogue, course details, study records, lesson ratings, orders, app version. */
class Courses {

    private final StubServer s;
    private final Map<String, JsonObject> courses = new LinkedHashMap<>();
    private final Map<String, JsonObject> lessons = new LinkedHashMap<>();
    private final Map<String, String> lessonCourse = new LinkedHashMap<>();
    private final Map<String, JsonObject> ratings = new LinkedHashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final JsonArray evaluations;

    Courses(StubServer s) {
        this.s = s;
        evaluations = s.data.getAsJsonArray("evaluations");
        for (JsonElement e : s.data.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            courses.put(str(c, "id"), c);
            for (JsonElement ch : c.getAsJsonArray("chapters")) {
                for (JsonElement l : ch.getAsJsonObject().getAsJsonArray("lessons")) {
                    lessons.put(str(l.getAsJsonObject(), "id"), l.getAsJsonObject());
                    lessonCourse.put(str(l.getAsJsonObject(), "id"), str(c, "id"));
                }
            }
        }
    }

    JsonObject course(String id) {
        return id == null ? null : courses.get(id);
    }

    JsonObject lesson(String id) {
        return id == null ? null : lessons.get(id);
    }

    JsonObject courseOf(String lessonId) {
        return courses.get(lessonCourse.get(lessonId));
    }

    JsonObject teacher(JsonObject course) {
        for (JsonElement e : s.data.getAsJsonArray("teachers")) {
            if (str(e.getAsJsonObject(), "id").equals(str(course, "teacherId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonElement route(Req r) {
        JsonObject b = r.body;
        switch (r.path) {
            case "index/queryIndex":
                return home();
            case "index/queryLiveCourseList":
                return StubServer.page(liveRows(num(b, "type", 1)), b);
            case "index/queryTeacherList":
                return teachers(b);
            case "index/queryTeacherDetail":
                return teacherDetail(str(b, "id"));
            case "courseList/list":
                return courseList(b);
            case "courseList/typeTree":
                return s.data.get("typeTree").deepCopy();
            case "course/selectLiveCourse":
                return obj("status", liveStatus(me(r), knownLesson(str(b, "id"))));
            case "courseDetails/courseDetail":
                return detail(r.user, knownCourse(str(b, "id")));
            case "courseDetails/findLessonTree":
                return lessonTree(r.user, knownCourse(str(b, "id")));
            case "courseDetails/findLessonList":
                return lessonList(knownCourse(str(b, "id")));
            case "courseDetails/lessonDetails":
                return lessonDetail(me(r), knownLesson(str(b, "id")));
            case "courseDetails/getTel":
                return s.data.get("tel");
            case "courseDetails/evaluateList":
                return evaluateList(knownCourse(str(b, "id")), b);
            case "study/queryStudy":
                return study(me(r));
            case "study/isNextStudy":
                return continueStudy(me(r));
            case "user/study/lesson/watchvideo":
                return watch(me(r), b);
            case "user/study/lesson/queryevatemplate":
                return template(num(b, "score", 5));
            case "user/study/lesson/evaluate":
                return evaluate(me(r), b);
            case "user/study/lesson/evadetail": {
                JsonObject rating = ratings.get(str(me(r), "id") + "/" + str(b, "id"));
                if (rating == null) {
                    throw new Refuse(REFUSED, "暂无评价");
                }
                return obj("score", rating.get("score"), "publicContent", rating.get("content"));
            }
            case "user/download/lessonList":
                return downloadList(owned(me(r), knownCourse(str(b, "id"))));
            case "user/aliyun/access":
                owned(me(r), knownCourse(str(b, "id")));
                return obj("accessKeyId", "STS.stand-in", "accessKeySecret", "stand-in-secret", "securityToken", "stand-in-token");
            case "user/order/preorder":
                return preorder(me(r), knownCourse(str(b, "id")));
            case "user/order/buildorder":
                return buildOrder(me(r), b);
            case "user/order/complateorder":
                return completeOrder(me(r), str(b, "id"));
            case "user/order/pay_start":
                // hands out a payment request only; nothing here or elsewhere marks it paid
                me(r);
                return json(obj("orderNo", str(b, "orderNo"), "payType", num(b, "payType", 0),
                        "amount", str(b, "rechargePrice"), "state", "unpaid").toString());
            case "user/order/wechatcheckpayment":
                me(r);
                throw new Refuse(REFUSED, "订单未支付");
            case "app/version":
                return obj("status", s.updateForce < 0 ? 1 : 2, "isForce", Math.max(0, s.updateForce),
                        "version", s.data.getAsJsonObject("version").get("version"),
                        "description", s.data.getAsJsonObject("version").get("description"),
                        "fileUrl", s.data.getAsJsonObject("version").get("fileUrl"));
            default:
                return null;
        }
    }

    private JsonObject knownCourse(String id) {
        JsonObject c = course(id);
        if (c == null) {
            throw new Refuse(REFUSED, "课程不存在");
        }
        return c;
    }

    private JsonObject knownLesson(String id) {
        JsonObject l = lesson(id);
        if (l == null) {
            throw new Refuse(REFUSED, "课时不存在");
        }
        return l;
    }

    private static boolean owns(JsonObject u, JsonObject c) {
        return u != null && contains(u.getAsJsonArray("owned"), str(c, "id"));
    }

    private static JsonObject owned(JsonObject u, JsonObject c) {
        if (!owns(u, c)) {
            throw new Refuse(REFUSED, "你还没有学习权限哦~");
        }
        return c;
    }

    private long start(JsonObject l) {
        return s.startMillis + num(l, "startMin", 0) * 60000L;
    }

    private static int watched(JsonObject u, String lessonId) {
        return u == null ? 0 : num(u.getAsJsonObject("watched"), lessonId, 0);
    }

    private static int progress(JsonObject u, JsonObject l) {
        int duration = num(l, "duration", 0);
        return duration <= 0 ? 0 : Math.min(100, watched(u, str(l, "id")) * 100 / duration);
    }

    private static String time(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    // ---- home and catalogue ----

    private JsonObject courseRow(JsonObject c) {
        return obj("id", c.get("id"), "courseName", c.get("courseName"), "code", c.get("code"), "pic", c.get("pic"),
                "summary", c.get("summary"), "score", c.get("score"), "courseScore", c.get("courseScore"),
                "buyerCount", c.get("buyerCount"), "price", c.get("price"), "totalLesson", lessonsOf(c).size(),
                "periodId", c.get("id"), "buyerCountStr", c.get("buyerCount").getAsInt() + "人");
    }

    private List<JsonObject> lessonsOf(JsonObject c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement ch : c.getAsJsonArray("chapters")) {
            for (JsonElement l : ch.getAsJsonObject().getAsJsonArray("lessons")) {
                list.add(l.getAsJsonObject());
            }
        }
        return list;
    }

    private JsonObject home() {
        JsonArray courseList = new JsonArray();
        for (JsonObject c : courses.values()) {
            courseList.add(courseRow(c));
        }
        JsonArray teachers = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("teachers")) {
            JsonObject t = e.getAsJsonObject();
            teachers.add(obj("id", t.get("id"), "pic", t.get("pic"), "realName", t.get("realName"), "personCount", t.get("personCount")));
        }
        return obj("bannerList", s.data.get("bannerList").deepCopy(), "informations", s.data.get("informations").deepCopy(),
                "liveCourseList", liveRows(1), "courseList", courseList, "teacherOutList", teachers);
    }

    /** type 1: today's live lessons (live now or not started); type 2: past ones. */
    private JsonArray liveRows(int type) {
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, JsonObject> e : lessons.entrySet()) {
            JsonObject l = e.getValue();
            int live = num(l, "live", 0);
            if (num(l, "lessonType", 0) != 1 || (type == 2) != (live == 2)) {
                continue;
            }
            JsonObject c = courseOf(e.getKey());
            JsonObject t = teacher(c);
            // liveCount is a fixed 36 for lessons live now (live 3) and 0 otherwise; no viewers
            // are counted.
            rows.add(obj("courseName", c.get("courseName"), "lessonName", l.get("lessonName"), "lessonType", live == 3 ? 1 : 0,
                    "studentCount", c.get("buyerCount"), "liveCount", live == 3 ? 36 : 0, "teacherName", t.get("realName"),
                    "teacherUrl", t.get("pic"), "startTime", time(start(l), "yyyy-MM-dd HH:mm"), "teacherId", t.get("id"),
                    "lessonId", l.get("id"), "courseId", c.get("id")));
        }
        return rows;
    }

    private JsonElement teachers(JsonObject b) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("teachers")) {
            JsonObject t = e.getAsJsonObject();
            int count = 0;
            for (JsonObject c : courses.values()) {
                if (str(c, "teacherId").equals(str(t, "id"))) {
                    count++;
                }
            }
            rows.add(obj("id", t.get("id"), "pic", t.get("pic"), "realName", t.get("realName"),
                    "courseCount", count, "personCount", t.get("personCount")));
        }
        return StubServer.page(rows, b);
    }

    private JsonElement teacherDetail(String id) {
        for (JsonElement e : s.data.getAsJsonArray("teachers")) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "id").equals(id)) {
                JsonArray list = new JsonArray();
                for (JsonObject c : courses.values()) {
                    if (str(c, "teacherId").equals(id)) {
                        list.add(courseRow(c));
                    }
                }
                return obj("teacherName", t.get("realName"), "teacherImgUrl", t.get("pic"), "description", t.get("description"),
                        "groupList", t.get("groupList").deepCopy(), "courseList", list);
            }
        }
        throw new Refuse(REFUSED, "教师不存在");
    }

    private JsonElement courseList(JsonObject b) {
        List<String> codes = new ArrayList<>();
        JsonElement filter = b.get("firstCodeList");
        if (filter != null && filter.isJsonArray()) {
            for (JsonElement e : filter.getAsJsonArray()) {
                codes.add(e.getAsString().trim());
            }
        } else if (filter != null && !filter.isJsonNull()) {
            for (String code : filter.getAsString().replace("[", "").replace("]", "").split(",")) {
                if (!code.trim().isEmpty()) {
                    codes.add(code.trim());
                }
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : courses.values()) {
            if (codes.isEmpty() || codes.contains(str(c, "code")) || codes.contains(str(c, "parentCode"))) {
                list.add(c);
            }
        }
        final int sort = num(b, "sort", -1);
        if (sort >= 1 && sort <= 4) {
            final String key = sort == 1 ? "buyerCount" : sort == 2 ? "score" : "price";
            Collections.sort(list, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject x, JsonObject y) {
                    int cmp = Double.compare(x.get(key).getAsDouble(), y.get(key).getAsDouble());
                    return sort == 3 ? cmp : -cmp;
                }
            });
        }
        JsonArray rows = new JsonArray();
        for (JsonObject c : list) {
            rows.add(courseRow(c));
        }
        return StubServer.page(rows, b);
    }

    // ---- course details ----

    private JsonObject studyLesson(JsonObject u, JsonObject c) {
        List<JsonObject> list = lessonsOf(c);
        JsonObject pick = null;
        String last = u == null ? null : str(u, "lastLesson");
        for (JsonObject l : list) {
            if (str(l, "id").equals(last)) {
                pick = l;
            }
        }
        for (JsonObject l : list) {
            if (pick == null && (watched(u, str(l, "id")) > 0 || num(l, "lessonType", 0) != 1)) {
                pick = l;
            }
        }
        return pick == null ? list.get(0) : pick;
    }

    private JsonElement detail(JsonObject u, JsonObject c) {
        boolean buyer = owns(u, c);
        JsonObject l = studyLesson(u, c);
        int status = 0;
        if (buyer) {
            status = watched(u, str(l, "id")) > 0 ? 2 : 1;
        }
        JsonObject lessonStudy = obj("id", l.get("id"), "lessonName", l.get("lessonName"), "lessonType", l.get("lessonType"),
                "type", l.get("type"), "duration", l.get("duration"), "isLeaf", 1, "coursePeriodId", c.get("id"),
                "studentDuration", watched(u, str(l, "id")), "liveProgressStatus", num(l, "live", 0), "isAuditions", 0);
        return obj("id", c.get("id"), "courseName", c.get("courseName"), "code", c.get("code"), "periodId", c.get("id"),
                "status", status, "lessonStudy", lessonStudy, "closeDate", c.get("closeDate"), "isClose", 0,
                "buyerCount", c.get("buyerCount"), "buyerCountStr", c.get("buyerCount").getAsInt() + "人",
                "courseScore", c.get("courseScore"), "price", c.get("price"), "pricebyscore", c.get("scoreTicket"),
                "totalLesson", lessonsOf(c).size(), "score", c.get("score"), "summary", c.get("summary"),
                "description", c.get("summary"), "pic", c.get("pic"), "models", c.get("models").deepCopy(),
                "auditionUrl", c.get("auditionUrl"), "isAuditions", 1, "teachergroupDescription", teacher(c).get("description"),
                "isCollection", u != null && contains(u.getAsJsonArray("collected"), str(c, "id")) ? 1 : 0,
                "isBuyer", buyer ? 1 : 0, "liveProgressStatus", 0, "feature", c.get("summary"));
    }

    private JsonElement lessonTree(JsonObject u, JsonObject c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("chapters")) {
            JsonObject ch = e.getAsJsonObject();
            JsonArray leaves = new JsonArray();
            for (JsonElement le : ch.getAsJsonArray("lessons")) {
                JsonObject l = le.getAsJsonObject();
                leaves.add(obj("id", l.get("id"), "name", l.get("lessonName"), "isLeaf", 1, "lessonType", l.get("lessonType"),
                        "startTime", start(l), "type", l.get("type"), "during", l.get("duration"), "progress", progress(u, l)));
            }
            list.add(obj("id", ch.get("id"), "name", ch.get("name"), "isLeaf", 0, "lessonChilds", leaves));
        }
        return obj("isClose", 0, "list", list);
    }

    private JsonElement lessonList(JsonObject c) {
        JsonArray list = new JsonArray();
        for (JsonObject l : lessonsOf(c)) {
            list.add(obj("id", l.get("id"), "lessonName", l.get("lessonName"), "lessonType", l.get("lessonType"),
                    "type", l.get("type"), "duration", l.get("duration"), "startTime", time(start(l), "yyyy-MM-dd HH:mm"),
                    "endTime", time(start(l) + num(l, "duration", 0) * 1000L, "HH:mm")));
        }
        return list;
    }

    private JsonElement lessonDetail(JsonObject u, JsonObject l) {
        String id = str(l, "id");
        JsonObject c = owned(u, courseOf(id));
        int lessonType = num(l, "lessonType", 2);
        String vid = str(l, "vid");
        boolean handout = l.has("handout");
        String liveId = lessonType == 3 || lessonType == 4 ? str(l, "media") : vid;
        return obj("id", id, "lessonName", l.get("lessonName"), "coursePeriodId", c.get("id"), "courseId", c.get("id"),
                // the app reads "type" here only as the handout's download type, 2
                "type", 2, "isLeaf", 1, "isAuditions", 0, "lessonType", lessonType,
                "startTime", start(l), "endTime", start(l) + num(l, "duration", 0) * 1000L, "curriculaTime", start(l),
                "duration", l.get("duration"), "lessonVideoId", vid == null ? "" : vid, "handOutId", handout ? "ho-" + id : "",
                "liveProgressStatus", num(l, "live", 0), "liveStatus", num(l, "live", 0),
                "liveUrl", lessonType == 1 ? "{host}/files/live-" + id + ".m3u8" : "", "userSig", "sig-" + str(u, "id"),
                "liveId", liveId == null ? "" : liveId, "hasHandout", handout ? 1 : 0, "learningDuration", watched(u, id),
                "courseName", c.get("courseName"), "handoutUrl", handout ? "{host}/files/handout-" + id + ".pdf" : "",
                "handoutWebUrl", handout ? "{host}/files/handout.html" : "", "handOutName", l.get("lessonName").getAsString() + "讲义",
                "userId", u.get("id"), "courseUrl", c.get("pic"), "videoType", lessonType,
                "evaluateStatus", ratings.containsKey(str(u, "id") + "/" + id) ? 2 : 1,
                "autoInfo", vid == null ? "" : "auth-" + vid);
    }

    private int liveStatus(JsonObject u, JsonObject l) {
        if (!owns(u, courseOf(str(l, "id")))) {
            return 0;
        }
        int live = num(l, "live", 2);
        return live == 0 ? 2 : live;
    }

    private JsonElement evaluateList(JsonObject c, JsonObject b) {
        JsonArray rows = new JsonArray();
        double[] sums = new double[4];
        String[] keys = {"avgStar", "professionalStar", "courseStar", "materialStar"};
        for (int i = evaluations.size() - 1; i >= 0; i--) {
            JsonObject e = evaluations.get(i).getAsJsonObject();
            if (str(e, "courseId").equals(str(c, "id"))) {
                rows.add(e);
                for (int k = 0; k < 4; k++) {
                    sums[k] += e.get(keys[k]).getAsDouble();
                }
            }
        }
        JsonObject page = StubServer.page(rows, b);
        if (rows.size() > 0) {
            JsonObject star = new JsonObject();
            for (int k = 0; k < 4; k++) {
                star.addProperty(keys[k], sums[k] / rows.size());
            }
            page.add("webCourseEvaStar", star);
        } else {
            page.add("webCourseEvaStar", JsonNull.INSTANCE);
        }
        return page;
    }

    // ---- study ----

    private JsonElement study(JsonObject u) {
        JsonArray list = new JsonArray();
        for (JsonElement e : u.getAsJsonArray("owned")) {
            JsonObject c = course(e.getAsString());
            int total = 0;
            int sum = 0;
            for (JsonObject l : lessonsOf(c)) {
                if (num(l, "lessonType", 0) != 1) {
                    total++;
                    sum += progress(u, l);
                }
            }
            // buyTime and examMessage are the same fixed values for every course and are not taken
            // from any order.
            list.add(obj("courseId", c.get("id"), "courseName", c.get("courseName"), "imgUrl", c.get("pic"),
                    "buyTime", "2026.09.01", "endTime", c.get("closeDate").getAsString().replace('-', '.'),
                    "examMessage", "考试时间待定", "expireType", 0, "progress", total == 0 ? 0f : sum / 100f / total));
        }
        return list;
    }

    private JsonElement continueStudy(JsonObject u) {
        String last = str(u, "lastLesson");
        JsonObject l = lesson(last);
        if (l == null || !owns(u, courseOf(last))) {
            return obj("type", 0);
        }
        JsonObject c = courseOf(last);
        return obj("type", 1, "imgUrl", c.get("pic"), "courseName", c.get("courseName"), "lessonName", l.get("lessonName"),
                "courseId", c.get("id"), "lessonId", last);
    }

    private JsonElement watch(JsonObject u, JsonObject b) {
        String lessonId = str(b, "lessonId");
        knownLesson(lessonId);
        u.getAsJsonObject("watched").addProperty(lessonId, Math.max(0, num(b, "currplayPosition", 0)));
        u.addProperty("lastLesson", lessonId);
        return json("保存成功");
    }

    private JsonElement template(int score) {
        for (JsonElement e : s.data.getAsJsonArray("templates")) {
            JsonObject t = e.getAsJsonObject();
            if (score >= num(t, "minScore", 0)) {
                return obj("id", t.get("id"), "name", t.get("name"), "templateList", t.get("templateList").deepCopy());
            }
        }
        throw new Refuse(REFUSED, "暂无评价模板");
    }

    private JsonElement evaluate(JsonObject u, JsonObject b) {
        String lessonId = str(b, "lessonId");
        JsonObject l = knownLesson(lessonId);
        int score = num(b, "evaluateScore", 0);
        if (score < 1 || score > 5) {
            throw new Refuse(REFUSED, "请选择评分");
        }
        String content = str(b, "content") == null ? "" : str(b, "content");
        ratings.put(str(u, "id") + "/" + lessonId, obj("score", score, "content", content,
                "templateId", num(b, "evaluateTemplateId", 0), "contentIds", b.get("evaluateTemplateContentIdList")));
        // Each lesson rating is also appended to the course's public evaluations, with the one
        // score copied into all four star fields. It therefore shifts every average that
        // evaluateList computes.
        evaluations.add(obj("id", "e" + (evaluations.size() + 1), "courseId", lessonCourse.get(lessonId),
                "userName", u.get("nickName"), "studentUrl", u.get("imgUrl"), "content", content.isEmpty() ? l.get("lessonName") : content,
                "avgStar", score, "professionalStar", score, "courseStar", score, "materialStar", score,
                "evaluateTime", time(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"), "replyTeacherName", "", "replyContent", ""));
        return json("评价成功");
    }

    private JsonElement downloadList(JsonObject c) {
        JsonArray chapters = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("chapters")) {
            JsonObject ch = e.getAsJsonObject();
            JsonArray list = new JsonArray();
            for (JsonElement le : ch.getAsJsonObject().getAsJsonArray("lessons")) {
                JsonObject l = le.getAsJsonObject();
                String id = str(l, "id");
                int lessonType = num(l, "lessonType", 0);
                if (str(l, "vid") != null) {
                    list.add(obj("type", 1, "name", l.get("lessonName"), "videoId", l.get("vid"), "lessonId", id,
                            "url", "", "duration", l.get("duration"), "onChecked", false));
                } else if (lessonType == 3 || lessonType == 4) {
                    list.add(obj("type", lessonType, "name", l.get("lessonName"), "videoId", "md-" + id, "lessonId", id,
                            "url", l.get("media"), "duration", l.get("duration"), "onChecked", false));
                }
                if (l.has("handout")) {
                    list.add(obj("type", 2, "name", l.get("lessonName").getAsString() + "讲义", "videoId", "ho-" + id,
                            "lessonId", id, "url", "{host}/files/handout-" + id + ".pdf", "duration", 0, "onChecked", false));
                }
            }
            chapters.add(obj("parentName", ch.get("name"), "list", list));
        }
        return chapters;
    }

    // ---- orders (balance only; outside payments never complete) ----

    private static boolean zaiJi(JsonObject u) {
        return num(u, "studentType", 0) == 1;
    }

    private static double balance(JsonObject u) {
        return u.get(zaiJi(u) ? "scoreTicket" : "money").getAsDouble();
    }

    private static double cost(JsonObject u, JsonObject c) {
        return c.get(zaiJi(u) ? "scoreTicket" : "price").getAsDouble();
    }

    private JsonElement preorder(JsonObject u, JsonObject c) {
        if (owns(u, c)) {
            throw new Refuse(REFUSED, "您已购买该课程");
        }
        double due = Math.max(0, cost(u, c) - balance(u));
        JsonArray details = new JsonArray();
        details.add(obj("url", c.get("pic"), "courseName", c.get("courseName"), "scoreTicket", c.get("scoreTicket"),
                "price", c.get("price"), "courseScore", c.get("courseScore")));
        // Example: a cost of 50 against a balance of 20 gives a due of 30, which is sent as the
        // whole number 30 with needRecharge 1. A balance at or above the cost gives 0.
        return obj("lorderdetails", details, "needRecharge", due > 0 ? 1 : 0, "rechargePrice", due == Math.rint(due) ? (Number) (long) due : (Number) due,
                "accountBalanceScoreTicket", u.get("scoreTicket"), "userMoney", u.get("money"));
    }

    private JsonElement buildOrder(JsonObject u, JsonObject b) {
        JsonObject c = knownCourse(str(b, "periodId"));
        if (owns(u, c)) {
            throw new Refuse(REFUSED, "您已购买该课程");
        }
        String unique = str(u, "id") + "/" + str(b, "uniqueId");
        // A repeat call with the same user and uniqueId returns the earlier order's id and number,
        // so a retried build creates no second order.
        for (JsonObject o : orders.values()) {
            if (unique.equals(str(o, "unique"))) {
                return obj("orderId", o.get("orderId"), "orderNo", o.get("orderNo"));
            }
        }
        int n = orders.size() + 1;
        JsonObject o = obj("orderId", "o" + n, "orderNo", "NO" + (1000 + n), "unique", unique, "userId", u.get("id"),
                "courseId", c.get("id"), "state", "created");
        orders.put("o" + n, o);
        return obj("orderId", o.get("orderId"), "orderNo", o.get("orderNo"));
    }

    private JsonElement completeOrder(JsonObject u, String orderId) {
        JsonObject o = orderId == null ? null : orders.get(orderId);
        if (o == null || !str(o, "userId").equals(str(u, "id"))) {
            throw new Refuse(REFUSED, "订单不存在");
        }
        JsonObject c = course(str(o, "courseId"));
        if ("done".equals(str(o, "state")) || owns(u, c)) {
            throw new Refuse(REFUSED, "您已购买该课程");
        }
        String key = zaiJi(u) ? "scoreTicket" : "money";
        // Buying only subtracts the cost from the balance: scoreTicket for studentType 1, money
        // otherwise. Example: money 100 and price 30 leave 70, stored as a whole number because it
        // has no fraction.
        double left = balance(u) - cost(u, c);
        if (left < 0) {
            throw new Refuse(REFUSED, "余额不足，请先充值");
        }
        u.addProperty(key, left == Math.rint(left) ? (Number) (long) left : (Number) left);
        u.getAsJsonArray("owned").add(str(c, "id"));
        o.addProperty("state", "done");
        return JsonNull.INSTANCE;
    }
}
