package com.alnenor.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.alnenor.support.Host;

import app.config.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Starts the program as its host does: the application first, then the launcher activity, on a
 * device with Google Play services, located in Beijing, with the stand-in server answering. It
 * goes through a first launch (splash, permissions, install report, the three-page guide, the main
 * screen) and a later launch (the splash ad, then the main screen), prints what each screen shows
 * and saves a picture of the last one in target/.
 *
 * Run: mvn -B test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void start() throws Exception {
        Host.installPlayServices();
        Host.server();

        System.out.println("== First launch");
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup().get();
        show("Splash", splash);
        // the user allows the location permissions the splash asks for
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        splash.onRequestPermissionsResult(1, AppConstants.getRequiredPermissions(),
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        System.out.println("install report sent: " + Host.await(() -> Host.received("POST /v1/log")));

        Activity guide = follow(splash);
        ViewPager pager = guide.findViewById(R.id.beginGuidePager);
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page, false);
            idle();
            show("Guide, page " + (page + 1), guide);
        }
        currentPage(pager).performClick();
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());

        Activity main = follow(guide);
        locateDevice();
        waitForForecast(main);
        show("Main screen", main);

        System.out.println("== Later launch");
        Activity splash2 = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup().get();
        Host.await(() -> findView(splash2.getWindow().getDecorView(), v -> v.getId() == R.id.skip_view && v.isShown()) != null);
        show("Splash ad", splash2);
        View skip = findView(splash2.getWindow().getDecorView(), v -> v.getId() == R.id.skip_view && v.isShown());
        if (skip != null) {
            skip.performClick();
        }
        Host.await(() -> shadowOf(splash2).peekNextStartedActivity() != null);
        Activity main2 = follow(splash2);
        waitForForecast(main2);
        show("Main screen", main2);
        save(main2, new File("target/start-main-screen.png"));
    }

    private static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    /** The device reports where it is (the fused provider is silent here; the platform one answers). */
    private void locateDevice() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.9042);
        fix.setLongitude(116.4074);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();
    }

    private static void waitForForecast(Activity main) throws Exception {
        Host.await(() -> {
            TextView temperature = main.findViewById(R.id.temperature);
            return temperature != null && temperature.isShown() && temperature.getText().length() > 0;
        });
    }

    /** The activity the given one started, created and resumed as the system would. */
    private static Activity follow(Activity from) throws Exception {
        Host.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) {
                return child;
            }
        }
        return pager.getChildAt(pager.getChildCount() - 1);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Prints the texts the screen shows. */
    private static void show(String title, Activity activity) {
        idle();
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("-- " + title + " (" + activity.getClass().getSimpleName() + "): " + String.join(" | ", texts));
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

    private static View findView(View view, Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findView(group.getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
