/*
 * Holds one wind reading (direction, speed, level text, unit and arrow angle) together with an
 * offset, a weight factor and a running count. increment raises the count and getWeightedTotal
 * scales it by the factor. isCalmWind extracts the numeric level from the level text using a
 * localized string resource, and matchesCondition relies on it so that calm readings match on
 * level alone while other readings need both level and direction.
 */
package app.model;

import android.content.Context;
import android.util.Log;

import com.alnenor.activity.R;

import app.config.AppConstants;

public class WindInfo {
    private String direction;//风向
    private double speed;//风速
    private String windLevel;
    private String unit;
    private float offset;//偏移
    private float factor;//权重
    private int count;//累计次数
    private double angle;//风向角度（绘制箭头用）

    //累计次数
    public void increment() {
        count += 1;
    }

    public double getSpeed() {
        return speed;
    }

    public int getCount() {
        return count;
    }

    public float getWeightedTotal() {
        // The int count is widened to float, so for example a count of 3 with a factor of 1.5
        // gives 4.5.
        return count * factor;
    }

    public String getUnit() {
        return unit;
    }

    public float getOffset() {
        return offset;
    }

    public boolean isCalmWind(Context context) {
        int level = 0;
        try {
            // Strips the localized level word and parses the remaining digits.
            String windLevelStr = windLevel.replace(context.getString(R.string.wind_level), "");
            level = Integer.valueOf(windLevelStr.trim());
        } catch (Exception e) {
            e.getMessage();
            Log.e(AppConstants.TAG, e.getMessage());
        }
        // Levels 0 and 1 count as calm.
        return level < 2;
    }

    public boolean matchesCondition(String windLevel, String direction, Context context) {
        // Calm readings ignore direction and match on level text alone, compared
        // case-insensitively.
        if (isCalmWind(context) && this.windLevel.equalsIgnoreCase(windLevel)) {
            return true;
        }
        if (this.windLevel.equalsIgnoreCase(windLevel) && this.direction.equalsIgnoreCase(direction)) {
            return true;
        }
        return false;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setAngle(double angle) {
        this.angle = angle;
    }

    public double getAngle() {
        return angle;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setWindLevel(String windLevel) {
        this.windLevel = windLevel;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    public void setFactor(float factor) {
        this.factor = factor;
    }
}
