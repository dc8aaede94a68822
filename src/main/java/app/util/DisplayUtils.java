/*
 * Turns raw weather values into what the screens show: alert type and level string ids into icon
 * drawables, numeric alert codes into AlertType and AlertLevel beans, PM readings into text,
 * colours and icons, wind degrees and speeds into icons, names and level labels, and Celsius into
 * the chosen unit. The class is all static and keeps no state of its own. It reads the
 * "alert_type" preference, the shared AlnenorApplicationLike.temperatureUnit flag and the
 * AirQualityLevels singleton, whose PmLevel entries pickPmLevelConfig writes an index onto. Wind
 * text is built by chaining getWindDirectionName, getWindLevelInfo, getWindLevelFromSpeed and
 * formatWindLevel, and their speed bands must agree.
 */
package app.util;

import android.content.Context;
import android.graphics.Color;

import com.alnenor.activity.R;
import com.alnenor.application.AlnenorApplicationLike;
import com.alnenor.bean.AlertLevel;
import com.alnenor.bean.AlertType;

import app.model.AirQualityLevels;
import app.model.PmLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers only. The lookup keys throughout are Android resource ids, so types and levels
 * are compared by id value and never by their text.
 */
public class DisplayUtils {

    /**
     * Returns an "_il" drawable for an alert, where both type and level are R.string ids: the same
     * ids that getAlertType and getAlertLevel store in their beans, not the numeric code strings.
     * Each branch builds a four-entry map for its type and looks the level up in it. A type
     * outside the sixteen handled here returns -1, and an unknown level returns 0, so callers can
     * tell the two cases apart. For example, alert_snow with alert_red gives alert_snow_red_il,
     * and alert_dust gives -1.
     */
    public static int getAlertIconIl(int type,int level){
        if(R.string.alert_cold==type){
            // Each call builds a new anonymous HashMap subclass and fills it from its instance
            // initializer. Nothing is cached between calls.
            Map<Integer,Integer> map = new HashMap<Integer,Integer>(){
                {
                    put(R.string.alert_blue, R.drawable.alert_cold_blue_il);
                    put(R.string.alert_yellow, R.drawable.alert_cold_yellow_il);
                    put(R.string.alert_orange, R.drawable.alert_cold_orange_il);
                    put(R.string.alert_red, R.drawable.alert_cold_red_il);
                }
            };
            // Only the four coloured levels have artwork. Any other level, including
            // R.string.alert_white, gets 0 (no icon). The same holds for every branch here and in
            // getAlertIconIs.
            return map.getOrDefault(level, 0);
        }else if(R.string.alert_duststorms == type){
            // Dust storms have no artwork of their own here and take the same haze drawables as
            // the alert_haze branch.
            Map<Integer,Integer> map = new HashMap<Integer,Integer>(){
                {
                    put(R.string.alert_blue, R.drawable.alert_haze_blue_il);
                    put(R.string.alert_yellow, R.drawable.alert_haze_yellow_il);
                    put(R.string.alert_orange, R.drawable.alert_haze_orange_il);
                    put(R.string.alert_red, R.drawable.alert_haze_red_il);
                }
            };
            return map.getOrDefault(level, 0);

        }else if(R.string.alert_rainstom == type){
            Map<Integer,Integer> map = new HashMap<Integer,Integer>(){
                {
                    put(R.string.alert_blue, R.drawable.alert_rainstorm_blue_il);
                    put(R.string.alert_yellow, R.drawable.alert_rainstorm_yellow_il);
                    put(R.string.alert_orange, R.drawable.alert_rainstorm_orange_il);
                    put(R.string.alert_red, R.drawable.alert_rainstorm_red_il);
                }
            };
            return map.getOrDefault(level, 0);
        }else if(R.string.alert_snow == type){
            Map<Integer,Integer> map = new HashMap<Integer,Integer>(){
                {
                    put(R.string.alert_blue, R.drawable.alert_snow_blue_il);
                    put(R.string.alert_yellow, R.drawable.alert_snow_yellow_il);
                    put(R.string.alert_orange, R.drawable.alert_snow_orange_il);
                    put(R.string.alert_red, R.drawable.alert_snow_red_il);
                }
            };
            return map.getOrDefault(level, 0);
        }else if(R.string.alert_typhoon == type){
            Map<Integer,Integer> map = new HashMap<Integer,Integer>(){
                {
                    put(R.string.alert_blue, R.drawable.alert_typhoon_blue_il);
                    put(R.string.alert_yellow, R.drawable.alert_typhoon_yellow_il);
                    put(R.string.alert_orange, R.drawable.alert_typhoon_orange_il);
                    put(R.string.alert_red, R.drawable.alert_typhoon_red_il);
                }
            };
            return map.getOrDefault(level, 0);
        }else if(R.string.alert_wind == type){
            Map<Integer,Integer> map = new HashMap<Integer,Integer>(){
                {
                    put(R.string.alert_blue, R.drawable.alert_wind_blue_il);
                    put(R.string.alert_yellow, R.drawable.alert_wind_yellow_il);
                    put(R.string.alert_orange, R.drawable.alert_wind_orange_il);
                    put(R.string.alert_red, R.drawable.alert_wind_red_il);
                }
            };
            return map.getOrDefault(level, 0);
        }else if(R.string.alert_drought == type){
            Map<Integer,Integer> map = new HashMap<Integer,Integer>(){
                {
                    put(R.string.alert_blue, R.drawable.alert_drought_blue_il);
                    put(R.string.alert_yellow, R.drawable.alert_drought_yellow_il);
                    put(R.string.alert_orange, R.drawable.alert_drought_orange_il);
                    put(R.string.alert_red, R.drawable.alert_drought_red_il);
                }
            };
            return map.getOrDefault(level, 0);
        }else if(R.string.alert_hail == type){
            Map<Integer,Integer> map = new HashMap<Integer,Integer>(){
                {
                    put(R.string.alert_blue, R.drawable.alert_hail_blue_il);
                    put(R.string.alert_yellow, R.drawable.alert_hail_yellow_il);
                    put(R.string.alert_orange, R.drawable.alert_hail_orange_il);
                    put(R.string.alert_red, R.drawable.alert_hail_red_il);
                }
            };
            return map.getOrDefault(level, 0);
        }else if(R.string.alert_frost == type){
            Map<Integer,Integer> map = new HashMap<Integer,Integer>(){
                {
                    put(R.string.alert_blue, R.drawable.alert_frost_blue_il);
                    put(R.string.alert_yellow, R.drawable.alert_frost_yellow_il);
                    put(R.string.alert_orange, R.drawable.alert_frost_orange_il);
                    put(R.string.alert_red, R.drawable.alert_frost_red_il);
                }
            };
            return map.getOrDefault(level, 0);
        }else if(R.string.alert_fog == type){
            Map<Integer,Integer> map = new HashMap<Integer,Integer>(){
                {
                    put(R.string.alert_blue, R.drawable.alert_fog_blue_il);
                    put(R.string.alert_yellow, R.drawable.alert_fog_yellow_il);
                    put(R.string.alert_orange, R.drawable.alert_fog_orange_il);
                    put(R.string.alert_red, R.drawable.alert_fog_red_il);
                }
            };
            return map.getOrDefault(level, 0);
        }else if(R.string.alert_haze == type){
            Map<Integer,Integer> map = new HashMap<Integer,Integer>(){
                {
                    put(R.string.alert_blue, R.drawable.alert_haze_blue_il);
                    put(R.string.alert_yellow, R.drawable.alert_haze_yellow_il);
                    put(R.string.alert_orange, R.drawable.alert_haze_orange_il);
                    put(R.string.alert_red, R.drawable.alert_haze_red_il);
                }
            };
            return map.getOrDefault(level, 0);

        }else if(R.string.alert_iceroad == type){
            Map<Integer,Integer> map = new HashMap<Integer,Integer>(){
                {
                    put(R.string.alert_blue, R.drawable.alert_icyroad_blue_il);
                    put(R.string.alert_yellow, R.drawable.alert_icyroad_yellow_il);
                    put(R.string.alert_orange, R.drawable.alert_icyroad_orange_il);
                    put(R.string.alert_red, R.drawable.alert_icyroad_red_il);
                }
            };
            return map.getOrDefault(level, 0);
        }else if(R.string.alert_forestfires == type){
            // Forest fires take the drought drawables, so both types show the same icon at every
            // level.
            Map<Integer,Integer> map = new HashMap<Integer,Integer>(){
                {
                    put(R.string.alert_blue, R.drawable.alert_drought_blue_il);
                    put(R.string.alert_yellow, R.drawable.alert_drought_yellow_il);
                    put(R.string.alert_orange, R.drawable.alert_drought_orange_il);
                    put(R.string.alert_red, R.drawable.alert_drought_red_il);
                }
            };
            return map.getOrDefault(level, 0);
        }else if(R.string.alert_highTemp == type){
            Map<Integer,Integer> map = new HashMap<Integer,Integer>(){
                {
                    put(R.string.alert_blue, R.drawable.alert_hightemp_blue_il);
                    put(R.string.alert_yellow, R.drawable.alert_hightemp_yellow_il);
                    put(R.string.alert_orange, R.drawable.alert_hightemp_orange_il);
                    put(R.string.alert_red, R.drawable.alert_hightemp_red_il);
                }
            };
            return map.getOrDefault(level, 0);
        }else if(R.string.alert_lightning == type){
            Map<Integer,Integer> map = new HashMap<Integer,Integer>(){
                {
                    put(R.string.alert_blue, R.drawable.alert_lighting_blue_il);
                    put(R.string.alert_yellow, R.drawable.alert_lighting_yellow_il);
                    put(R.string.alert_orange, R.drawable.alert_lighting_orange_il);
                    put(R.string.alert_red, R.drawable.alert_lighting_red_il);
                }
            };
            return map.getOrDefault(level, 0);
        }else if(R.string.alert_thunderstorms == type){
            // Thunderstorms share the lightning drawables with the alert_lightning branch above.
            Map<Integer,Integer> map = new HashMap<Integer,Integer>(){
                {
                    put(R.string.alert_blue, R.drawable.alert_lighting_blue_il);
                    put(R.string.alert_yellow, R.drawable.alert_lighting_yellow_il);
                    put(R.string.alert_orange, R.drawable.alert_lighting_orange_il);
                    put(R.string.alert_red, R.drawable.alert_lighting_red_il);
                }
            };
            return map.getOrDefault(level, 0);
        }
        // Reached only when type matches none of the branches, e.g. alert_dust or
        // alert_spring_dust, which getAlertTypeIcon does handle.
        return -1;
    }

    /**
     * Has the same branch structure and keys as getAlertIconIl but returns the "_is" drawables. A
     * type added to one method must be added to the other, or one lookup will return -1 while the
     * other finds an icon. It returns -1 for an unknown type and 0 for an unknown level, as its
     * twin does.
     */
    public static int getAlertIconIs(int type,int level){
        if(R.string.alert_cold==type){
            Map<Integer,Integer> map = new HashMap<Integer,Integer>(){
                {
                    put(R.string.alert_blue, R.drawable.alert_cold_blue_is);
                    put(R.string.alert_yellow, R.drawable.alert_cold_yellow_is);
                    put(R.string.alert_orange, R.drawable.alert_cold_orange_is);
                    put(R.string.alert_red, R.drawable.alert_cold_red_is);
                }
            };
            return map.getOrDefault(level, 0);
        }else if(R.string.alert_duststorms == type){
            Map<Integer,Integer> map = new HashMap<Integer,Integer>(){
                {
                    put(R.string.alert_blue, R.drawable.alert_haze_blue_is);
                    put(R.string.alert_yellow, R.drawable.alert_haze_yellow_is);
                    put(R.string.alert_orange, R.drawable.alert_haze_orange_is);
                    put(R.string.alert_red, R.drawable.alert_haze_red_is);
                }
            };
            return map.getOrDefault(level, 0);

        }else if(R.string.alert_rainstom == type){
            Map<Integer,Integer> map = new HashMap<Integer,Integer>(){
                {
                    put(R.string.alert_blue, R.drawable.alert_rainstorm_blue_is);
                    put(R.string.alert_yellow, R.drawable.alert_rainstorm_yellow_is);
                    put(R.string.alert_orange, R.drawable.alert_rainstorm_orange_is);
                    put(R.string.alert_red, R.drawable.alert_rainstorm_red_is);
                }
            };
            return map.getOrDefault(level, 0);
        }else if(R.string.alert_snow == type){
            Map<Integer,Integer> map = new HashMap<Integer,Integer>(){
                {
                    put(R.string.alert_blue, R.drawable.alert_snow_blue_is);
                    put(R.string.alert_yellow, R.drawable.alert_snow_yellow_is);
                    put(R.string.alert_orange, R.drawable.alert_snow_orange_is);
                    put(R.string.alert_red, R.drawable.alert_snow_red_is);
                }
            };
            return map.getOrDefault(level, 0);
        }else if(R.string.alert_typhoon == type){
            Map<Integer,Integer> map = new HashMap<Integer,Integer>(){
                {
                    put(R.string.alert_blue, R.drawable.alert_typhoon_blue_is);
                    put(R.string.alert_yellow, R.drawable.alert_typhoon_yellow_is);
                    put(R.string.alert_orange, R.drawable.alert_typhoon_orange_is);
                    put(R.string.alert_red, R.drawable.alert_typhoon_red_is);
                }
            };
            return map.getOrDefault(level, 0);
        }else if(R.string.alert_wind == type){
            Map<Integer,Integer> map = new HashMap<Integer,Integer>(){
                {
                    put(R.string.alert_blue, R.drawable.alert_wind_blue_is);
                    put(R.string.alert_yellow, R.drawable.alert_wind_yellow_is);
                    put(R.string.alert_orange, R.drawable.alert_wind_orange_is);
                    put(R.string.alert_red, R.drawable.alert_wind_red_is);
                }
            };
            return map.getOrDefault(level, 0);
        }else if(R.string.alert_drought == type){
            Map<Integer,Integer> map = new HashMap<Integer,Integer>(){
                {
                    put(R.string.alert_blue, R.drawable.alert_drought_blue_is);
                    put(R.string.alert_yellow, R.drawable.alert_drought_yellow_is);
                    put(R.string.alert_orange, R.drawable.alert_drought_orange_is);
                    put(R.string.alert_red, R.drawable.alert_drought_red_is);
                }
            };
            return map.getOrDefault(level, 0);
        }else if(R.string.alert_hail == type){
            Map<Integer,Integer> map = new HashMap<Integer,Integer>(){
                {
                    put(R.string.alert_blue, R.drawable.alert_hail_blue_is);
                    put(R.string.alert_yellow, R.drawable.alert_hail_yellow_is);
                    put(R.string.alert_orange, R.drawable.alert_hail_orange_is);
                    put(R.string.alert_red, R.drawable.alert_hali_red_is);
                }
            };
            return map.getOrDefault(level, 0);
        }else if(R.string.alert_frost == type){
            Map<Integer,Integer> map = new HashMap<Integer,Integer>(){
                {
                    put(R.string.alert_blue, R.drawable.alert_frost_blue_is);
                    put(R.string.alert_yellow, R.drawable.alert_frost_yellow_is);
                    put(R.string.alert_orange, R.drawable.alert_frost_orange_is);
                    put(R.string.alert_red, R.drawable.alert_frost_red_is);
                }
            };
            return map.getOrDefault(level, 0);
        }else if(R.string.alert_fog == type){
            Map<Integer,Integer> map = new HashMap<Integer,Integer>(){
                {
                    put(R.string.alert_blue, R.drawable.alert_fog_blue_is);
                    put(R.string.alert_yellow, R.drawable.alert_fog_yellow_is);
                    put(R.string.alert_orange, R.drawable.alert_fog_orange_is);
                    put(R.string.alert_red, R.drawable.alert_fog_red_is);
                }
            };
            return map.getOrDefault(level, 0);
        }else if(R.string.alert_haze == type){
            Map<Integer,Integer> map = new HashMap<Integer,Integer>(){
                {
                    put(R.string.alert_blue, R.drawable.alert_haze_blue_is);
                    put(R.string.alert_yellow, R.drawable.alert_haze_yellow_is);
                    put(R.string.alert_orange, R.drawable.alert_haze_orange_is);
                    put(R.string.alert_red, R.drawable.alert_haze_red_is);
                }
            };
            return map.getOrDefault(level, 0);
        }else if(R.string.alert_iceroad == type){
            Map<Integer,Integer> map = new HashMap<Integer,Integer>(){
                {
                    put(R.string.alert_blue, R.drawable.alert_icyroad_blue_is);
                    put(R.string.alert_yellow, R.drawable.alert_icyroad_yellow_is);
                    put(R.string.alert_orange, R.drawable.alert_icyroad_orange_is);
                    put(R.string.alert_red, R.drawable.alert_icyroad_red_is);
                }
            };
            return map.getOrDefault(level, 0);
        }else if(R.string.alert_forestfires == type){
            Map<Integer,Integer> map = new HashMap<Integer,Integer>(){
                {
                    put(R.string.alert_blue, R.drawable.alert_drought_blue_is);
                    put(R.string.alert_yellow, R.drawable.alert_drought_yellow_is);
                    put(R.string.alert_orange, R.drawable.alert_drought_orange_is);
                    put(R.string.alert_red, R.drawable.alert_drought_red_is);
                }
            };
            return map.getOrDefault(level, 0);
        }else if(R.string.alert_highTemp == type){
            Map<Integer,Integer> map = new HashMap<Integer,Integer>(){
                {
                    put(R.string.alert_blue, R.drawable.alert_hightemp_blue_is);
                    put(R.string.alert_yellow, R.drawable.alert_hightemp_yellow_is);
                    put(R.string.alert_orange, R.drawable.alert_hightemp_orange_is);
                    put(R.string.alert_red, R.drawable.alert_hightemp_red_is);
                }
            };
            return map.getOrDefault(level, 0);
        }else if(R.string.alert_lightning == type){
            Map<Integer,Integer> map = new HashMap<Integer,Integer>(){
                {
                    put(R.string.alert_blue, R.drawable.alert_lighting_blue_is);
                    put(R.string.alert_yellow, R.drawable.alert_lighting_yellow_is);
                    put(R.string.alert_orange, R.drawable.alert_lighting_orange_is);
                    put(R.string.alert_red, R.drawable.alert_lighting_red_is);
                }
            };
            return map.getOrDefault(level, 0);
        }else if(R.string.alert_thunderstorms == type){
            Map<Integer,Integer> map = new HashMap<Integer,Integer>(){
                {
                    put(R.string.alert_blue, R.drawable.alert_lighting_blue_is);
                    put(R.string.alert_yellow, R.drawable.alert_lighting_yellow_is);
                    put(R.string.alert_orange, R.drawable.alert_lighting_orange_is);
                    put(R.string.alert_red, R.drawable.alert_lighting_red_is);
                }
            };
            return map.getOrDefault(level, 0);
        }
        return -1;
    }

    /**
     * Turns a numeric code string into an AlertType. The code is read as a 1-based position in the
     * comma-separated name list stored under the "alert_type" preference, or in the built-in list
     * of sixteen names. With the default list, "3" picks "snow" and builds a bean from
     * R.string.alert_snow. Integer.parseInt throws NumberFormatException on text that is not a
     * number. Only the upper bound is checked, so callers must pass 1 or more. The label comes
     * from the application context, not from mContext.
     */
    public static AlertType getAlertType(Context mContext, String type) {
        // This empty bean is what the method returns when the code is past the end of the list or
        // names a type no case handles.
        AlertType alertType = new AlertType();

        // The order of this list defines the codes. Reordering the stored or default string
        // changes which alert every existing code means.
        String[] alertTypes = AppUtil.getAppPreferences(mContext).getString("alert_type",
                "typhoon,rainstorm,snow,cold,wind,duststorms,highTemp,drought,lightning,hail,frost,fog,haze,iceroad,forestfires,thunderstorms")
                .split(",");

        // type is a 1-based index into the configured alert type list
        int index = Integer.parseInt(type);
        // With the sixteen default names, "17" ends here and returns the empty bean.
        if (index > alertTypes.length) {
            return alertType;
        }

        // The cases must match the stored names exactly and by case. Note that the name
        // "rainstorm" maps to the id R.string.alert_rainstom.
        switch (alertTypes[index - 1]) {
            case "typhoon": {
                alertType = new AlertType(AlnenorApplicationLike.getAppContext().getString(R.string.alert_typhoon),
                        R.string.alert_typhoon, -1, -1);
                break;
            }
            case "rainstorm": {
                alertType = new AlertType(AlnenorApplicationLike.getAppContext().getString(R.string.alert_rainstom),
                        R.string.alert_rainstom, -1, -1);
                break;
            }
            case "snow": {
                alertType = new AlertType(AlnenorApplicationLike.getAppContext().getString(R.string.alert_snow),
                        R.string.alert_snow, -1, -1);
                break;
            }
            case "cold": {
                alertType = new AlertType(AlnenorApplicationLike.getAppContext().getString(R.string.alert_cold),
                        R.string.alert_cold, -1, -1);
                break;

            }
            case "wind": {
                alertType = new AlertType(AlnenorApplicationLike.getAppContext().getString(R.string.alert_wind),
                        R.string.alert_wind, -1, -1);
                break;
            }
            case "duststorms": {
                alertType = new AlertType(AlnenorApplicationLike.getAppContext().getString(R.string.alert_duststorms),
                        R.string.alert_duststorms, -1, -1);
                break;
            }
            case "highTemp": {
                alertType = new AlertType(AlnenorApplicationLike.getAppContext().getString(R.string.alert_highTemp),
                        R.string.alert_highTemp, -1, -1);
                break;
            }
            case "drought": {
                alertType = new AlertType(AlnenorApplicationLike.getAppContext().getString(R.string.alert_drought),
                        R.string.alert_drought, -1, -1);
                break;
            }
            case "lightning": {
                alertType = new AlertType(AlnenorApplicationLike.getAppContext().getString(R.string.alert_lightning),
                        R.string.alert_lightning, -1, -1);
                break;
            }
            case "hail": {
                alertType = new AlertType(AlnenorApplicationLike.getAppContext().getString(R.string.alert_hail),
                        R.string.alert_hail, -1, -1);
                break;
            }
            case "frost": {
                alertType = new AlertType(AlnenorApplicationLike.getAppContext().getString(R.string.alert_frost),
                        R.string.alert_frost, -1, -1);
                break;
            }
            case "fog": {
                alertType = new AlertType(AlnenorApplicationLike.getAppContext().getString(R.string.alert_fog),
                        R.string.alert_fog, -1, -1);
                break;
            }
            case "haze": {
                alertType = new AlertType(AlnenorApplicationLike.getAppContext().getString(R.string.alert_haze),
                        R.string.alert_haze, -1, -1);
                break;
            }
            case "iceroad": {
                alertType = new AlertType(AlnenorApplicationLike.getAppContext().getString(R.string.alert_iceroad),
                        R.string.alert_iceroad, -1, -1);
                break;
            }
            case "forestfires": {
                alertType = new AlertType(AlnenorApplicationLike.getAppContext().getString(R.string.alert_forestfires),
                        R.string.alert_forestfires, -1, -1);
                break;
            }
            case "thunderstorms": {
                alertType = new AlertType(AlnenorApplicationLike.getAppContext().getString(R.string.alert_thunderstorms),
                        R.string.alert_thunderstorms, -1, -1);
                break;
            }
        }

        return alertType;
    }

    /**
     * Maps a numeric level string to an AlertLevel that holds its label, string id, a hex colour
     * and a background drawable. Any value below 1, including 0 and negatives, becomes the white
     * level. Values 1 to 4 become blue, yellow, orange and red, and anything above 4 keeps the
     * empty bean. For example, "2" gives the alert_yellow bean with #FFDC17 and
     * alert_icon_bg_yellow. The string ids stored here are the keys that getAlertLevelBg and the
     * getAlertIcon methods expect.
     */
    public static AlertLevel getAlertLevel(Context mContext, String curLevel) {
        int level = Integer.parseInt(curLevel);
        AlertLevel alertLevel = new AlertLevel();
        if (level < 1) {
            alertLevel = new AlertLevel(AlnenorApplicationLike.getAppContext().getString(R.string.alert_white),
                    R.string.alert_white, "#B5B5B5", R.drawable.alert_icon_bg_white);
        } else if (level == 1) {
            alertLevel = new AlertLevel(AlnenorApplicationLike.getAppContext().getString(R.string.alert_blue),
                    R.string.alert_blue, "#2E9BFF", R.drawable.alert_icon_bg_blue);
        } else if (level == 2) {
            alertLevel = new AlertLevel(AlnenorApplicationLike.getAppContext().getString(R.string.alert_yellow),
                    R.string.alert_yellow, "#FFDC17", R.drawable.alert_icon_bg_yellow);
        } else if (level == 3) {
            alertLevel = new AlertLevel(AlnenorApplicationLike.getAppContext().getString(R.string.alert_orange),
                    R.string.alert_orange, "#F9A61F", R.drawable.alert_icon_bg_orange);
        } else if (level == 4) {
            alertLevel = new AlertLevel(AlnenorApplicationLike.getAppContext().getString(R.string.alert_red),
                    R.string.alert_red, "#EB3019", R.drawable.alert_icon_bg_red);
        }
        return alertLevel;
    }

    /**
     * Gives the single type icon for an R.string alert id, with no level. It covers alert_dust and
     * alert_spring_dust, which the levelled icon methods lack. Any other value, including 0 or -1,
     * falls to alert_default.
     */
    public static int getAlertTypeIcon(int type) {
        switch (type) {
            case R.string.alert_cold:
                return R.drawable.alert_cold;
            case R.string.alert_drought:
                return R.drawable.alert_drought;
            case R.string.alert_dust:
                return R.drawable.alert_dust;
            case R.string.alert_duststorms:
                return R.drawable.alert_duststorms;
            case R.string.alert_fog:
                return R.drawable.alert_fog;
            case R.string.alert_forestfires:
                return R.drawable.alert_forestfires;
            case R.string.alert_frost:
                return R.drawable.alert_frost;
            case R.string.alert_hail:
                return R.drawable.alert_hail;
            case R.string.alert_haze:
                return R.drawable.alert_haze;
            case R.string.alert_highTemp:
                return R.drawable.alert_hightemp;
            case R.string.alert_iceroad:
                return R.drawable.alert_icyroad;
            case R.string.alert_lightning:
                return R.drawable.alert_lighting;
            case R.string.alert_rainstom:
                return R.drawable.alert_rainstorm;
            case R.string.alert_snow:
                return R.drawable.alert_snow;
            case R.string.alert_spring_dust:
                return R.drawable.alert_spring_dust;
            case R.string.alert_thunderstorms:
                return R.drawable.alert_thunderstorms;
            case R.string.alert_typhoon:
                return R.drawable.alert_typhoon;
            case R.string.alert_wind:
                return R.drawable.alert_wind;
            default:
                return R.drawable.alert_default;
        }
    }

    /**
     * Takes a level as an R.string id, not the numeric code that getAlertLevel parses. alert_white
     * and any unknown id share the white background, so that background never signals an error.
     */
    public static int getAlertLevelBg(int level) {
        switch (level) {
            case R.string.alert_blue:
                return R.drawable.alert_icon_bg_blue;
            case R.string.alert_orange:
                return R.drawable.alert_icon_bg_orange;
            case R.string.alert_red:
                return R.drawable.alert_icon_bg_red;
            case R.string.alert_yellow:
                return R.drawable.alert_icon_bg_yellow;
            default:
                return R.drawable.alert_icon_bg_white;
        }
    }

    /**
     * Returns one of six PM text labels. Each band includes its upper bound: 0–50 is level 1,
     * 51–100 level 2, 101–150 level 3, 151–200 level 4, 201–300 level 5, and above 300 level 6.
     * For example, 150 gives pm_level_3 because it is not above 150. Negative values get level 1.
     * parsePmColor, getPmColorHex and getPmIconRes use the same cut points and should change
     * together with this method.
     */
    public static String getPmLevelText(int pm25) {
        try {
            if (pm25 > 300) {
                return AlnenorApplicationLike.getAppContext().getString(R.string.pm_level_6);
            } else if (pm25 > 200) {
                return AlnenorApplicationLike.getAppContext().getString(R.string.pm_level_5);
            } else if (pm25 > 150) {
                return AlnenorApplicationLike.getAppContext().getString(R.string.pm_level_4);
            } else if (pm25 > 100) {
                return AlnenorApplicationLike.getAppContext().getString(R.string.pm_level_3);
            } else if (pm25 > 50) {
                return AlnenorApplicationLike.getAppContext().getString(R.string.pm_level_2);
            } else {
                return AlnenorApplicationLike.getAppContext().getString(R.string.pm_level_1);
            }
        } catch (Exception e) {
            // Any failure in the string lookup yields an empty label rather than an exception.
            return "";
        }
    }

    /**
     * Chooses a PmLevel from the AirQualityLevels singleton by comparing pmValue with each level's
     * threshold from pickValue(isPm10). The ranges are lower-exclusive and upper-inclusive, and
     * the thresholds are expected to rise from levels[0]. For example, with thresholds 35, 75, 115
     * and 150, a value of 80 lands in levels[2] and gets index 3. The 1-based index is written
     * with setIndex on the element fetched from getLevels(), and that same element is returned.
     * Values above the fourth threshold need a fifth level to exist.
     */
    public static PmLevel pickPmLevelConfig(Context mContext, int pmValue, boolean isPm10) {
        AirQualityLevels airQualityLevels = AirQualityLevels.getInstance();

        PmLevel[] levels = airQualityLevels.getLevels();

        // Zero falls in the first level. Negative values skip this branch and, with non-negative
        // ascending thresholds, fall through to the branch that returns levels[0].
        if (pmValue >= 0 && pmValue <= levels[0].pickValue(isPm10)) {
            PmLevel level = airQualityLevels.getLevels()[0];
            level.setIndex(1);
            return level;
        } else if (pmValue > levels[0].pickValue(isPm10) && pmValue <= levels[1].pickValue(isPm10)) {
            PmLevel level = airQualityLevels.getLevels()[1];
            level.setIndex(2);
            return level;

        } else if (pmValue > levels[1].pickValue(isPm10) && pmValue <= levels[2].pickValue(isPm10)) {
            PmLevel level = airQualityLevels.getLevels()[2];
            level.setIndex(3);
            return level;

        } else if (pmValue > levels[2].pickValue(isPm10) && pmValue <= levels[3].pickValue(isPm10)) {
            PmLevel level = airQualityLevels.getLevels()[3];
            level.setIndex(4);
            return level;

        } else if (pmValue <= levels[3].pickValue(isPm10) && pmValue < levels[4].pickValue(isPm10)) {
            PmLevel level = airQualityLevels.getLevels()[0];
            level.setIndex(1);
            return level;

        } else {
            // Everything above levels[3]'s threshold lands here with index 5, including values
            // beyond levels[4]'s own threshold.
            PmLevel level = airQualityLevels.getLevels()[4];
            level.setIndex(5);
            return level;

        }
    }

    /**
     * Only a pass-through, so both names give identical colours.
     */
    public static int getPmColor(int pm25) {
        return parsePmColor(pm25);
    }

    /**
     * Returns the colour as an ARGB int, using the same six PM bands as getPmLevelText. For
     * example, 201 gives #ee7061. Each literal here also appears in getPmColorHex, and the two
     * must list the same values. If parsing throws, the catch returns a separate fixed colour.
     */
    public static int parsePmColor(int pm25) {
        try {
            if (pm25 > 300) {
                return Color.parseColor("#b952dd");
            } else if (pm25 > 200) {
                return Color.parseColor("#ee7061");
            } else if (pm25 > 150) {
                return Color.parseColor("#ff9d01");
            } else if (pm25 > 100) {
                return Color.parseColor("#cecc00");
            } else if (pm25 > 50) {
                return Color.parseColor("#00b977");
            } else {
                return Color.parseColor("#1dc5d0");
            }
        } catch (Exception e) {
            return Color.parseColor("#05BA7E");
        }
    }

    /**
     * Returns the same colours as parsePmColor but as hex strings, for callers that need text
     * rather than an int. The bands and literals match that method one for one.
     */
    public static String getPmColorHex(int pm25) {
        try {
            if (pm25 > 300) {
                return "#b952dd";
            } else if (pm25 > 200) {
                return "#ee7061";
            } else if (pm25 > 150) {
                return "#ff9d01";
            } else if (pm25 > 100) {
                return "#cecc00";
            } else if (pm25 > 50) {
                return "#00b977";
            } else {
                return "#1dc5d0";
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Picks a notification icon for PM using the same six bands. For example, 201 gives
     * notification_pm_serve_color, and 50 or less, including negatives, gives
     * notification_pm_excellent_color.
     */
    public static int getPmIconRes(int pm25) {
        if (pm25 > 300) {
            return R.drawable.notification_pm_serious_color;
        } else if (pm25 > 200) {
            return R.drawable.notification_pm_serve_color;
        } else if (pm25 > 150) {
            return R.drawable.notification_pm_middle_color;
        } else if (pm25 > 100) {
            return R.drawable.notification_pm_light_color;
        } else if (pm25 > 50) {
            return R.drawable.notification_pm_good_color;
        } else {
            return R.drawable.notification_pm_excellent_color;
        }
    }

    /**
     * Expects a typhoon point's wind level. Levels 6 through 9 share one blue, and 16 onward all
     * get the same red. Anything below 6, including negative values, gets the darker blue.
     */
    public static String getTyphoonLevelColor(int level) {

        // The bands are two levels wide with the lower bound included: 10 and 11 give #FEF48A, 12
        // and 13 give #FFA441, and 14 and 15 give #FE84E6.
        if (level >= 6 && level < 8) {
            return "#5CA1F1";
        } else if (level >= 8 && level < 10) {
            return "#5CA1F1";
        } else if (level >= 10 && level < 12) {
            return "#FEF48A";
        } else if (level >= 12 && level < 14) {
            return "#FFA441";
        } else if (level >= 14 && level < 16) {
            return "#FE84E6";
        } else if (level >= 16) {
            return "#F86969";
        } else {
            return "#3482DD";
        }
    }

    /**
     * Maps degrees to one of eight direction icons, each covering a 45° sector centred on a
     * multiple of 45, with 90 giving wind_e. Since the tests run in order, each one checks only
     * the sector's upper edge. For example, 30 gives wind_en because 30 − 45 = −15 < 22.5. Here
     * the edges are exclusive, so exactly 22.5 gives wind_en, while roundWindDirection and
     * getWindDirectionName put 22.5 in the north sector.
     */
    public static int getWindDirectionIcon(double windDirection) {
        if (windDirection < 22.5) {
            return R.drawable.wind_n;
        } else {
            if (windDirection - 45 < 22.5) {
                return R.drawable.wind_en;
            } else if (windDirection - 90 < 22.5) {
                return R.drawable.wind_e;
            } else if (windDirection - 135 < 22.5) {
                return R.drawable.wind_es;
            } else if (windDirection - 180 < 22.5) {
                return R.drawable.wind_s;
            } else if (windDirection - 225 < 22.5) {
                return R.drawable.wind_ws;
            } else if (windDirection - 270 < 22.5) {
                return R.drawable.wind_w;
            } else if (windDirection - 315 < 22.5) {
                return R.drawable.wind_wn;
            } else {
                // Covers 337.5 and above, including values over 360. Negative values already
                // returned wind_n in the first test.
                return R.drawable.wind_n;
            }
        }
    }

    /**
     * Snaps degrees to the nearest multiple of 45. A tie goes to the lower value because each test
     * uses <=, so 67.5 gives 45. For example, 100 fails the 45 test (55) and passes the 90 test
     * (10), giving 90. Values above 337.5, values over 360 and negatives all give 0.
     */
    public static double roundWindDirection(double windDirection) {
        if (windDirection <= 22.5) {
            return 0;
        } else if (windDirection - 45 <= 22.5) {
            return 45;
        } else if (windDirection - 90 <= 22.5) {
            return 90;
        } else if (windDirection - 135 <= 22.5) {
            return 135;
        } else if (windDirection - 180 <= 22.5) {
            return 180;
        } else if (windDirection - 225 <= 22.5) {
            return 225;
        } else if (windDirection - 270 <= 22.5) {
            return 270;
        } else if (windDirection - 315 <= 22.5) {
            return 315;
        } else {
            return 0;
        }
    }

    /** Kilometres in a mile: the forecast's km and km/h show as mi and mph with temperatureUnit 1. */
    public static final double KM_PER_MILE = 1.609344;

    /**
     * Casting truncates toward zero, so 21.9 prints as 21 and -3.7 as -3. With temperatureUnit 1
     * the Celsius value is converted once, as getTemperatureValue does.
     */
    public static String formatTemperature(double celsius) {
        // Only 0 prints Celsius. Every other value of the shared flag goes through
        // getTemperatureValue, which converts whenever the flag is non-zero. For example, 21.9
        // with unit 1 gives 71.42, printed as 71°F.
        if (AlnenorApplicationLike.temperatureUnit == 0) {
            //摄氏度
            return (int) celsius + "°C";
        } else {
            return getTemperatureValue(celsius) + "°F";
        }
    }

    /**
     * Both branches truncate toward zero after any conversion. For example, −25.5 °C gives −45.9 +
     * 32 = −13.9, which becomes −13. The result depends on the shared unit flag, so the same input
     * can change between calls if the setting changes.
     */
    public static int getTemperatureValue(double celsius) {
        return AlnenorApplicationLike.temperatureUnit != 0 ? (int) (celsius * 1.8 + 32) :
                (int) celsius;
    }

    /**
     * Does not depend on the unit flag and does not round: 71 gives 21.67. It is the reverse of
     * the formula in getTemperatureValue, apart from that method's truncation.
     */
    public static double fahrenheitToCelsius(double fahrenheit) {
        return (fahrenheit - 32) / 1.8;
    }

    /**
     * Uses the same eight sectors and inclusive edges as roundWindDirection and returns the
     * localized name from mContext. For example, 200 gives wind_s because 200 − 180 = 20 ≤ 22.5.
     * Values above 337.5 wrap back to north.
     */
    public static String getWindDirectionName(Context mContext, double windDirection) {
        String direction;
        if (windDirection <= 22.5) {
            direction = mContext.getString(R.string.wind_n);
        } else {
            if (windDirection - 45 <= 22.5) {
                direction = mContext.getString(R.string.wind_en);
            } else if (windDirection - 90 <= 22.5) {
                direction = mContext.getString(R.string.wind_e);
            } else if (windDirection - 135 <= 22.5) {
                direction = mContext.getString(R.string.wind_es);
            } else if (windDirection - 180 <= 22.5) {
                direction = mContext.getString(R.string.wind_s);
            } else if (windDirection - 225 <= 22.5) {
                direction = mContext.getString(R.string.wind_ws);
            } else if (windDirection - 270 <= 22.5) {
                direction = mContext.getString(R.string.wind_w);
            } else if (windDirection - 315 <= 22.5) {
                direction = mContext.getString(R.string.wind_wn);
            } else {
                direction = mContext.getString(R.string.wind_n);
            }
        }

        return direction;
    }

    /**
     * Builds the direction plus wind-level text. Direction and level are computed separately, by
     * getWindDirectionName and getWindLevelFromSpeed, and getWindLevelInfo supplies the
     * description used for the calm check. For example, 200° at 30 km/h gives the wind_s name with
     * level 5. The word order depends on language.
     */
    public static String getWindDescription(Context mContext, double windDirection, double speed) {
        String direction = getWindDirectionName(mContext, windDirection);
        String[] arry = getWindLevelInfo(mContext, speed);

        // The description check catches speeds outside 1 to 220, such as 0.5 or 230, for which
        // getWindLevelInfo keeps the level-0 description. In those cases only that description is
        // returned, with no direction.
        if (speed == 0 || arry[1].equals(mContext.getString(R.string.wind_level_0_desc))) {
            return arry[1];
        } else {

            // English and Indonesian or Malay put the level word before the number. Other
            // languages put it after. The same test is repeated in getWindLevelInfo.
            String language = AppUtil.getLanguage2(mContext);

            int lv = getWindLevelFromSpeed(speed);
            String lvStr = formatWindLevel(lv);

            if (language.equalsIgnoreCase("en") || ResourceUtils.INSTANCE.isIndonesianOrMalay(mContext)) {
                return direction + " " + mContext.getResources().getString(R.string.wind_level) + " "
                        +
                        lvStr;
            } else {
                return direction + " " + lvStr + " " + mContext.getResources().getString(R
                        .string.wind_level);
            }
        }
    }

    /**
     * Caps the shown number at 17, so level 18, which getWindLevelFromSpeed gives above 220, shows
     * as "17+".
     */
    public static String formatWindLevel(int lv) {
        if (lv <= 17) {
            return String.valueOf(lv);
        } else {
            return "17+";
        }
    }

    /**
     * Returns three strings: [0] a level label, [1] the level description, and [2] either the
     * speed (km/h) converted to mph and rounded, or another level label. The speed bands match
     * getWindLevelFromSpeed and must stay in step with it.
     */
    public static String[] getWindLevelInfo(Context mContext, double speed) {
        // Level 0 and its description are the defaults, kept for speeds below 1 and above 220, and
        // also for NaN, since every comparison with NaN is false.
        int lv = 0;
        String description = mContext.getString(R.string.wind_level_0_desc);


        // For example, 30 km/h lies in (28, 38] and gives level 5. The bands run without gaps from
        // 1 to 220.
        if (speed >= 1 && speed <= 5) {
            lv = 1;
            description = mContext.getString(R.string.wind_level_1_desc);
        } else if (speed > 5 && speed <= 11) {
            lv = 2;
            description = mContext.getString(R.string.wind_level_2_desc);
        } else if (speed > 11 && speed <= 19) {
            lv = 3;
            description = mContext.getString(R.string.wind_level_3_desc);
        } else if (speed > 19 && speed <= 28) {
            lv = 4;
            description = mContext.getString(R.string.wind_level_4_desc);
        } else if (speed > 28 && speed <= 38) {
            lv = 5;
            description = mContext.getString(R.string.wind_level_5_desc);
        } else if (speed > 38 && speed <= 49) {
            lv = 6;
            description = mContext.getString(R.string.wind_level_6_desc);
        } else if (speed > 49 && speed <= 61) {
            lv = 7;
            description = mContext.getString(R.string.wind_level_7_desc);
        } else if (speed > 61 && speed <= 74) {
            lv = 8;
            description = mContext.getString(R.string.wind_level_8_desc);
        } else if (speed > 74 && speed <= 88) {
            lv = 9;
            description = mContext.getString(R.string.wind_level_9_desc);
        } else if (speed > 88 && speed <= 102) {
            lv = 10;
            description = mContext.getString(R.string.wind_level_10_desc);
        } else if (speed > 102 && speed <= 117) {
            lv = 11;
            description = mContext.getString(R.string.wind_level_11_desc);
        } else if (speed > 117 && speed <= 133) {
            lv = 12;
            description = mContext.getString(R.string.wind_level_12_desc);
        } else if (speed > 133 && speed <= 149) {
            lv = 13;
            description = mContext.getString(R.string.wind_level_13_desc);
        } else if (speed > 149 && speed <= 166) {
            lv = 14;
            description = mContext.getString(R.string.wind_level_14_desc);
        } else if (speed > 166 && speed <= 183) {
            lv = 15;
            description = mContext.getString(R.string.wind_level_15_desc);
        } else if (speed > 183 && speed <= 201) {
            lv = 16;
            description = mContext.getString(R.string.wind_level_16_desc);
        } else if (speed > 201 && speed <= 220) {
            lv = 17;
            description = mContext.getString(R.string.wind_level_17_desc);
        } else {
            lv = 0;
        }

        // [1] is always the description. The forms of [0] and [2] depend on language and on the
        // unit flag.
        String[] array = new String[3];
        String language = AppUtil.getLanguage2(mContext);
        // In these languages [0] has no space, giving the level word directly followed by the
        // number. Other languages put a space between the number and the word.
        if (language.equalsIgnoreCase("en") || ResourceUtils.INSTANCE.isIndonesianOrMalay(mContext)) {
            array[0] = mContext.getResources().getString(R.string.wind_level) + String
                    .valueOf(lv);
        } else {
            array[0] = String.valueOf(lv) + " " + mContext.getResources().getString(R
                    .string.wind_level);
        }

        array[1] = description;
        if (language.equalsIgnoreCase("en") || ResourceUtils.INSTANCE.isIndonesianOrMalay(mContext)) {
            // Only the value 1 switches to mph here, whereas getTemperatureValue converts for any
            // non-zero flag. For example, 30 km/h gives 30 / 1.609344 = 18.64, which rounds to
            // "19" plus the mph label.
            if (AlnenorApplicationLike.temperatureUnit == 1) {
                // imperial units show the speed in mph
                array[2] = String.valueOf(Math.round(speed / KM_PER_MILE)) + " " + mContext.getResources().getString
                        (R.string.wind_miles_per_hour);
            } else {
                array[2] = mContext.getResources().getString(R
                        .string.wind_level) + String
                        .valueOf(lv);
            }

        } else {
            // Unlike [0], this form has no space between the number and the level word.
            array[2] = String.valueOf(lv) + mContext.getResources().getString(R
                    .string.wind_level);
        }

        return array;
    }

    /**
     * Chooses one of five backgrounds for a wind point by speed. The cut points 19, 38, 61 and 88
     * are the upper bounds of levels 3, 5, 7 and 9 in getWindLevelFromSpeed. So levels 0–3 share
     * bg1, 4–5 bg4, 6–7 bg6, 8–9 bg8, and 10 and above bg10. Negative speeds get bg1.
     */
    public static int getWindPointBg(double speed) {
        if (speed<=19)    return R.drawable.wind_point_bg1;
        else if(speed>19&&speed<=38)        return R.drawable.wind_point_bg4;
        else if(speed>38&&speed<=61)        return R.drawable.wind_point_bg6;
        else if(speed>61&&speed<=88)        return R.drawable.wind_point_bg8;
        else return R.drawable.wind_point_bg10;
    }

    /**
     * Uses the same bands as getWindLevelInfo but adds level 18 above 220. Speeds below 1 and NaN
     * stay at 0. For example, 50 lies in (49, 61] and gives 7. Any change to a band here must be
     * made in getWindLevelInfo too, or the number and the description will disagree.
     */
    public static int getWindLevelFromSpeed(double speed) {
        int level = 0;

        if (speed >= 1 && speed <= 5) {
            level = 1;
        } else if (speed > 5 && speed <= 11) {
            level = 2;
        } else if (speed > 11 && speed <= 19) {
            level = 3;
        } else if (speed > 19 && speed <= 28) {
            level = 4;
        } else if (speed > 28 && speed <= 38) {
            level = 5;
        } else if (speed > 38 && speed <= 49) {
            level = 6;
        } else if (speed > 49 && speed <= 61) {
            level = 7;
        } else if (speed > 61 && speed <= 74) {
            level = 8;
        } else if (speed > 74 && speed <= 88) {
            level = 9;
        } else if (speed > 88 && speed <= 102) {
            level = 10;
        } else if (speed > 102 && speed <= 117) {
            level = 11;
        } else if (speed > 117 && speed <= 133) {
            level = 12;
        } else if (speed > 133 && speed <= 149) {
            level = 13;
        } else if (speed > 149 && speed <= 166) {
            level = 14;
        } else if (speed > 166 && speed <= 183) {
            level = 15;
        } else if (speed > 183 && speed <= 201) {
            level = 16;
        } else if (speed > 201 && speed <= 220) {
            level = 17;
        } else if (speed > 220) {
            level = 18;
        }
        return level;
    }

    /**
     * Maps a value to one of five colours with strict upper bounds, so 19.9 gets the first colour
     * and 20 the second. For whole numbers the cut points fall where getWindPointBg's do (19
     * versus 20, 38 versus 39, and so on). Three of these literals are the same ones getAlertLevel
     * gives to levels 1, 3 and 4.
     */
    public static int getLevelColor(double avgLevel) {
        if (avgLevel < 20) {
            return Color.parseColor("#00B977");
        } else if (avgLevel < 39) {
            return Color.parseColor("#2E9BFF");
        } else if (avgLevel < 62) {
            return Color.parseColor("#FAD91D");
        } else if (avgLevel < 89) {
            return Color.parseColor("#F9A61F");
        } else {
            return Color.parseColor("#EB3019");
        }
    }
}
