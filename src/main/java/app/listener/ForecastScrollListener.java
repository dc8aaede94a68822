package app.listener;

import com.alnenor.view.CHorizontalScrollView;
import com.alnenor.view.HourlyRecyclerView;

/**
 * Keeps the hourly strip (HourlyCard) and the daily strip (WeekWeatherCard) on the same day. The
 * strip the user touches leads and the other one follows, also through the fling after the finger
 * lifts. Programmatic scrolls of a strip that does not lead are not passed on, so the two never
 * drive each other in a loop.
 * <p>
 * Day positions follow the two cards' pointers. Hourly: the pointer shows hour x * 360 / (14 * w)
 * of the strip (w = strip width = one day), so day = x * 15 / (14 * w), 0 being today. Daily: five
 * columns per screen, the pointer starts on column 1 (today) and moves l * 14 / 11 across the
 * content, so day = l * 14 / (11 * column width).
 */
public class ForecastScrollListener {
    public static final int DEFAULT_TAG = 0;
    private static final int DAILY_TAG = 1;
    private static final int NO_LEADER = -1;

    private HourlyRecyclerView hourlyView;
    private CHorizontalScrollView dailyView;
    private boolean linked = true;
    private boolean enabled = true;
    private int lastIndex = -1;
    private int leaderTag = NO_LEADER;

    public ForecastScrollListener(HourlyRecyclerView hourlyView, CHorizontalScrollView dailyView) {
        setScrollViews(hourlyView, dailyView);
    }

    public void setScrollViews(HourlyRecyclerView hourlyView, CHorizontalScrollView dailyView) {
        attach(hourlyView);
        bindTo(dailyView);
    }

    /**
     * Listens to a (new) hourly strip.
     */
    public void attach(HourlyRecyclerView hourlyView) {
        this.hourlyView = hourlyView;
        hourlyView.addForecastHScrollListener(this, DEFAULT_TAG);
    }

    /**
     * Listens to a (new) daily strip.
     */
    public void bindTo(CHorizontalScrollView dailyView) {
        this.dailyView = dailyView;
        dailyView.addForecastHScrollListener(this, DAILY_TAG);
    }

    /**
     * false stops following until the user touches a strip again.
     */
    public void setLinked(boolean linked) {
        this.linked = linked;
    }

    /**
     * false ignores scrolls until the user touches a strip again.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Index of the last daily column; the daily strip is not moved past it.
     */
    public void setLastIndex(int lastIndex) {
        this.lastIndex = lastIndex;
    }

    public void onForecastScroll(int x, int dy, int tag, boolean touched) {
        if (touched) {
            linked = true;
            enabled = true;
            leaderTag = tag;
        }
        if (!linked || !enabled || tag != leaderTag || hourlyView == null || dailyView == null) {
            return;
        }
        float hourlyWidth = hourlyView.getWidth();
        float columnWidth = dailyView.getWidth() / 5f;
        if (hourlyWidth <= 0 || columnWidth <= 0) {
            return;
        }
        if (tag == DEFAULT_TAG) {
            float day = x * 15f / (14f * hourlyWidth);
            if (lastIndex > 0 && day > lastIndex - 1) {
                day = lastIndex - 1;
            }
            dailyView.jumpTo(Math.round(day * 11f * columnWidth / 14f), 0);
        } else {
            float day = x * 14f / (11f * columnWidth);
            hourlyView.scrollToX(Math.round(day * 14f * hourlyWidth / 15f));
        }
    }
}
