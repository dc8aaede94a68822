/*
 * Binds the specialty_index_layout views directly into a container the caller supplies. inflate
 * adds the layout's views to parent and then binds parent itself, so getRoot returns that
 * container. bind needs a RecyclerView with id specialty_card_list beneath the root and throws,
 * naming that id, if it is absent.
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

public final class SpecialtyIndexLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView specialtyCardList;

  private SpecialtyIndexLayoutBinding(@NonNull View rootView,
      @NonNull RecyclerView specialtyCardList) {
    this.rootView = rootView;
    this.specialtyCardList = specialtyCardList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialtyIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because the inflated views are attached straight into it and parent
    // becomes the binding's root.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent, so no separate addView is needed.
    inflater.inflate(R.layout.specialty_index_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SpecialtyIndexLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.specialty_card_list;
      RecyclerView specialtyCardList = ViewBindings.findChildViewById(rootView, id);
      if (specialtyCardList == null) {
        break missingId;
      }

      // No cast here: the root is kept as a plain View, whatever container type holds it.
      return new SpecialtyIndexLayoutBinding(rootView, specialtyCardList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
