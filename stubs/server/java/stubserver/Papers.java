/*
 * Answers homework (user/homework/) and practice (user/train/) paper requests, plus an attachment
 * preview lookup, from paper records loaded once from the shared data and from submissions held in
 * memory. For these paths, route takes the kind from the path prefix and calls me for a logged-in
 * user before it dispatches, while paper and submission refuse ids of the wrong kind or of another
 * user. cards flattens each paper into the entries that list, info, submit and answers count and
 * score. submit grades each entry with judge and stores the result under ids sa1, sa2 and so on,
 * which info and answers later read back.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.REFUSED;
import static stubserver.StubServer.Refuse;
import static stubserver.StubServer.Req;
import static stubserver.StubServer.me;
import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.str;

/** Stand-in: homework (kind 1) and exercise (kind 2) papers, submissions judged against the right answers. */
class Papers {

    private final StubServer s;
    private final Map<String, JsonObject> papers = new LinkedHashMap<>();
    private final Map<String, JsonObject> submissions = new LinkedHashMap<>();

    Papers(StubServer s) {
        this.s = s;
        for (JsonElement e : s.data.getAsJsonArray("papers")) {
            papers.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
    }

    JsonElement route(Req r) {
        if (r.path.equals("user/homework/previewQuesFile")) {
            JsonElement files = s.data.getAsJsonObject("attachments").get(String.valueOf(str(r.body, "id")));
            return files == null ? new JsonArray() : files.deepCopy();
        }
        int kind;
        String action;
        if (r.path.startsWith("user/homework/")) {
            kind = 1;
            action = r.path.substring("user/homework/".length());
        } else if (r.path.startsWith("user/train/")) {
            kind = 2;
            action = r.path.substring("user/train/".length());
        } else {
            return null;
        }
        JsonObject u = me(r);
        JsonObject b = r.body;
        switch (action) {
            case "list":
                return list(u, kind, str(b, "id"));
            case "info":
                return info(u, paper(kind, str(b, "id")), str(b, "stuAnswerId"));
            case "submit":
                return submit(u, paper(kind, str(b, "id")), b.get("answers"));
            case "answers":
                return answers(submission(u, str(b, "id")));
            default:
                return null;
        }
    }

    private JsonObject paper(int kind, String id) {
        JsonObject p = id == null ? null : papers.get(id);
        if (p == null || num(p, "kind", 0) != kind) {
            throw new Refuse(REFUSED, kind == 1 ? "作业不存在" : "练习不存在");
        }
        return p;
    }

    private JsonObject submission(JsonObject u, String id) {
        JsonObject sub = id == null ? null : submissions.get(id);
        if (sub == null || !str(sub, "userId").equals(str(u, "id"))) {
            throw new Refuse(REFUSED, "答题记录不存在");
        }
        return sub;
    }

    /** The answer-card entries in card order: sub-questions of a type 12 item, every other item itself. */
    private static List<JsonObject> cards(JsonArray list) {
        List<JsonObject> cards = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject q = e.getAsJsonObject();
            if (num(q, "type", 0) == 12) {
                for (JsonElement out : q.getAsJsonArray("outs")) {
                    cards.add(out.getAsJsonObject());
                }
            } else {
                cards.add(q);
            }
        }
        return cards;
    }

    private JsonObject latest(JsonObject u, JsonObject p) {
        JsonObject last = null;
        for (JsonObject sub : submissions.values()) {
            if (str(sub, "userId").equals(str(u, "id")) && str(sub, "paperId").equals(str(p, "id"))) {
                last = sub;
            }
        }
        return last;
    }

    private JsonElement list(JsonObject u, int kind, String lessonId) {
        JsonArray list = new JsonArray();
        for (JsonObject p : papers.values()) {
            if (num(p, "kind", 0) == kind && str(p, "lessonId").equals(lessonId)) {
                JsonObject last = latest(u, p);
                list.add(obj("id", p.get("id"), "title", p.get("title"), "stuAnswerId", last == null ? null : last.get("id"),
                        "remainingTime", p.get("remainingTime"), "answerQuestionNum", last == null ? 0 : last.get("answered"),
                        "totalQuestionNum", cards(p.getAsJsonArray("list")).size(), "canEnter", 1));
            }
        }
        return list;
    }

    private JsonElement info(JsonObject u, JsonObject p, String stuAnswerId) {
        JsonArray list = p.getAsJsonArray("list").deepCopy();
        JsonObject sub = stuAnswerId == null || stuAnswerId.isEmpty() ? null : submission(u, stuAnswerId);
        for (JsonElement e : list) {
            e.getAsJsonObject().addProperty("jumpChildPosition", -1);
        }
        if (sub != null) {
            JsonObject results = sub.getAsJsonObject("results");
            for (JsonObject q : cards(list)) {
                JsonObject res = results.getAsJsonObject(str(q, "id"));
                q.add("selectAnswer", res.get("selectAnswer"));
                q.add("status", res.get("status"));
                q.add("realScore", res.get("realScore"));
                q.addProperty("comment", "");
            }
        }
        return obj("list", list);
    }

    private JsonElement submit(JsonObject u, JsonObject p, JsonElement answers) {
        List<JsonObject> cards = cards(p.getAsJsonArray("list"));
        Map<String, String> given = new HashMap<>();
        if (answers != null && answers.isJsonArray()) {
            JsonArray array = answers.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                JsonObject a = array.get(i).getAsJsonObject();
                String answer = str(a, "answer") != null ? str(a, "answer") : str(a, "selectAnswer");
                String id = str(a, "id");
                int index = num(a, "localPosition", i + 1) - 1;
                if (id == null && index >= 0 && index < cards.size()) {
                    id = str(cards.get(index), "id");
                }
                if (id != null) {
                    given.put(id, answer);
                }
            }
        }
        JsonObject results = new JsonObject();
        int score = 0;
        int answered = 0;
        for (JsonObject q : cards) {
            String answer = given.get(str(q, "id"));
            boolean empty = answer == null || answer.trim().isEmpty() || answer.trim().equals("[]");
            int status = empty ? 0 : judge(q, answer);
            int points = status == 1 ? num(q, "score", 0) : 0;
            score += points;
            answered += empty ? 0 : 1;
            results.add(str(q, "id"), obj("selectAnswer", answer == null ? "" : answer, "status", status, "realScore", String.valueOf(points)));
        }
        String id = "sa" + (submissions.size() + 1);
        submissions.put(id, obj("id", id, "userId", u.get("id"), "paperId", p.get("id"), "results", results,
                "score", score, "answered", answered));
        return obj("flag", true, "stuAnswerId", id, "totalScore", score);
    }

    /** 1 right, 2 not judged (types 10 and 11), 0 wrong. */
    private static int judge(JsonObject q, String answer) {
        int type = num(q, "type", 0);
        String right = str(q, "rightAnswer") == null ? "" : str(q, "rightAnswer").trim();
        String given = answer.trim();
        if (type == 10 || type == 11) {
            return 2;
        }
        if (type == 2) {
            return letters(given).equals(letters(right)) ? 1 : 0;
        }
        if (type == 4 || type == 5 || type == 6) {
            Map<String, String> want = pairs(right);
            Map<String, String> got = pairs(given);
            return !want.isEmpty() && want.equals(got) ? 1 : 0;
        }
        return given.equalsIgnoreCase(right) ? 1 : 0;
    }

    private static String letters(String s) {
        char[] chars = s.toUpperCase().replaceAll("[^A-Z]", "").toCharArray();
        Arrays.sort(chars);
        return new String(chars);
    }

    /** optionName -> answer of a JSON array of {optionName, rightAnswer}; empty if it is no such array. */
    private static Map<String, String> pairs(String json) {
        Map<String, String> map = new HashMap<>();
        try {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                String answer = str(e.getAsJsonObject(), "rightAnswer");
                map.put(String.valueOf(str(e.getAsJsonObject(), "optionName")), answer == null ? "" : answer.trim().toUpperCase());
            }
        } catch (RuntimeException e) {
            map.clear();
        }
        return map;
    }

    private JsonElement answers(JsonObject sub) {
        JsonObject p = papers.get(str(sub, "paperId"));
        JsonObject results = sub.getAsJsonObject("results");
        JsonArray statuses = new JsonArray();
        int total = 0;
        for (JsonObject q : cards(p.getAsJsonArray("list"))) {
            statuses.add(results.getAsJsonObject(str(q, "id")).get("status"));
            total += num(q, "score", 0);
        }
        return obj("totalScore", total, "answerScore", sub.get("score"), "answerResults", statuses);
    }
}
