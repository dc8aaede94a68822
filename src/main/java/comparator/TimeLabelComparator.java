package comparator;

import java.util.Comparator;

import app.model.DayItem;

/**
 * Orders the time-axis labels from left to right, by x. The axis hides a label that a highlighted
 * label to its left overlaps, which needs this order.
 */
public class TimeLabelComparator implements Comparator<DayItem> {

    @Override
    public int compare(DayItem a, DayItem b) {
        return Float.compare(a.getWidth(), b.getWidth());
    }
}
