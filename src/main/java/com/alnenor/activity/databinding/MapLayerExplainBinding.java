/*
 * Holds typed references to an image and two text views inside a layout whose root is a
 * LinearLayout. Either inflate method builds the view tree, optionally adds it to a parent, and
 * passes the root to bind, which finds the three children in a fixed order. A missing child ends
 * binding with an exception naming its resource id, and a root that is not a LinearLayout fails at
 * the cast.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class MapLayerExplainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView mapLayerExplainIv;

    @NonNull
    public final TextView mapLayerExplainMax;

    @NonNull
    public final TextView mapLayerExplainMin;

    private MapLayerExplainBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView mapLayerExplainIv, @NonNull TextView mapLayerExplainMax,
            @NonNull TextView mapLayerExplainMin) {
        this.rootView = rootView;
        this.mapLayerExplainIv = mapLayerExplainIv;
        this.mapLayerExplainMax = mapLayerExplainMax;
        this.mapLayerExplainMin = mapLayerExplainMin;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapLayerExplainBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the root gets no layout params from a container
        // and the caller must add it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapLayerExplainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout params; attaching
        // is done by addView below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.map_layer_explain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapLayerExplainBinding bind(@NonNull View rootView) {
        int id;
        // With several children missing, the first in the order iv, max, min is the one reported,
        // because id is reassigned only just before each lookup.
        missingId: {
            id = R.id.map_layer_explain_iv;
            ImageView mapLayerExplainIv = ViewBindings.findChildViewById(rootView, id);
            if (mapLayerExplainIv == null) {
                break missingId;
            }

            id = R.id.map_layer_explain_max;
            TextView mapLayerExplainMax = ViewBindings.findChildViewById(rootView, id);
            if (mapLayerExplainMax == null) {
                break missingId;
            }

            id = R.id.map_layer_explain_min;
            TextView mapLayerExplainMin = ViewBindings.findChildViewById(rootView, id);
            if (mapLayerExplainMin == null) {
                break missingId;
            }

            // The cast runs only after all three children are found; a root of another type throws
            // ClassCastException here.
            return new MapLayerExplainBinding((LinearLayout) rootView, mapLayerExplainIv,
                    mapLayerExplainMax, mapLayerExplainMin);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
