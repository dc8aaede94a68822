/*
 * One rain band from min to max with a colour int. The band values are fixed at construction, and
 * strokeWidth stays 0 until setStrokeWidth is called.
 */
package app.model;

public class RainLevel {
	private double max;
	private double min;
	private float strokeWidth;
	private int color;

	public RainLevel(double min, double max, int color) {
		this.min = min;
		this.max = max;
		this.color = color;
	}

	public float getStrokeWidth() {
		return strokeWidth;
	}

	public int getColor() {
		return color;
	}

	public double getMax() {
		return max;
	}

	public double getMin() {
		return min;
	}
	public void setStrokeWidth(float strokeWidth) {
		this.strokeWidth = strokeWidth;
	}
}
