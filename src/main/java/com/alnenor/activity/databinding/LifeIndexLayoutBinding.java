/*
 * Binds a layout that is inflated straight into a caller-supplied container and holds a
 * RecyclerView, so the container itself becomes the binding's root.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LifeIndexLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView lifeIndexList;

  private LifeIndexLayoutBinding(@NonNull View rootView, @NonNull RecyclerView lifeIndexList) {
    this.rootView = rootView;
    this.lifeIndexList = lifeIndexList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout's views are added directly to it; a null parent throws
    // with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so bind runs on parent and finds the list among
    // its children; getRoot then returns parent, not a newly created view.
    inflater.inflate(R.layout.life_index_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static LifeIndexLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block and report its resource name.
    int id;
    missingId: {
      id = R.id.life_index_list;
      RecyclerView lifeIndexList = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexList == null) {
        break missingId;
      }

      return new LifeIndexLayoutBinding(rootView, lifeIndexList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
