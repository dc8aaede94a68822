package com.alnenor.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.res.Resources;
import android.media.MediaFormat;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.BindException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.layer.ForecastDataService;
import app.layer.HttpClient;
import app.layer.RadarManager;
import app.layer.VolleyClient;
import app.overlay.AnimationManager;
import app.overlay.WidgetUpdater;
import com.android.volley.toolbox.RequestFuture;
import frames.FrameDownloader;
import okhttp3.OkHttpClient;
import com.alnenor.application.AlnenorApplicationLike;
import com.alnenor.container.push.FCMService;
import server.StandInServer;

/**
 * The host's part of a run: Google Play services installed on the simulated device, and the
 * stand-in server answering for the app's hosts (see the surefire argLine in the pom).
 */
public final class Host {
    /** The push token that Play services hand the app on this device. */
    public static final String PUSH_TOKEN = "device-push-token-1";
    private static final String RUNNING_SERVER = "standin.server";
    private static StandInServer server;
    private static FileLock portsLock;

    private Host() {
    }

    /**
     * Starts the stand-in server once per JVM. Test runs on one machine take turns: the first holds
     * a lock on the ports until its JVM ends, and the next waits for it. Each sandbox of a run (a
     * test with other graphics has its own) has its own server class: the JVM's properties name the
     * one running, which gives up the ports when another sandbox needs them.
     */
    public static synchronized StandInServer server() throws Exception {
        Object running = System.getProperties().get(RUNNING_SERVER);
        if (server == null || running != server) {
            if (running != null) {
                running.getClass().getMethod("stop").invoke(running);
            }
            if (portsLock == null) {
                try {
                    portsLock = FileChannel.open(Paths.get(System.getProperty("java.io.tmpdir"), "standin-server.lock"),
                            StandardOpenOption.CREATE, StandardOpenOption.WRITE).lock();
                } catch (OverlappingFileLockException heldInThisJvm) {
                    // another sandbox of this test run holds it
                }
            }
            try {
                server = StandInServer.start(Paths.get("stubs/server/data"));
            } catch (BindException e) {
                throw new IllegalStateException("another program holds ports 80/443", e);
            }
            System.getProperties().put(RUNNING_SERVER, server);
        }
        return server;
    }

    /**
     * Starts each test as a new process would: the singletons that keep a database, the located
     * place or the loaded account from an earlier test are dropped, no sky report was sent yet, and
     * the forecast service holds no forecast, listener or periodic fetch (nor the mark of a fetch
     * that succeeded).
     */
    public static void freshProcess() throws Exception {
        settleEarlierWork();
        dropSingletons();
        Field lastFeedback = Class.forName("app.overlay.FeedbackReporter").getDeclaredField("lastFeedbackTime");
        lastFeedback.setAccessible(true);
        lastFeedback.set(null, -1L);
        for (Object singleton : new Object[]{RadarManager.getInstance(), AnimationManager.getInstance(), FrameDownloader.getInstance()}) {
            renew(singleton);
        }
        // the file provider's roots, kept per process, lie in this test's storage
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        ForecastDataService.getInstance().setPaused(true);
        ForecastDataService.getInstance().setData(null);
        ForecastDataService.getInstance().setListener(null);
        AlnenorApplicationLike.testMode = false;
        AlnenorApplicationLike.defaultEnabled = true;
    }

    /**
     * Drops the singletons that keep a database, the located place, the loaded account or Play
     * services' API manager (also before each test's application starts).
     */
    static void dropSingletons() throws ReflectiveOperationException {
        for (String name : new String[]{"app.util.DatabaseHelper", "com.alnenor.util.LocationManager2", "app.util.AccountManager"}) {
            Field instance = Class.forName(name).getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        dropPlayServicesApiManager();
    }

    /**
     * What earlier tests started ends before this one begins: the forecast service, the radar and
     * the widgets stop their periodic fetches, the fetches waiting for an answer are cancelled, the
     * threads already running finish (their posts to the main looper run into a listener that
     * ignores them), and the web requests still queued are cancelled, so nothing of theirs reaches
     * this test.
     */
    public static void settleEarlierWork() throws Exception {
        Field periodic = WidgetUpdater.class.getDeclaredField("refreshExecutor");
        periodic.setAccessible(true);
        ExecutorService refreshes = (ExecutorService) periodic.get(WidgetUpdater.getInstance());
        if (refreshes != null) {
            refreshes.shutdownNow();
            periodic.set(WidgetUpdater.getInstance(), null);
        }
        ForecastDataService forecasts = ForecastDataService.getInstance();
        forecasts.setListener(new ForecastDataService.ForecastListener() {
            @Override
            public void onData(JSONObject data, boolean refresh) {
            }
        });
        forecasts.setPaused(true);
        Set<String> appPackages = new HashSet<>();
        try (Stream<Path> packages = Files.list(Paths.get("src/main/java"))) {
            packages.filter(p -> !p.endsWith("com")).forEach(p -> appPackages.add(p.getFileName() + "."));
        }
        appPackages.add("com.alnenor.");
        Field okHttp = HttpClient.class.getDeclaredField("client");
        okHttp.setAccessible(true);
        BooleanSupplier settled = () -> {
            // stopped again each time: a frame load of the earlier test may start the playback anew
            RadarManager.getInstance().stop();
            cancelWaitingFetches();
            OkHttpClient client = (OkHttpClient) getStatic(okHttp);
            return appThreads(appPackages).isEmpty() && (client == null || client.dispatcher().runningCallsCount() == 0);
        };
        if (!await(settled)) {
            throw new IllegalStateException("work of an earlier test still runs: " + appThreads(appPackages));
        }
        RadarManager.getInstance().setCancelled(false);
        cancelEarlierRequests();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The web requests queued or running are cancelled: an answer that arrives later is dropped
     * when it is delivered (also before a test's application starts, whose set-up runs the main
     * looper before the application is there).
     */
    static void cancelEarlierRequests() {
        try {
            VolleyClient.getInstance().getQueue().cancelAll(request -> true);
        } catch (Exception noQueueYet) {
            // nothing was ever fetched through Volley
        }
    }

    /**
     * Play services keeps one API manager per process, with a looper thread of its own that binds
     * to the services through the context it was made with. One made in an earlier test dies when
     * that test's context is gone, so each test gets its own, as a new process would (what was made
     * with the old one keeps it).
     */
    private static void dropPlayServicesApiManager() throws ReflectiveOperationException {
        Class<?> type = Class.forName("com.google.android.gms.common.api.internal.GoogleApiManager");
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
    }

    /**
     * The managers' looper thread is kept by Play services' client supervisor: a message of an
     * earlier test that runs once that test's context is gone ends the thread, and every later
     * manager would get no looper. Before each test's application starts, the thread is quit (with
     * what the earlier test left queued) and dropped, so the application starts a new one.
     */
    static void dropPlayServicesThread() throws ReflectiveOperationException {
        Class<?> supervisor = Class.forName("com.google.android.gms.common.internal.GmsClientSupervisor");
        for (Field field : supervisor.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && (field.getType() == HandlerThread.class || supervisor.isAssignableFrom(field.getType()))) {
                field.setAccessible(true);
                if (field.get(null) instanceof HandlerThread) {
                    ((HandlerThread) field.get(null)).quit();
                }
                field.set(null, null);
            }
        }
    }

    /** Gives a singleton the fields of a new instance: no frames, layer state or listeners of an earlier test. */
    private static void renew(Object singleton) throws Exception {
        Constructor<?> constructor = singleton.getClass().getDeclaredConstructor();
        constructor.setAccessible(true);
        Object fresh = constructor.newInstance();
        for (Field field : singleton.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                field.set(singleton, field.get(fresh));
            }
        }
    }

    /**
     * A fetch that waits for its answer through a Volley future waits for ever when the answer
     * was posted to the main looper of a test that has ended: it is interrupted, as cancelled.
     */
    private static void cancelWaitingFetches() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().equals(RequestFuture.class.getName()) && frame.getMethodName().equals("get")) {
                    thread.getKey().interrupt();
                }
            }
        }
    }

    /**
     * The device's video encoder (H.264), as a device has one: Robolectric's codec with buffers
     * that hold a frame of the screen's size, handing each frame's bytes on as its output.
     */
    public static void installVideoEncoder() {
        DisplayMetrics screen = Resources.getSystem().getDisplayMetrics();
        int frameBytes = screen.widthPixels * screen.heightPixels * 3 / 2;
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC,
                new ShadowMediaCodec.CodecConfig(frameBytes, frameBytes, (in, out) -> out.put(in)));
    }

    /** The live threads, other than this one, that run the app's code at this moment (a pool's idle worker, waiting for a task, does not). */
    private static List<String> appThreads(Set<String> appPackages) {
        List<String> running = new ArrayList<>();
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey() == Thread.currentThread() || Arrays.stream(thread.getValue()).anyMatch(frame ->
                    frame.getClassName().equals(ThreadPoolExecutor.class.getName()) && frame.getMethodName().equals("getTask"))) {
                continue;
            }
            for (StackTraceElement frame : thread.getValue()) {
                String name = frame.getClassName();
                if (appPackages.stream().anyMatch(name::startsWith)) {
                    running.add(thread.getKey().getName() + " in " + frame);
                    break;
                }
            }
        }
        return running;
    }

    private static Object getStatic(Field field) {
        try {
            return field.get(null);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the stand-in server has received a request starting with the given text. */
    public static synchronized boolean received(String requestStart) {
        return server != null && server.requests().stream().anyMatch(r -> r.startsWith(requestStart));
    }

    /** The requests the stand-in server has received so far that start with the given text, in order. */
    public static synchronized List<String> requests(String requestStart) {
        return server == null ? List.of() : server.requests().stream().filter(r -> r.startsWith(requestStart)).collect(Collectors.toList());
    }

    /** Whether a request from the given one on starts with the given text and holds the given part. */
    public static synchronized boolean requested(int from, String requestStart, String part) {
        List<String> requests = server == null ? List.of() : server.requests();
        return requests.subList(Math.min(from, requests.size()), requests.size()).stream()
                .anyMatch(r -> r.startsWith(requestStart) && r.contains(part));
    }

    /**
     * Whether an event report (POST /v1/log), from the given request on, holds one event with all
     * the given "field=value" pairs.
     */
    public static synchronized boolean reported(int from, String... fieldValues) {
        List<String> requests = server == null ? List.of() : server.requests();
        List<String> bodies = server == null ? List.of() : server.bodies();
        for (int i = from; i < requests.size(); i++) {
            if (!requests.get(i).startsWith("POST /v1/log")) {
                continue;
            }
            try {
                JSONArray events = new JSONArray(bodies.get(i));
                for (int j = 0; j < events.length(); j++) {
                    JSONObject event = events.getJSONObject(j);
                    if (Stream.of(fieldValues).allMatch(f -> f.substring(f.indexOf('=') + 1).equals(event.optString(f.substring(0, f.indexOf('=')))))) {
                        return true;
                    }
                }
            } catch (JSONException notAnEventList) {
                // another kind of report
            }
        }
        return false;
    }

    /** The requests the stand-in server has received, as "METHOD /path?query" (none before it runs). */
    public static synchronized List<String> requests() {
        return server == null ? new ArrayList<>() : server.requests();
    }

    /** Stops the stand-in server; the next {@link #server()} starts it again. */
    public static synchronized void stopServer() {
        if (server != null) {
            server.stop();
            System.getProperties().remove(RUNNING_SERVER, server);
            server = null;
        }
    }

    /** Runs the main looper until the condition holds, for up to 15 s; answers whether it held. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * Installs Play services and the Play Store, signed with a certificate the Play services
     * library trusts, so GoogleApiAvailability answers SUCCESS; Play services then hand the app's
     * messaging service, built as the system builds it, the device's push token.
     */
    @SuppressWarnings("unchecked")
    public static void installPlayServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager spm = shadowOf(app.getPackageManager());
        Field f = Class.forName("com.google.android.gms.common.zzn").getDeclaredField("zzb");
        f.setAccessible(true);
        byte[] cert = ((List<byte[]>) f.get(null)).get(0);
        spm.installPackage(fakePackage("com.google.android.gms", 12451000, cert));
        spm.installPackage(fakePackage("com.android.vending", 83000000, cert));
        ServiceController<FCMService> messaging = Robolectric.buildService(FCMService.class).create();
        messaging.get().onNewToken(PUSH_TOKEN);
        messaging.destroy();
        // Its advertising-id service does not bind here: the id lookup fails as it does offline.
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
    }

    private static PackageInfo fakePackage(String name, int version, byte[] cert) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.versionCode = version;
        info.setLongVersionCode(version);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.enabled = true;
        info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED | ApplicationInfo.FLAG_SYSTEM;
        info.signatures = new Signature[]{new Signature(cert)};
        return info;
    }
}
