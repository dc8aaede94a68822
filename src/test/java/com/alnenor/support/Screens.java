package com.alnenor.support;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alnenor.activity.R;
import com.alnenor.activity.WeatherActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Reaches screens as the program does, and reads what they show. */
public final class Screens {
    private Screens() {
    }

    /** A fresh app on a device with Play services, location allowed, and the server up. */
    public static Application device() throws Exception {
        Host.freshProcess();
        Host.installPlayServices();
        Host.installVideoEncoder();
        Host.server();
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return app;
    }

    /** The device reports a fix (the fused provider is silent here; the platform one answers). */
    public static void locate(double latitude, double longitude) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        Context app = ApplicationProvider.getApplicationContext();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen as the splash starts it, located at the given place, its forecast shown. */
    public static WeatherActivity mainScreen(double latitude, double longitude) throws Exception {
        device();
        WeatherActivity main = openMain();
        locate(latitude, longitude);
        awaitForecast(main);
        return main;
    }

    /** The main screen as the splash starts it, before the device reports where it is. */
    public static WeatherActivity openMain() {
        return mainController().get();
    }

    /** {@link #openMain()} with its controller, to pause and resume the screen as the system does. */
    public static ActivityController<WeatherActivity> mainController() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WeatherActivity.class).putExtra("splash_type", 2);
        return Robolectric.buildActivity(WeatherActivity.class, intent).setup().windowFocusChanged(true);
    }

    /** The Settings screen, reached from the main screen's side menu. */
    public static Activity settings(Activity main) throws Exception {
        main.findViewById(R.id.menuButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.setting_menu_item).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return follow(main);
    }

    public static boolean awaitForecast(Activity main) throws Exception {
        return Host.await(() -> {
            TextView temperature = main.findViewById(R.id.temperature);
            return temperature != null && temperature.isShown() && temperature.getText().length() > 0;
        });
    }

    /** The activity the given one started, created, resumed and given the window focus as the system would. */
    public static Activity follow(Activity from) throws Exception {
        Host.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup().windowFocusChanged(true).get();
    }

    /** The window over the activity (a popup's, say) that holds the view with this id, the one added last. */
    public static View window(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        View found = null;
        for (View root : windows.getViews()) {
            if (root.findViewById(id) != null) {
                found = root;
            }
        }
        return found;
    }

    /** The texts the screen shows, in view order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts a window (a dialog's, say) shows under this view, in view order. */
    public static List<String> texts(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** The page at the address, fetched as a web view fetches it; an error when it is not a served HTML page. */
    public static String page(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try (InputStream in = connection.getInputStream()) {
            String type = connection.getContentType();
            if (connection.getResponseCode() != 200 || type == null || !type.startsWith("text/html")) {
                throw new IOException(address + " answers " + connection.getResponseCode() + " " + type);
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    public static View find(View view, Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
