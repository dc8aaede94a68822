/*
 * Describes one day cell: its size, its visibility and the label shown on it. bindDate picks the
 * label from index and offset. For a cell that is not today, it also sets the daytime flag from a
 * TimeUtil day point.
 */
package app.model;

import android.content.Context;

import com.alnenor.activity.R;

import app.util.TimeUtil;

public class DayItem {
	private int index;
	private float width;
	private float height;
	private float offset = 0;
	private String text;
	private boolean daytime = false;
	private String icon;
	private String date;
	private boolean visible=true;

	public String getText() {
		return text;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public boolean isDaytime() {
		return daytime;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setOffset(float offset) {
		this.offset = offset;
	}

	public void setIcon(String forecastIconByIndex) {
		this.icon = forecastIconByIndex;
	}

	public void setMode(int mode) {

	}

	/**
	 * Reads index, offset and icon, so setIndex, setOffset and setIcon must run first. With the
	 * default index 0 and offset 0 the cell shows today, and daytime is left unchanged. A selected
	 * day point gets a label built from icon and the offset cut to an int, for example 2.7 gives
	 * 2.
	 */
	public void bindDate(String date, Context ctx) {
		this.date = date;
		if (index > -1 && offset == 0) {
			this.text = ctx.getString(R.string.today);
		} else {
			OptionItem item = TimeUtil.buildDayPoint(ctx, date);
			daytime = item.isSelected();
			this.text = !item.isSelected() ? item.getValue() : TimeUtil.formatDateLabel(ctx, icon, (int) offset);
		}
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public void setHeight(float height) {
		this.height = height;
	}

}
