/*
 * Converts between dp, sp and pixels, and can rewrite a Resources object's display metrics so that
 * a portrait screen is exactly 360 dp wide. applyScreenScale keeps the first density and
 * scaledDensity it sees in static fields, so later calls preserve the user's font scale.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DimensionUtils {
    private static float baseDensity;
    private static float baseScaledDensity;

    public static float dpToPx(Context ctx, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                ctx.getResources().getDisplayMetrics());
    }

    public static float pxToDp(Context ctx, float px) {
        return px / ctx.getResources().getDisplayMetrics().density;
    }

    public static Resources applyScreenScale(Resources res) {
        DisplayMetrics dm = res.getDisplayMetrics();

        // Zero marks "not yet captured", so only the first call's metrics become the baseline.
        if (baseDensity == 0.0F) {
            baseDensity = dm.density;
            baseScaledDensity = dm.scaledDensity;
        }

        int width = dm.widthPixels;
        int height = dm.heightPixels;
        if (width < height) {
            // A screen 1080 px wide gives density 3.0 and densityDpi 480. With a baseline density
            // of 2.75 and scaledDensity of 3.025, scaledDensity becomes 1.1 x 3.0 = 3.3. Only
            // portrait is adjusted.
            float newDensity = width / 360.0F;
            if (dm.density != newDensity) {
                float scale = baseScaledDensity / baseDensity * newDensity;
                dm.density = newDensity;
                dm.densityDpi = (int) (160.0F * dm.density);
                dm.scaledDensity = scale;
            }
        }
        return res;
    }

    public static int spToPx(Context c, float sp) {
        final float scale = c.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncation rounds to nearest: 14 sp at 2.625 is 36.75, which becomes
        // 37.
        return (int) (sp * scale + 0.5f);
    }

    public static float applyScaleFactor(float src, float scaleFactor) {
        // Converts a value sized for factor 3 to the given factor: 30 at factor 2 gives 20.
        // Factors not listed return src unchanged.
        if (scaleFactor == (double) 3.0f) {
            return src;
        } else if (scaleFactor == (double) 2.0f) {
            return src * 2f / 3.0f;
        } else if (scaleFactor == 1.5d) {
            return src * 1.5f / 3.0f;
        } else if (scaleFactor == (double) 1.0f) {
            return src * 1f / 3.0f;
        }
        return src;
    }
}
