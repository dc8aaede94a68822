/*
 * Wraps R.layout.latest_sponsors_view, a RelativeLayout root holding one ListView with ID
 * sponsor_list. inflate builds the tree and bind locates the list. bind fails only if sponsor_list
 * is missing or the root is not a RelativeLayout.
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

public final class LatestSponsorsViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView sponsorList;

  private LatestSponsorsViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView sponsorList) {
    this.rootView = rootView;
    this.sponsorList = sponsorList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LatestSponsorsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LatestSponsorsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.latest_sponsors_view, parent, false);
    // parent must be non-null here; attaching is done by hand because the inflater was told not to
    // attach, so root is the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LatestSponsorsViewBinding bind(@NonNull View rootView) {
    // A missing required child is reported by its resource name.
    int id;
    missingId: {
      id = R.id.sponsor_list;
      ListView sponsorList = ViewBindings.findChildViewById(rootView, id);
      if (sponsorList == null) {
        break missingId;
      }

      return new LatestSponsorsViewBinding((RelativeLayout) rootView, sponsorList);
    }
    // Reached only through the break, when sponsor_list is not found below rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
