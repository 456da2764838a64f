package cn.valsaria.app;

import org.junit.rules.ExternalResource;

import java.util.Map;

import cn.valsaria.app.utils.SharedPreferenceUtils;
import stubserver.StubServer;

/**
 * Starts the stand-in server (stubs/server) on a free loopback port for one test and points the
 * app at it through the valsaria.base.url setting.
 */
public class StubServerRule extends ExternalResource {

    private StubServer server;

    @Override
    protected void before() throws Throwable {
        server = new StubServer().start(0);
        System.setProperty("valsaria.base.url", server.baseUrl());
    }

    @Override
    protected void after() {
        System.clearProperty("valsaria.base.url");
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    public StubServer server() {
        return server;
    }

    /** Stores the prefs LoginPresenter stores after a successful login of this user. */
    public void loginAs(String phone) {
        String token = server.tokenFor(phone);
        Map<String, Object> student = server.student(phone);
        SharedPreferenceUtils.put("token", token);
        SharedPreferenceUtils.put("userId", student.get("id"));
        SharedPreferenceUtils.put("studentType", student.get("studentType"));
        SharedPreferenceUtils.put("imgUrl", student.get("imgUrl"));
        SharedPreferenceUtils.put("isLogin", true);
        SharedPreferenceUtils.put("phone", student.get("phone"));
        SharedPreferenceUtils.put("pasType", student.get("pasType"));
        SharedPreferenceUtils.put("nickName", student.get("nickName"));
    }
}
