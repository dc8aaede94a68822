package com.alnenor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import app.listener.ForecastScrollListener;

/**
 * HorizontalScrollView that reports its x offset to the forecast scroll sync and to an optional
 * click/scroll listener, like HourlyRecyclerView does for the hourly strip.
 */
public class CHorizontalScrollView extends HorizontalScrollView {
    private int scrollerTag = ForecastScrollListener.DEFAULT_TAG;
    private ForecastScrollListener forecastHScrollListener;
    private OnScrollClickListener onScrollClickListener;
    private boolean isTouched = false;

    public CHorizontalScrollView(Context context) {
        super(context);
    }

    public CHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (forecastHScrollListener != null) {
            forecastHScrollListener.onForecastScroll(l, t - oldt, scrollerTag, isTouched);
        }
        if (onScrollClickListener != null) {
            onScrollClickListener.onScrollClick(l, t, oldl, oldt, getWidth());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            isTouched = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_POINTER_UP) {
            isTouched = false;
        }
        return super.onTouchEvent(ev);
    }

    public void addForecastHScrollListener(ForecastScrollListener forecastHScrollListener, int tag) {
        this.forecastHScrollListener = forecastHScrollListener;
        this.scrollerTag = tag;
    }

    public ForecastScrollListener getForecastHScrollListener() {
        return forecastHScrollListener;
    }

    public void setOnScrollClickListener(OnScrollClickListener onScrollClickListener) {
        this.onScrollClickListener = onScrollClickListener;
    }

    /**
     * Scrolls fully to one side, direction being View.FOCUS_LEFT or View.FOCUS_RIGHT. Posted so it
     * also works before the content has been laid out.
     */
    public void scrollToEdge(final int direction) {
        post(new Runnable() {
            @Override
            public void run() {
                fullScroll(direction);
            }
        });
    }

    /**
     * Smoothly scrolls to the x offset.
     */
    public void scrollToPosition(int x) {
        smoothScrollTo(x, 0);
    }

    /**
     * Jumps to the offset without animation.
     */
    public void jumpTo(int x, int y) {
        scrollTo(x, y);
    }

    public interface OnScrollClickListener {
        void onScrollClick(int l, int t, int oldl, int oldt, int width);
    }
}
