package app.model;

/**
 * Draw settings for a marker, all 0 until set. setScale discards its value. x is the marker's
 * horizontal position and radius its curve height (y).
 */
public class RainMarker {
    private int color;
    private float alpha;
    private float radius;
    private float x;

    public int getColor() {
        return color;
    }

    public float getAlpha() {
        return alpha;
    }

    public float getRadius() {
        return radius;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setScale(double scale) {

    }
}
