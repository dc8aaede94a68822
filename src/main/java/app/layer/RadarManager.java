/*
 * Fetches the radar frame list for the current layer state and map centre, downloads each frame's
 * bitmap, lays it on the map as a ground image and starts the animation once all are in.
 * attachLayerAndStart stores the map, starts a one-minute refresh on first use and queues a
 * FrameFetchTask on a single-thread executor. The task blocks on a Volley request, merges forecast
 * entries and hands each frame to FrameDownloader and its own FrameLoadThread. lastFetchTime
 * stamps each fetch so threads from an older one drop their bitmaps. Listeners are called on the
 * main thread; finishFetch falls back to another state after a failure.
 */
package app.layer;

import app.map2.CircleWrapper;
import app.map2.MapView2;
import app.model.MapMarker;
import app.overlay.AnimationManager;
import app.util.AccountManager;
import app.util.AppLog2;
import app.util.AppUtil;
import frames.FrameDownloader;
import config.ApiUrls;
import app.config.AppConstants;
import geo.AppHelper;
import geo.LatLng2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.bumptech.glide.Glide;
import com.alnenor.application.AlnenorApplicationLike;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RadarManager {
    /**
     * The holder class is initialised on the first getInstance call, and the JVM's class
     * initialisation makes that creation happen once even across threads.
     */
    private static class InstanceHolder {
        private static final RadarManager instance = new RadarManager();
    }

    /**
     * Single thread, so fetches run one after another in submit order. It stays null until
     * startScheduler and again after stop, and submitFetch drops tasks while it is null.
     */
    private ExecutorService fetchExecutor;
    /**
     * Non-null means the periodic refresh is running; attachLayerAndStart starts one only while
     * this is null.
     */
    private ScheduledExecutorService scheduler;
    private Future refreshTask;
    /**
     * Stamp of the newest fetch that returned frames. Each FrameLoadThread keeps the value current
     * at its creation and discards its bitmap if this has changed by the time the download ends.
     */
    private long lastFetchTime;
    private MapView2 mapLayer;
    /**
     * Picks the image-list URL in FrameFetchTask and the overlay opacity; states 0 to 13 have URLs
     * and any other value leaves the URL empty.
     */
    private int state = 0;
    /**
     * Read only for state 0, where it chooses between two list URLs; finishFetch sets
     * MODE_FALLBACK.
     */
    private int mode =  AppConstants.MODE_DEFAULT;
    private LatLng2 center;
    /**
     * Stays -1 until a fetch reaches the end of FrameFetchTask.run, then holds the state of that
     * fetch; finishFetch reverts to it.
     */
    private int lastState = -1;
    /**
     * When true, a FrameFetchTask returns before any request and finishFetch tries no fallback.
     * stop sets it, and only setCancelled clears it.
     */
    private boolean cancelled;
    private ProgressListener progressListener = null;
    private StateListener stateListener = null;

    //异步加载图片
    private class FrameLoadThread extends Thread {
        /**
         * The frame whose image this thread downloads; updateFrames has already registered it with
         * FrameDownloader.
         */
        private MapMarker frame;
        private MapView2 layer;
        private long requestTime;
        /**
         * True only for the newest frame from startDownload, which is shown at once and not
         * counted; false frames count toward the total that ends loading.
         */
        private boolean showNow;

        private FrameLoadThread(MapView2 mapLayer, MapMarker frame, long fetchTime, boolean showNow) {
            this.frame = frame;
            this.layer = mapLayer;
            this.requestTime = fetchTime;
            this.showNow = showNow;
        }

        @Override
        public void run() {
            if (frame == null) {
                return;
            }

            try {
                // Glide's submit().get() blocks this thread until the image is decoded. replace
                // rewrites every "http:" in the name, so a plain-HTTP frame address is fetched
                // over HTTPS.
                Bitmap bitmap = Glide.with(AlnenorApplicationLike.getAppContext()).asBitmap()
                        .load(frame.getName().replace("http:", "https:")).submit().get();
                // A newer fetch has changed the stamp, so this bitmap belongs to an old list;
                // returning here also skips the count below.
                if (requestTime != lastFetchTime) {
                    return;
                }
                if (bitmap != null & frame != null) {
                    frame.setVisible(true);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            AppHelper imageBounds = new AppHelper(frame.getStartPoint(), frame.getEndPoint());
                            // Only states 9, 10, 11 and 12 add the overlay at 0.6 transparency.
                            // Every other state adds it at 0, opaque.
                            float opacity = state == 11 ||
                                    state == 12 ||state == 9
                                    ||state == 10 ?
                            0.6f : 0;
                            frame.setBitmap(bitmap);
                            // Runs on the main thread through the posted runnable; the frame keeps
                            // both the bitmap and the overlay.
                            CircleWrapper overlay = layer.addGroundImage(bitmap, imageBounds, opacity, false);
                            // A frame the map could not place keeps no overlay, as a missing one.
                            frame.setIconInfo(overlay.getCircleOptions() == null ? null : overlay);
                            // The preview frame is shown directly; a counted frame instead
                            // advances the shared completion count.
                            if (showNow) {
                                AnimationManager.getInstance().showFrame(frame);
                            } else {
                                countFrame();
                            }
                        }
                    });
                    return;
                }
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            }
            // Reached on a download error, an interrupt or a null bitmap. A counted frame is still
            // counted, on the main thread as a loaded one, so that the last one ends the loading.
            if (!showNow) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        countFrame();
                    }
                });
            }
        }

        /**
         * Adds one to the shared completion count. At completion it reports 100, leaves preview,
         * resumes playback if stopped and starts the animation. Before that it reports 20 plus the
         * completed share of 70: 4 of 10 frames gives 4 * 70 / 10 + 20 = 48.
         */
        private void countFrame() {
            FrameDownloader downloader = FrameDownloader.getInstance();
            downloader.increment();
            if (downloader.getCompleted() == downloader.getTotal()) {
                if (progressListener != null) {
                    progressListener.onProgress(100);
                }
                AnimationManager.getInstance().setPreview(false);
                if (!AnimationManager.getInstance().isPlaying()) {
                    AnimationManager.getInstance().resumePlayback();
                }
                AnimationManager.getInstance().startAnimation();
            } else if (progressListener != null && downloader.getTotal() > 0) {
                progressListener.onProgress(downloader.getCompleted() * 70 / downloader.getTotal() + 20);
            }
        }
    }

    /**
     * Runs on fetchExecutor. The client is null when VolleyClient.create has not been called;
     * client.getQueue() then throws, and the final catch turns that into finishFetch.
     */
    private class FrameFetchTask implements Runnable {
        private Context context;
        private VolleyClient client;

        private FrameFetchTask(Context context, VolleyClient client) {
            this.client = client;
            this.context = context;
        }

        /**
         * Resets the completion count and walks the list once. An entry whose URL FrameDownloader
         * already knows is counted at once, with no download, and may itself finish loading. A new
         * one becomes a MapMarker registered with the list length and gets its own
         * FrameLoadThread. forecastStart selects the first forecast frame; -1 selects none.
         */
        private void updateFrames(JSONArray infoArray, FrameDownloader downloader, int forecastStart) throws JSONException {
            downloader.reset();
            for (int i = 0; i < infoArray.length(); i++) {
                JSONArray item = infoArray.getJSONArray(i);
                // Each entry is an array: image URL, a long time, and four bounds numbers whose
                // first pair is the start point and second pair the end point.
                String url = item.getString(0);
                MapMarker frame = downloader.findFrame(url);
                if (frame != null) {
                    frame.setSelected(forecastStart == i);
                    downloader.increment();
                    if (downloader.getCompleted() == downloader.getTotal()) {
                        reportProgress(100);
                        AnimationManager.getInstance().setPreview(false);
                        if (!AnimationManager.getInstance().isPlaying()) {
                            AnimationManager.getInstance().resumePlayback();
                        }
                        AnimationManager.getInstance().startAnimation();
                    } else {
                        reportProgress(downloader.getCompleted() * 70 / downloader.getTotal() + 20);
                    }
                    continue;
                }
                frame = new MapMarker();
                frame.setName(url);
                frame.setTime(item.getLong(1));
                JSONArray bounds = item.getJSONArray(2);
                frame.setSelected(forecastStart == i);
                frame.setStartPoint(new LatLng2(bounds.getDouble(0), bounds.getDouble(1)));
                frame.setEndPoint(new LatLng2(bounds.getDouble(2), bounds.getDouble(3)));
                downloader.addFrame(frame, infoArray.length());

                // The thread captures lastFetchTime as set for this fetch, so a later fetch makes
                // its result stale.
                new FrameLoadThread(mapLayer, frame, lastFetchTime, false).start();
            }
        }

        @Override
        public void run() {
            // Checked only here, before the request; a fetch already waiting on the network still
            // continues.
            if (cancelled) {
                AnimationManager.getInstance().setPreview(false);
                return;
            }
            // States 0 and 1 put the device id and the user token in the query string; states 2 to
            // 13 send the user id in a device-token header instead.
            Map<String, String> extraHeaders = new HashMap<>();
            String url;
            // Image list URL for the current layer state
            switch (state) {
                case 0:
                    // Any mode other than MODE_DEFAULT takes the alternative URL.
                    url = mode == AppConstants.MODE_DEFAULT ?
                            ApiUrls.imagesUrlForState0() : ApiUrls.imagesUrlForState0AltMode();
                    url += "&device_id="+ AppUtil.getDeviceId(context);
                    if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
                        url += "&user_id=" + AccountManager.getInstance().getUserToken();
                    }
                    break;
                case 1:
                    url = ApiUrls.imagesUrlForState1();
                    url += "&device_id="+ AppUtil.getDeviceId(context);
                    if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
                        url += "&user_id=" + AccountManager.getInstance().getUserToken();
                    }
                    break;
                case 2:
                    url = ApiUrls.imagesUrlForState2();
                    extraHeaders.put("device-token", AccountManager.getInstance().getUserId());
                    break;
                case 3:
                    url = ApiUrls.imagesUrlForState3();
                    extraHeaders.put("device-token", AccountManager.getInstance().getUserId());
                    break;
               case 4:
                    url = ApiUrls.imagesUrlForState4();
                    extraHeaders.put("device-token", AccountManager.getInstance().getUserId());
                    break;
                case 5:
                    url = ApiUrls.imagesUrlForState5();
                    extraHeaders.put("device-token", AccountManager.getInstance().getUserId());
                    break;
                case 6:
                    url = ApiUrls.imagesUrlForState6();
                    extraHeaders.put("device-token", AccountManager.getInstance().getUserId());
                    break;
                case 7:
                    url = ApiUrls.imagesUrlForState7();
                    extraHeaders.put("device-token", AccountManager.getInstance().getUserId());
                    break;
                case 8:
                    url = ApiUrls.imagesUrlForState8();
                    extraHeaders.put("device-token", AccountManager.getInstance().getUserId());
                    break;
                case 9:
                    url = ApiUrls.imagesUrlForState9();
                    extraHeaders.put("device-token", AccountManager.getInstance().getUserId());
                    break;
                case 10:
                    url = ApiUrls.imagesUrlForState10();
                    extraHeaders.put("device-token", AccountManager.getInstance().getUserId());
                    break;
                case 11:
                    url = ApiUrls.imagesUrlForState11();
                    extraHeaders.put("device-token", AccountManager.getInstance().getUserId());
                    break;
                case 12:
                    url = ApiUrls.imagesUrlForState12();
                    extraHeaders.put("device-token", AccountManager.getInstance().getUserId());
                    break;
                case 13:
                    url = ApiUrls.imagesUrlForState13();
                    extraHeaders.put("device-token", AccountManager.getInstance().getUserId());
                    break;
                // An unknown state leaves the URL empty.
                default:
                    url = "";
                    break;
            }
            // The centre is written longitude first and split again at the comma: with longitude
            // 116.4 and latitude 39.9, "LON" becomes "116.4" and "LAT" becomes "39.9". The LAT
            // replacement happens only when "LON" is also present.
            String lonLat = center.longitude+","+ center.latitude;
            url = url.contains(AppConstants.TOKEN_PLACEHOLDER) ? url.replace(AppConstants.TOKEN_PLACEHOLDER, "Y2FpeXVuIGFuZHJpb2QgYXBp") : url;
            url = url.contains("LON") ? url.replace("LON", lonLat.split(",")[0]).replace("LAT",
                    lonLat.split(",")[1]) : url;
            // Progress runs 5 when the request goes out, 20 once a list arrives, then 20 to below
            // 90 per frame, and 100 at the end.
            reportProgress(5);

            // The future is both success and error listener, and get() blocks this executor thread
            // with no timeout of its own. The retry policy sets AppUtil's timeout, one retry and a
            // backoff multiplier of 1.0. A Volley error comes out of get() as an
            // ExecutionException.
            RequestFuture<JSONObject> future = RequestFuture.newFuture();
            Request<JSONObject> request = new HeaderJsonRequest(Request.Method.GET, url, extraHeaders, null, future, future);
            AppLog2.debugTagged(AppConstants.LOG_TAG, "add request: " + url);
            request.setRetryPolicy(new DefaultRetryPolicy(AppUtil.getRequestTimeout(context), 1, 1.0f));
            client.getQueue().add(request);
            try {
                JSONObject object = future.get();
                AppLog2.debugTagged(AppConstants.LOG_TAG, "response: " + object);
                // Only an explicit false with a state listener set stops here: the listener gets
                // onStateFinished, progress jumps to 100 and no frames load. lastState is left
                // unchanged, and without a listener the fetch carries on normally.
                if (object.has("svip")){
                    if(!object.getBoolean("svip")) {
                        if (stateListener != null) {
                            AnimationManager.getInstance().setPreview(false);
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    stateListener.onStateFinished(lastState, state);
                                    if (progressListener != null) {
                                        progressListener.onProgress(100);
                                    }
                                }
                            });
                            return;
                        }
                    }
                }
                JSONArray infoArray = object.getJSONArray("images");
                // An empty list counts as a failed fetch and is handled like an error.
                if (infoArray == null || infoArray.length() < 1) {
                    finishFetch();
                    return;
                }

                // Stamped before any frame thread starts, so every thread of this fetch carries
                // this value.
                lastFetchTime = System.currentTimeMillis();
                reportProgress(20);

                //完整的预报序列
                JSONArray forecastArray = null;
                //预报图的位置
                int forecastStart = -1;
                if(object.has("forecast_images")){
                    forecastArray = object.getJSONArray("forecast_images");
                }

                //预测数据
                if (forecastArray != null && forecastArray.length() > 1) {
                    // Frames per hour, from the gap between the times of the first two forecast
                    // entries, rounded to nearest: a gap of 360 gives 3600 / 360 + 0.5 = 10.5,
                    // cast to 10. A gap of zero gives infinity, which casts to Integer.MAX_VALUE,
                    // so nothing is trimmed and every forecast entry is appended.
                    int interval = (int)(3600.0f / (forecastArray.getJSONArray(1).getLong(1) - forecastArray.getJSONArray(0).getLong(1)) + 0.5f);
                    if (infoArray.length() >= interval) {
                        JSONArray array = new JSONArray();
                        // Keeps only the newest interval entries: with 25 entries and interval 10,
                        // indices 15 to 24 remain. A shorter list is kept whole.
                        for (int i = infoArray.length() - interval; i < infoArray.length(); i++) {
                            array.put(infoArray.getJSONArray(i));
                        }
                        infoArray = array;
                    }
                    // Index of the first forecast entry, 10 in that example, later passed to
                    // updateFrames as the selected frame.
                    forecastStart = infoArray.length();
                    // At most interval forecast entries are appended, so the example ends with 20
                    // frames.
                    int count = Math.min(forecastArray.length(), interval);
                    for (int i = 0; i < count; i++) {
                        infoArray.put(forecastArray.getJSONArray(i));
                    }
                    // Time of the last entry, a forecast one here, taken before posting; state is
                    // read again on the main thread when the runnable runs.
                    Long timestamp = infoArray.getJSONArray(infoArray.length() - 1).getLong(1);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (progressListener != null && state == 0) {
                                progressListener.onTimeRange(1, 30, 120, timestamp);
                            }
                        }
                    });
                }else{
                    // Without forecast data the time range depends on the state group: 0, 3, 9 and
                    // 10 get (0, 30, 120), 4, 11 and 12 get (2, 1, 2), and all others get (2, 1,
                    // 3).
                    Long timestamp = infoArray.getJSONArray(infoArray.length() - 1).getLong(1);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (progressListener != null) {
                                if(state == 0 ||state == 3 ||
                                        state == 9  ||
                                        state == 10) {
                                    progressListener.onTimeRange(0, 30, 120, timestamp);
                                }else if(state == 4||
                                        state == 11 ||
                                        state == 12){
                                    progressListener.onTimeRange(2, 1,2, timestamp);
                                }else {
                                    progressListener.onTimeRange(2, 1,3, timestamp);
                                }
                            }
                        }
                    });
                }
                FrameDownloader downloader = FrameDownloader.getInstance();
                // The boolean result picks the branch below: either stop playback, show the newest
                // entry at once and commit, or hand the list to loadFramesAsync.
                boolean downloadSuccess = downloader.loadFrames(infoArray, "https://cdn.radar.example", false);
                // With no frames known to the downloader, the newest entry is loaded and shown at
                // once.
                if (downloader.getTotal() == 0) {
                    startDownload(infoArray);
                }
                if (downloadSuccess) {
                    AnimationManager.getInstance().stopPlayback();
                    startDownload(infoArray);
                    downloader.commit();
                } else {
                    downloader.loadFramesAsync(infoArray, "https://cdn.radar.example");
                }
                // Runs on both branches and starts one download thread per entry FrameDownloader
                // does not already hold.
                updateFrames(infoArray, downloader, forecastStart);
                // Set only on this success path, so finishFetch reverts to the last state that got
                // this far.
                lastState = state;
            } catch (Throwable e) {
                // Catches request errors, JSON errors and a null client alike, and hands them all
                // to finishFetch.
                e.printStackTrace();
                finishFetch();
            }
        }
    }

    /**
     * Builds a MapMarker from the last entry without registering it with FrameDownloader and loads
     * it with showNow true, so it appears at once and is not counted. The caller's list is
     * non-empty; an entry missing a field throws JSONException to the caller.
     */
    private void startDownload(JSONArray infoArray) throws JSONException {
        JSONArray item = infoArray.getJSONArray(infoArray.length() - 1);
        MapMarker frame = new MapMarker();
        frame.setName(item.getString(0));
        frame.setTime(item.getLong(1));
        JSONArray bounds = item.getJSONArray(2);
        frame.setStartPoint(new LatLng2(bounds.getDouble(0), bounds.getDouble(1)));
        frame.setEndPoint(new LatLng2(bounds.getDouble(2), bounds.getDouble(3)));
        new FrameLoadThread(mapLayer, frame, lastFetchTime, true).start();
    }

    /**
     * Stores the centre that later scheduled fetches reuse. VolleyClient.getInstance throws until
     * create has run, leaving the client null. Before startScheduler or after stop the executor is
     * null and the task is dropped.
     */
    private synchronized void submitFetch(Context context, LatLng2 position) {
        center = position;
        VolleyClient client;
        try {
            client = VolleyClient.getInstance();
        } catch (Exception e) {
            client = null;
            e.printStackTrace();
        }
        if (fetchExecutor != null){
            fetchExecutor.execute(new FrameFetchTask(context, client));
        }
    }

    /**
     * Asks for an orderly shutdown and waits up to 300 ms; if tasks still run, or the wait is
     * interrupted, shutdownNow interrupts them.
     */
    private void shutdownExecutor(ExecutorService executor) {
        if (executor != null) {
            try {
                executor.shutdown();
                if(!executor.awaitTermination(300, TimeUnit.MILLISECONDS)) {
                    executor.shutdownNow();
                }
            } catch (InterruptedException e) {
                executor.shutdownNow();
            }
        }
    }

    public static RadarManager getInstance(){
        return RadarManager.InstanceHolder.instance;
    }

    private RadarManager() {
    }

    /**
     * Runs on failure or an empty list. Nothing is retried when state equals lastState. If no
     * fetch has ever succeeded, it switches to state 0 in fallback mode, unless that already
     * failed. Otherwise it notifies the listener and reverts to the last good state. Either path
     * then refreshes.
     */
    private void finishFetch() {
        // Posted to the main thread, so state, mode and lastState change there and refresh runs
        // there.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (progressListener != null) {
                    progressListener.onProgress(100);
                }
                AnimationManager.getInstance().setPreview(false);
                if (lastState != state && !cancelled) {
                    if (lastState == -1) {
                        // A fallback to state 0 that has itself failed ends here, so the same
                        // fetch is not retried without end.
                        if (state == 0 && mode == AppConstants.MODE_FALLBACK) {
                            return;
                        }
                        state = 0;
                        mode = AppConstants.MODE_FALLBACK;
                    } else {
                        if (stateListener != null) {
                            stateListener.onStateChanged(lastState, state);
                        }
                        state = lastState;
                    }
                    refresh(AlnenorApplicationLike.getAppContext());
                }
            }
        });
    }

    /**
     * Callable from the fetch thread; the listener is looked up when the runnable runs, not when
     * it is posted.
     */
    private void reportProgress(final int progress) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (progressListener != null) {
                    progressListener.onProgress(progress);
                }
            }
        });
    }

    /**
     * 刷新
     * @param context 上下文
     */
    public synchronized void refresh(Context context) {
        // Without an attached map nothing happens; otherwise the fetch uses the map's current
        // camera position as the new centre.
        if (mapLayer != null) {
            attachLayerAndStart(context, mapLayer, mapLayer.getCameraPosition());
        }
    }
    public synchronized void attachLayer(Context context, MapView2 layer) {
        attachLayerAndStart(context, layer, layer.getCameraPosition());
    }

    /**
     * A null centre stores the map but starts neither the refresh nor a fetch. The first call with
     * a centre starts the scheduler; every such call also queues an immediate fetch.
     */
    public synchronized void attachLayerAndStart(Context context, MapView2 layer, LatLng2 center) {
        mapLayer = layer;
        if (center != null) {
            if (scheduler == null) {
                startScheduler(context, center);
            }
            submitFetch(context, center);
        }
    }

    /**
     * Changes the state for the next fetch only; refresh fetches at once.
     */
    public void setState(int state) {
        this.state = state;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setCenter(LatLng2 center) {
        this.center = center;
    }

    public void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    public void setStateListener(StateListener listener) {
        stateListener = listener;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * The first run comes 60 seconds after this call and then every 60 seconds; each run fetches
     * around the centre field as it is then. The Thread object serves only as a Runnable and is
     * never started. fetchExecutor is created here if needed, since submitFetch drops work without
     * it.
     */
    public void startScheduler(final Context context, LatLng2 position) {
        scheduler = Executors.newSingleThreadScheduledExecutor();
        if (fetchExecutor == null) {
            fetchExecutor = Executors.newSingleThreadExecutor();
        }
        refreshTask = scheduler.scheduleAtFixedRate(new Thread(new Runnable() {
            @Override
            public void run() {
                submitFetch(context, center);
            }
        }), 60000, 60000, TimeUnit.MILLISECONDS);
    }

    /**
     * Cancels the repeating task with interruption, shuts down both executors and clears them so
     * the next attachLayerAndStart builds new ones. cancelled stays true, so those new fetches
     * return early until setCancelled(false).
     */
    public void stop() {
        cancelled = true;
        if (refreshTask != null) {
            refreshTask.cancel(true);
        }
        shutdownExecutor(scheduler);
        shutdownExecutor(fetchExecutor);

        scheduler = null;
        fetchExecutor = null;

        AnimationManager.getInstance().release();
    }

    public int getState() {
        return state;
    }

    public int getMode() {
        return mode;
    }

    public LatLng2 getCenter() {
        return center;
    }

    /**
     * Null when no refresh is running, before the first start or after stop.
     */
    public ScheduledExecutorService getScheduler() {
        return scheduler;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * onProgress gets 5, 20, values from 20 to below 90 while frames load, and 100. onTimeRange
     * gets a kind number, two numbers and the last frame's time, chosen by state and by whether
     * forecast entries exist.
     */
    public interface ProgressListener {
        public void onProgress(int progress);
        public void onTimeRange(int mode, int interval, int range,Long nowTime);
    }

    /**
     * onStateChanged comes from finishFetch with the last good state and the failed one, just
     * before the revert; onStateFinished comes when the response says svip is false.
     */
    public interface StateListener {
        public void onStateChanged(int oldState, int newState);
        public void onStateFinished(int oldState, int newState);
    }
}
