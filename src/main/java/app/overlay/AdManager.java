/*
 * Handles ad-related network work. It returns the cached startup or inter-screen ad by code,
 * starts the inter-screen ad fetch on a new thread, and sends page-trace GET requests built from a
 * stored URL template. Trace requests pass through a short-lived executor whose task only enqueues
 * the Volley request, so the network call itself runs on Volley's threads. init only stores the
 * context and ignores the handler argument.
 */
package app.overlay;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.alnenor.application.AlnenorApplicationLike;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import app.config.AppConstants;
import app.layer.VolleyClient;
import app.model.CityInfo;
import app.util.AppLog2;
import app.util.AppUtil;

public class AdManager {
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private Context context;

    private static class SingletonHolder {
        private static final AdManager instance = new AdManager();
    }

    public static AdManager getInstance() {
        return SingletonHolder.instance;
    }

    private AdManager() {
    }

    /**
     * Matches case-insensitively: "001" gives the startup ad, "003" gives the inter-screen ad, and
     * any other code gives null; a null code throws NullPointerException.
     */
    public CityInfo getAdInfoByCode(String code) {
        if (code.equalsIgnoreCase("001")) {
            return AlnenorApplicationLike.startupAd;
        } else if (code.equalsIgnoreCase("003")) {
            return AlnenorApplicationLike.interScreenAd;
        }
        return null;
    }

    /**
     * 初始化工作
     */
    public void init(Handler handler, Context context) {
        this.context = context;
    }

    public void fetchInterScreenAd(Activity activity) {
        // Each call starts its own thread running InterScreenAdTask with the given activity.
        new Thread(new InterScreenAdTask(this, activity)).start();
    }

    public void sendTrace(String model, String action, String open, String autoUpDate, String ac, Context context) {
        SharedPreferences sp = AppUtil.getAppPreferences(context);


        String addUrl = sp.getString("trace_user_page", "https://ad.weatherapp.example/UUID/ACTION/PAGE/GROUP/OSTYPE/trace");

        // A stored value that is empty or only spaces stops this call with an error log.
        if (TextUtils.isEmpty(addUrl) || TextUtils.isEmpty(addUrl.trim())) {
            Log.e(AppConstants.TAG, "can not get trace_user_page api");
            return;
        }

        VolleyClient requestManager = null;

        // The placeholders UUID, ACTION, PAGE, GROUP and OSTYPE are replaced, in that order, by
        // model, action, open, autoUpDate and ac; e.g. model "m1" and action "view" turn the path
        // segments UUID/ACTION into m1/view.
        try {
            requestManager = VolleyClient.getInstance();

            // 将地址模板中的占位符替换为实际参数
            addUrl = addUrl.replace("UUID", model)
                    .replace("ACTION", action)
                    .replace("PAGE", open)
                    .replace("GROUP", autoUpDate)
                    .replace("OSTYPE", ac);

        } catch (Exception e) {
            // If getting the client or filling the template throws, the call ends here and nothing
            // is sent.
            e.printStackTrace();
            return;
        }

        // A fresh single-thread executor is made for each call; calling shutdown right after
        // execute lets the queued task finish, and then the thread ends instead of staying idle.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new TraceTask(requestManager, addUrl, context));
        executor.shutdown();
    }

    private class TraceTask implements Runnable {
        private VolleyClient requestManager;
        private String url;
        private Context context;

        @Override
        public void run() {
            RequestQueue queue = requestManager.getQueue();
            // With a null body, Volley's JsonObjectRequest issues a GET, so all trace data travels
            // in the URL path.
            Request<JSONObject> jsonObjectRequest = new JsonObjectRequest(url,
                    null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            AppLog2.debugTagged(AppConstants.TAG, "reponse ->" + response.toString());
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e(AppConstants.TAG, "request error for:" + error.getMessage() + "  [" + url + "]");
                        }
                    });

            AppLog2.debugTagged(AppConstants.TAG, "add request: " + url);

            // Uses the same timeout source and default retry settings as the action report
            // request.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    AppUtil.getRequestTimeout(this.context),
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // 添加到队列
            queue.add(jsonObjectRequest);
        }

        private TraceTask(VolleyClient requestManager, String url, Context context) {
            this.requestManager = requestManager;
            this.url = url;
            this.context = context;
        }
    }
}
