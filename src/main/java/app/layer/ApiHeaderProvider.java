package app.layer;

import com.alnenor.application.AlnenorApplicationLike;

import app.util.AppUtil;
import okhttp3.Headers;

/** The headers that identify the app and device to the weather API. */
public class ApiHeaderProvider {
    public static final ApiHeaderProvider instance = new ApiHeaderProvider();

    public Headers getHeaders() {
        return new Headers.Builder()
                .add("os-type", "android")
                .add("app-version", AppUtil.getVersionName())
                .add("device-id", AppUtil.getDeviceId(AlnenorApplicationLike.getAppContext()))
                .build();
    }
}
