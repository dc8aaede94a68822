/*
 * Mutable configuration entry holding name, title, subtitle, remark, key, value, id and url
 * strings plus an enabled flag. The strings start null and the flag false.
 */
package app.model;

public class ConfigEntry {
	private String name;
	private String title;
	private String subtitle;
	private String remark;
	private String key;
	private String value;
	private String id;
	private String url;

	public String getTitle() {
		return title;
	}

	public String getName() {
		return name;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getKey() {
		return key;
	}

	public String getId() {
		return id;
	}

	public String getValue() {
		return value;
	}

	public String getRemark() {
		return remark;
	}

	public String getUrl() {
		return url;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setTitle(String string) {
		this.title = string;

	}

	public void setName(String string) {
		this.name = string;

	}

	public void setSubtitle(String sub_title) {
		this.subtitle = sub_title;

	}

	public void setKey(String key) {
		this.key = key;

	}

	public void setId(String id) {
		this.id = id;

	}

	public void setValue(String value) {
		this.value = value;

	}

	/**
	 * Only exactly 1 enables the entry; any other value, such as 0, 2 or -1, disables it.
	 */
	public void setEnabled(int s) {
		if (s == 1) {
			this.enabled = true;
		} else {
			this.enabled = false;
		}

	}

	public void setRemark(String remark) {
		this.remark = remark;

	}

	public void setUrl(String url) {
		this.url = url;

	}

	/**
	 * Declared last, but false until setEnabled(1) runs.
	 */
	private boolean enabled;

}
