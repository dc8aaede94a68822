/*
 * Wraps an inflated begin_guide_2 tree: a RelativeLayout root, a center dot View and a title
 * TextView. An instance is made only through bind, reached directly or from inflate, which
 * resolves the two children in order. bind throws on the first one absent, so callers never see a
 * partly filled binding.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

/** ViewBinding for {@code begin_guide_2.xml}. */
public final class BeginGuide2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Always the root view itself, so this field and getRoot return the same object.
   */
  @NonNull
  public final RelativeLayout beginGuide2;

  @NonNull
  public final View centerDot;

  @NonNull
  public final TextView title;

  private BeginGuide2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout beginGuide2, @NonNull View centerDot, @NonNull TextView title) {
    this.rootView = rootView;
    this.beginGuide2 = beginGuide2;
    this.centerDot = centerDot;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeginGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeginGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the root take layout params from that
    // parent. addView then attaches it only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.begin_guide_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeginGuide2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // A root that is not a RelativeLayout fails here with ClassCastException before any child is
      // searched.
      RelativeLayout beginGuide2 = (RelativeLayout) rootView;

      id = R.id.center_dot;
      View centerDot = ViewBindings.findChildViewById(rootView, id);
      if (centerDot == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BeginGuide2Binding((RelativeLayout) rootView, beginGuide2, centerDot, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
