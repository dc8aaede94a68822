/*
 * Walks the app by synthetic taps on a 360 by 740 dp screen, from the launcher through the guide,
 * the main screen, its popups and each screen reached from it. touch refuses a control that is
 * hidden, zero-sized or off the window, then sends a down and an up at its centre to the root.
 * Before and after taps, checkScreen walks the view tree and asserts that every shown clickable
 * view outside scroll containers fits the window. settle draws frames so that animations driven by
 * drawing, like the drawer, finish before the next tap. Native graphics mode gives real sizes to
 * the layout and drawing.
 */
package com.alnenor.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.alnenor.support.Host;
import com.alnenor.support.Screens;
import com.alnenor.view.BottomSheet;

import app.config.AppConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * A user's walk on a phone of 360 by 740 dp, from the launcher, by touch: each control touched is
 * laid out, lies on the screen and takes the touch at its centre, and every control the screens
 * show outside their scrolling parts has a size and lies on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    /** This test runs in a sandbox of its own: its work ends there before the next test starts in another. */
    @After
    public void settleItsWork() throws Exception {
        // Without this, work still queued by the app could run during the next test's sandbox.
        Host.settleEarlierWork();
    }

    @Test
    public void fromTheLauncherEachWayInIsReachedByTouch() throws Exception {
        // Sets up the process, the services and the server before the first activity is built,
        // because the splash uses them as soon as it is set up.
        Host.freshProcess();
        Host.installPlayServices();
        Host.server();
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The permissions are granted before the result callback, so the splash finds them held
        // when it checks.
        splash.onRequestPermissionsResult(1, AppConstants.getRequiredPermissions(),
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Activity guide = Screens.follow(splash);
        ViewPager pager = guide.findViewById(R.id.beginGuidePager);
        // Jumps to the third guide page without animation; a tap on the pager's centre then leaves
        // the guide.
        pager.setCurrentItem(2, false);
        checkScreen(guide.getWindow().getDecorView());
        touch(pager);
        Activity main = Screens.follow(guide);
        Screens.locate(39.9042, 116.4074);
        assertTrue(Screens.awaitForecast(main));
        // The popup may or may not be shown, so it is only checked and closed when it exists.
        View popup = Screens.window(main, R.id.close);
        if (popup != null) {
            checkScreen(popup);
            touch(popup.findViewById(R.id.close));
        }
        checkScreen(main.getWindow().getDecorView());

        assertTrue(open(main, R.id.aqi) instanceof AirActivity);
        assertTrue(open(main, R.id.weather_warning) instanceof AlertActivity);
        Activity places = open(main, R.id.locationButton);
        assertTrue(places instanceof AddressActivity);
        assertTrue(Host.await(() -> places.findViewById(R.id.address_label_layout) != null));
        touch(places.findViewById(R.id.address_label_layout));
        checkScreen(Screens.window(places, R.id.address_label_confirm));

        touch(main.findViewById(R.id.report_weather));
        checkScreen(Screens.window(main, R.id.submitFeedback));
        // The feedback window opened by report_weather is left through its previousStep control,
        // which returns to the main screen before the menu is touched.
        touch(Screens.window(main, R.id.previousStep).findViewById(R.id.previousStep));

        touch(main.findViewById(R.id.menuButton));
        // The drawer slides in as frames are drawn, and its items are off the window until it has
        // settled.
        settle(main);
        Activity settings = open(main, R.id.setting_menu_item);
        assertTrue(settings instanceof SettingsActivity);
        assertTrue(open(settings, R.id.temperature_unit_layout) instanceof TemperatureUnitSettingActivity);
        assertTrue(open(settings, R.id.weather_card) instanceof CardSettingsActivity);
        // Settles after the settings screens so the closing drawer does not hide menuButton from
        // the next tap.
        settle(main);
        touch(main.findViewById(R.id.menuButton));
        settle(main);
        assertTrue(open(main, R.id.about_menu_item) instanceof AboutActivity);
        settle(main);

        touch(main.findViewById(R.id.view_transfer_button));
        settle(main);
        assertTrue(main.findViewById(R.id.main_map_view).isShown());
        checkScreen(main.getWindow().getDecorView());
        touch(main.findViewById(R.id.layer_more));
        checkScreen(Screens.window(main, R.id.animation_typhoon));

        // A second launch of the splash takes the path that shows the skip control, which must
        // lead to the main screen.
        Activity later = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        assertTrue(Host.await(() -> later.findViewById(R.id.skip_view) != null && later.findViewById(R.id.skip_view).isShown()));
        checkScreen(later.getWindow().getDecorView());
        touch(later.findViewById(R.id.skip_view));
        assertTrue(Screens.follow(later) instanceof WeatherActivity);
    }

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    /** Touches the control and returns the screen that the touch opened, checked. */
    private static Activity open(Activity from, int id) throws Exception {
        // follow returns the screen the touch started, so the touch must start one.
        touch(from.findViewById(id));
        Activity next = Screens.follow(from);
        checkScreen(next.getWindow().getDecorView());
        return next;
    }

    /** A tap at the centre of the view, given to its window as the screen gives it. */
    private static void touch(View view) {
        // A hidden view would take no touch, and the assertion names it by resource entry or
        // class.
        assertTrue(name(view) + " shows", view.isShown());
        assertOnScreen(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The tap point is the view's centre in window coordinates: a view at 20,100 sized 200 by
        // 48 is tapped at 120,124.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long time = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        // The down and up arrive as a single tap at the root, 50 ms apart in event time.
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        // 500 ms of idle time lets click handlers, posted work and short transitions run before
        // the caller looks at the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Every control shown outside a scrolling part has a size and lies within the window. */
    private static void checkScreen(View root) {
        assertNotNull(root);
        // Runs pending layout and posted work first, so sizes and positions are current.
        shadowOf(Looper.getMainLooper()).idle();
        check(root);
    }

    private static void check(View view) {
        // A hidden view is skipped along with all its children.
        if (!view.isShown()) {
            return;
        }
        // Only clickable views are held to the size and on-screen rule.
        if (view.isClickable()) {
            assertOnScreen(view);
        }
        // Children of scrolling containers, pagers and the bottom sheet may lie outside the window
        // by design, so their subtrees are not walked.
        boolean scrolls = view instanceof ScrollView || view instanceof NestedScrollView || view instanceof HorizontalScrollView
                || view instanceof AdapterView || view instanceof RecyclerView || view instanceof ViewPager || view instanceof BottomSheet;
        if (view instanceof ViewGroup && !scrolls) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                check(group.getChildAt(i));
            }
        }
    }

    private static void assertOnScreen(View view) {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(name(view) + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        // The view must fit inside the root's bounds on both axes: a 100 px wide view at x 300
        // fails in a 360 px root.
        assertTrue(name(view) + " lies off the screen at " + at[0] + "," + at[1],
                at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
    }

    /** Lets the drawer and other animations that run as frames are drawn come to rest. */
    private static void settle(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The root must already be laid out: a zero width or height makes createBitmap throw.
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Thirty draws 20 ms apart give 600 ms of frames for the animations to finish.
        for (int i = 0; i < 30; i++) {
            root.draw(new Canvas(frame));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static String name(View view) {
        // Views without an id are named by their class.
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
    }
}
