package com.alnenor.popwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.alnenor.activity.databinding.LayerSelectionWindowBinding;
import com.alnenor.view.MapAnimationItem;
import com.alnenor.view.MapLayerItem;

import app.layer.RadarManager;
import app.util.PrefsUtils;

/**
 * The map's layer picker, opened from the map's layer menu: the radar layers beyond the map's own
 * buttons (each item is a RadarManager state), the lightning layer, whose choice is kept in
 * "show_lightning", and the typhoon path, shown or hidden as the typhoon card's button does. The
 * map-type and explain items have no job and stay hidden.
 */
public class LayerSelectionWindow {
    private final Context context;
    private final PopupWindow popupWindow;
    private final LayerListener listener;

    public interface LayerListener {
        void onLayerSelected(int state);

        void onLightningChanged(boolean shown);

        void onTyphoonChanged(boolean shown);
    }

    /** typhoonShown: whether the typhoon path is on the map now. */
    public LayerSelectionWindow(Context context, boolean typhoonShown, LayerListener listener) {
        this.context = context;
        this.listener = listener;
        LayerSelectionWindowBinding binding = LayerSelectionWindowBinding.inflate(LayoutInflater.from(context));
        popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // PopupWindow needs a background for outside touches to dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        bindLayer(binding.layerRain48h, 2);
        bindLayer(binding.layerSatellite, 3);
        bindLayer(binding.layerSatelliteC11, 9);
        bindLayer(binding.layerSatellite3d, 10);
        bindLayer(binding.layerTemperature, 5);
        bindLayer(binding.layerDew, 6);
        bindLayer(binding.layerHumidity, 7);
        bindLayer(binding.layerVisibility, 8);
        bindLayer(binding.layerCloudiness, 13);
        binding.animationLightning.setViewChecked((Boolean) PrefsUtils.getPref(context, "show_lightning", false));
        binding.animationLightning.setEventListener(new MapAnimationItem.CheckedChangeListener() {
            @Override
            public void onCheckedChanged(@NonNull View view, boolean checked) {
                PrefsUtils.putPref(LayerSelectionWindow.this.context, "show_lightning", checked);
                LayerSelectionWindow.this.listener.onLightningChanged(checked);
            }
        });
        binding.animationTyphoon.setViewChecked(typhoonShown);
        binding.animationTyphoon.setEventListener(new MapAnimationItem.CheckedChangeListener() {
            @Override
            public void onCheckedChanged(@NonNull View view, boolean checked) {
                LayerSelectionWindow.this.listener.onTyphoonChanged(checked);
            }
        });
    }

    private void bindLayer(MapLayerItem item, final int state) {
        item.setViewChecked(RadarManager.getInstance().getState() == state);
        item.setEventListener(new MapLayerItem.ItemSelectListener() {
            @Override
            public void onSelected(@NonNull MapLayerItem selected) {
                popupWindow.dismiss();
                listener.onLayerSelected(state);
            }
        });
    }

    /** Shows the window at the bottom of the anchor's window. */
    public void show(View anchor) {
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
