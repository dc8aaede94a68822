/*
 * Pairs a string value with a selected flag that starts false; DayItem reads both from
 * TimeUtil.buildDayPoint.
 */
package app.model;

public class OptionItem {
	private String value;
	private boolean selected=false;

	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value=value;
	}
	public void setHint(String string) {

	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected=selected;
	}

}
