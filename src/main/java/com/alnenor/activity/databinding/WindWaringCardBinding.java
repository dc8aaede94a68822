/*
 * Binds wind_waring_card, whose inflated content is attached straight into a caller-supplied
 * parent. The parent is exposed as the root, along with its one RecyclerView child.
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

import java.util.Objects;

public final class WindWaringCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView windWaringRecycler;

  private WindWaringCardBinding(@NonNull View rootView, @NonNull RecyclerView windWaringRecycler) {
    this.rootView = rootView;
    this.windWaringRecycler = windWaringRecycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate variant requires a parent. The layout is inflated directly into it and bind
   * then runs on parent, so getRoot returns the caller's own ViewGroup rather than a new view.
   */
  @NonNull
  public static WindWaringCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.wind_waring_card, parent);
    return bind(parent);
  }

  @NonNull
  public static WindWaringCardBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding its resource id.
    int id;
    missingId: {
      id = R.id.wind_waring_recycler;
      RecyclerView windWaringRecycler = ViewBindings.findChildViewById(rootView, id);
      if (windWaringRecycler == null) {
        break missingId;
      }

      // The root is stored as a plain View with no cast, so any container holding the recycler can
      // be bound.
      return new WindWaringCardBinding(rootView, windWaringRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
