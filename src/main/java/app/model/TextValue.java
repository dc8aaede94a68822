/*
 * Holds one value string, set by the two-argument constructor or by setValue; null after the empty
 * constructor.
 */
package app.model;

public class TextValue {
	public TextValue(String text, String value) {
		this.value=value;
	}
	
	public String getValue() {
		return value;
	}
	private String value;
	public void setValue(String value) {
		this.value=value;
	}
	public TextValue() {
	}
	public void setHint(String hint) {
		
	}
}
