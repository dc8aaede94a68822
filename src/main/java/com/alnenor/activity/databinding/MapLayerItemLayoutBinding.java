/*
 * Gives typed access to the choose and icon images and the name text of the map layer item layout.
 * Inflate puts the layout's views directly into a required parent and binds that parent, so
 * getRoot returns the parent rather than a new view. Bind checks the three ids in order and throws
 * with the resource name of the first one it cannot find.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

import java.util.Objects;

public final class MapLayerItemLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView layerChoose;

    @NonNull
    public final ImageView layerIcon;

    @NonNull
    public final TextView layerName;

    private MapLayerItemLayoutBinding(@NonNull View rootView, @NonNull ImageView layerChoose,
            @NonNull ImageView layerIcon, @NonNull TextView layerName) {
        this.rootView = rootView;
        this.layerChoose = layerChoose;
        this.layerIcon = layerIcon;
        this.layerName = layerName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MapLayerItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it naming the missing child for the
        // message below.
        missingId: {
            id = R.id.layer_choose;
            ImageView layerChoose = ViewBindings.findChildViewById(rootView, id);
            if (layerChoose == null) {
                break missingId;
            }

            id = R.id.layer_icon;
            ImageView layerIcon = ViewBindings.findChildViewById(rootView, id);
            if (layerIcon == null) {
                break missingId;
            }

            id = R.id.layer_name;
            TextView layerName = ViewBindings.findChildViewById(rootView, id);
            if (layerName == null) {
                break missingId;
            }

            return new MapLayerItemLayoutBinding((View) rootView, layerChoose, layerIcon, layerName
            );
        }
        // The numeric id is turned into a readable resource name so the exception says which child
        // was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MapLayerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate with a non-null parent attaches the inflated views to it, which
        // is why the parent, not the inflate result, is bound next.
        inflater.inflate(R.layout.map_layer_item_layout, parent);
        return MapLayerItemLayoutBinding.bind(parent);
    }
}
