/*
 * Holds a duration in days, with a label, hint, count and flags, and turns the day count into
 * localized text. Every value starts empty, false or 0.
 */
package app.model;

import com.alnenor.activity.R;
import com.alnenor.application.AlnenorApplicationLike;

public class DurationOption {
	private String label="";
	private boolean enabled=false;
	private boolean visible=false;
	private int count=0;
	private int days=0;
	private String hint="";
	public DurationOption() {
		super();
days=0;
count=0;
	}
	/**
	 * Below 360 days (days/30 under 12) the result is whole days when under 30. Otherwise it is
	 * half_year when the month count is 6, or months with the singular form for 1. At 360 days or
	 * more it is whole years. For example, 45 gives 1 month, 200 gives half year and 730 gives 2
	 * years.
	 */
	public String formatDuration() {
		if (days / 30 < 12) {
			if(days<30) {
				return days+AlnenorApplicationLike.getAppContext().getResources().getString(R.string.days);
			}
			if ((days / 30)==6) {
				return AlnenorApplicationLike.getAppContext().getResources().getString(R.string.half_year);
			}else {
				if ((days / 30)==1) {
					return (days / 30)+AlnenorApplicationLike.getAppContext().getResources().getString(R.string.month);
				}else {
					return (days / 30)+AlnenorApplicationLike.getAppContext().getResources().getString(R.string.months);
				}
			}
		} else {
			return (days / 365)+AlnenorApplicationLike.getAppContext().getResources().getString(R.string.year);
		}
	}

	public String getLabel() {
		return label;
	}

	public int getCount() {
		return count;
	}

	public String getHint() {
		return hint;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isVisible() {
		return visible;
	}

}
