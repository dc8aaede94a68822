/*
 * Loads the list of push notification sounds and saves the one a user picks, by POSTing JSON
 * bodies to endpoints read from app preferences, which fall back to built-in defaults. Each public
 * call hands a task to a one-off single-thread executor that builds the request, sets its retry
 * policy and adds it to the shared Volley queue. Callbacks fire only when the reply's rc is 0; a
 * blank endpoint, a non-zero rc, a parse failure or a network error is only logged, so the caller
 * is never told.
 */
package app.overlay;

import app.util.AppLog2;
import app.util.AppUtil;

import app.layer.VolleyClient;
import app.model.ConfigEntry;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config.AppConstants;

public class PushSoundManager {
    public static PushSoundManager getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        private static final PushSoundManager instance = new PushSoundManager();
    }

    private PushSoundManager() {
    }

    /**
     * Called only after the server answers with rc 0.
     */
    public interface SaveCallback {
        void onSaveSuccess();
    }

    /**
     * Receives the parsed list, which may be empty; not called on any failure.
     */
    public interface ListCallback {
        void onListLoaded(List<ConfigEntry> list);
    }

    /**
     * A stored preference overrides the default endpoint; a blank value logs an error and returns
     * without calling the callback.
     */
    public void fetchPushSounds(Context context, String soundType, ListCallback callback) {
        SharedPreferences sharedPreferences = AppUtil.getAppPreferences(context);
        String apiUrl = sharedPreferences.getString("push_sound_list_api", "https://api.push.example/v1/push_sounds");
        if (apiUrl == null || "".equals(apiUrl.trim())) {
            Log.e(AppConstants.TAG, "can not get push sound list api");
            return;
        }
        // If getInstance throws, the task receives null and its client.getQueue() call throws on
        // the executor thread.
        VolleyClient client = null;
        try {
            client = VolleyClient.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // shutdown after execute lets the queued task finish and then ends the executor's thread.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new FetchSoundListTask(context, client, apiUrl, soundType, callback));
        executorService.shutdown();
    }

    /**
     * Same flow as fetchPushSounds, with its own preference key and default endpoint.
     */
    public void savePushSound(Context context, String notifyType, String soundId, SaveCallback callback) {
        SharedPreferences sharedPreferences = AppUtil.getAppPreferences(context);
        String apiUrl = sharedPreferences.getString("save_push_sound_api", "https://api.push.example/v1/push_sounds/use");
        if (apiUrl == null || "".equals(apiUrl.trim())) {
            Log.e(AppConstants.TAG, "can not get save push sound api");
            return;
        }
        VolleyClient client = null;
        try {
            client = VolleyClient.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new SaveSoundTask(context, client, apiUrl, notifyType, soundId, callback));
        executorService.shutdown();
    }

    /**
     * Builds and queues the list request on the executor thread; the response is parsed in the
     * Volley listener.
     */
    private class FetchSoundListTask implements Runnable {
        private Context context;
        private String url;
        private VolleyClient client;
        private ListCallback callback;
        private String soundType;

        /**
         * A JSONException while building the body is only logged, and the request is still sent
         * with whatever fields were added.
         */
        public void run() {
            RequestQueue queue = client.getQueue();
            JSONObject params = new JSONObject();
            try {
                params.put("app_name", "alnenor");
                params.put("lang", AppUtil.getLanguage2(context));
                params.put("notify_type", soundType);
            } catch (JSONException e) {
                e.printStackTrace();
                AppLog2.error(e.getMessage());
            }
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    AppLog2.debugTagged(AppConstants.TAG, "reponse ->" + response.toString());
                    //{rc:0,result:[]}
                    try {
                        // Any rc other than 0 drops the reply without telling the caller.
                        int rc = response.getInt("rc");
                        if (rc != 0) return;
                        JSONArray array = response.getJSONArray("result");
                        List<ConfigEntry> list = new ArrayList<>();
                        // Each item maps sid to id, name to name, desc to title and using to
                        // enabled, with the requested type as subtitle. A missing field throws
                        // JSONException, which drops the whole list.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            ConfigEntry entry = new ConfigEntry();
                            entry.setId(item.getString("sid"));
                            entry.setName(item.getString("name"));
                            entry.setTitle(item.getString("desc"));
                            entry.setEnabled(item.getInt("using"));
                            entry.setSubtitle(soundType);
                            // For rain, the rain and snow sound fields fill key and value and
                            // r_users_count fills remark; for weather, url and remark come from
                            // the weather fields; any other type keeps only the common fields.
                            if (soundType.equals("rain")) {
                                entry.setKey(item.getString("rain_notify_sound"));
                                entry.setValue(item.getString("snow_notify_sound"));
                                entry.setRemark(item.getString("r_users_count"));
                            } else if (soundType.equals("weather")) {
                                entry.setUrl(item.getString("weather_notify_sound"));
                                entry.setRemark(item.getString("w_users_count"));
                            }
                            list.add(entry);
                        }
                        callback.onListLoaded(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e(AppConstants.TAG, e.getMessage());
                    }
                }
            }, new Response.ErrorListener() {
                // Network and HTTP errors are only logged with the URL; the callback is not
                // called.
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e(AppConstants.TAG, "request error for:" + error.getMessage() + "  [" + url + "]");
                }
            });
            AppLog2.debugTagged(AppConstants.TAG, "add request: " + url);
            // Volley's DefaultRetryPolicy takes the timeout, one retry and a backoff multiplier of
            // 1, so the retry waits twice as long, e.g. 10000 ms then 20000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(AppUtil.getRequestTimeout(context), 1, 1));
            queue.add(request);
        }

        private FetchSoundListTask(Context context, VolleyClient client, String url, String param, ListCallback callback) {
            this.client = client;
            this.url = url;
            this.context = context;
            this.soundType = param;
            this.callback = callback;
        }
    }

    /**
     * Sends the chosen sound id for one notify type; onSaveSuccess runs only on rc 0.
     */
    private class SaveSoundTask implements Runnable {
        private Context context;
        private String notifyType;
        private String soundId;
        private String url;
        private VolleyClient client;
        private SaveCallback callback;

        private SaveSoundTask(Context context, VolleyClient client, String url, String notifyType, String soundId, SaveCallback callback) {
            this.client = client;
            this.url = url;
            this.context = context;
            this.notifyType = notifyType;
            this.soundId = soundId;
            this.callback = callback;
        }

        /**
         * The body carries the app name, the sound id and the notify type; a JSONException is only
         * logged and the request is still sent.
         */
        public void run() {
            RequestQueue queue = client.getQueue();
            JSONObject params = new JSONObject();
            try {
                params.put("app_name", "alnenor");
                params.put("sid", soundId);
                params.put("notify_type", notifyType);
            } catch (JSONException e) {
                e.printStackTrace();
                AppLog2.error(e.getMessage());
            }
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    AppLog2.debugTagged(AppConstants.TAG, "reponse ->" + response.toString());
                    try {
                        int rc = response.getInt("rc");
                        // Any rc other than 0 is silent, so the caller cannot tell a rejected save
                        // from one still pending.
                        if (rc != 0) return;
                        AppLog2.debug("update push sound success");
                        callback.onSaveSuccess();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e(AppConstants.TAG, e.getMessage());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e(AppConstants.TAG, "request error for:" + error.getMessage() + "  [" + url + "]");
                }
            });
            AppLog2.debugTagged(AppConstants.TAG, "add request: " + url);
            //超时时间
            request.setRetryPolicy(new DefaultRetryPolicy(AppUtil.getRequestTimeout(context), 1, 1));
            queue.add(request);
        }
    }
}
