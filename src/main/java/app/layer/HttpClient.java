/*
 * Wraps one shared OkHttp client with 10-second connect and read timeouts. getInstance creates the
 * single instance on first use, and its constructor is what sets the static client. get and
 * postJson run their calls synchronously and return the body text, or null on failure. The build
 * and new methods only create Call objects for callers to execute or enqueue.
 */
package app.layer;

import app.util.AppUtil;

import com.alnenor.application.AlnenorApplicationLike;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpClient {
    private static OkHttpClient client;
    private static HttpClient instance;

    private HttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10 * 1000, TimeUnit.MILLISECONDS);
        builder.readTimeout(10 * 1000, TimeUnit.MILLISECONDS);

        client = builder.build();
    }
    public static HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }
    public String get(String url) {
        try {
            // execute blocks the calling thread, and Android does not allow network I/O on the
            // main thread, so this must run on a worker thread.
            Response response = getInstance().buildGetCall(url).execute();
            // A non-2xx response is closed and turned into an exception. The catch below then
            // returns null for it, as it does for every other failure.
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("Unexpected code " + response);
            }
            // string() reads the whole body and closes it.
            return response.body().string();
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }

    }
    public Call buildGetCall(String url) {
        Request request = new Request.Builder().url(url).build();
        return client.newCall(request);
    }
    public Call buildCall(String url, Headers headers) {
        Request request;
        // A null headers argument means the request carries no custom headers.
        if (headers == null) {
            request = new Request.Builder().url(url).build();
        } else {
            request = new Request.Builder().headers(headers).url(url).build();
        }
        return client.newCall(request);
    }

    public Call buildCallWithTimeout(String url, Headers headers, int timeoutMS) {
        // Derives a client for this call only. newBuilder shares the base client's connection pool
        // and dispatcher, so only the timeouts differ.
        OkHttpClient client = HttpClient.client.newBuilder()
                .connectTimeout(timeoutMS, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMS, TimeUnit.MILLISECONDS)
                .build();
        Request request;
        if (headers == null) {
            request = new Request.Builder().url(url).build();
        } else {
            request = new Request.Builder().headers(headers).url(url).build();
        }
        return client.newCall(request);
    }
    public String postJson(String url, JSONObject params) {
        try {
            Response response = getInstance().newPostJsonCall(url, params).execute();
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("Unexpected code " + response);
            }
            return response.body().string();
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }

    }
    public Call newPostCall(String url, String jsonString) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // The string is sent as is, with a JSON media type and without the app headers that
        // newPostJsonCall adds.
        RequestBody body = RequestBody.create(JSON, jsonString);
        Request request = new Request.Builder().url(url).post(body).build();
        return client.newCall(request);
    }
    public Call newPostJsonCall(String url, JSONObject params) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, params.toString());
        // Both app_name and app-name are sent with the same value, together with the OS type and
        // the device id read from the application context.
        Request request = new Request.Builder()
                .addHeader("os-type", "android")
                .addHeader("app_name", "weather")
                .addHeader("app-name", "weather")
                .addHeader("device-id", AppUtil.getDeviceId(AlnenorApplicationLike.getAppContext()))
                .url(url)
                .post(body).build();
        return client.newCall(request);
    }
}
