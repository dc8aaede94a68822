/*
 * Implements a weather sheet that slides over the screen and switches between a map mode and a
 * weather mode. The child layout is measured at its full height and moved by this view's own
 * scrollY: -peekHeight is its lowest resting position and getBottomPosition() is its highest.
 * Touches are intercepted, then turned into drags through dragBy, and into flings that an
 * OverScroller runs frame by frame in computeScroll. Each move is reported to
 * SheetListener.onSheetScroll as -scrollY. setData fills the forecast cards from one JSON object.
 * In map mode it then recomputes peekHeight from the bottoms of the laid-out cards. setMapType and
 * setWeatherType rearrange the cards, swap the switch button and show a one-time tip.
 */
package com.alnenor.view;

import app.util.AnalyticsUtil;
import app.util.AppUtil;
import app.util.DimensionUtils;
import app.util.PrefsUtils;
import app.util.SystemUtil;
import app.util.WindowUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import app.overlay.AdManager;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.tracker.Tracker;
import com.alnenor.activity.R;
import com.alnenor.activity.AdWebviewActivity;
import com.alnenor.application.AlnenorApplicationLike;
import com.alnenor.bean.DailyForecast;
import com.alnenor.bean.HourlyForecast;
import com.alnenor.bean.RealtimeData;
import com.alnenor.bean.Typhoon;
import com.alnenor.bean.WeatherAlertV2;
import com.alnenor.util.WeatherJsonParser;
import com.alnenor.view.card.AdCard;
import com.alnenor.view.card.HourlyCard;
import com.alnenor.view.card.LifeIndexCard;
import com.alnenor.view.card.MapProgressCard;
import com.alnenor.view.card.MapRealTimeCard;
import com.alnenor.view.card.SolarCard;
import com.alnenor.view.card.SpecialtyCard;
import com.alnenor.view.card.ThreeDaysCard;
import com.alnenor.view.card.TyphoonListCard;
import com.alnenor.view.card.WeatherHourRainCard;
import com.alnenor.view.card.WeekWeatherCard;
import com.safedk.android.utils.Logger;

import app.model.CityInfo;

import listener.AdEventListener;

import app.listener.ForecastScrollListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class BottomSheet extends FrameLayout {

    /**
     * Passed as the first argument of onSheetScroll: DRAGGING for finger drags in dragBy, SETTLING
     * for each animated frame in computeScroll, and IDLE once motion ends or is released without a
     * fling.
     */
    public static int SCROLL_SETTLING = 1;
    public static int SCROLL_IDLE = 2;
    public static int SCROLL_DRAGGING = 0;

    /**
     * Values of type; setMapType and setWeatherType set them, and the touch, peek and ad code
     * branches on them.
     */
    public static int TYPE_WEATHER = 1;
    public static int TYPE_MAP = 2;
    /**
     * Scaled from ViewConfiguration in the constructor; onTouchEvent flings only above the
     * minimum, and VelocityTracker caps readings at the maximum.
     */
    private float minFlingVelocity;
    private float maxFlingVelocity;

    /**
     * The clamped scroll value of the previous animation frame; fling seeds it so that
     * computeScroll can tell when clamping has stopped the motion.
     */
    private int lastScrollY;

    /**
     * Height of the header strip at the top of the content, 47dp; touches that begin inside it are
     * not taken as sheet drags in map mode.
     */
    private float headerHeight;
    /**
     * 是否已经设置好PeekHeight
     */
    private boolean fixedPeek = false;
    //是否有降水
    private boolean hasRainCard;
    /**
     * How far the content sits below the top of the view at its lowest position, so scrollY is
     * never below -peekHeight. For example, with a view 2000px high and peekHeight 1340, 660px of
     * the sheet remain visible.
     */
    private int peekHeight;

    @Nullable
    private SheetListener sheetListener = null;

    /**
     * An 11dp margin that updatePeekHeight adds to the visible part, and that resetSheetPosition
     * tolerates below the peek position.
     */
    private int bottomOffset;

    /**
     * downY is in view coordinates and is used only for the header test; the raw values are screen
     * coordinates used for drag deltas and direction checks.
     */
    private float downY;
    private float downRawX;
    private float initialRawY;
    private float lastRawY;
    /**
     * Signed finger movement of the last ACTION_MOVE, where positive means the finger went up.
     * animateSheetDown reuses it as well.
     */
    private float scrollDelta;

    private VelocityTracker velocityTracker;
    private OverScroller scroller;
    /**
     * True while computeScroll is advancing the scroller, so that IDLE can still be reported once
     * when the scroller finishes by itself.
     */
    private boolean isSettling;
    private WeatherHourRainCard hourRainCard;
    /**
     * Set by setAd; setWeatherType only shows the activity entrance when this is true.
     */
    private boolean hasAd = false;

    private MapRealTimeCard realTimeCard; //实时卡
    private ThreeDaysCard threeDaysCard;
    private HourlyCard hourlyCard;
    private MapProgressCard mapProgressCard;
    private TextView mapProgressTime;
    private WeekWeatherCard weekWeatherCard;
    private LifeIndexCard lifeIndexCard;
    private SpecialtyCard specialtyCard;
    private TyphoonListCard typhoonCard;
    private SolarCard solarCard;
    private View autoLocView;
    private ImageView autoLocImage;
    private ImageView transferButton;
    private ImageView activityEntrance;
    private ImageView mapToastArrow;
    private TextView mapToastText;
    private LinearLayout bottomLayout;



    //Map_toast show state
    private int toastState=-1;

    /**
     * TYPE_MAP or TYPE_WEATHER; it stays 0 until setType, setMapType or setWeatherType runs.
     */
    private int type;

    /**
     * Keeps the hourly and weekly horizontal scrollers in step; it is created in bindViews after
     * the cards are found.
     */
    private ForecastScrollListener scrollSync;

    /**
     * Inflates the sheet layout into this FrameLayout, so getChildAt(0) is its root. Converts the
     * dp constants to pixels and caches the fling limits before binding the views.
     */
    public BottomSheet(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheet_layout,this);
        headerHeight = DimensionUtils.dpToPx(getContext(), 47);
        bottomOffset=(int) DimensionUtils.dpToPx(getContext(),11);
        scroller = new OverScroller(getContext());
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        bindViews();
    }

    /**
     * Three ad slots found in the layout; setData gives each a slot code, and the lifecycle
     * methods below forward to all three.
     */
    private AdCard adCard1,adCard2,adCard3;

    //Bind event handler
    private void bindListeners()
    {
        // Tapping locate shows the enabled icon at once and asks the listener to locate with
        // progress.
        autoLocView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Tracker.onClick(v);
                autoLocImage.setImageResource(R.drawable.map_location_enable);
                if (sheetListener != null)
                {
                    sheetListener.onMapLocate(true);
                }
                AppLog.onEventV3("MapLocation");
            }
        });
        // The switch button disables itself on each tap; the host is expected to re-enable it
        // through setTransferEnabled. The tip and the switch run only when a listener is set.
        transferButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Tracker.onClick(v);
                transferButton.setEnabled(false);

                if (sheetListener != null) {
                    // toastState 0 to 5 means the tip is still due. Setting it to 6 means this
                    // branch runs at most once per instance, and the value is persisted after the
                    // delay so that later loads in setMapType or setWeatherType skip the tip.
                    if(toastState<6) {
                        toastState = 6;
                        if(mapToastArrow==null) {
                            mapToastArrow = ((ImageView) findViewById(R.id.map_toast_arrow));
                            mapToastText = ((TextView) findViewById(R.id.map_toast_tv));
                            mapToastText.setVisibility(View.VISIBLE);
                            mapToastArrow.setVisibility(View.VISIBLE);
                        }
                        //Before transfer, set the text of the current map_toast
                        if(type==TYPE_WEATHER)
                            mapToastText.setText(getContext().getString(R.string.to_nonmap_tip));
                        else
                            mapToastText.setText(getContext().getString(R.string.to_map_tip));
                        // After five seconds the tip is hidden and the final state is written to
                        // the "map_toast" preference.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //Set the toastState to stop the toast from being displayed
                                PrefsUtils.putPref(getContext(),"map_toast", toastState);
                                mapToastText.setVisibility(GONE);
                                mapToastArrow.setVisibility(GONE);
                            }
                        },5000);
                    }

                        HashMap<String, String> map = new HashMap<>();
                    // The call goes to the mode that is being left: map mode requests
                    // onMapTransfer, and weather mode requests onWeatherTransfer. The analytics
                    // attribute names the mode in which the tap happened.
                    if (type == TYPE_MAP) {
                        sheetListener.onMapTransfer();
                        map.put("type", "map");
                    } else {
                        sheetListener.onWeatherTransfer(true);
                        map.put("type", "weather");
                    }

                    AnalyticsUtil.trackEventWithAttributes(getContext(),"transfer_button_click", map);
                }
            }
        });
        // When the typhoon card reports TYPE_WEATHER as its state, the switch is triggered by
        // simulating a tap on the button, which also runs its tip and analytics.
        typhoonCard.setTyphoonCardOnWeatherEvent(new TyphoonListCard.WeatherTyphoonListener() {
            @Override
            public void onTyphoonVisibilityChanged(boolean toTop, int state) {
                if(state== TYPE_WEATHER)
                    transferButton.callOnClick();
            }
        });
        mapProgressCard.setOnEventListener(new MapProgressCard.OnProgressChangeListener() {
            @Override
            public void onTypeSelected(int eventId) {
                if (sheetListener != null)
                    sheetListener.onMapProgress(eventId);
            }

            @Override
            public void onFrameSelected(Calendar date, float translationX) {
                // A negative translationX means no frame position to label, so the time label is
                // hidden.
                if (translationX >= 0) {
                    // The frame time is formatted with a fixed GMT+00:00 zone, so the shown hour
                    // is the Calendar value read in UTC and not in the device zone.
                    SimpleDateFormat format = new SimpleDateFormat("h:mm a");
                    format.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                    mapProgressTime.setText(format.format(date.getTime()));
                    mapProgressTime.setVisibility(VISIBLE);
                    // The label is measured right after its text changes, so its width is known
                    // before layout. It is then centred on the frame; for example, translationX
                    // 200 with a width of 80 places it at 160.
                    mapProgressTime.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                    translationX -= mapProgressTime.getMeasuredWidth() / 2f;
                    mapProgressTime.setTranslationX(translationX);
                } else mapProgressTime.setVisibility(GONE);
            }
        });
        // Picking a day detaches the two scrollers and moves the hourly card to day index pos - 1.
        // Days 0 and 1 both map to 0, and day 3 maps to 2.
        weekWeatherCard.setEventListener(new WeekWeatherCard.OnEventListener() {
            @Override
            public void onItemSelected(int pos) {
                /*
                 *If only the daily item is clicked, it will scroll to the left
                 */
                scrollSync.setLinked(false);
                if (pos < 2) {
                    hourlyCard.setScrollToPosition(0);
                } else {
                    hourlyCard.setScrollToPosition(pos - 1);
                }
            }
        });
        // When an ad appears the sheet animates down. On close the check is posted so that it runs
        // after the smaller layout is measured; a scroll position above the new top limit is then
        // pulled back to it.
        adCard2.setEventListener(new AdEventListener() {
            @Override
            public void onAdShow() {
                animateSheetDown();
            }

            @Override
            public void onAdClose() {
                adCard2.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getScrollY() > getBottomPosition())
                            scrollTo(0, getBottomPosition());
                    }
                });
            }
        });
        adCard3.setEventListener(new AdEventListener() {
            @Override
            public void onAdShow() {
                animateSheetDown();
            }

            @Override
            public void onAdClose() {
                adCard3.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getScrollY() > getBottomPosition())
                            scrollTo(0, getBottomPosition());
                    }
                });
            }
        });
    }

    /**
     * Puts adCard1 just before the three-day card in map mode and just after it in weather mode.
     * Nothing happens if that card is not a direct child of bottomLayout.
     */
    private void updateAdPosition(int type){
        int threeDaysCardIndex = bottomLayout.indexOfChild(threeDaysCard);

        if (threeDaysCardIndex < 0) {
            return;
        }

        // Removing the ad can shift the three-day card down by one when the ad sat before it, so
        // its index is read again before inserting.
        if(adCard1.getParent()!=null){
            bottomLayout.removeView(adCard1);
            threeDaysCardIndex = bottomLayout.indexOfChild(threeDaysCard);
        }
        if(type == TYPE_MAP) {
            bottomLayout.addView(adCard1, threeDaysCardIndex);
        }else{
            bottomLayout.addView(adCard1, threeDaysCardIndex+1);
        }
    }

    /**
     * Bind the component on screen with the corresponding member variable
     */
    private void bindViews()
    {
        // The ids must exist in bottom_sheet_layout, because every view is used without a null
        // check.
        bottomLayout=findViewById(R.id.bottom_ly);
        hourRainCard = findViewById(R.id.hour_rain_card);
        realTimeCard = findViewById(R.id.real_time_card);
        threeDaysCard = findViewById(R.id.three_days_card);
        hourlyCard = findViewById(R.id.map_hourly_card);
        weekWeatherCard = findViewById(R.id.week_weather_card);
        lifeIndexCard = findViewById(R.id.life_index_card);
        specialtyCard = findViewById(R.id.specialty_card);
        typhoonCard = findViewById(R.id.typhoon_card_list);
        solarCard = findViewById(R.id.solar_card);
        mapProgressCard = findViewById(R.id.map_progress);
        mapProgressTime = findViewById(R.id.map_progress_time);
        transferButton = findViewById(R.id.view_transfer_button);
        autoLocView = findViewById(R.id.autoLocButton);
        autoLocImage = findViewById(R.id.autoLocButton_im);
        activityEntrance = findViewById(R.id.activity_entrance);
        adCard1=findViewById(R.id.ad_card1);
        adCard2=findViewById(R.id.ad_card2);
        adCard3=findViewById(R.id.ad_card3);
        // Listeners are bound before scrollSync exists; this works only because the week card
        // listener reads scrollSync when an item is picked, after construction.
        bindListeners();
        scrollSync = new ForecastScrollListener(hourlyCard.getHourly_hscroll(), weekWeatherCard.getWeekly_hscroll());
    }

    //Restores the card state from the intent extras
    public void restoreCardState(Intent intent, JSONObject currTimeJson) {
        // An extra of -1, or a missing extra, means no saved card type, so the scroller goes back
        // to its start instead of restoring the type.
        int type = intent.getIntExtra("daily_weather_card_type", -1);
        if (type > -1) {
            weekWeatherCard.resetView(type, currTimeJson);
        } else {
            weekWeatherCard.getWeekly_hscroll().jumpTo(0, 0);
        }
        int t = intent.getIntExtra("hourly_weather_card_type", -1);
        if (t > -1) {
            hourlyCard.resetView(t, currTimeJson);
        } else {
            hourlyCard.getHourly_hscroll().postScrollTo(0, 0);
        }
        // The scroll views are passed to scrollSync again after the cards were reset.
        scrollSync.setScrollViews(hourlyCard.getHourly_hscroll(), weekWeatherCard.getWeekly_hscroll());
    }

    /**
     * Reports the position the sheet will have after the drag, which is -scrollY - distance,
     * before scrolling by it. For example, a scrollY of -500 and a distance of 40 report 460.
     */
    public void dragBy(int distance)
    {
        if (sheetListener != null)
            sheetListener.onSheetScroll(SCROLL_DRAGGING, -getScrollY() - distance);
        scrollBy(0, distance);
    }

    /**
     * Starts a scroll from the current position by scrollDelta - peekHeight. computeScroll then
     * clamps each frame to -peekHeight, so a scrollY of 0 with no recent drag ends at the peek
     * position.
     */
    public void animateSheetDown()
    {
        scroller.startScroll(scroller.getCurrX(), getScrollY(), 0, (int) scrollDelta - peekHeight);
    }

    /**
     * When firstLoc is set and the sheet is hidden, the content is first pushed below the view
     * before being shown. This uses the view height, or the screen height when the view is not yet
     * taller than peekHeight.
     */
    public void setData(JSONObject json, RealtimeData realtimeData, long forecastTimestamp, boolean firstLoc)
    {
        if (firstLoc && getVisibility() != VISIBLE) {
            if (getHeight() > peekHeight) {
                scrollTo(0, -getHeight());
            } else {
                scrollTo(0, -WindowUtils.getScreenHeight(getContext()));
            }
            setVisibility(VISIBLE);
        }
        try {
            // The return value of the rain card decides whether updatePeekHeight measures to its
            // bottom.
            hasRainCard =  hourRainCard.setData(WeatherJsonParser.parseMinutelyForecast(json));
            // The realtime card is filled here only in map mode; in weather mode it is hidden
            // through setGoneAnimation.
            if (type == TYPE_MAP)
                realTimeCard.setData(json, realtimeData);
            DailyForecast dailyForecast = WeatherJsonParser.parseDailyForecast(json);
            if (threeDaysCard != null)
                threeDaysCard.setData(dailyForecast);
            HourlyForecast hourlyForecast = WeatherJsonParser.parseHourlyForecast(json);
            if (hourlyCard != null)
                hourlyCard.setData(hourlyForecast, forecastTimestamp);
            solarCard.setData(hourlyForecast);
            if (weekWeatherCard != null)
                weekWeatherCard.setData(dailyForecast);
            // The last daily index lets scrollSync know where the weekly list ends. A parse error
            // before this line leaves this and every later card without new data.
            scrollSync.setLastIndex(dailyForecast.getDailyList().size() - 1);
            if (lifeIndexCard != null)
                lifeIndexCard.setData(realtimeData);
            if (specialtyCard != null)
                specialtyCard.setData(realtimeData);

            // Slot codes depend on the mode at the time of the call, so setData must follow
            // setMapType or setWeatherType for the codes to match.
            if(type==TYPE_WEATHER){
                adCard1.setData("2020");
                adCard2.setData("2021");
                adCard3.setData("2022");
            }else{
                adCard1.setData("2030");
                adCard2.setData("2031");
                adCard3.setData("2032");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        //Call for computing peek height
        if (type == TYPE_MAP)
        {
            // Posted so the peek is computed after the new card content has been laid out and the
            // card bottoms are current. On the first location it also snaps the sheet to the new
            // peek.
            post(new Runnable()
            {
                @Override
                public void run()
                {
                    updatePeekHeight(firstLoc);
                }
            });
        }
    }

    /**
     * A null typhoon is ignored and the card keeps its previous data.
     */
    public void setTyphoon(Typhoon typhoon)
    {
        if (typhoon == null)
            return;
        typhoonCard.setData(typhoon);
    }

    public void setTransferEnabled(boolean enabled)
    {
        transferButton.setEnabled(enabled);
    }

    @Override
    public void computeScroll()
    {

        // The scroller runs only after fling or animateSheetDown; this method is called while
        // drawing and schedules the next frame itself.
        if (scroller.computeScrollOffset())
        {

            isSettling = true;

            // The scroller runs without bounds of its own, so each frame is clamped here to the
            // range -peekHeight .. getBottomPosition(). Once the clamped value stops changing,
            // the scroller is stopped and IDLE is reported.
            int newScrollY = scroller.getCurrY();
            if (newScrollY < -peekHeight)
            {
                newScrollY = -peekHeight;
            } else if (newScrollY > getBottomPosition())
            {
                newScrollY = getBottomPosition();
            }
            // Only a position change is reported as SETTLING. Once clamping holds the value still,
            // or the scroller has no more movement, the animation is stopped and IDLE is sent.
            if (newScrollY != lastScrollY)
            {

                if (sheetListener != null)
                    sheetListener.onSheetScroll(SCROLL_SETTLING, -newScrollY);
                scrollTo(0, newScrollY);

            } else
            {
                isSettling = false;
                scroller.abortAnimation();
                if (sheetListener != null)
                    sheetListener.onSheetScroll(SCROLL_IDLE, -getScrollY());

            }
            lastScrollY = newScrollY;

            ViewCompat.postInvalidateOnAnimation(BottomSheet.this);
        } else if (isSettling)
        {
            // The scroller finished without a stalled frame, so IDLE is reported here exactly
            // once.
            isSettling = false;
            if (sheetListener != null)
                sheetListener.onSheetScroll(SCROLL_IDLE, -getScrollY());
        }
    }

    /**
     * The highest scrollY, where the bottom of the content meets the bottom of the view. For
     * example, content 3500px high in a 2000px view gives 1500.
     */
    public int getBottomPosition()
    {
        return getChildAt(0).getHeight() - getHeight();
    }

    public MapProgressCard getMapProgressCard()
    {
        return mapProgressCard;
    }

    public int getType()
    {
        return type;
    }

    public TyphoonListCard getTyphoon_card()
    {
        return typhoonCard;
    }

    /**
     * Child heights are measured UNSPECIFIED so the content takes its full height even beyond this
     * view; getBottomPosition depends on that.
     */
    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec)
    {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec, 0, lp.width);
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    /**
     * Same rule for the margin-aware path that FrameLayout uses, with widths still bounded by the
     * parent.
     */
    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed)
    {
        final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        final int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                widthUsed, lp.width);
        final int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    /**
     * Determine whether to intercept touch events , if the bottom is a map , upwards glide area in the header before
     * intercepted event , so as to ensure the right motion operation , otherwise the onTouch event to intercept preservation
     * However, there is no distinction at the weather in touching the area
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {

        // The gesture is taken from the children only on a move that is more vertical than
        // horizontal. In map mode the touch must also start below the header and the progress card
        // must not be using the touch. In weather mode the sheet is kept unless scrollY equals
        // peekHeight while the finger moves up.
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                initialRawY = ev.getRawY();
                downRawX = ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                float rawY = ev.getRawY();
                float rawX = ev.getRawX();
                if (((type == TYPE_MAP && downY > headerHeight - getScrollY() && !mapProgressCard.isinUseTouchEvent())
                        || (type == TYPE_WEATHER && (getScrollY() != peekHeight || !(rawY < initialRawY))))
                        && Math.abs(initialRawY - rawY) > Math.abs(downRawX - rawX))
                {
                    if (velocityTracker == null)
                    {
                        velocityTracker = VelocityTracker.obtain();
                    } else
                    {
                        velocityTracker.clear();
                    }
                    // lastRawY is rewound to the down point so that the first move in onTouchEvent
                    // scrolls by the whole distance moved before the intercept. A down at 800
                    // taken at 760 scrolls 40 at once.
                    lastRawY = initialRawY;
                    velocityTracker.addMovement(ev);
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // super is called first; in weather mode its result also decides whether a down starts
        // tracking.
        boolean consumed = super.onTouchEvent(event);
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                lastRawY = event.getRawY();
                // The header spans from -scrollY to headerHeight - scrollY in view coordinates.
                // Touches below it, or any consumed touch in weather mode, start a fresh velocity
                // track.
                if (event.getY() > headerHeight - getScrollY() || (type == TYPE_WEATHER && consumed))
                {
                    if (velocityTracker == null)
                    {
                        velocityTracker = VelocityTracker.obtain();
                    } else
                    {
                        velocityTracker.clear();
                    }
                    velocityTracker.addMovement(event);
                    consumed = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                scrollDelta = lastRawY - event.getRawY();
                lastRawY = event.getRawY();
                // In weather mode a downward drag at the lowest position is ignored, so it is not
                // consumed.
                if (scrollDelta != 0 && (!(type == TYPE_WEATHER && getScrollY() == -peekHeight && scrollDelta < 0)))
                {
                    consumed = true;
                    // The delta is clamped so the sheet stops exactly at either limit. With
                    // peekHeight 500, a scrollY of -480 and a delta of -50, the limit is -20, so
                    // the sheet lands at -500.
                    if (scrollDelta < 0 && scrollDelta < -peekHeight - getScrollY())
                    {
                        scrollDelta = -peekHeight - getScrollY();

                    } else if (scrollDelta > 0 && scrollDelta > (getBottomPosition() - getScrollY()))
                    {
                        scrollDelta = getBottomPosition() - getScrollY();
                    }
                    if (scrollDelta != 0)
                        dragBy((int) scrollDelta);
                }
                if (velocityTracker != null)
                {
                    velocityTracker.addMovement(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (velocityTracker != null)
                {
                    velocityTracker.addMovement(event);
                    // Velocity is measured in pixels per second, and a positive value means the
                    // finger moved down.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    final float yvel = velocityTracker.getYVelocity();
                    // No fling runs downward from the lowest position, or upward when scrollY
                    // equals the child height minus peekHeight. Slow releases only report IDLE
                    // where they stopped.
                    if (Math.abs(yvel) > minFlingVelocity && !(yvel > 0 && getScrollY() == -peekHeight)
                            && !(yvel < 0 && getScrollY() == getChildAt(0).getHeight() - peekHeight))
                    {
                        fling((int) yvel);
                    } else
                    {
                        if (sheetListener != null)
                            sheetListener.onSheetScroll(SCROLL_IDLE, -getScrollY());
                    }
                } else if (sheetListener != null)
                    sheetListener.onSheetScroll(SCROLL_IDLE, -getScrollY());
                break;
            // A cancelled gesture leaves the sheet in place and only reports IDLE.
            case MotionEvent.ACTION_CANCEL:
                if (sheetListener != null)
                    sheetListener.onSheetScroll(SCROLL_IDLE, -getScrollY());
                break;
        }
        return consumed;
    }

    /**
     * The peek is recomputed without moving the sheet. The sheet is then pulled up only if it lies
     * more than bottomOffset below the peek position; for example, peek 1340 with an offset of 33
     * snaps a scrollY of -1400 but not -1360.
     */
    public void resetSheetPosition()
    {
        updatePeekHeight(false);
        if (getScrollY() < -peekHeight - bottomOffset)
            scrollTo(0, -peekHeight);
    }

    /**
     * Move the typhoon card to the new location
     */
    public void moveTyphoonCard(boolean weatherMode)
    {
        /*nothing to move while the typhoon card is gone*/
        if(typhoonCard.getVisibility()==View.GONE){
            return;
    }
        // Index 1 is used in weather mode and 2 otherwise, counted among the children of
        // bottomLayout after the card is removed.
        if (weatherMode)
        {
            bottomLayout.removeView(typhoonCard);
            bottomLayout.addView(typhoonCard, 1);
        } else
        {
            bottomLayout.removeView(typhoonCard);
            bottomLayout.addView(typhoonCard, 2);
        }
    }

    public void fling(int velocity)
    {
        // Scroller bounds are a loose ±child height; computeScroll applies the real limits.
        // Velocity is negated because a finger moving down lowers scrollY.
        int maxY = getChildAt(0).getHeight();
        lastScrollY = getScrollY();
        scroller.fling(0, lastScrollY, 0, -velocity, 0, 0, -maxY, maxY);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * If there is no ad, the activity_entrance is GONE and will not be loaded.
     * If there is ad, load it normally.
     */
    public void setAd(final CityInfo cityInfo)
    {
        // A null city info hides the entrance and clears hasAd, so setWeatherType will not show it
        // again.
        if (cityInfo == null)
        {
            activityEntrance.setVisibility(View.GONE);
            hasAd = false;
        } else
        {
            hasAd = true;
            AppUtil.loadAdvertisementImage(cityInfo.getName(), activityEntrance);
            // The click handler and the transition cast the context to Activity, so the sheet must
            // live in an Activity for a click to work.
            activityEntrance.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Tracker.onClick(v);
                    Intent intent = new Intent(getContext(), AdWebviewActivity.class);
                    intent.putExtra("code", cityInfo.getDescription());
                    safeStartActivity(getContext(), intent);
                    ((Activity) getContext()).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_vacant);
                    String levle = SystemUtil.hasPaid(getContext()) ? "android_pro" : "android";
                    AdManager.getInstance().sendTrace(AppUtil.getUserId(), "click_direct_to", cityInfo.getRegion(), cityInfo.getRegion(), levle, getContext());
                    AppLog.onEventV3("FishingIndexClick");
                }
            });
            // In map mode the entrance stays hidden; setWeatherType shows it later because hasAd
            // is true.
            if (type == TYPE_WEATHER)
                activityEntrance.setVisibility(View.VISIBLE);
            // The trace level is "android_pro" for paid users and "android" otherwise, and the
            // region is sent in both region arguments.
            String levle = SystemUtil.hasPaid(getContext()) ? "android_pro" : "android";
            AdManager.getInstance().sendTrace(AppUtil.getUserId(), "adShow", cityInfo.getRegion(), cityInfo.getRegion(), levle, getContext());
        }

    }

    //Logs the call and starts the activity unless the intent is null
    private static void safeStartActivity(Context context, Intent intent)
    {
        // Logs the call even when the intent is null, and returns before starting anything in that
        // case.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
        {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Forwards the alert to the realtime card.
     */
    public void setAlertData(WeatherAlertV2 alert)
    {
        realTimeCard.setAlertData(alert);
    }

    public void setAutoLocButton(boolean enabled)
    {
        if (enabled)
            autoLocImage.setImageResource(R.drawable.map_location_enable);
        else
            autoLocImage.setImageResource(R.drawable.map_location);
    }

    /**
     * With fixed set, the peek becomes the view height minus 220dp, and updatePeekHeight stops
     * changing it until this is cleared. It needs the view to be laid out, or getHeight() is 0.
     */
    public void setFixedPeekHeight(boolean fixed)
    {
        fixedPeek = fixed;
        if (fixed)
        {
            peekHeight = getHeight() - (int) DimensionUtils.dpToPx(getContext(), 220);
        }
    }

    /**
     * Sets the same init flag on the hourly and three-day cards.
     */
    public void setHourlyCardInit(boolean enabled)
    {
        hourlyCard.setInit(enabled);
        threeDaysCard.setInit(enabled);
    }

    public void setMapProgressPause(boolean pause)
    {
        mapProgressCard.setPause(pause);
    }

    /**
     * Switches the sheet to the map interface
     */
    public void setMapType(JSONObject json)
    {

        // The type is set before anything else, because updateAdPosition, the toast text and the
        // typhoon card all read it.
        type = TYPE_MAP;
        updateAdPosition(type);

        View bottomSheet = getChildAt(0);
        bottomSheet.setBackgroundResource(R.drawable.main_map_bootm_sheet_bg);
        try {
            // The realtime card gets data parsed from the same JSON; a parse error skips only this
            // step.
            realTimeCard.setData(json,WeatherJsonParser.parseRealtimeData((Activity) getContext(), json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        transferButton.setImageResource(R.drawable.go_weather);
        ((TextView) findViewById(R.id.view_transfer_word)).setText(R.string.weather_word);
        activityEntrance.setVisibility(View.GONE);
        mapProgressCard.setVisibility(View.VISIBLE);
        autoLocView.setVisibility(View.VISIBLE);
        realTimeCard.setVisibilityAnimation();
        //mapToast visibility
        if(toastState<0){
            // The tip state is loaded once, on the first mode switch while it is still -1, with 5
            // as the default so a new install shows it. If reading fails, the value stays -1 and
            // loading is tried again on the next switch.
            try {
                toastState= (int) PrefsUtils.getPref(getContext(),"map_toast",5);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(toastState<6&&toastState>-1) {
                View toastArrow= findViewById(R.id.map_toast_arrow);
                TextView toastText= (TextView) findViewById(R.id.map_toast_tv);
                toastText.setText(AlnenorApplicationLike.getAppContext().getString(R.string.to_nonmap_tip));
                toastText.setVisibility(VISIBLE);
                toastArrow.setVisibility(VISIBLE);
            }
        }
        typhoonCard.setCurrentViewType(type);
    }

    public void setOnEventListener(SheetListener listener)
    {
        sheetListener = listener;
    }

    /**
     * Sets only the field, without the view changes that setMapType and setWeatherType make.
     */
    public void setType(int type)
    {
        this.type = type;
    }

    /**
     * Switching to real-time weather interface
     */
    public void setWeatherType(int newPeekHeight)
    {
        // In weather mode peekHeight comes from the caller, because updatePeekHeight computes it
        // only in map mode.
        type = TYPE_WEATHER;
        updateAdPosition(type);

        peekHeight = newPeekHeight;
        View bottomSheet = getChildAt(0);
        bottomSheet.setBackground(null);
        // The typhoon card goes to index 1 of bottomLayout, unless it is gone.
        moveTyphoonCard(true);
        transferButton.setImageResource(R.drawable.map);
        ((TextView) findViewById(R.id.view_transfer_word)).setText(R.string.map_word);
        if (hasAd)
            activityEntrance.setVisibility(View.VISIBLE);
        mapProgressCard.setVisibility(View.GONE);
        mapProgressTime.setVisibility(View.GONE);
        autoLocView.setVisibility(View.GONE);
        realTimeCard.setGoneAnimation();
        typhoonCard.setCurrentViewType(type);
        /**
         * The mapToast state is loaded from preferences only once
         */
        if(toastState<0) {
            try {
                toastState= (int) PrefsUtils.getPref(getContext(),"map_toast",5);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(toastState<6&&toastState>-1) {
                View toastArrow= findViewById(R.id.map_toast_arrow);
                TextView toastText= (TextView) findViewById(R.id.map_toast_tv);
                toastText.setText(AlnenorApplicationLike.getAppContext().getString(R.string.to_map_tip));
                toastText.setVisibility(VISIBLE);
                toastArrow.setVisibility(VISIBLE);
            }
        }
    }


    /**
     * Takes the same sign as onSheetScroll values: an offset of 500 places the content top 500px
     * below the view top.
     */
    public void scrollToOffset(int offset) {
        scrollTo(0, -offset);
    }

    /**
     * Same as setHourlyCardInit(true).
     */
    public void initHourlyCard() {
        setHourlyCardInit(true);
    }

    /**
     * Lifecycle calls forwarded to all three ad cards; the host calls them from its own pause,
     * resume and destroy.
     */
    public void destroyAds(){
        adCard1.onDestroy();
        adCard2.onDestroy();
        adCard3.onDestroy();
    }
    public void pauseAds(){
        adCard1.onPause();
        adCard2.onPause();
        adCard3.onPause();
    }
    public void resumeAds(){
        adCard1.onResume();
        adCard2.onResume();
        adCard3.onResume();
    }
    /**
     * dynamic computing PeekHeight
     *
     * @param isLimit whether to scroll the sheet to the new peek height
     */
    public void updatePeekHeight(boolean isLimit)
    {
        // The visible part ends at the rain card bottom when there is rain, at the adjusted
        // typhoon bottom when the typhoon card shows without rain, and otherwise at the realtime
        // card bottom.
        if (type == TYPE_MAP && !fixedPeek)
        {
            //This has to do with the height and spacing of the typhoon card, the height and real-time card of the rain card
            int bottom;
            //Remove the rain card height , handling typhoon offset
            if (typhoonCard.getVisibility() == View.VISIBLE && !hasRainCard)
            {
                // In the typhoon case, 300 px are taken off the card bottom, and anything at or
                // below 260dp is replaced by 260dp in pixels.
                bottom=typhoonCard.getBottom()-300;
                // If the typhoon card bottom is 900, then 900 - 300 = 600 is raised to 260dp,
                // which is 780px at density 3.
                bottom = Math.max(bottom, (int) DimensionUtils.dpToPx(getContext(), 260));
                peekHeight = getHeight() - bottom;
            } else if (hasRainCard)
            {
                peekHeight = getHeight() - hourRainCard.getBottom();
            } else
            {
                peekHeight = getHeight() - realTimeCard.getBottom();
            }
            // A smaller peek shows more of the sheet, so subtracting bottomOffset reveals 11dp
            // more.
            peekHeight=peekHeight-bottomOffset;
            // The peek is capped at the height minus 220dp, so at least 220dp stays visible. In a
            // 2000px view at density 3, a realtime bottom of 600 gives 1400 - 33 = 1367, which is
            // capped to 1340.
            bottom = getHeight() - (int) DimensionUtils.dpToPx(getContext(), 220);
            if (peekHeight < bottom)
            {
                bottom = peekHeight;
            }
            peekHeight = bottom;
            // Without isLimit only the value changes; callers such as resetSheetPosition decide
            // whether to move.
            if (isLimit)
            {
                scrollTo(0, -peekHeight);
            }
        }
    }

    /**
     * Callbacks from the sheet to its host. scrollY in onSheetScroll is -getScrollY(), the
     * distance of the content top below the view top.
     */
    public interface SheetListener
    {

        /**
         * Called with true from the locate button.
         */
        void onMapLocate(boolean needProgress);

        void onMapProgress(int state);

        void onMapTransfer();

        /**
         * type is one of the SCROLL_ constants; dragBy reports the position after the drag, and
         * the other callers report the current position.
         */
        void onSheetScroll(int type, int scrollY);

        void onWeatherTransfer(boolean hasInternet);
    }

}
