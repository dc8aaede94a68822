/*
 * Hosts a SwipeRefreshLayout around a WeatherContentView and lets the user slide that content
 * upward by setting its translationY, which is kept at or below 0. onInterceptTouchEvent decides
 * when to take a vertical gesture from the children, and onTouchEvent moves the content and
 * measures velocity. fling and computeScroll then continue the motion with an OverScroller. Each
 * position change is reported to the OnEventListener as a dragging, flinging or settling state
 * with the translation, and refresh pulls are forwarded there too.
 */
package com.alnenor.view;

import app.util.DimensionUtils;
import app.layer.JsonUtils;
import com.alnenor.util.WeatherJsonParser;
import tracking.TrackHelper;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnenor.activity.R;
import com.alnenor.bean.RealtimeData;
import com.alnenor.bean.WeatherAlertV2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该View是天气布局，包含整个天气布局，刷新布局
 */
public class MainWeatherView extends FrameLayout {
    /**
     * State codes passed to onScroll: dragging while the finger moves the content, flinging on
     * each OverScroller frame, and settling when the motion ends or the finger lifts without a
     * fling.
     */
    public static int STATE_DRAGGING = 0, STATE_FLINGING = 1, STATE_SETTLING = 2;
    private SwipeRefreshLayout refreshLayout;
    private WeatherContentView weatherContentView; //天气布局
    private VelocityTracker velocityTracker;
    /**
     * Per-event finger movement in onTouchEvent, positive when the finger moved up.
     */
    private float deltaY;
    private float downRawY;  //按下的初始Y值
    private float lastRawY; //按下移动后Y值
    private float minFlingVelocity, maxFlingVelocity;
    private boolean dragStarted;  //首次滑动为下滑时置为true，此后不再拦截上滑，抬起时重置
    private OnEventListener onEventListener = null;
    /**
     * Scroll offset of the last fling frame, the negation of translationY, so a translation of
     * -300 is an offset of 300.
     */
    private int lastScrollY;
    private boolean flinging;
    /**
     * Sets the fling bounds; at the default 0 both bounds are 0, so a fling cannot move the
     * content.
     */
    private int weatherPeekHeight;  // 底部预览高度
    private OverScroller scroller;

    public interface OnEventListener {
        void onScroll(int state, float translationY);

        void onRefresh();
    }

    public void setOnEventListener(OnEventListener listener) {
        this.onEventListener = listener;
    }

    public MainWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.activity_normally_background);
        LayoutInflater.from(getContext()).inflate(R.layout.main_weather_view, this);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_root);
        refreshLayout.setColorSchemeResources(R.color.logo_green, R.color.logo_orange, R.color.logo_red);
        // The spinner starts 65 dp down, and its end position is then set to 85 dp.
        refreshLayout.setProgressViewOffset(false, (int) DimensionUtils.dpToPx(getContext(), 65),
                (int) DimensionUtils.dpToPx(getContext(), 80));
        refreshLayout.setProgressViewEndTarget(false, (int) DimensionUtils.dpToPx(getContext(), 85));
        weatherContentView = (WeatherContentView) findViewById(R.id.weather_content);
        initRefreshListener();
        initScroller();
    }

    private void initScroller() {
        scroller = new OverScroller(getContext());
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    private void initRefreshListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (onEventListener != null) {
                    onEventListener.onRefresh();
                }
            }
        });
    }

    public void updateDataTime(){
        weatherContentView.updateDataTime();
    }

    /**
     * 模拟松手后的自动滑动
     */
    public void fling(int velocity) {
        // Converts translation to a scroll offset and flings with the velocity negated, so an
        // upward swipe (negative tracker velocity) grows the offset and moves the content further
        // up. Offsets are bounded to [-peek, 3*peek]: with peek 200 that is [-200, 600], and
        // computeScroll clamps the negative part, so translation stays in [-600, 0].
        lastScrollY = (int) -weatherContentView.getTranslationY();
        flinging = true;
        scroller.fling(0, lastScrollY, 0, -velocity, 0, 0, -weatherPeekHeight, weatherPeekHeight * 3);
        ViewCompat.postInvalidateOnAnimation(MainWeatherView.this);
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset is evaluated first so the scroller advances every frame; the
        // flinging flag lets setScroll or the end of a fling stop frames from being applied.
        if (scroller.computeScrollOffset() && flinging) {
            int y = scroller.getCurrY();
            // A frame with no movement is taken as the end of the fling, and settling is reported
            // once with the final translation.
            if (y != lastScrollY) {
                // A negative offset would push the content below its rest position, so it is
                // clamped to translation 0.
                if (-y > 0) y = 0;
                if (onEventListener != null)
                    onEventListener.onScroll(STATE_FLINGING, -y);
                weatherContentView.setTranslationY(-y);
            } else {
                flinging = false;
                if (onEventListener != null) {
                    onEventListener.onScroll(STATE_SETTLING, weatherContentView.getTranslationY());
                }
            }
            lastScrollY = y;
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            // The scroller finished on its own while a fling was active, so settling is reported
            // once.
            if (flinging) {
                flinging = false;
                if (onEventListener != null) {
                    onEventListener.onScroll(STATE_SETTLING, weatherContentView.getTranslationY());
                }
            }
        }
    }

    /**
     * A null realtimeData is ignored; otherwise all three values go to the content view unchanged.
     */
    public void bindData(final JSONObject requestJson, final RealtimeData realtimeData, final long dataTime) {
        if (realtimeData == null) return;
        weatherContentView.setWeatherData(requestJson, realtimeData, dataTime);
    }

    public void startBackground() {
        weatherContentView.startBackground();
    }

    public void stopBackground() {
        weatherContentView.stopBackground();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                //拦截滑动操作
                float deltaY = downRawY - event.getRawY();
                // While the content is off its rest position, every move is taken whatever its
                // direction. lastRawY and the tracker are prepared here because the ACTION_DOWN
                // already went to a child, so onTouchEvent sees only moves and the lift.
                if (weatherContentView.getTranslationY() != 0) {
                    // fullScreen ,interrupt touch event
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    } else {
                        velocityTracker.clear();
                    }
                    lastRawY = event.getRawY();
                    return true;
                }
                // At rest, an upward move is taken unless the gesture first moved downward. A
                // downward move sets dragStarted, so the rest of that gesture stays with the
                // children, such as the refresh pull.
                if (deltaY > 0 && !dragStarted) {
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    } else {
                        velocityTracker.clear();
                    }
                    lastRawY = event.getRawY();
                    return true;
                } else if (deltaY != 0) {
                    dragStarted = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                dragStarted = false;
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawY = event.getRawY();
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                velocityTracker.addMovement(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: at translation -100, a finger moving down 30 px gives deltaY -30 and
                // translation -70, while moving up 20 px gives -120.
                deltaY = lastRawY - event.getRawY();
                lastRawY = event.getRawY();
                if (velocityTracker != null)
                    velocityTracker.addMovement(event);
                // A downward move with the content already at rest is left to the FrameLayout
                // default.
                if (deltaY < 0 && weatherContentView.getTranslationY() == 0) {
                    return super.onTouchEvent(event);
                } else if (deltaY != 0) {
                    float translationY = weatherContentView.getTranslationY() - deltaY;
                    if (translationY > 0) {
                        translationY = 0;
                    }
                    if (onEventListener != null)
                        onEventListener.onScroll(STATE_DRAGGING, translationY);
                    weatherContentView.setTranslationY(translationY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                velocityTracker.addMovement(event);
                if (velocityTracker != null) {
                    // With units of 2000 the velocity is in pixels per 2000 ms, twice the
                    // per-second value, and that value is both compared with minFlingVelocity and
                    // passed to fling. A fling starts only when the content is away from rest;
                    // otherwise settling is reported.
                    velocityTracker.computeCurrentVelocity(2000, maxFlingVelocity);
                    float yVelocity = velocityTracker.getYVelocity();
                    if (Math.abs(yVelocity) > minFlingVelocity && weatherContentView.getTranslationY() != 0) {
                        fling((int) yVelocity);
                        return true;
                    }
                }
                if (onEventListener != null) {
                    onEventListener.onScroll(STATE_SETTLING, weatherContentView.getTranslationY());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (onEventListener != null) {
                    onEventListener.onScroll(STATE_SETTLING, weatherContentView.getTranslationY());
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setAlertData(WeatherAlertV2 weatherAlertV2) {
        weatherContentView.setAlertData(weatherAlertV2);
    }

    /**
     * Parses the realtime part of the JSON here, so a null JSON, a JSONException or a null parse
     * result leaves the content view unchanged. The context is cast to Activity for the parser.
     */
    public void setData(JSONObject requestJson) {
        if (requestJson == null) return;

        RealtimeData realtimeData = null;
        try {
            realtimeData = WeatherJsonParser.parseRealtimeData((Activity) getContext(), requestJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (realtimeData == null) return;

        // The value JsonUtils.getTimezoneShift derives from the same JSON is passed as the data
        // time.
        long currentTimeMillis = JsonUtils.getTimezoneShift(requestJson);

        weatherContentView.setWeatherData(requestJson, realtimeData, currentTimeMillis);
    }


    public void setRefreshRootEnable(boolean enable) {
        refreshLayout.setEnabled(enable);
    }

    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    /**
     * Clearing flinging first stops computeScroll from overwriting this position with a running
     * fling's next frame; positive values are clamped to 0.
     */
    public void setScroll(int translationY) {
        flinging = false;
        if (translationY > 0) {
            weatherContentView.setTranslationY(0);
        } else {
            weatherContentView.setTranslationY(translationY);
        }
    }

    public void setTrackHelper(TrackHelper trackHelper) {
        weatherContentView.setTrackHelper(trackHelper);
    }

    public void setWeatherPeekHight(int height) {
        this.weatherPeekHeight = height;
    }
}
