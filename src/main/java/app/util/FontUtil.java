package app.util;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtil{
    
    /**
     * Each call builds a new Typeface from the asset file, and a missing asset throws. Callers
     * that need a font repeatedly should keep the result.
     */
    public static Typeface loadBoldFont(Context context){
        Typeface boldFont = Typeface.createFromAsset(context.getAssets(), "fonts/Barlow-Bold.ttf");
        return boldFont;
    }
    
    public static Typeface loadLightFont(Context context){
        Typeface lightFont = Typeface.createFromAsset(context.getAssets(), "fonts/Barlow-Light.ttf");
        return lightFont;
    }
    
    public static Typeface loadMediumFont(Context context){
        Typeface mediumFont = Typeface.createFromAsset(context.getAssets(), "fonts/Barlow-Medium.ttf");
        return mediumFont;
    }
    
    public static Typeface loadRegularFont(Context context){
        Typeface regularFont = Typeface.createFromAsset(context.getAssets(), "fonts/Barlow-Regular.ttf");
        return regularFont;
    }
}
