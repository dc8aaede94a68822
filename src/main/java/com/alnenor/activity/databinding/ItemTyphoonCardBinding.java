/*
 * Binds the item_typhoon_card layout, a LinearLayout holding one TyphoonCard view, so a caller can
 * reach that card through a field. inflate builds the tree, adds it to parent only when asked, and
 * passes the layout root to bind, which finds the card by ID or throws naming typhoon_card.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.card.TyphoonCard;

public final class ItemTyphoonCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TyphoonCard typhoonCard;

  private ItemTyphoonCardBinding(@NonNull LinearLayout rootView,
      @NonNull TyphoonCard typhoonCard) {
    this.rootView = rootView;
    this.typhoonCard = typhoonCard;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTyphoonCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload with no parent and no attaching, so the row is
    // returned detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTyphoonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_typhoon_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTyphoonCardBinding bind(@NonNull View rootView) {
    int id = R.id.typhoon_card;
    TyphoonCard typhoonCard = ViewBindings.findChildViewById(rootView, id);
    // Throwing before construction means a binding never carries a null card field.
    if (typhoonCard == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemTyphoonCardBinding((LinearLayout) rootView, typhoonCard);
  }
}
