package app.overlay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.alnenor.application.AlnenorApplicationLike;
import com.alnenor.bean.Typhoon;
import com.alnenor.util.LocationManager2;
import com.alnenor.util.WeatherJsonParser;
import com.alnenor.view.card.TyphoonListCard;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.AppConstants;
import app.layer.HttpClient;
import app.map2.MapView2;
import app.map2.OverlayWrapper;
import app.map2.PolygonWrapper;
import app.map2.TileWrapper;
import app.model.WeatherLayers;
import app.typhoon.TyphoonAnimator;
import app.util.AppUtil;
import config.ApiUrls;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Fetches the active typhoons near the current place, hands them to the typhoon card and, while
 * visible, draws each one's track on the map with a TyphoonAnimator. Each typhoon's map objects
 * are kept in its own WeatherLayers, by typhoon id.
 */
public class TyphoonOverlayManager {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, WeatherLayers> overlays = new HashMap<>();
    private final Map<String, TyphoonAnimator> animators = new HashMap<>();
    private final List<StateListener> stateListeners = new ArrayList<>();
    private List<Typhoon> typhoons = new ArrayList<>();
    private MapView2 map;
    private boolean visible;

    public TyphoonOverlayManager(Context context) {
        this.context = context;
    }

    public void setMapCallback(MapView2 map) {
        this.map = map;
    }

    public boolean isVisible() {
        return visible;
    }

    /** The state listeners hear each change. */
    public void setVisible(boolean visible) {
        if (this.visible == visible) {
            return;
        }
        this.visible = visible;
        for (StateListener listener : stateListeners) {
            listener.onVisibilityChanged(visible);
        }
    }

    public void addStateListener(StateListener listener) {
        stateListeners.add(listener);
    }

    /** Draws this typhoon, or every typhoon held when null; nothing without a map. */
    public void drawTyphoons(Typhoon typhoon) {
        if (map == null) {
            return;
        }
        for (Typhoon item : typhoon == null ? typhoons : Collections.singletonList(typhoon)) {
            clearOverlays(item);
            WeatherLayers layers = new WeatherLayers();
            TyphoonAnimator animator = new TyphoonAnimator(context, map, layers, item, handler, overlays);
            overlays.put(item.getId(), layers);
            animators.put(item.getId(), animator);
            handler.post(animator);
        }
    }

    /** Takes this typhoon's track off the map, or every track when null, and stops its drawing. */
    public void clearOverlays(Typhoon typhoon) {
        List<String> ids = new ArrayList<>();
        if (typhoon == null) {
            ids.addAll(overlays.keySet());
        } else {
            ids.add(typhoon.getId());
        }
        for (String id : ids) {
            TyphoonAnimator animator = animators.remove(id);
            if (animator != null) {
                handler.removeCallbacks(animator);
            }
            WeatherLayers layers = overlays.remove(id);
            if (layers != null) {
                removeAll(layers);
            }
        }
    }

    /** The typhoon whose icon this marker is, or null. */
    public Typhoon findTyphoon(PolygonWrapper marker) {
        String id = marker.getPolygonOptions().getId();
        for (Typhoon typhoon : typhoons) {
            WeatherLayers layers = overlays.get(typhoon.getId());
            if (layers == null) {
                continue;
            }
            for (PolygonWrapper icon : layers.getTyphoonIcons()) {
                if (icon.getPolygonOptions() != null && id.equals(icon.getPolygonOptions().getId())) {
                    return typhoon;
                }
            }
        }
        return null;
    }

    /**
     * GETs the typhoon list for the current place and gives it to the updater on the main thread;
     * tracks shown are redrawn from the new list. A failed request changes nothing.
     */
    public void requestTyphoons(final TyphoonListUpdater updater) {
        String url = ApiUrls.getTyphoonUrl()
                .replace(AppConstants.API_KEY_PREF_KEY, AppUtil.getAppPreferences(context).getString(AppConstants.API_KEY_PREF_KEY, "Y2RvsPScTJXtZYCpl8EyQJXw"))
                .replace(AppConstants.LOCATION_PLACEHOLDER, LocationManager2.getInstance().getCurrentLocationString());
        HttpClient.getInstance().buildGetCall(url).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        return;
                    }
                    final List<Typhoon> list = WeatherJsonParser.parseTyphoons(new JSONObject(response.body().string()));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            typhoons = list;
                            updater.update(list);
                            if (visible) {
                                clearOverlays(null);
                                drawTyphoons(null);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void removeAll(WeatherLayers layers) {
        for (TileWrapper line : layers.getTrackLines()) {
            line.getTileOptions().remove();
        }
        for (PolygonWrapper dot : layers.getCenterMarkers()) {
            dot.getPolygonOptions().remove();
        }
        for (OverlayWrapper circle : layers.getRadiusCircles()) {
            circle.getOverlayOptions().remove();
        }
        for (PolygonWrapper icon : layers.getTyphoonIcons()) {
            icon.getPolygonOptions().remove();
        }
    }

    public interface StateListener {
        void onVisibilityChanged(boolean visible);
    }

    /**
     * Puts a new typhoon list on the card. The card is hidden when there is no typhoon, or after
     * the user closed it (AlnenorApplicationLike.defaultEnabled).
     */
    public static class TyphoonListUpdater {
        private final TyphoonListCard card;

        public TyphoonListUpdater(TyphoonListCard card) {
            this.card = card;
        }

        void update(List<Typhoon> list) {
            if (list.isEmpty() || !AlnenorApplicationLike.defaultEnabled) {
                card.setVisibility(View.GONE);
                return;
            }
            card.setListData(list);
            card.setVisibility(View.VISIBLE);
        }
    }
}
