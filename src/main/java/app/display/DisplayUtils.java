/*
 * Converts density-independent pixels to pixels using the system display density, read once at
 * class load.
 */
package app.display;

import android.content.res.Resources;

public final class DisplayUtils {
    private static final float density = Resources.getSystem().getDisplayMetrics().density;
    private static final float scaledDensity = Resources.getSystem().getDisplayMetrics().scaledDensity;

    public static final float dpToPx(int dp) {
        // For example, 10 dp at density 2.0 gives 20.0 px.
        return density * dp;
    }
}
