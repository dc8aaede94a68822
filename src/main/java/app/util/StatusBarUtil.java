/*
 * Changes a screen's window and decor view to set the status bar colour, the icon shade and
 * whether content runs under the system bars. The icon shade is one bit of the decor's system UI
 * flags, set or cleared while the other bits are kept. setStatusBarColor needs
 * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which is why each colour path adds it.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/** Status bar colours, icon modes and translucency of a screen. */
public class StatusBarUtil {

    /** A white status bar with dark icons, the look of the settings screens. */
    public static void applyStatusBarTheme(Activity activity) {
        setStatusBarColor(activity, Color.WHITE);
        setLightStatusBarTheme(activity);
    }

    /** Dark status bar icons. */
    public static void setLightStatusBarTheme(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // OR keeps the flags already set.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Light status bar icons. */
    public static void applyDarkStatusBarMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // AND with the inverted flag clears only the light-bar bit, leaving the other system UI
        // flags as they were.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Content under translucent status and navigation bars. */
    public static void setTranslucentSystemBars(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    public static void enableTranslucentStatus(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /** Content drawn under a transparent status bar. */
    public static void setTranslucentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // FLAG_TRANSLUCENT_STATUS is cleared because while it is set the window ignores the colour
        // given to setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN lets the content start at the top of the screen, and LAYOUT_STABLE
        // keeps the insets steady when bars show or hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setStatusBarColorRes(Activity activity, int colorRes) {
        setStatusBarColor(activity, ContextCompat.getColor(activity, colorRes));
    }

    public static int getStatusBarColor(Activity activity) {
        return activity.getWindow().getStatusBarColor();
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimension, and the height is then 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
