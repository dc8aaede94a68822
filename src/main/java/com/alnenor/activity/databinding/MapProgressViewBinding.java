/*
 * Collects the load progress bar, the MapProgress bar, the play button and the time text of the
 * map progress view into one binding. Inflate attaches the layout's views to a required parent and
 * binds that parent, so the parent serves as root. Bind resolves the four ids in a fixed order; if
 * any is missing it throws with that id's resource name instead of returning a partial binding.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.MapProgress;

import java.util.Objects;

public final class MapProgressViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ProgressBar layerLoadProgress;

    @NonNull
    public final MapProgress processBar;

    @NonNull
    public final ImageButton progressPlayButton;

    @NonNull
    public final TextView timeChangeButton;

    private MapProgressViewBinding(@NonNull View rootView, @NonNull ProgressBar layerLoadProgress,
            @NonNull MapProgress processBar, @NonNull ImageButton progressPlayButton,
            @NonNull TextView timeChangeButton) {
        this.rootView = rootView;
        this.layerLoadProgress = layerLoadProgress;
        this.processBar = processBar;
        this.progressPlayButton = progressPlayButton;
        this.timeChangeButton = timeChangeButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MapProgressViewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id first, so if for example progress_play_button is absent the block
        // breaks with id equal to that button's id and the message names it.
        missingId: {
            id = R.id.layer_load_progress;
            ProgressBar layerLoadProgress = ViewBindings.findChildViewById(rootView, id);
            if (layerLoadProgress == null) {
                break missingId;
            }

            id = R.id.process_bar;
            // The found view is assigned to MapProgress without a prior type check, so a view of
            // another class under process_bar fails here with ClassCastException.
            MapProgress processBar = ViewBindings.findChildViewById(rootView, id);
            if (processBar == null) {
                break missingId;
            }

            id = R.id.progress_play_button;
            ImageButton progressPlayButton = ViewBindings.findChildViewById(rootView, id);
            if (progressPlayButton == null) {
                break missingId;
            }

            id = R.id.time_change_button;
            TextView timeChangeButton = ViewBindings.findChildViewById(rootView, id);
            if (timeChangeButton == null) {
                break missingId;
            }

            return new MapProgressViewBinding((View) rootView, layerLoadProgress, processBar,
                    progressPlayButton, timeChangeButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MapProgressViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected with the message "parent" before inflating, since the views
        // must attach to it and it is then bound.
        Objects.requireNonNull(parent, "parent");
        // With a non-null parent this two-argument inflate attaches the views, so the returned
        // view is not needed.
        inflater.inflate(R.layout.map_progress_view, parent);
        return MapProgressViewBinding.bind(parent);
    }
}
