package frames;

import app.map2.CircleWrapper;
import app.model.MapMarker;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the radar frames of the current layer list, which playback and the timeline read, and
 * counts the frames of a new list as they finish loading (the loading itself is RadarManager's).
 * A new list either replaces the held frames at once (commit) or is built aside while the held
 * frames keep playing and takes their place when its last frame is counted (loadFramesAsync).
 * Frames the new list no longer has are taken off the map, on the main thread.
 */
public class FrameDownloader {
    private static final FrameDownloader instance = new FrameDownloader();

    /** The frames played; getFrames returns this list. */
    private List<MapMarker> frames = new CopyOnWriteArrayList<>();
    /** The list being built aside, or null when new frames go straight into frames. */
    private List<MapMarker> pending;
    /** Every frame added since the last commit, so one already loaded can be reused. */
    private List<MapMarker> known = new ArrayList<>();
    private int completed;
    private int total;
    /** The length of the list passed to the last loadFrames. */
    private int nextTotal;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static FrameDownloader getInstance() {
        return instance;
    }

    public List<MapMarker> getFrames() {
        return frames;
    }

    /**
     * Takes a new list of [url, time, bounds] items; a url without a scheme is made absolute on
     * host, in place. Returns true when the held frames must be replaced at once: force, or none
     * of them is in the new list. With no frames held it returns false.
     */
    public synchronized boolean loadFrames(JSONArray list, String host, boolean force) throws JSONException {
        resolveUrls(list, host);
        nextTotal = list.length();
        if (frames.isEmpty()) {
            return false;
        }
        if (force) {
            return true;
        }
        for (int i = 0; i < list.length(); i++) {
            if (findLoaded(list.getJSONArray(i).getString(0)) != null) {
                return false;
            }
        }
        return true;
    }

    /** Drops every held frame (off the map too); the new list's frames go straight into frames. */
    public synchronized void commit() {
        for (MapMarker frame : known) {
            removeOverlay(frame);
        }
        known = new ArrayList<>();
        frames = new CopyOnWriteArrayList<>();
        pending = null;
    }

    /** Builds the new list aside; the held frames play until its last frame is counted. */
    public synchronized void loadFramesAsync(JSONArray list, String host) throws JSONException {
        resolveUrls(list, host);
        nextTotal = list.length();
        pending = new CopyOnWriteArrayList<>();
    }

    /** Starts counting the new list: nothing completed out of its length. */
    public synchronized void reset() {
        completed = 0;
        total = nextTotal;
    }

    /**
     * A frame of this url that has already loaded, or null. A frame found joins the list being
     * built, in the order of the calls.
     */
    public synchronized MapMarker findFrame(String url) {
        MapMarker frame = findLoaded(url);
        if (frame != null) {
            target().add(frame);
        }
        return frame;
    }

    /** Adds a new frame, still loading, to the list being built, whose length is total. */
    public synchronized void addFrame(MapMarker frame, int total) {
        this.total = total;
        target().add(frame);
        known.add(frame);
    }

    /** Counts one frame as done; the last one puts a list built aside in place of the held one. */
    public synchronized void increment() {
        completed++;
        if (pending != null && completed >= total) {
            for (MapMarker frame : known) {
                if (!pending.contains(frame)) {
                    removeOverlay(frame);
                }
            }
            known = new ArrayList<>(pending);
            frames = pending;
            pending = null;
        }
    }

    public synchronized int getCompleted() {
        return completed;
    }

    public synchronized int getTotal() {
        return total;
    }

    /** Drops all frames, off the map too, and the counts. */
    public synchronized void release() {
        for (MapMarker frame : known) {
            removeOverlay(frame);
        }
        for (MapMarker frame : frames) {
            removeOverlay(frame);
        }
        known = new ArrayList<>();
        frames = new CopyOnWriteArrayList<>();
        pending = null;
        completed = 0;
        total = 0;
        nextTotal = 0;
    }

    private List<MapMarker> target() {
        return pending != null ? pending : frames;
    }

    private MapMarker findLoaded(String url) {
        for (MapMarker frame : known) {
            if (url.equals(frame.getName()) && frame.getIconInfo() != null) {
                return frame;
            }
        }
        return null;
    }

    private static void resolveUrls(JSONArray list, String host) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            JSONArray item = list.getJSONArray(i);
            String url = item.getString(0);
            if (!url.contains("://")) {
                item.put(0, host + (url.startsWith("/") ? "" : "/") + url);
            }
        }
    }

    private void removeOverlay(MapMarker frame) {
        final CircleWrapper icon = frame.getIconInfo();
        if (icon != null && icon.getCircleOptions() != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    icon.getCircleOptions().remove();
                }
            });
        }
    }
}
