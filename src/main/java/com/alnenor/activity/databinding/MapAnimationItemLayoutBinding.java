/*
 * Binds the three child views of the map animation item layout to typed fields, so callers reach
 * the icon, name and toggle without repeated lookups. The inflate method adds the layout's views
 * straight into a required parent and then binds that parent, so the parent itself becomes the
 * binding's root. The bind method looks each id up in a fixed order and throws, naming the first
 * id it could not find, rather than return a partial binding.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

import java.util.Objects;

public final class MapAnimationItemLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView animationIcon;

    @NonNull
    public final TextView animationName;

    @NonNull
    public final ToggleButton animationToggle;

    private MapAnimationItemLayoutBinding(@NonNull View rootView, @NonNull ImageView animationIcon,
            @NonNull TextView animationName, @NonNull ToggleButton animationToggle) {
        this.rootView = rootView;
        this.animationIcon = animationIcon;
        this.animationName = animationName;
        this.animationToggle = animationToggle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MapAnimationItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump to the shared error path below; id is
        // assigned before each lookup, so after a break it holds exactly the id that was not
        // found.
        missingId: {
            id = R.id.animation_icon;
            ImageView animationIcon = ViewBindings.findChildViewById(rootView, id);
            if (animationIcon == null) {
                break missingId;
            }

            id = R.id.animation_name;
            TextView animationName = ViewBindings.findChildViewById(rootView, id);
            if (animationName == null) {
                break missingId;
            }

            id = R.id.animation_toggle;
            ToggleButton animationToggle = ViewBindings.findChildViewById(rootView, id);
            if (animationToggle == null) {
                break missingId;
            }

            return new MapAnimationItemLayoutBinding((View) rootView, animationIcon, animationName,
                    animationToggle);
        }
        // getResourceName turns the numeric id into its readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MapAnimationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parent is checked first because the views are attached to it and then bound from it;
        // a null parent would leave nothing to bind.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.map_animation_item_layout, parent);
        return MapAnimationItemLayoutBinding.bind(parent);
    }
}
