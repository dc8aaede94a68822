/*
 * Binds the click button text, description, icon and title of the native ad description layout
 * under a LinearLayout root. Inflate builds the layout, attaches it only when asked, and passes
 * the root to bind. Bind resolves the four ids in order and throws with the resource name of the
 * first missing one; a root of a type other than LinearLayout fails at the final cast.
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

public final class NativeAdDesLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView adClickBtn;

    @NonNull
    public final TextView appDesc;

    @NonNull
    public final ImageView appIcon;

    @NonNull
    public final TextView appTitle;

    private NativeAdDesLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView adClickBtn,
            @NonNull TextView appDesc, @NonNull ImageView appIcon, @NonNull TextView appTitle) {
        this.rootView = rootView;
        this.adClickBtn = adClickBtn;
        this.appDesc = appDesc;
        this.appIcon = appIcon;
        this.appTitle = appTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NativeAdDesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, leaving the root without container layout
        // params for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NativeAdDesLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent only shapes layout params; attaching happens with
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.native_ad_des_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NativeAdDesLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so if app_icon is missing the break leaves id at app_icon and
        // the message below names it, even when app_title is missing too.
        missingId: {
            id = R.id.ad_click_btn;
            TextView adClickBtn = ViewBindings.findChildViewById(rootView, id);
            if (adClickBtn == null) {
                break missingId;
            }

            id = R.id.app_desc;
            TextView appDesc = ViewBindings.findChildViewById(rootView, id);
            if (appDesc == null) {
                break missingId;
            }

            id = R.id.app_icon;
            ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
            if (appIcon == null) {
                break missingId;
            }

            id = R.id.app_title;
            TextView appTitle = ViewBindings.findChildViewById(rootView, id);
            if (appTitle == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; the cast then requires the root to be a
            // LinearLayout.
            return new NativeAdDesLayoutBinding((LinearLayout) rootView, adClickBtn, appDesc,
                    appIcon, appTitle);
        }
        // The id left by the failed lookup is turned into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
