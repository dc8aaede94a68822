/*
 * Binds the common_title_bar_new layout, whose ConstraintLayout root holds a left ImageView and
 * two TextViews. bind exposes the root twice, as getRoot() and as clCommonTitleLayout, then looks
 * up the three children by id. It builds the binding only if all three are found; otherwise it
 * throws a NullPointerException naming the first absent id. Both inflate overloads inflate the
 * layout detached and funnel into bind.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class CommonTitleBarNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout clCommonTitleLayout;

  @NonNull
  public final ImageView ivCommonTitleBarLeft;

  @NonNull
  public final TextView tvCommonTitle;

  @NonNull
  public final TextView tvCommonTitleBarRightTv;

  private CommonTitleBarNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCommonTitleLayout, @NonNull ImageView ivCommonTitleBarLeft,
      @NonNull TextView tvCommonTitle, @NonNull TextView tvCommonTitleBarRightTv) {
    this.rootView = rootView;
    this.clCommonTitleLayout = clCommonTitleLayout;
    this.ivCommonTitleBarLeft = ivCommonTitleBarLeft;
    this.tvCommonTitle = tvCommonTitle;
    this.tvCommonTitleBarRightTv = tvCommonTitleBarRightTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleBarNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleBarNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root. A true attachToParent
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.common_title_bar_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleBarNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // You are free to modify or remove the body of this method.
    int id;
    missingId: {
      // The root is cast instead of looked up, because findChildViewById searches only below the
      // root. This step sets no id, so a wrong root class surfaces as ClassCastException, not as
      // the missing-id message.
      ConstraintLayout clCommonTitleLayout = (ConstraintLayout) rootView;

      id = R.id.iv_common_title_bar_left;
      ImageView ivCommonTitleBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonTitleBarLeft == null) {
        break missingId;
      }

      id = R.id.tv_common_title;
      TextView tvCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTitle == null) {
        break missingId;
      }

      id = R.id.tv_common_title_bar_right_tv;
      TextView tvCommonTitleBarRightTv = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTitleBarRightTv == null) {
        break missingId;
      }

      return new CommonTitleBarNewBinding((ConstraintLayout) rootView, clCommonTitleLayout,
          ivCommonTitleBarLeft, tvCommonTitle, tvCommonTitleBarRightTv);
    }
    // Example: a layout missing tv_common_title breaks while id still equals R.id.tv_common_title,
    // and getResourceName turns it into the readable name placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
