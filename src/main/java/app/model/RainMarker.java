package app.model;

/**
 * Draw settings for a marker, all 0 until set. setScale discards its value.
 */
public class RainMarker {
    private int color;
    private float alpha;
    private float radius;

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

    public void setScale(double scale) {

    }
}
