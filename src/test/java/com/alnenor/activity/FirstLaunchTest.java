package com.alnenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.alnenor.support.Host;
import com.alnenor.support.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.config.AppConstants;
import app.storage.AppStatusDao;
import server.StandInServer;

/** The first launch: splash (permissions, Play services, install report), the guide, the main screen. */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() throws Exception {
        Host.freshProcess();
        Host.server();
    }

    @Test
    public void splashAsksPermissionsReportsTheInstallAndTheGuideLeadsToTheMainScreen() throws Exception {
        Host.installPlayServices();
        SplashActivity splash = launch();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // The splash asks for all the required permissions in one request.
        assertEquals(AppConstants.getRequiredPermissions().length, asked.length);
        StandInServer server = Host.server();
        // Requests recorded before the answer are skipped, so only an install report sent after it
        // counts.
        int before = server.requests().size();
        allow(splash, PackageManager.PERMISSION_GRANTED);
        assertTrue(Host.await(() -> installReported(server, before)));

        Activity guide = Screens.follow(splash);
        assertTrue(guide instanceof BeginGuideActivity);
        assertTrue(splash.isFinishing());
        ViewPager pager = guide.findViewById(R.id.beginGuidePager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2, false);
        // Awaiting a condition that is already true serves as a pause, so the jump takes effect
        // before the page on screen is looked up.
        Host.await(() -> true);
        lastPage(pager).performClick();

        Activity main = Screens.follow(guide);
        assertTrue(main instanceof WeatherActivity);
        assertTrue(guide.isFinishing());
        assertEquals(app.getString(R.string.tip_welcome), ShadowToast.getTextOfLatestToast());
        // "3" is the firstLaunch value stored once the guide has been left.
        assertEquals("3", new AppStatusDao().getByName("firstLaunch").getValue());
        // The main screen gets a location fix before a forecast can be waited for.
        Screens.locate(39.9042, 116.4074);
        assertTrue(Screens.awaitForecast(main));
    }

    @Test
    public void aRightToLeftFlingLeavesOnlyTheLastGuidePage() throws Exception {
        Host.installPlayServices();
        SplashActivity splash = launch();
        allow(splash, PackageManager.PERMISSION_GRANTED);
        BeginGuideActivity guide = (BeginGuideActivity) Screens.follow(splash);
        ViewPager pager = guide.findViewById(R.id.beginGuidePager);

        // The x values are in pixels; going from 280 to 40 moves the finger leftwards within 50
        // ms.
        fling(guide, 280, 40);   // right to left on the first page: the next page, not the main screen
        assertEquals(1, pager.getCurrentItem());
        assertFalse(guide.isFinishing());
        pager.setCurrentItem(2, false);
        Host.await(() -> true);
        // Going from 40 to 280 moves rightwards, toward the previous page.
        fling(guide, 40, 280);   // left to right on the last page: back a page
        assertEquals(1, pager.getCurrentItem());
        assertFalse(guide.isFinishing());
        pager.setCurrentItem(2, false);
        Host.await(() -> true);
        fling(guide, 280, 40);   // right to left on the last page
        Activity main = Screens.follow(guide);
        assertTrue(main instanceof WeatherActivity);
        assertTrue(guide.isFinishing());
        assertEquals(app.getString(R.string.tip_welcome), ShadowToast.getTextOfLatestToast());
        assertEquals("3", new AppStatusDao().getByName("firstLaunch").getValue());
    }

    @Test
    public void aDeniedPermissionIsToldAndTheLaunchGoesOn() throws Exception {
        Host.installPlayServices();
        SplashActivity splash = launch();
        // For a denial nothing is granted to the application, and every result is
        // PERMISSION_DENIED.
        allow(splash, PackageManager.PERMISSION_DENIED);
        Host.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.security_permission_deny), ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.follow(splash) instanceof BeginGuideActivity);
    }

    @Test
    public void withoutPlayServicesTheirDialogShowsAndClosingItClosesTheSplash() throws Exception {
        SplashActivity splash = launch();
        allow(splash, PackageManager.PERMISSION_GRANTED);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // With Play services absent, the dialog appears before any firstLaunch value is stored.
        assertNull(new AppStatusDao().getByName("firstLaunch"));
        dialog.dismiss();
        Host.await(() -> true);
        assertTrue(splash.isFinishing());
    }

    private static SplashActivity launch() {
        // ACTION_MAIN with the launcher category is the intent a launcher tap sends.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /** The user answers the permission dialog the splash showed. */
    private void allow(SplashActivity splash, int result) {
        String[] asked = AppConstants.getRequiredPermissions();
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Granting on the shadow application makes later permission checks agree with the
            // results handed to the callback; on denial nothing is granted.
            shadowOf(app).grantPermissions(asked);
        }
        int[] results = new int[asked.length];
        java.util.Arrays.fill(results, result);
        // The answer is delivered straight to the splash's callback with request code 1, the same
        // permission array, and one result per permission.
        splash.onRequestPermissionsResult(1, asked, results);
    }

    private static boolean installReported(StandInServer server, int from) {
        java.util.List<String> requests = server.requests();
        java.util.List<String> bodies = server.bodies();
        for (int i = from; i < requests.size(); i++) {
            // The index i points to the same request in both parallel lists, so the body that goes
            // with a log POST is bodies().get(i).
            if (requests.get(i).startsWith("POST /v1/log") && bodies.get(i).contains("\"install\":1")) {
                return true;
            }
        }
        return false;
    }

    /** The last page of the guide, as the pager shows it. */
    private static android.view.View lastPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            android.view.View child = pager.getChildAt(i);
            // The page on screen is the child whose left edge equals the pager's scroll offset:
            // with pages 480 pixels wide, the last page sits at left 960 once scrollX is 960.
            if (child.getLeft() == pager.getScrollX()) {
                return child;
            }
        }
        throw new AssertionError("no page on screen");
    }

    /** A quick horizontal swipe across the guide, from x1 to x2. */
    private static void fling(Activity guide, float x1, float x2) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        float y = 200;
        guide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y, 0));
        // Four moves at 10 ms steps put x at the quarter points: from 280 to 40 the moves land at
        // 220, 160, 100 and 40, and the finger lifts at 50 ms.
        for (int i = 1; i <= 4; i++) {
            guide.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y, 0));
        }
        guide.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x2, y, 0));
        Host.await(() -> true);
    }
}
