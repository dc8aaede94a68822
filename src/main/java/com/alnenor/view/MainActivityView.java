/*
 * Builds and drives the main screen, a drawer layout holding a title bar, a right-side menu
 * drawer, a loading view, a weather page, a map page and a bottom sheet, and switches between the
 * weather and map pages with circular reveal animations. Forecast JSON enters through setData,
 * which parses realtime data and the time zone shift and hands them to the bottom sheet, weather
 * view and map view. setListener wires the children to one another so that scrolling the weather
 * view moves the sheet and the other way round, and it forwards user actions to an external
 * OnEventClickListener. setHomeType should be called before the first setData, because the first
 * load reads homeType to decide which page to show. A shared TyphoonOverlayManager links the map,
 * the typhoon card and the address updates.
 */
package com.alnenor.view;

import app.layer.ForecastDataService;
import app.layer.JsonUtils;
import app.layer.RadarManager;
import app.model.UserInfo;
import app.model.WeatherInfo;
import app.overlay.AnimationManager;
import app.overlay.TyphoonOverlayManager;
import app.util.AnalyticsUtil;
import app.util.DimensionUtils;
import app.util.DisplayUtils;
import app.util.LogUtils;
import app.util.StatusBarUtil;
import app.util.ToastUtil;
import app.util.WeatherUtils;
import app.util.WindowUtils;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.tracker.Tracker;
import com.alnenor.activity.R;
import com.alnenor.application.AlnenorApplicationLike;
import com.alnenor.bean.RealtimeData;
import com.alnenor.bean.Typhoon;
import com.alnenor.bean.TyphoonPoint;
import com.alnenor.bean.WeatherAlertV2;
import com.alnenor.popwindow.ShareHelper;
import com.alnenor.util.LocationManager2;
import com.alnenor.util.WeatherJsonParser;
import com.alnenor.view.card.TyphoonCard;
import com.alnenor.view.card.TyphoonListCard;

import tracking.TrackHelper;

import app.config.AppConstants;

import org.json.JSONException;
import org.json.JSONObject;

import geo.LatLng2;

/**
 * 实时天气模块View
 */
public class MainActivityView extends DrawerLayout {

    /** 切换主页的事件 */
    private OnEventClickListener onEventClickListener = null;
    /** 主页加载动画 */
    private MainLoadingView loadingdata_layout;
    /** 主页标题 */
    private MainTitleView titlebar;
    /** 侧边栏*/
    private DrawerMenu drawermenu;
    /**
     * Content area that is shifted left as the drawer slides open, since the scrim is transparent.
     */
    private View main_content_layout;
    /** 地图 */
    private MainMapView mainMapView;
    /** 下部面板 */
    private BottomSheet bottom_sheet;
    /** 台风 */
    private TyphoonOverlayManager typhoonExecutor;
    /** 主页模式 */
    private int homeType;
    /** 雷达,天气的转换动画的圆心X */
    private int circularRevealCenterX;
    /** 主页天气view */
    private MainWeatherView mainWeatherView;
    /**
     * Peek height in pixels from a dimension resource. It is the fixed offset between bottom sheet
     * scroll and weather view scroll in both directions.
     */
    private int weatherPeekHight;
    private int splash_type;
    /**
     * Kept here and also handed to the drawer, the map view and the weather view in
     * setTrackHelper.
     */
    private TrackHelper tracker;

    /**
     * The layout is inflated into this view first, so every findViewById below depends on it;
     * setListener runs only after all children are found because it dereferences each of them.
     */
    public MainActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.main_activity_view, this);

        loadingdata_layout = (MainLoadingView) findViewById(R.id.loadingdata_layout);
        titlebar = (MainTitleView) findViewById(R.id.titlebar);

        drawermenu = (DrawerMenu) findViewById(R.id.drawermenu);

        //调整侧边栏的宽度
        DrawerLayout.LayoutParams lp = (DrawerLayout.LayoutParams) drawermenu.getLayoutParams();
        // Drawer width is the screen width minus 50dp, e.g. a 1080px screen at density 3 gives
        // 1080 - 150 = 930px.
        int width = (int) (WindowUtils.getScreenWidth(getContext()) - DimensionUtils.dpToPx(getContext(), 50));
        lp.width = width;
        drawermenu.setLayoutParams(lp);
        // No dimming behind the drawer; onDrawerSlide moves the content instead.
        setScrimColor(Color.TRANSPARENT);//遮罩颜色

        // The right drawer cannot be swiped open; only the menu click unlocks it, and
        // onDrawerClosed locks it again.
        setDrawerLockMode(LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);  //屏蔽右侧抽屉

        main_content_layout = findViewById(R.id.main_content_layout);
        // On KitKat and above the title bar is padded down by the status bar height, and the
        // weather background by that height plus 38dp, so both start below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int status_height = StatusBarUtil.getStatusBarHeight(context);
            titlebar.setPadding(0, status_height, 0, 0);
            View weatherbg_layout = findViewById(R.id.weatherbg_layout);
            weatherbg_layout.setPadding(0, (int) (status_height + DimensionUtils.dpToPx(context, 38)), 0, 0);
        }
        mainWeatherView = (MainWeatherView) findViewById(R.id.main_weather_view);

        mainMapView = (MainMapView) findViewById(R.id.main_map_view);
        bottom_sheet = (BottomSheet) findViewById(R.id.bottom_sheet);

        // One overlay manager is shared by the map view, the typhoon card listeners and
        // setAddress.
        typhoonExecutor = new TyphoonOverlayManager(context);
        mainMapView.setTyphoonExecutor(typhoonExecutor);

        // The peek dimension is chosen to match whether the status bar padding above was applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            weatherPeekHight = (int) getResources().getDimension(R.dimen.main_weather_marginTop_v19);
        } else {
            weatherPeekHight = (int) getResources().getDimension(R.dimen.main_weather_marginTop);
        }
        mainWeatherView.setWeatherPeekHight(weatherPeekHight);

        setListener();
        // Reveal center X is the screen width minus 28.5dp, e.g. 1080 - 85.5 = 994.5, cast to
        // 994px.
        circularRevealCenterX = (int) (WindowUtils.getScreenWidth(getContext()) - DimensionUtils.dpToPx(getContext(), 28.5f));
    }

    /**
     * 如果不支持圆形动画，直接显示数据动画
     */
    private void hideMapAnimator() {
        // On Lollipop the map shrinks with a circle from its diagonal to zero. The center Y is
        // -(title height - 19.5dp) - sheet scrollY, e.g. title 200px at density 3 with scrollY
        // -600 gives -(200 - 58.5) + 600 = 458.5, cast to 458.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Animator animator = ViewAnimationUtils.createCircularReveal(mainMapView,
                    circularRevealCenterX,
                    (int) (- (titlebar.getHeight() - DimensionUtils.dpToPx(getContext(), 19.5f)) - bottom_sheet.getScrollY()),
                    (float) Math.hypot(mainMapView.getWidth(), mainMapView.getHeight()), 0);
            animator.setInterpolator(new AccelerateInterpolator());
            // Both end and cancel run the end steps, so the map is hidden even when the reveal is
            // interrupted.
            animator.setStartDelay(300);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    hideMapStartAnimation();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    hideMapEndAnimation();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    hideMapEndAnimation();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        } else {
            // Without circular reveal, both steps run at once with no animation.
            hideMapStartAnimation();
            hideMapEndAnimation();
        }
    }


    /**
     * Finishes leaving the map page: it hides and pauses the map, and if the sheet is scrolled
     * past its bottom position it pulls it back with scrollToOffset. Then it turns page transfers
     * back on and logs the switch.
     */
    private void hideMapEndAnimation() {
        mainMapView.clearAnimation();
        mainMapView.setVisibility(View.GONE);
        if (bottom_sheet.getScrollY() > bottom_sheet.getBottomPosition()) {
            bottom_sheet.scrollToOffset(-bottom_sheet.getBottomPosition());
        }

        mainMapView.onPause();
        bottom_sheet.setTransferEnabled(true);
        AppLog.onEventV3("toWeatherView");
    }

    /**
     * Aligns the weather view with the sheet before showing it, using weather scroll = -scrollY -
     * peek, clamped to 0 when the sheet is above the peek. E.g. peek 300: scrollY -200 gives -100,
     * and scrollY -500 gives 0.
     */
    private void hideMapStartAnimation() {
        if (bottom_sheet.getScrollY() < -weatherPeekHight) {
            mainWeatherView.setScroll(0);
        } else {
            mainWeatherView.setScroll(-bottom_sheet.getScrollY() - weatherPeekHight);
        }
        mainWeatherView.setData(ForecastDataService.getInstance().getData());
        mainWeatherView.setVisibility(View.VISIBLE);

        bottom_sheet.setWeatherType(weatherPeekHight);
        // The title bar animates to the mode passed as true only when the sheet is scrolled to 0
        // or beyond.
        titlebar.setModeAnimation(bottom_sheet.getScrollY() >= 0);

        // A sheet higher than the weather page is snapped to the peek offset so the weather page
        // shows.
        if (bottom_sheet.getScrollY() < -weatherPeekHight) { //如果底盘大于天气页面，直接展示天气
            bottom_sheet.scrollToOffset(weatherPeekHight);
        }
        // The radar animation stops because the map is being left.
        RadarManager.getInstance().stop();
    }

    private void setListener() {
        titlebar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the click to the tracker before anything else.
                Tracker.onClick(v);
                // Every forward to the external listener is null-guarded, since it may not be set
                // yet.
                if (onEventClickListener != null)
                    onEventClickListener.onLocationClick();
                AnalyticsUtil.trackEvent(getContext(), "LocationTextClick");
            }
        });
        titlebar.setOnEventClickListener(new MainTitleView.OnEventClickListener() {
            @Override
            public void onMenuClick() {
                AnalyticsUtil.trackEvent(getContext(), "more_menu_click");
                // Opening comes before unlocking. Together with the relock in onDrawerClosed, this
                // keeps the drawer reachable only through the menu.
                openDrawer(Gravity.RIGHT);
                setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);  //解锁右侧抽屉
            }

            @Override
            public void onLocationClick() {
                if (onEventClickListener != null)
                    onEventClickListener.onPanelToggle(true);
            }

            @Override
            public void onShareClick() {
                // Builds the share text from the parsed temperature, sky text, air quality and
                // result.forecast_keypoint of the current data. Any exception, such as a missing
                // key or a failed parse, is caught and printed, and then nothing is shared. The
                // context must be an Activity because of the casts.
                ShareHelper shareHelper = new ShareHelper((Activity) getContext());
                try {
                    RealtimeData realtimeData = WeatherJsonParser.parseRealtimeData((Activity) getContext(), ForecastDataService.getInstance().getData());

                    String sharewords = "我这里：" + DisplayUtils.formatTemperature(realtimeData.getTemperature());
                    JSONObject jsonObject = ForecastDataService.getInstance().getData();
                    String keypoint = jsonObject.getJSONObject("result").getString("forecast_keypoint");
                    sharewords += WeatherUtils.getSkyText(getContext(), realtimeData.getSkycon());
                    sharewords += "，空气质量：" + realtimeData.getAirQuality();
                    sharewords += "，";
                    sharewords += keypoint;
                    shareHelper.shareCopywriting(sharewords);
                    AnalyticsUtil.trackEvent(getContext(), "titleShareButton");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        addDrawerListener(new DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Content moves left by the drawer width times the slide offset, e.g. 930px at 0.5
                // gives -465px, so the drawer seems to push it.
                main_content_layout.setTranslationX(-drawermenu.getMeasuredWidth() * slideOffset);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                AppLog.onEventV3("PersonalCenterClick");
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);  //屏蔽右侧抽屉
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        drawermenu.setOnEventListener(new DrawerMenu.OnMenuEventListener() {
            @Override
            public void close() {
                closeDrawer(Gravity.RIGHT);
            }
        });

        loadingdata_layout.setOnEventClickListener(new MainLoadingView.EventClickListener() {
            @Override
            public void onRetry() {
                if (onEventClickListener != null)
                    onEventClickListener.onRetry();
            }

            @Override
            public void onLocationSearch() {
                if (onEventClickListener != null)
                    onEventClickListener.onLocationClick();
            }
        });

        mainWeatherView.setOnEventListener(new MainWeatherView.OnEventListener() {
            @Override
            public void onScroll(int state, float offset) {
                // While the weather view drags or flings, the sheet follows at scrollY = -peek -
                // offset, e.g. peek 300 and offset 100 give -400.
                if (state != MainWeatherView.STATE_SETTLING) {
                    mainWeatherView.stopBackground();
                    int scrollY = (int) (-weatherPeekHight - offset);
                    if (state == MainWeatherView.STATE_FLINGING) {
                        // An offset above -peek selects the light title mode and anything else the
                        // dark one; the mode is only set when it differs from the current one.
                        if (offset > -weatherPeekHight) {
                            if (titlebar.getDarkMode()) {
                                titlebar.setMode(false);
                            }
                        } else {
                            if (!titlebar.getDarkMode()) {
                                titlebar.setMode(true);
                            }
                        }
                        // Only during a fling is the sheet scroll capped at its bottom position.
                        if (scrollY > bottom_sheet.getBottomPosition()) {
                            scrollY = bottom_sheet.getBottomPosition();
                        }
                    }
                    bottom_sheet.scrollTo(0, scrollY);
                } else {
                    // While settling, the background animation restarts only if the title bar is
                    // not dark.
                    if (!titlebar.getDarkMode()) {
                        mainWeatherView.startBackground();
                    }
                }
            }

            @Override
            public void onRefresh() {
                if (onEventClickListener != null)
                    onEventClickListener.onRefresh();
            }
        });

        mainMapView.setOnEventListener(new MainMapView.MapEventListener() {
            @Override
            public void onMapClick(LatLng2 latlng) {
                if (onEventClickListener != null)
                    onEventClickListener.onLatLngClick(latlng);
            }

            @Override
            public void onMapModeChanged(boolean transferEnabled) {
                bottom_sheet.setFixedPeekHeight(transferEnabled);
            }

            @Override
            public void onTyphoonClick(Typhoon typhoon) {
                // A null typhoon is ignored. Otherwise the card is made visible if gone, filled,
                // handed to the map view and moved into place.
                if (typhoon != null) {
                    if (bottom_sheet.getTyphoon_card().getVisibility() == View.GONE) {
                        bottom_sheet.getTyphoon_card().setVisibility(View.VISIBLE);
                    }
                    bottom_sheet.setTyphoon(typhoon);
                    mainMapView.setTyphoonCard(bottom_sheet.getTyphoon_card());
                    bottom_sheet.moveTyphoonCard(true);
                }
            }
        });

        bottom_sheet.setOnEventListener(new BottomSheet.SheetListener() {
            @Override
            public void onMapLocate(boolean isClick) {

                // Only a real click makes the map stop tracking and start locating, and that step
                // also needs the map object to exist. The listener is told in both cases.
                if (isClick) {
                    if (mainMapView.map != null) {
                        mainMapView.map.setTracking(false);
                        mainMapView.map.setLocating(true);
                    }
                }

                if(onEventClickListener != null){
                    onEventClickListener.onPanelToggle(isClick);
                }
            }

            @Override
            public void onSheetScroll(int state, int offset) {
                // On the weather page, sheet movement scrolls the weather view by offset - peek,
                // the reverse of the weather onScroll mapping, e.g. offset 100 with peek 300 gives
                // -200. On other page types the map view handles the slide.
                if (bottom_sheet.getType() == BottomSheet.TYPE_WEATHER) {
                    if (state != BottomSheet.SCROLL_IDLE) {
                        mainWeatherView.stopBackground();
                        mainWeatherView.setScroll(offset - weatherPeekHight);
                        if (bottom_sheet.getScrollY() < 0) {
                            if (titlebar.getDarkMode()) {
                                titlebar.setMode(false);
                            }
                        } else {
                            if (!titlebar.getDarkMode()) {
                                titlebar.setMode(true);
                            }
                        }
                    } else {
                        // When the sheet comes to rest, the background restarts only if it sits
                        // below scroll 0.
                        if (bottom_sheet.getScrollY() < 0) {
                            mainWeatherView.startBackground();
                        }
                    }
                } else {
                    mainMapView.onBottomSheetSlide(bottom_sheet, state, offset);
                }
            }

            @Override
            public void onWeatherTransfer(boolean isTyphoon) {
                // A switch caused by a typhoon skips the reveal and shows the map immediately.
                if (!isTyphoon) {
                    showMapAnimator();
                } else {
                    showMapAnimatorFromTyphoon();
                }
            }

            @Override
            public void onMapTransfer() {
                hideMapAnimator();
            }

            @Override
            public void onMapProgress(int state) {
                mainMapView.switchLayer(state);
            }
        });
        bottom_sheet.getTyphoon_card().setTyphoonCardEvent(new TyphoonListCard.TyphoonPathListener() {
            @Override
            public void onTyphoonPathToggled(boolean hasTyphoon, int position, Typhoon typhoon) {
                // The map callback is set again on every toggle, before the overlays are drawn or
                // cleared.
                typhoonExecutor.setMapCallback(mainMapView.getaMap());
                if (hasTyphoon) {
                    // This takes the typhoon's current position, the last observed point, so the
                    // typhoon must have at least one observed point.
                    int abs = typhoon.getTrackPoints().size() - 1;
                    LatLng2 latlng = new LatLng2(Double.valueOf(((TyphoonPoint) typhoon.getTrackPoints().get(abs)).getLatitude()), Double.valueOf(((TyphoonPoint) typhoon.getTrackPoints().get(abs)).getLongitude()));
                    // The camera zooms two levels past the app's base map zoom, centered on the
                    // typhoon's latest point.
                    mainMapView.getaMap().animateCamera(latlng, AppConstants.mapZoomLevel + 2);
                    typhoonExecutor.setVisible(true);
                    typhoonExecutor.drawTyphoons(null);
                    // The sheet is moved down so the drawn path is not covered.
                    bottom_sheet.animateSheetDown();
                } else {
                    // Turning the path off moves the card back, hides the overlays and clears
                    // them.
                    bottom_sheet.moveTyphoonCard(false);
                    typhoonExecutor.setVisible(false);
                    typhoonExecutor.clearOverlays(null);
                }

            }
        });

        bottom_sheet.getTyphoon_card().setClickListener(new TyphoonCard.TyphoonCardListener() {
            @Override
            public void onShare(String url) {
                showSharePopWindow(url);
            }

            @Override
            public void onClose() {
                // Closing clears the static default flag on the application object, then fades the
                // card out and shows a toast.
                AlnenorApplicationLike.defaultEnabled = false;
                bottom_sheet.getTyphoon_card().setGoneAnimation();
                ToastUtil.showShort(getContext(), getContext().getString(R.string.typhoon_close));
            }
        });

        typhoonExecutor.addStateListener(new TyphoonOverlayManager.StateListener() {
            @Override
            public void onVisibilityChanged(boolean newState) {
                // The overlay manager's visibility changes drive the card's path indicator,
                // keeping both in step.
                bottom_sheet.getTyphoon_card().setShowTyphoon(newState);
            }
        });
    }

    /**
     * 显示地图动画
     */
    private void showMapAnimator() {
        // On Lollipop the reveal waits for the next pre-draw pass so the views have their measured
        // sizes. The listener removes itself first, so the reveal starts only once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mainMapView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public boolean onPreDraw() {
                    mainMapView.getViewTreeObserver().removeOnPreDrawListener(this);
                    // The circle grows from zero to the weather view's diagonal around the same
                    // center used when hiding the map, over 200ms.
                    Animator animator = ViewAnimationUtils.createCircularReveal(mainMapView,
                            circularRevealCenterX,
                            (int) (- (titlebar.getHeight() - DimensionUtils.dpToPx(getContext(), 19.5f)) - bottom_sheet.getScrollY()),
                            0,
                            (float) Math.hypot(mainWeatherView.getWidth(), mainWeatherView.getHeight()));
                    animator.setInterpolator(new AccelerateInterpolator());
                    animator.setDuration(200);
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            showMapStartAnimation();
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            showMapEndAnimation();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    animator.start();
                    // Returning true lets the current frame draw.
                    return true;
                }
            });
        } else {
            showMapStartAnimation();
            showMapEndAnimation();
        }
    }

    /**
     * The typhoon path runs both map steps directly, with no reveal.
     */
    private void showMapAnimatorFromTyphoon() {
        showMapStartAnimation();
        showMapEndAnimation();
    }

    /**
     * Finishes entering the map page. The sheet scroll and both location markers go to the map,
     * and the map resumes with the progress card's pause state. Then the radar starts or attaches.
     */
    private void showMapEndAnimation() {
        mainWeatherView.setVisibility(View.GONE);

        mainMapView.setBottomSheetScroll(-bottom_sheet.getScrollY());
        mainMapView.setLocationMarker(LocationManager2.getInstance().getLastLocation());
        mainMapView.setManuMarker(LocationManager2.getInstance().getCurrentLocation());
        getBottom_sheet().setAutoLocButton(LocationManager2.getInstance().isLocationResolved());
        mainMapView.onResume(bottom_sheet.getMapProgressCard().isPause());
        boolean reductionImage = mainMapView.getReductionImage();
        // When the map reports its reduction image flag, the flag is cleared, the radar is
        // un-cancelled and started at the current location, and the progress card is unpaused. An
        // exception there, such as one from a missing location, is only logged.
        if (reductionImage) {
            mainMapView.setReductionImageAnimation(false);
            RadarManager.getInstance().setCancelled(false);
            try {
                RadarManager.getInstance().attachLayerAndStart(getContext(), mainMapView.getaMap(), LocationManager2.getInstance().getCurrentLocation().getCenter());
            } catch (Exception e) {
                LogUtils.error("MainActivityView", "e=" + e.getMessage());
                e.printStackTrace();
            }
            bottom_sheet.setMapProgressPause(false);
        } else if (!bottom_sheet.getMapProgressCard().isPause()) {
            if (LocationManager2.getInstance().getCurrentLocation() != null) {
                RadarManager.getInstance().attachLayerAndStart(getContext(), mainMapView.getaMap(), LocationManager2.getInstance().getCurrentLocation().getCenter());
            } else {
                RadarManager.getInstance().attachLayer(getContext(), mainMapView.getaMap());
            }
        }
        // The sheet is reset and transfers are turned back on after the radar setup.
        bottom_sheet.resetSheetPosition();
        bottom_sheet.setTransferEnabled(true);
        AppLog.onEventV3("toMapView");
    }

    /**
     * Starts entering the map page: the camera moves to the current location if one exists, the
     * map becomes visible, and the sheet switches to map type with the current data.
     */
    private void showMapStartAnimation() {
        if (LocationManager2.getInstance().getCurrentLocation() != null) {
            mainMapView.moveCamera(LocationManager2.getInstance().getCurrentLocation().getCenter());
        }
        mainMapView.setVisibility(View.VISIBLE);

        bottom_sheet.setMapType(ForecastDataService.getInstance().getData());
        titlebar.setModeAnimation(true);
    }

    public BottomSheet getBottom_sheet(){
        return bottom_sheet;
    }

    public MainMapView getMainMapView() {
        return mainMapView;
    }

    public MainWeatherView getMainWeatherView() {
        return mainWeatherView;
    }

    /**
     * Forwards the saved state so the map view can restore itself.
     */
    public void initMap(Bundle savedInstanceState) {
        mainMapView.initMap(getContext(), savedInstanceState);
    }

    /**
     * 返回键的响应
     * @return 是否执行了后退的动作
     */
    public boolean onBack() {
        // The back key closes the drawer first. After that, with homeType 1 it leaves a visible
        // map for the weather page, and with homeType 2 it leaves a visible weather page for the
        // map. Returning false lets the caller handle back.
        if (isDrawerOpen(Gravity.RIGHT)) {
            closeDrawer(Gravity.RIGHT);
            return true;
        } else if (homeType == 1 && mainMapView.getVisibility() == View.VISIBLE) { //如果是雷达图，则返回到天气界面
            hideMapAnimator();
            return true;
        } else if (homeType == 2 && mainWeatherView.getVisibility() == View.VISIBLE){
            showMapAnimator();
            return true;
        }
        return false;
    }

    /**
     * Destroys the map view group and the sheet's ads.
     */
    public void onDestroy() {
        mainMapView.getMapViewGroup().destroy();
        bottom_sheet.destroyAds();
    }

    /**
     * Pauses the map and the sheet's ads.
     */
    public void onPause() {
        mainMapView.onPause();
        bottom_sheet.pauseAds();
    }

    public void postSetData() {
        // Runs setData on this view's message queue, and reads the service data when it runs
        // rather than when it is posted.
        post(new Runnable() {
            @Override
            public void run() {
                setData(ForecastDataService.getInstance().getData());
            }
        });
    }

    public void resetView(Intent intent, JSONObject weatherData) {
        bottom_sheet.restoreCardState(intent, weatherData);
    }

    /**
     * Map work happens only while the map page is visible. A forced refresh reattaches the radar
     * layer unless the progress card is paused. Ads resume in every case.
     */
    public void resume(boolean isForceRefresh) {
        if (mainMapView.getVisibility() == VISIBLE) { //雷达图状态
            mainMapView.onResume(bottom_sheet.getMapProgressCard().isPause());
            if(isForceRefresh && !bottom_sheet.getMapProgressCard().isPause()){
                RadarManager.getInstance().attachLayer(getContext(), mainMapView.getaMap());
            }
        }
        bottom_sheet.resumeAds();
    }

    public void setAddress(WeatherInfo weatherInfo, boolean isLocate) {
        // Updates the title and the auto-locate button, then requests typhoons with an updater
        // bound to the typhoon card; each call sends a new request.
        titlebar.updateLocation(weatherInfo.getTitle(), weatherInfo.getSubtitle(),isLocate);
        bottom_sheet.setAutoLocButton(isLocate);
        typhoonExecutor.requestTyphoons(new TyphoonOverlayManager.TyphoonListUpdater(bottom_sheet.getTyphoon_card()));
    }

    public void setAlertData(WeatherAlertV2 alertData) {
        bottom_sheet.setAlertData(alertData);
        mainWeatherView.setAlertData(alertData);
    }

    /**
     * A JSONException leaves realtimeData null and returns early, so nothing on screen changes.
     */
    public void setData(JSONObject weatherData) {
        RealtimeData realtimeData = null;
        try {
            realtimeData = WeatherJsonParser.parseRealtimeData((Activity) getContext(), weatherData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (realtimeData == null) {
            return;
        }

        // The time zone shift goes to the animation manager and the progress card before any view
        // uses it.
        long TZShift = JsonUtils.getTimezoneShift(weatherData);
        AnimationManager.getInstance().setTimeOffset(TZShift);
        bottom_sheet.getMapProgressCard().setTzshift(TZShift);

        // Only the first load, while the loading view shows, picks the starting page from
        // homeType.
        if (loadingdata_layout.isLoadingVisible()) { //隐藏主页loading
            loadingdata_layout.hideLoading();

            // Any homeType other than 1 starts on the map. The sheet gets the data with its final
            // flag true and radar starts, then the method returns so the shared update below is
            // skipped.
            if (homeType != 1) { //启动地图界面
                mainMapView.onRealtimeData(realtimeData);
                mainWeatherView.setVisibility(View.GONE);
                bottom_sheet.setMapType(weatherData);
                bottom_sheet.setData(weatherData, realtimeData, TZShift, true);
                RadarManager.getInstance().setCancelled(false);
                RadarManager.getInstance().attachLayerAndStart(getContext(), mainMapView.getaMap(), LocationManager2.getInstance().getCurrentLocation().getCenter());
                return;
            } else { //启动天气界面
                // homeType 1 starts on the weather page: the sheet drops to the peek, radar is
                // cancelled, the map is hidden and the title bar goes to light mode. Execution
                // then falls through to the shared update.
                bottom_sheet.scrollTo(0, - weatherPeekHight);
                RadarManager.getInstance().setCancelled(true);
                mainMapView.setVisibility(View.GONE);
                bottom_sheet.setWeatherType(weatherPeekHight);
                titlebar.setMode(false);
                mainMapView.onRealtimeData(realtimeData);
            }
        }

        //天气详情页面显示时，就动态更新
        if (mainWeatherView.getVisibility() == View.VISIBLE) {
            mainWeatherView.bindData(weatherData, realtimeData, TZShift);
        }

        // 设置天气详情页面信息
        bottom_sheet.setData(weatherData, realtimeData, TZShift, false);

    }

    /**
     * 首页显示地图或者天气
     */
    public void setHomeType(int homeType) {
        // Must be set before the first setData, which reads homeType once loading ends; the sheet
        // gets the same type.
        this.homeType = homeType;
        bottom_sheet.setType(homeType);
    }

    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        this.onEventClickListener = onEventClickListener;
    }

    public void setSplash_type(int splash_type) {
        this.splash_type = splash_type;
    }

    public void setTrackHelper(TrackHelper tracker) {
        // One tracker is handed to the drawer, map view and weather view.
        this.tracker = tracker;
        drawermenu.setTrackHelper(tracker);
        mainMapView.setTrackHelper(tracker);
        mainWeatherView.setTrackHelper(tracker);
    }

    public void setUser(UserInfo user) {
        drawermenu.setUser(user);
    }

    public void showRetryButton() {
        loadingdata_layout.showRetry();
    }

    public void showSharePopWindow(String url) {
        // The second constructor argument selects a different helper setup from the title share.
        // Failures are caught and printed, and then the event is not logged.
        ShareHelper shareHelper = new ShareHelper((Activity) getContext(), true);
        try {
            shareHelper.shareAnimation(url);
            AppLog.onEventV3("showSharePopwindow");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToLocationSearch() {

        loadingdata_layout.showLocationSearch();
    }

    /**
     * Callbacks to the host; this view calls each one only when a listener is set.
     */
    public interface OnEventClickListener {

        //single clicked
        void onLatLngClick(LatLng2 latlng);

        //on refresh
        void onRefresh();
        //retry btn pressed
        void onRetry();

        void onLocationClick();

        /**
         * Receives true from the title bar's location event and the sheet's own flag from
         * onMapLocate.
         */
        void onPanelToggle(boolean isClick);
    }

}
