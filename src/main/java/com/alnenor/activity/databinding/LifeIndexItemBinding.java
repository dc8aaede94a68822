/*
 * Gives typed access to a RelativeLayout-rooted list entry with one image view and two text views.
 * inflate builds the view tree and passes its root to bind. bind must find all three children by
 * id before it builds the binding, so a holder can cache the binding and reuse its fields without
 * further lookups.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LifeIndexItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lifeIndexDescribe;

  @NonNull
  public final ImageView lifeIndexIv;

  @NonNull
  public final TextView lifeIndexTitle;

  private LifeIndexItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView lifeIndexDescribe, @NonNull ImageView lifeIndexIv,
      @NonNull TextView lifeIndexTitle) {
    this.rootView = rootView;
    this.lifeIndexDescribe = lifeIndexDescribe;
    this.lifeIndexIv = lifeIndexIv;
    this.lifeIndexTitle = lifeIndexTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeIndexItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeIndexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.life_index_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; the root is added after inflation so bind
      // still receives the inflated root and not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeIndexItemBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block and report its resource name.
    int id;
    missingId: {
      id = R.id.life_index_describe;
      TextView lifeIndexDescribe = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexDescribe == null) {
        break missingId;
      }

      id = R.id.life_index_iv;
      ImageView lifeIndexIv = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexIv == null) {
        break missingId;
      }

      id = R.id.life_index_title;
      TextView lifeIndexTitle = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexTitle == null) {
        break missingId;
      }

      // Views are passed in lookup order; the root cast throws ClassCastException if the layout's
      // root is not a RelativeLayout.
      return new LifeIndexItemBinding((RelativeLayout) rootView, lifeIndexDescribe, lifeIndexIv,
          lifeIndexTitle);
    }
    // Reached only through break, where id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
