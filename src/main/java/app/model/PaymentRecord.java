/*
 * Serializable payment entry with time, title, channel and type, from which an icon and a
 * formatted time are derived.
 */
package app.model;

import com.alnenor.activity.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PaymentRecord implements Serializable {
	private long time;
	private String title;
	private String channel;
	private int type;

	public int getType() {
		return type;
	}

	/**
	 * Matches on substrings, checking alipay first. A channel containing neither keyword also gets
	 * the alipay drawable. A null channel throws NullPointerException.
	 */
	public int getIcon() {
		if (channel.contains("alipay")) {
			return R.drawable.alipay;
		} else {
			if (channel.contains("weixinpay")) {
				return R.drawable.weixinpay;
			} else {
				return R.drawable.alipay;
			}
		}
	}

	/**
	 * time is read as epoch milliseconds and formatted in the device's default time zone, with a
	 * new formatter on each call.
	 */
	public String getFormattedTime() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(new Date(time));
	}

	public String getTitle() {
		return title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setChannel(String optString) {
		channel = optString;
	}

	public void setTime(long optLong) {
		this.time = optLong;
	}

	public void setTitle(String optString) {
		this.title = optString;
	}
}
