/*
 * Loads the Barlow typeface in bold, light, medium or regular weight from the assets fonts folder.
 * Each call creates a new Typeface, so a caller that reuses a font should keep the result.
 */
package app.util;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtil{
    
    public static Typeface loadBoldFont(Context context){
        return Typeface.createFromAsset(context.getAssets(), "fonts/Barlow-Bold.ttf");
    }
    
    public static Typeface loadLightFont(Context context){
        return Typeface.createFromAsset(context.getAssets(), "fonts/Barlow-Light.ttf");
    }
    
    public static Typeface loadMediumFont(Context context){
        return Typeface.createFromAsset(context.getAssets(), "fonts/Barlow-Medium.ttf");
    }
    
    public static Typeface loadRegularFont(Context context){
        return Typeface.createFromAsset(context.getAssets(), "fonts/Barlow-Regular.ttf");
    }
}
