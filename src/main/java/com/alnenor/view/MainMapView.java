/*
 * A FrameLayout that inflates the main map layout, hosts a MapView2 and keeps the bottom layer
 * buttons, the RadarManager and AnimationManager singletons and the map camera in step. The
 * constructor wires the rain, air and satellite buttons. initMap builds the map. Its load callback
 * applies the saved map type and calls setupMap, which attaches the map and registers the camera,
 * click and marker listeners. The first onRealtimeData call picks the starting mode, state and
 * layer and recenters. Bottom sheet callbacks slide or fade the layer menu and explain panel and
 * pause or resume playback.
 */
package com.alnenor.view;

import app.layer.RadarManager;
import app.map2.MapView2;
import app.map2.PolygonWrapper;
import app.model.WeatherInfo;
import app.overlay.AnimationManager;
import app.overlay.LightningOverlay;
import app.overlay.TyphoonOverlayManager;
import app.util.AnalyticsUtil;
import app.util.AppLog2;
import app.util.AppUtil;
import app.util.PrefsUtils;
import app.util.ToastUtil;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import constants.MapConstants;
import listener.CameraListener;
import listener.InfoWindowListener;
import listener.MapClickListener;
import listener.MapInteractionListener;
import listener.MapLoadedListener;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.tracker.Tracker;
import com.alnenor.activity.R;
import com.alnenor.application.AlnenorApplicationLike;
import com.alnenor.bean.RealtimeData;
import com.alnenor.bean.Typhoon;
import com.alnenor.popwindow.LayerSelectionWindow;
import com.alnenor.util.LocationManager2;
import com.alnenor.view.card.TyphoonListCard;

import geo.GeoUtils;
import tracking.TrackHelper;
import app.config.AppConstants;
import geo.AppHelper;
import geo.CameraState;
import geo.LatLng2;


import org.jetbrains.annotations.NotNull;

/**
 * 主页地图视图：图层切换、地图事件以及与底部面板的联动
 */
public class MainMapView extends FrameLayout
{
    /**
     * Null until initMap runs, so each method that touches the map needs initMap first; listeners
     * on it exist only after its load callback has run setupMap.
     */
    public MapView2 map;
    /**
     * The frame that setupMap attaches the map into.
     */
    private FrameLayout mapContainer;

    private View layerMenu;
    private MapLayerItem rainLayer;
    private MapLayerItem airLayer;

    public LightningOverlay lightningOverlay;
    private MapLayerItem satelliteLayer;

    /**
     * The button currently shown as checked. It is null when the radar state has no bottom button
     * (see clearCurrentLayer).
     */
    private MapLayerItem currentLayer;

    private MapEventListener eventListener;

    /**
     * Guard flags so that scroll events arriving during a 200 ms animation don't start a second
     * one; each is reset in its animation's end callback. switchMapLayer also sets
     * explainAnimating to lock the explain panel.
     */
    private boolean menuAnimating;
    private boolean explainAnimating;

    /**
     * Set lazily to -getTop() on the first bottom sheet callback while it is still zero, then
     * added to the sheet offset when testing against the menu's bottom. Example: a top of 120
     * gives -120.
     */
    private float bottomSheetOffset;
    /**
     * Zoom from the previous camera change, so a mode switch is only considered when the zoom
     * actually changed.
     */
    private float lastZoom;

    public MainMapView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        eventListener = null;
        LayoutInflater.from(getContext()).inflate(R.layout.main_map_layout, this);
        mapContainer = findViewById(R.id.map);

        layerMenu = findViewById(R.id.map_layer_menu);

        // Stored preference, true by default; it gates both fading the explain panel in and
        // calling changeLayerType on it.
        showLayerExplain = (boolean)PrefsUtils.getPref(getContext(), "show_map_layer_explain", true);
        layerExplain = findViewById(R.id.map_layer_explain);
        rainLayer = findViewById(R.id.layer_rain);
        airLayer = findViewById(R.id.layer_air);
        satelliteLayer = findViewById(R.id.layer_satellite);
        // The satellite button is shown only for these five country codes; choosing it still
        // requires the radar centre to pass isInSupportedArea.
        if (AppUtil.getCountry2(getContext()).equals("CN")
                || AppUtil.getCountry2(getContext()).equals("HK")
                || AppUtil.getCountry2(getContext()).equals("TW")
                || AppUtil.getCountry2(getContext()).equals("JP")
                || AppUtil.getCountry2(getContext()).equals("US")) {
            satelliteLayer.setVisibility(VISIBLE);
        } else {
            satelliteLayer.setVisibility(GONE);
        }

        // Needs the three layer buttons found above.
        setupLayerListeners();
    }

    private void setLocationIcon() {
        map.setLocationIcon(R.drawable.map_location_choice);
    }

    /**
     * Hides the menu by sliding it when the sheet edge (offset plus bottomSheetOffset) rises above
     * the menu's bottom, and shows it when the edge drops below. Example: bottomSheetOffset -120,
     * menu bottom 600: offset 700 gives 580, so it hides; offset 800 gives 680, so it shows if
     * hidden; exactly 600 does nothing.
     */
    private void animateLayerMenu(int offset)
    {

        if (layerMenu.getVisibility() == View.VISIBLE && !menuAnimating && offset + bottomSheetOffset < layerMenu.getBottom())
        {
            menuAnimating = true;
            // Slides right by the menu's own x position. clearAnimation in the end callback drops
            // the transform once the view is GONE.
            TranslateAnimation animation = new TranslateAnimation(0, layerMenu.getX(), 0, 0);
            animation.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation)
                {

                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    layerMenu.clearAnimation();
                    layerMenu.setVisibility(View.GONE);
                    menuAnimating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {

                }
            });
            animation.setDuration(200);
            layerMenu.startAnimation(animation);

        } else if (layerMenu.getVisibility() != View.VISIBLE && !menuAnimating && offset + bottomSheetOffset > layerMenu.getBottom())
        {
            menuAnimating = true;

            // Reverse slide back to its laid-out place; the view is made visible when the slide
            // starts so that it is seen moving in.
            TranslateAnimation animation = new TranslateAnimation(layerMenu.getX(), 0, 0, 0);
            animation.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation)
                {
                    layerMenu.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    layerMenu.clearAnimation();
                    menuAnimating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {

                }
            });
            animation.setDuration(200);
            layerMenu.startAnimation(animation);
        }

    }

    /**
     * Fades the explain panel out when offset minus this view's top is above the panel's bottom,
     * and in when below. Fading in also requires the preference to be on.
     */
    private void animateLayerExplain(int offset)
    {
        if (layerExplain.getVisibility() == View.VISIBLE && !explainAnimating && offset - getTop() < layerExplain.getBottom())
        {
            explainAnimating = true;

            // Fading out leaves alpha at 0 and the view GONE. The fade-in starts from 0 again.
            ObjectAnimator animator = ObjectAnimator.ofFloat(layerExplain, "alpha", 1f, 0f);
            animator.setDuration(200);
            animator.addListener(new Animator.AnimatorListener()
            {
                @Override
                public void onAnimationStart(Animator animation)
                {

                }

                @Override
                public void onAnimationEnd(Animator animation)
                {
                    layerExplain.setVisibility(GONE);
                    explainAnimating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation)
                {

                }

                @Override
                public void onAnimationRepeat(Animator animation)
                {

                }
            });
            animator.start();

        } else if (showLayerExplain && layerExplain.getVisibility() != View.VISIBLE && !explainAnimating && offset - getTop() > layerExplain.getBottom())
        {
            explainAnimating = true;

            ObjectAnimator animator = ObjectAnimator.ofFloat(layerExplain, "alpha", 0f, 1f);
            animator.setDuration(200);
            animator.addListener(new Animator.AnimatorListener()
            {
                @Override
                public void onAnimationStart(Animator animation)
                {
                    layerExplain.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation)
                {
                    explainAnimating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation)
                {

                }

                @Override
                public void onAnimationRepeat(Animator animation)
                {

                }
            });
            animator.start();

        }
    }

    /**
     * 配置切换图层时的按钮的反馈
     */
    private void setupLayerListeners()
    {
        // In preview the tap is refused: a toast is shown and the button is unchecked again. Air
        // and satellite follow the same rule.
        rainLayer.setEventListener(new MapLayerItem.ItemSelectListener()
        {
            @Override
            public void onSelected(@NotNull MapLayerItem item)
            {
                if (AnimationManager.getInstance().isPreview())
                {
                    ToastUtil.showLong(getContext(), getContext().getString(R.string.layout_switching));
                    rainLayer.setViewChecked(false);
                } else
                {
                    // Rain passes updateZoom false, so the camera and the current mode are kept.
                    // Air and satellite force overview mode and may zoom out.
                    selectLayer(rainLayer);
                    switchMapLayer(0, false, true);
                    AnalyticsUtil.trackEvent(getContext(), "RainClick");
                }

            }
        });

        airLayer.setEventListener(new MapLayerItem.ItemSelectListener()
        {
            @Override
            public void onSelected(@NotNull MapLayerItem item)
            {
                if (AnimationManager.getInstance().isPreview())
                {
                    ToastUtil.showLong(getContext(), getContext().getString(R.string.layout_switching));
                    airLayer.setViewChecked(false);
                } else
                {
                    selectLayer(airLayer);

                    // Overview is set first so that switchMapLayer's zoom step sees it and
                    // animates out to DEFAULT_ZOOM when the map is zoomed in further.
                    RadarManager.getInstance().setMode(AppConstants.MODE_OVERVIEW);
                    switchMapLayer(1, true, true);

                    AnalyticsUtil.trackEvent(getContext(), "AirClick");
                }

            }
        });

        satelliteLayer.setEventListener(new MapLayerItem.ItemSelectListener()
        {
            @Override
            public void onSelected(@NotNull MapLayerItem item)
            {
                if (AnimationManager.getInstance().isPreview())
                {
                    ToastUtil.showLong(getContext(), getContext().getString(R.string.layout_switching));
                    satelliteLayer.setViewChecked(false);
                } else if (!isInSupportedArea())
                {
                    // Reached when the radar centre lies outside both boxes in isInSupportedArea.
                    ToastUtil.showLong(getContext(), getContext().getString(R.string.layout_fail));
                    satelliteLayer.setViewChecked(false);
                } else
                {
                    selectLayer(satelliteLayer);

                    RadarManager.getInstance().setMode(AppConstants.MODE_OVERVIEW);
                    // State 3 is one of switchMapLayer's rotation-locked states, so this also
                    // hides the explain panel and disables rotation.
                    switchMapLayer(3, true, true);

                    AnalyticsUtil.trackEvent(getContext(), "EarthClick");
                }

            }
        });

        findViewById(R.id.make_video).setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Tracker.onClick(v);

                AnimationManager.getInstance().composeVideo(getContext(), map, 1, null);

                AnalyticsUtil.trackEvent(getContext(), "save_video");
            }
        });

        findViewById(R.id.layer_more).setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Tracker.onClick(v);
                // The window is given the current typhoon visibility for its toggle;
                // typhoonExecutor must have been set through setTyphoonExecutor before this tap.
                new LayerSelectionWindow(getContext(), typhoonExecutor.isVisible(), new LayerSelectionWindow.LayerListener()
                {
                    @Override
                    public void onLayerSelected(int state)
                    {
                        // Satellite goes through the map's own button, with its area check.
                        if (state == 3)
                        {
                            satelliteLayer.performClick();
                        } else
                        {
                            // Only the bottom selection is skipped in preview. switchLayer repeats
                            // the preview check and shows the toast, so nothing switches then.
                            if (!AnimationManager.getInstance().isPreview())
                            {
                                selectLayerForType(state);
                            }
                            switchLayer(state);
                        }
                    }

                    @Override
                    public void onLightningChanged(boolean shown)
                    {
                        // Created lazily here or in the camera listener, whichever runs first;
                        // both share the same field.
                        if (lightningOverlay == null)
                        {
                            lightningOverlay = new LightningOverlay(getContext(), map);
                        }
                        lightningOverlay.setVisible(shown);
                        if (shown)
                        {
                            lightningOverlay.fetchLightnings();
                        } else
                        {
                            map.clear();
                        }
                    }

                    @Override
                    public void onTyphoonChanged(boolean shown)
                    {
                        // As the typhoon card's button: the map is handed over, then the paths are
                        // drawn or cleared; the card's button follows the new state.
                        typhoonExecutor.setMapCallback(map);
                        typhoonExecutor.setVisible(shown);
                        if (shown)
                        {
                            typhoonExecutor.drawTyphoons(null);
                        } else
                        {
                            typhoonExecutor.clearOverlays(null);
                        }
                    }
                }).show(MainMapView.this);
            }
        });

        // Both callbacks reselect the button for the state and rerun switchMapLayer without a zoom
        // change; onStateChanged also shows the switch-failure toast first.
        RadarManager.getInstance().setStateListener(new RadarManager.StateListener()
        {
            @Override
            public void onStateChanged(int state, int prevState)
            {
                ToastUtil.showShort(getContext(), getContext().getString(R.string.layout_switch_fail));
                selectLayerForType(state);
                switchMapLayer(state, false, true);
            }

            @Override
            public void onStateFinished(int currentState, int prevState)
            {
                selectLayerForType(currentState);
                switchMapLayer(currentState, false, true);
            }
        });
    }

    /**
     * 自定义的地图监听
     */
    private void setupMapListeners()
    {
        // Clicks are forwarded to the host listener when one is set, then logged.
        map.setOnMarkerClickListener(new MapClickListener()
        {

            @Override
            public void onMapClick(LatLng2 latlng)
            {
                if (eventListener != null)
                {
                    eventListener.onMapClick(latlng);
                }
                AppLog.onEventV3("MapClickNew");

            }

        });

        map.setOnInfoWindowListener(new MapInteractionListener()
        {

        });

        map.setOnCameraMoveListener(new CameraListener()
                                    {
                                        @Override
                                        public void onCameraChange(CameraState position)
                                        {
                                            // A fresh LatLng2 copy of the camera target, handed to
                                            // RadarManager below.
                                            LatLng2 point = new LatLng2(position.target.getLatitude(), position.target.getLongitude());
                                            float zoom = position.zoom;
                                            // In states 3 and 4 no mode switching happens; only
                                            // camera moves made by code reattach the radar layer.
                                            if (RadarManager.getInstance().getState() != 4 && RadarManager.getInstance().getState() != 3)
                                            {
                                                //切换Mode
                                                if (lastZoom != zoom && zoom < AppConstants.ZOOM_THRESHOLD
                                                        && RadarManager.getInstance().getMode() != AppConstants.MODE_OVERVIEW)
                                                {
                                                    //切换到概览模式
                                                    RadarManager.getInstance().setMode(AppConstants.MODE_OVERVIEW);
                                                    // Example: zooming from above the threshold to below
                                                    // it while in detail mode switches to overview; the
                                                    // layer is reattached at the new centre only when
                                                    // the state is 0 and loading isn't cancelled.
                                                    if (RadarManager.getInstance().getState() == 0 && !RadarManager.getInstance().isCancelled())
                                                    {
                                                        RadarManager.getInstance().attachLayerAndStart(getContext(), map, point);
                                                    }

                                                } else if (lastZoom != zoom && zoom >= AppConstants.ZOOM_THRESHOLD
                                                        && RadarManager.getInstance().getMode() != AppConstants.MODE_DETAIL)
                                                {
                                                    //切换到详情模式
                                                    RadarManager.getInstance().setMode(AppConstants.MODE_DETAIL);
                                                    if (!RadarManager.getInstance().isCancelled() && RadarManager.getInstance().getState() == 0)
                                                    {
                                                        RadarManager.getInstance().attachLayerAndStart(getContext(), map, point);
                                                    }

                                                } else if (!position.userGesture)
                                                { //不改变模式, 仍然是概览模式或者详情模式

                                                    // The zoom is unchanged or the mode already fits. A
                                                    // move made by code reattaches the layer at the
                                                    // point, while a user drag only updates the centre.
                                                    RadarManager.getInstance().attachLayerAndStart(getContext(), map, point);

                                                } else
                                                {  //用户操作

                                                    RadarManager.getInstance().setCenter(point);

                                                }

                                            } else if (!position.userGesture)
                                            {
                                                RadarManager.getInstance().attachLayerAndStart(getContext(), map, point);
                                            }

                                            // Lightning is refetched for every camera change while
                                            // its overlay is visible.
                                            if (lightningOverlay == null)
                                            {
                                                lightningOverlay = new LightningOverlay(getContext(), map);
                                            }

                                            if(lightningOverlay.isVisible())
                                            {
                                                lightningOverlay.fetchLightnings();
                                            }

                                            // Stored after the comparisons above, so the next
                                            // change compares against this zoom.
                                            lastZoom = position.zoom;
                                            // The visible region is published on a static field of
                                            // the application class together with this zoom and
                                            // target.
                                            AlnenorApplicationLike.mainHelper = map.getVisibleRegion();
                                            AlnenorApplicationLike.mainHelper.zoom = position.zoom;
                                            AlnenorApplicationLike.mainHelper.target = position.target;
                                        }


                                    }
        );

        // Each tap toggles the typhoon marker between expanded and collapsed. Both ways report the
        // typhoon found by typhoonExecutor to the host listener, and returning true consumes the
        // click.
        map.setOnLongClickListener(new InfoWindowListener()
        {
            @Override
            public boolean onMarkerClick(PolygonWrapper marker)
            {
                if (marker.getPolygonOptions().isExpanded())
                {
                    marker.getPolygonOptions().collapse();
                    if (eventListener != null)
                        eventListener.onTyphoonClick(typhoonExecutor.findTyphoon(marker));
                } else
                {
                    marker.getPolygonOptions().expand();
                    AppLog.onEventV3("click_typhoon_icon");

                    if (eventListener != null)
                        eventListener.onTyphoonClick(typhoonExecutor.findTyphoon(marker));
                }
                return true;
            }
        });
    }

    private void setMapType(int index) {
        map.setMapType(index);
    }

    /**
     * Maps radar state numbers to bottom buttons. 0 and 2 check rain and 1 checks air. 5 to 13
     * have no bottom button, so the selection is cleared. Other states, such as 3 and 4, leave the
     * selection as it is.
     */
    private void selectLayerForType(int state) {
        if (state == 2) {  //雷达图
            rainLayer.setViewChecked(true);
            selectLayer(rainLayer);
        } else if (state == 7) {
            this.clearCurrentLayer(R.drawable.map_layer_humidity, getContext().getString(R.string.map_rh));
        } else if (state == 8) {
            this.clearCurrentLayer(R.drawable.map_layer_visibility, getContext().getString(R.string.map_vis));
        } else if (state == 6) {
            this.clearCurrentLayer(R.drawable.map_layer_dew, getContext().getString(R.string.map_dew));
        } else if (state == 5) {
            this.clearCurrentLayer(R.drawable.map_layer_temp, getContext().getString(R.string.map_tem));
        } else if (state == 11 || state == 9) {
            this.clearCurrentLayer(R.drawable.map_layer_satellite_c11, getContext().getString(R.string.map_vapor));
        } else if (state == 12 || state == 10) {
            this.clearCurrentLayer(R.drawable.map_layer_satellite_3d, getContext().getString(R.string.map_layer_3d));
        } else if (state == 13) {
            this.clearCurrentLayer(R.drawable.map_layer_cloudiness, getContext().getString(R.string.cloud_cover));
        } else if (state == 0) {
            rainLayer.setViewChecked(true);
            selectLayer(rainLayer);
        } else if (state == 1) {
            airLayer.setViewChecked(true);
            selectLayer(airLayer);
        }
    }

    /**
     * Unchecks the current button and forgets it, so no bottom button shows as selected.
     */
    private void clearCurrentLayer(int type, final String text) {
        if (currentLayer != null) {
            currentLayer.setViewChecked(false);
        }
        currentLayer = null;

    }

    public void setTyphoonCard(TyphoonListCard card)
    {

    }

    /**
     * Only unchecks the previous button and records the new one; it doesn't check item itself, so
     * callers check it first or rely on the tap.
     */
    private void selectLayer(MapLayerItem item)
    {
        if (currentLayer != null)
        {
            currentLayer.setViewChecked(false);
        }

        currentLayer = item;
    }

    /**
     * Callbacks to the host. onMapModeChanged gets true when switchMapLayer disables rotation and
     * false when it re-enables it.
     */
    public interface MapEventListener
    {
        void onMapClick(LatLng2 latLng);

        void onTyphoonClick(Typhoon typhoon);

        void onMapModeChanged(boolean isModeSingle);
    }

    private Bitmap loadBitmap(int id) {
        return map.loadBitmapResource(id);
    }

    /**
     * Set when a bottom sheet drag paused a playing animation, so that the sheet coming to rest
     * can resume it.
     */
    boolean reductionImage = false;

    /**
     * Makes the initial layer choice in onRealtimeData happen once.
     */
    private boolean firstLoad = true;

    /**
     * Set true by every onRealtimeData call.
     */
    private boolean strategyReady = false;

    /**
     * Overwritten in the constructor from the stored preference.
     */
    private boolean showLayerExplain = false;
    private MapLayerExplain layerExplain;

    /**
     * True when the RadarManager centre lies in either box: latitude 6 to 54 and longitude 66 to
     * 136, or latitude about 20.01 to 54.99 and longitude about -129.99 to -60.01. Example: a
     * centre at (40, 116) falls in the first box.
     */
    private boolean isInSupportedArea()
    {
        AppHelper chinaBounds = new AppHelper(new LatLng2(6, 66), new LatLng2(54, 136));

        AppHelper usaBounds = new AppHelper(new LatLng2(20.0089835729, -129.9910164271), new LatLng2(54.9910164271, -60.0089835729));

        if (GeoUtils.contains(RadarManager.getInstance().getCenter().latitude, RadarManager.getInstance().getCenter().longitude, chinaBounds))
        {
            return true;
        }
        return GeoUtils.contains(RadarManager.getInstance().getCenter().latitude, RadarManager.getInstance().getCenter().longitude, usaBounds);
    }

    /**
     * Builds the map with type 2. On load it moves to the current location if one is known,
     * applies the saved map type, sets the location icon and runs setupMap, so the camera and
     * marker listeners start only then.
     */
    public void initMap(Context ctx, final Bundle savedInstanceState) {
        int type = 2;
        map = new MapView2(type, ctx, new MapLoadedListener() {
            @Override
            public void onMapLoaded() {
                AppLog2.debug("[map]onMap loaded");
                if (type == 1) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // This polls every 100 ms until onRealtimeData sets strategyReady,
                            // and then moves to the current location if one exists.
                            while (!strategyReady) {
                                try {
                                    AppLog2.debug("[map]waiting init strategy complete ....");
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }

                            if (LocationManager2.getInstance().getCurrentLocation() != null) {
                                moveToLocation(LocationManager2.getInstance().getCurrentLocation());
                            }
                        }
                    }).start();
                }

                if (LocationManager2.getInstance().getCurrentLocation() != null) {
                    moveToLocation(LocationManager2.getInstance().getCurrentLocation());
                }

                // Saved map type preference, falling back to the default constant.
                int index = (int) PrefsUtils.getPref(getContext(), "map_type", MapConstants.MAP_TYPE_DEFAULT);
                setMapType(index);

                if (type == 2) {
                    setLocationIcon();
                    setupMap(savedInstanceState);
                }

                // mainHelper gets the visible region once the map is loaded. The camera listener
                // then replaces it on each change, with that zoom and target.
                AlnenorApplicationLike.mainHelper = map.getVisibleRegion();
            }
        });

    }

    /**
     * 首次收到实况数据时，根据空气质量和天气现象选择初始图层
     */
    public void onRealtimeData(RealtimeData data) {
        // Only the first call reads data, so it must be non-null then. AQI above 100 without haze,
        // dust or sand gives overview mode with state 0 (rain); AQI above 100 with one of those
        // conditions gives overview with state 1 (air); otherwise it is detail mode with state 0.
        // Example: AQI 150 and HEAVY_HAZE select air.
        if (firstLoad) {
            firstLoad = false;
            strategyReady = true;
            if (data.getAqi() > 100) {
                if (!TextUtils.equals(data.getWeatherCondition(), "LIGHT_HAZE") && !TextUtils.equals(data.getWeatherCondition(), "MODERATE_HAZE")
                        && !TextUtils.equals(data.getWeatherCondition(), "HEAVY_HAZE") && !TextUtils.equals(data.getWeatherCondition(), "DUST")
                        && !TextUtils.equals(data.getWeatherCondition(), "SAND")) {
                    RadarManager.getInstance().setMode(AppConstants.MODE_OVERVIEW);
                    RadarManager.getInstance().setState(0);
                    currentLayer = rainLayer;
                } else {
                    RadarManager.getInstance().setMode(AppConstants.MODE_OVERVIEW);
                    RadarManager.getInstance().setState(1);
                    currentLayer = airLayer;
                }
            } else {
                RadarManager.getInstance().setMode(AppConstants.MODE_DETAIL);
                RadarManager.getInstance().setState(0);
                currentLayer = rainLayer;
            }
            if (showLayerExplain) {
                layerExplain.changeLayerType(RadarManager.getInstance().getState());
            }
            // A current location must exist here. The mode set above decides the zoom used by
            // recenter.
            recenter(LocationManager2.getInstance().getCurrentLocation().getCenter());
            // Checked directly rather than through selectLayer, since no earlier button is
            // selected on this first pass.
            currentLayer.setViewChecked(true);
        } else {
            strategyReady = true;
        }
    }

    public MapView2 getaMap() {
        return map;
    }

    /**
     * 按当前模式对应的缩放级别更新位置标记
     *
     * @param center
     */
    public void recenter(LatLng2 center) {
        // Detail mode uses DETAIL_ZOOM and any other mode uses DEFAULT_ZOOM. Any Throwable is
        // swallowed, leaving the camera where it was.
        try {
            int defaultZoom = RadarManager.getInstance().getMode() == AppConstants.MODE_DETAIL ? AppConstants.DETAIL_ZOOM : AppConstants.DEFAULT_ZOOM;
            map.zoomTo(center, defaultZoom);
        } catch (Throwable ignore) {
        }
    }

    public void jumpToCenter(LatLng2 center) {
        map.setCenter(center);
    }

    public void moveCenterTo(WeatherInfo locationInfo) {
        map.setCenter(locationInfo.getLocation());
    }

    public void setBottomSheetScroll(int offset) {
        if (bottomSheetOffset == 0) {
            // Same lazy capture as in onBottomSheetSlide; whichever runs first fixes the offset.
            bottomSheetOffset = -getTop();
        }

        animateLayerMenu(offset);
        animateLayerExplain(offset);
    }

    public void setLocationMarker(WeatherInfo locationInfo) {
        // The built-in location marker is hidden first. A bitmap marker is added only when a
        // location is given and moveCenterMarker reports false; with null input the marker just
        // stays hidden.
        map.setLocationMarkerVisible(false);

        if (locationInfo != null && !map.moveCenterMarker(locationInfo.getLocation())) {
            Bitmap bitmap = loadBitmap(R.drawable.myposition);
            if (bitmap == null) {
                return;
            }

            DisplayMetrics dm = getResources().getDisplayMetrics();
            float density = dm.density;
            // Scales the image by density / 3 below density 3. Example: at density 2 a 90 px image
            // becomes 60 px; at 3 or above it is used as loaded.
            if (density < 3) {
                Matrix matrix = new Matrix();
                matrix.postScale(density / 3, density / 3);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0,
                        bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }


            map.addBitmap(bitmap, locationInfo.getLocation());
        }
    }

    public void setManuMarker(WeatherInfo manuMarker) {
        if (manuMarker == null) {
            return;
        }

        // A picked place shows the location marker at its point; a located place (isAlert) shows
        // the centre marker instead.
        map.setLocationVisible(!manuMarker.isAlert(), manuMarker.getLocation());
        map.setCenterMarkerVisible(manuMarker.isAlert());
    }

    public void setOnEventListener(MapEventListener listener) {
        this.eventListener = listener;
    }

    public boolean getReductionImage() {
        return reductionImage;
    }

    public void setReductionImageAnimation(boolean reductionImage) {
        this.reductionImage = reductionImage;
    }

    private TyphoonOverlayManager typhoonExecutor;

    public void setTyphoonExecutor(TyphoonOverlayManager typhoonExecutor) {
        this.typhoonExecutor = typhoonExecutor;
    }

    public void setTrackHelper(TrackHelper trackHelper) {
    }

    public MapView2 getMapViewGroup() {
        return map;
    }

    public void switchLayer(int index) {
        if (AnimationManager.getInstance().isPreview()) {
            ToastUtil.showLong(getContext(), getContext().getString(R.string.layout_switching));
        } else {
            switchMapLayer(index, true, true);
        }
    }

    public void switchMapLayer(int state, boolean updateZoom, boolean clearAndRefresh) {

        // States 3, 4, 9, 10, 11 and 12 hide the explain panel, lock its fade through
        // explainAnimating and disable rotation. The other states unlock and refresh the panel
        // (when the preference is on) and enable rotation. eventListener must be set whenever
        // rotation actually flips.
        boolean supportMode = state == 4 || state == 3 || state == 11 || state == 9 || state == 12 || state == 10;
        if (supportMode) {
            explainAnimating = true;
            layerExplain.setVisibility(GONE);
            if (map.isRotateGesturesEnabled()) {
                map.setRotateGesturesEnabled(false);
                eventListener.onMapModeChanged(true);

            }
        } else {
            if (showLayerExplain) {
                explainAnimating = false;
                layerExplain.changeLayerType(state);
            }
            if (!map.isRotateGesturesEnabled()) {
                map.setRotateGesturesEnabled(true);
                eventListener.onMapModeChanged(false);
            }
        }

        // The state is stored before attachLayer so that the reattached layer uses it.
        RadarManager.getInstance().setState(state);

        if (updateZoom) {
            // Only zooms out, and only in overview mode when zoomed past DEFAULT_ZOOM.
            if (RadarManager.getInstance().getMode() == AppConstants.MODE_OVERVIEW && map.getZoomLevel() > AppConstants.DEFAULT_ZOOM) {
                map.animateZoomTo(AppConstants.DEFAULT_ZOOM);
            }
        }

        if (clearAndRefresh) {
            // Playback is suspended and preview turned on, so the layer buttons and switchLayer
            // refuse switches while preview stays set. Loading is then un-cancelled before the
            // layer is reattached.
            AnimationManager.getInstance().suspendPlayback();
            AnimationManager.getInstance().setPreview(true);
            RadarManager.getInstance().setCancelled(false);
            RadarManager.getInstance().attachLayer(getContext(), map);
        }

    }

    public void setupMap(final Bundle savedInstanceState)
    {
        // onCreate has to precede attaching the map to its container.
        map.onCreate(savedInstanceState);
        map.attachTo(mapContainer);

        setupMapListeners();

        // The map style follows the app language.
        String lan = AppUtil.getLanguage2(getContext());

        map.setStyle(lan);

        //添加 我的位置标志
        Bitmap bitmap = loadBitmap(R.drawable.myposition);

        DisplayMetrics dm = getResources().getDisplayMetrics(); //获取像素
        float density = dm.density;
        if (density < 3) {
            Matrix matrix = new Matrix();
            matrix.postScale(density / 3, density / 3); //长和宽放大缩小的比例
            bitmap = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        WeatherInfo lastLocationInfo = LocationManager2.getInstance().getLastLocation();

        if (lastLocationInfo != null && lastLocationInfo.getLocation() != null) {
            map.addBitmap(bitmap, new LatLng2(lastLocationInfo.getLocation().latitude, lastLocationInfo.getLocation().longitude));
        }

        // While the location is not resolved, the current location's markers are shown through
        // setManuMarker.
        if(!LocationManager2.getInstance().isLocationResolved())
        {
            setManuMarker(LocationManager2.getInstance().getCurrentLocation());
        }

        map.setInfoWindowLayout(R.layout.typhoon_info_window, R.id.typhoon_name);

    }

    public void onPause() {
        // Cancelling makes the camera listener's mode-switch branches and the bottom sheet resume
        // skip starting radar or playback until onResume or switchMapLayer clears it.
        RadarManager.getInstance().setCancelled(true);
        AnimationManager.getInstance().suspendPlayback();

        map.onPause();
    }

    public void onResume(boolean playbackPaused) {
        // The map is resumed on every call, but playback and radar loading restart only when the
        // playback is not paused.
        map.onResume();
        if (!playbackPaused) {
            AnimationManager.getInstance().resumePlayback();
            RadarManager.getInstance().setCancelled(false);
        }
    }

    /**
     * Moves the camera to this point at the current mode's zoom, as moveToLocation does.
     */
    public void moveCamera(LatLng2 latlng) {
        // Detail mode uses DETAIL_ZOOM and others use DEFAULT_ZOOM, truncated to int for the map
        // call.
        float zoom = RadarManager.getInstance().getMode() == AppConstants.MODE_DETAIL ? AppConstants.DETAIL_ZOOM : AppConstants.DEFAULT_ZOOM;
        map.moveCamera(latlng, (int) zoom);
    }

    public void moveToLocation(WeatherInfo locationInfo) {
        // locationInfo must be non-null; its point is used at the mode's zoom.
        float zoom = RadarManager.getInstance().getMode() == AppConstants.MODE_DETAIL ? AppConstants.DETAIL_ZOOM : AppConstants.DEFAULT_ZOOM;

        LatLng2 latlng = locationInfo.getLocation();
        map.moveCamera(latlng, (int) zoom);

    }

    public void onBottomSheetSlide(BottomSheet bottomSheet, int state, int progress)
    {
        // While the sheet moves, a playing animation is paused and remembered and the menu and
        // explain panel follow the progress. When it comes to rest with progress above 0, playback
        // resumes unless it is already playing or loading is cancelled. Example: drag while
        // playing, then rest at 40, resumes; resting at 0 keeps reductionImage set until a later
        // rest above 0.
        if (bottomSheetOffset == 0)
        {
            bottomSheetOffset = -getTop();
        }

        if (state != BottomSheet.SCROLL_IDLE)
        {
            if (AnimationManager.getInstance().isPlaying())
            {
                reductionImage = true;
                AnimationManager.getInstance().pausePlayback();
                bottomSheet.setMapProgressPause(true);
            }

            animateLayerMenu(progress);
            animateLayerExplain(progress);

        } else
        {
            if (reductionImage && progress > 0)
            {
                reductionImage = false;
                if (!AnimationManager.getInstance().isPlaying() && !RadarManager.getInstance().isCancelled())
                {
                    bottomSheet.setMapProgressPause(false);
                    AnimationManager.getInstance().resumePlayback();
                }
            }
        }
    }
}
