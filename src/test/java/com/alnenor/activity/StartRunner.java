package com.alnenor.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.alnenor.support.Host;
import com.alnenor.support.Screens;

import app.config.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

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
    @Test
    public void start() throws Exception {
        Host.installPlayServices();
        Host.installVideoEncoder();
        Host.server();

        System.out.println("== First launch");
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup().get();
        show("Splash", splash);
        // the user allows the location permissions the splash asks for
        shadowOf((android.app.Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        splash.onRequestPermissionsResult(1, AppConstants.getRequiredPermissions(),
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        System.out.println("install report sent: " + Host.await(() -> Host.received("POST /v1/log")));

        Activity guide = Screens.follow(splash);
        ViewPager pager = guide.findViewById(R.id.beginGuidePager);
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page, false);
            show("Guide, page " + (page + 1), guide);
        }
        currentPage(pager).performClick();
        Activity main = Screens.follow(guide);
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        Screens.locate(39.9042, 116.4074);
        Screens.awaitForecast(main);
        show("Main screen", main);

        System.out.println("== Later launch");
        Activity splash2 = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup().get();
        Host.await(() -> Screens.find(splash2.getWindow().getDecorView(), v -> v.getId() == R.id.skip_view && v.isShown()) != null);
        show("Splash ad", splash2);
        View skip = Screens.find(splash2.getWindow().getDecorView(), v -> v.getId() == R.id.skip_view && v.isShown());
        if (skip != null) {
            skip.performClick();
        }
        Host.await(() -> shadowOf(splash2).peekNextStartedActivity() != null);
        Activity main2 = Screens.follow(splash2);
        Screens.awaitForecast(main2);
        show("Main screen", main2);
        save(main2, new File("target/start-main-screen.png"));
    }

    private static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    /** The page of the pager that is on screen. */
    private static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) {
                return child;
            }
        }
        return pager.getChildAt(pager.getChildCount() - 1);
    }

    private static void show(String title, Activity activity) {
        System.out.println("-- " + title + " (" + activity.getClass().getSimpleName() + "): "
                + String.join(" | ", Screens.texts(activity)));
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
