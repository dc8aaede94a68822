/*
 * Keeps its own horizontal scroll offset by adding up every non-zero dx reported to onScrolled,
 * and passes it, with a flag for whether a finger is down, to an optional ForecastScrollListener
 * and an optional OnScrollClickListener. When maxScrollX is positive, the offset is held at that
 * limit in two ways: leftward drags are trimmed in onTouchEvent, and any overshoot that still
 * happens is scrolled back in onScrolled. scrollToX and the post methods turn absolute targets
 * into deltas against the tracked offset, so that offset must match the real position.
 */
package com.alnenor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ForecastScrollListener;

public class HourlyRecyclerView extends RecyclerView {
    private int scrollerTag = ForecastScrollListener.DEFAULT_TAG;
    private ForecastScrollListener forecastHScrollListener;
    /**
     * Starts at 0 and is never read back from the RecyclerView, so it stays correct only if the
     * content starts unscrolled or setXScrollOffset is called.
     */
    private int xScrollOffset = 0;
    /**
     * Every check tests maxScrollX > 0, so this value, or any other value of zero or below, turns
     * clamping off.
     */
    public static final int NO_SCROLL_Limit = -1;
    /**
     * True from DOWN or MOVE until UP, POINTER_UP or CANCEL, so a fling that goes on after release
     * is reported with false.
     */
    private boolean isTouched = false;
    private int maxScrollX = NO_SCROLL_Limit;
    /**
     * X of the last DOWN or MOVE, stored after any clamping so the next drag distance is measured
     * from the trimmed point.
     */
    private float lastX = 0;
    private OnScrollClickListener onScrollClickListener = null;

    public HourlyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HourlyRecyclerView(Context context) {
        super(context);
        init();
    }

    private void init() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (onScrollClickListener != null) {
                    onScrollClickListener.onScrollStateChange(newState);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Purely vertical deltas are ignored, so neither listener hears about them.
                if (dx != 0) {
                    xScrollOffset = xScrollOffset + dx;
                    if (forecastHScrollListener != null) {
                        forecastHScrollListener.onForecastScroll(xScrollOffset, dy, scrollerTag,
                                isTouched);
                    }
                    if (onScrollClickListener != null) {
                        onScrollClickListener.onScrollOffsetChanged(xScrollOffset,
                                isTouched);
                    }
                    // Scrolls back by the overshoot, e.g. offset 520 with limit 500 gives
                    // scrollBy(-20); the nested onScrolled then brings the offset to 500, which no
                    // longer exceeds the limit.
                    if (maxScrollX > 0 && xScrollOffset > maxScrollX) {
                        scrollToX(maxScrollX);
                    }
                }
            }
        });
    }

    public void addForecastHScrollListener(ForecastScrollListener forecastHScrollListener, int tag) {
        // Only one listener is held; a later call replaces the earlier one and its tag.
        this.forecastHScrollListener = forecastHScrollListener;
        this.scrollerTag = tag;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
    }

    public ForecastScrollListener getForecastHScrollListener() {
        return forecastHScrollListener;
    }

    public int getXScrollOffset() {
        return xScrollOffset;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN ||
                e.getAction() == MotionEvent.ACTION_MOVE) {
            isTouched = true;
        } else if (e.getAction() == MotionEvent.ACTION_POINTER_UP
                || e.getAction() == MotionEvent.ACTION_UP
                || e.getAction() == MotionEvent.ACTION_CANCEL) {
            isTouched = false;
        }
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = e.getX();
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            float x = e.getX();
            // Only a leftward finger move, which raises the offset, is limited.
            if (x < lastX) {
                LayoutManager layoutManager = getLayoutManager();
                if (maxScrollX > 0 &&
                        layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    if (linearLayoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                        // Limit the drag so the offset does not pass maxScrollX
                        if (xScrollOffset >= maxScrollX) {
                            // Already at the limit, so the move is consumed here and never reaches
                            // RecyclerView's own scrolling.
                            return false;
                        }
                        // lastX - x is the drag distance. Example: lastX 300, x 200, offset 450,
                        // limit 500 gives 550 > 500, so x becomes 250 and the drag shrinks to the
                        // 50 pixels left.
                        if ((lastX + xScrollOffset - x) > maxScrollX) {
                            x = lastX - (maxScrollX - xScrollOffset);
                            e.setLocation(x, e.getY());
                        }
                    }
                }
            }
            lastX = x;
        }
        return super.onTouchEvent(e);
    }

    public void postScrollTo(final int x, final int duration) {
        post(new Runnable() {
            @Override
            public void run() {
                // The delta is worked out when the runnable runs, not when it is posted, so it
                // uses the offset at that moment.
                smoothScrollBy(x - xScrollOffset, 0, null, duration);
            }
        });
    }

    public void postSmoothScrollToX(final int x) {
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollBy(x - xScrollOffset, 0);
            }
        });
    }

    public void scrollToX(int xScroll) {
        // Example: offset 100, target 40 gives scrollBy(-60).
        scrollBy(xScroll - xScrollOffset, 0);
    }

    public void setMaxScrollX(int maxScrollX) {
        this.maxScrollX = maxScrollX;
        // Applies a new limit at once if the content is already past it.
        if (maxScrollX > 0 && xScrollOffset > maxScrollX) {
            scrollToX(maxScrollX);
        }
    }

    public void setOnScrollClickListener(OnScrollClickListener onScrollClickListener) {
        this.onScrollClickListener = onScrollClickListener;
    }

    public void setXScrollOffset(int xScrollOffset) {
        // Changes only the bookkeeping value and does not scroll the view.
        this.xScrollOffset = xScrollOffset;
    }

    public interface OnScrollClickListener {
        void onScrollStateChange(int state);

        void onScrollOffsetChanged(int xOffset, boolean isTouch);
    }
}
