/*
 * Wraps the sponsors screen layout, a RelativeLayout root holding one ListView, in a binding. The
 * inflate overloads build the layout, add it to a parent only on request, and pass the root to
 * bind, which requires the sponsor_list child and throws with its resource name if absent.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class MySponsorsViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ListView sponsorList;

    private MySponsorsViewBinding(@NonNull RelativeLayout rootView, @NonNull ListView sponsorList) {
        this.rootView = rootView;
        this.sponsorList = sponsorList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MySponsorsViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MySponsorsViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; the parent only provides layout params, and a null
        // parent with attachToParent true fails at addView below.
        View root = inflater.inflate(R.layout.my_sponsors_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MySponsorsViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.sponsor_list;
            ListView sponsorList = ViewBindings.findChildViewById(rootView, id);
            if (sponsorList == null) {
                break missingId;
            }

            // The root is cast only after sponsor_list is found, so a root that is not a
            // RelativeLayout throws ClassCastException here.
            return new MySponsorsViewBinding((RelativeLayout) rootView, sponsorList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
