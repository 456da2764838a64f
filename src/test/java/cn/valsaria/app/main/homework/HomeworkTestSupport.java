package cn.valsaria.app.main.homework;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import cn.valsaria.app.StubServerRule;
import cn.valsaria.app.main.homework.adapter.HomeworkAdapter;
import cn.valsaria.app.main.homework.adapter.HomeworkAnalysisAdapter;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Looper idling, view lookup and direct calls to the stand-in server for the homework tests. */
final class HomeworkTestSupport {
    static final String PHONE = "13800000001";

    interface Condition {
        boolean holds();
    }

    private HomeworkTestSupport() {
    }

    /** Runs the main looper (20 ms of clock per round) until the condition holds or 10 s pass. */
    static void waitUntil(String what, Condition condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.holds()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting for " + what);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int x = 0; x < group.getChildCount(); x++) {
                collect(group.getChildAt(x), type, found);
            }
        }
    }

    /** The page the pager shows now (answering or review adapter). */
    static Fragment currentPage(ViewPager pager) {
        Object adapter = pager.getAdapter();
        if (adapter instanceof HomeworkAdapter) {
            return ((HomeworkAdapter) adapter).getCurrentFragment();
        }
        return adapter == null ? null : ((HomeworkAnalysisAdapter) adapter).getCurrentFragment();
    }

    /** Shows page position and waits until its fragment is the current one with a view. */
    static View showPage(final ViewPager pager, final int position) throws InterruptedException {
        pager.setCurrentItem(position, false);
        waitUntil("page " + position, new Condition() {
            @Override
            public boolean holds() {
                Fragment page = currentPage(pager);
                return pager.getCurrentItem() == position && page != null && page.getView() != null
                        && page.getView().getParent() != null;
            }
        });
        idle(50);
        return currentPage(pager).getView();
    }

    static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    static String token() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).getString("token", "");
    }

    /** POSTs a JSON body to the stand-in server as the logged-in user and returns the envelope's data. */
    static JsonObject post(StubServerRule rule, String path, String json) throws Exception {
        Request request = new Request.Builder().url(rule.server().baseUrl() + path).header("token", token())
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            return body.get("data").isJsonObject() ? body.getAsJsonObject("data") : body;
        }
    }

    /** Submits hw1 with the answers given in card order and returns the new stuAnswerId. */
    static String submitHomework1(StubServerRule rule, String... answers) throws Exception {
        String[] ids = {"q11", "q12", "q13", "q14", "q15", "q16", "q17", "q18", "q19a", "q19b"};
        StringBuilder json = new StringBuilder("{\"id\":\"hw1\",\"answers\":[");
        for (int x = 0; x < ids.length; x++) {
            json.append(x == 0 ? "" : ",").append("{\"id\":\"").append(ids[x]).append("\",\"answer\":")
                    .append(new com.google.gson.Gson().toJson(answers[x])).append(",\"localPosition\":").append(x + 1).append("}");
        }
        json.append("]}");
        return post(rule, "user/homework/submit", json.toString()).get("stuAnswerId").getAsString();
    }

    /** Answers of hw1 in card order: q11, q13, q15, q16, q19a right, q17 not judged, the rest wrong or empty. */
    static final String[] MIXED = {"B", "A", "A",
            "[{\"optionName\":\"1\",\"rightAnswer\":\"CPU\"},{\"optionName\":\"2\",\"rightAnswer\":\"硬盘\"}]",
            "[{\"optionName\":\"1\",\"rightAnswer\":\"B\"},{\"optionName\":\"2\",\"rightAnswer\":\"A\"},{\"optionName\":\"3\",\"rightAnswer\":\"C\"}]",
            "[{\"optionName\":\"1\",\"rightAnswer\":\"A\"},{\"optionName\":\"2\",\"rightAnswer\":\"B\"}]",
            "管理资源", null, "A", "A"};
}
