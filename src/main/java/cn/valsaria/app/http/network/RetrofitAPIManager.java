/*
 * Holds one Retrofit setup built for the current base URL and hands out the ApiService and
 * ApiServiceCYX proxies created from it. getInstance rebuilds the instance when the system
 * property differs from the URL it was built with. Every request passes one interceptor that adds
 * the stored token header and, for proxies kept from an older instance, moves the URL onto the
 * current base.
 */
package cn.valsaria.app.http.network;

import cn.valsaria.app.http.url.HttpUrlUtils;
import cn.valsaria.app.utils.SharedPreferenceUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求管理. 服务器地址取系统属性 valsaria.base.url (默认 HttpUrlUtils.BASE_URL), 每个请求带上 token 请求头.
 */
public class RetrofitAPIManager {

    public static final String BASE_URL_PROPERTY = "valsaria.base.url";

    private static RetrofitAPIManager instance;

    /**
     * The URL this instance was built with; getInstance compares it with the current value.
     */
    private final String baseUrl;
    private final ApiService apiService;
    private final ApiServiceCYX apiServiceCYX;

    private RetrofitAPIManager(final String baseUrl) {
        this.baseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // Services kept from an earlier instance follow the current address.
                        String url = request.url().toString();
                        String current = currentBaseUrl();
                        // Example: built with base A while the property now holds B, a request to
                        // A plus user/login goes to B plus user/login; URLs not starting with A
                        // are left as they are.
                        if (!current.equals(baseUrl) && url.startsWith(baseUrl)) {
                            request = request.newBuilder().url(HttpUrl.get(current + url.substring(baseUrl.length()))).build();
                        }
                        // Read on every request, so login and logout take effect without
                        // rebuilding the client; a null value is sent as an empty header.
                        Object token = SharedPreferenceUtils.get("token", "");
                        // header replaces any token header the request already carries.
                        return chain.proceed(request.newBuilder()
                                .header("token", token == null ? "" : token.toString())
                                .build());
                    }
                })
                .build();
        // Retrofit rejects a base URL whose path does not end with a slash, so such a property
        // value makes the constructor throw.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);
        apiServiceCYX = retrofit.create(ApiServiceCYX.class);
    }

    private static String currentBaseUrl() {
        // Read on each call, so changing the property at runtime switches servers on the next
        // getInstance or request.
        return System.getProperty(BASE_URL_PROPERTY, HttpUrlUtils.BASE_URL);
    }

    /**
     * synchronized keeps two threads from each building an instance for the same URL.
     */
    public static synchronized RetrofitAPIManager getInstance() {
        String url = currentBaseUrl();
        if (instance == null || !instance.baseUrl.equals(url)) {
            instance = new RetrofitAPIManager(url);
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }

    public ApiServiceCYX getApiServiceCYX() {
        return apiServiceCYX;
    }
}
