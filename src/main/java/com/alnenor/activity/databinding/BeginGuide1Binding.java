/*
 * Gives typed access to a RelativeLayout root, a plain View with ID center_dot and a TextView with
 * ID title. The inflate overloads create the tree and hand it to bind, which checks each required
 * child and either returns a complete binding or throws naming the first absent ID.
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

/** ViewBinding for {@code begin_guide_1.xml}. */
public final class BeginGuide1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, since bind takes it from the root rather than searching
   * children.
   */
  @NonNull
  public final RelativeLayout beginGuide1;

  @NonNull
  public final View centerDot;

  @NonNull
  public final TextView title;

  private BeginGuide1Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout beginGuide1, @NonNull View centerDot, @NonNull TextView title) {
    this.rootView = rootView;
    this.beginGuide1 = beginGuide1;
    this.centerDot = centerDot;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeginGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the result detached, so the caller must add getRoot to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeginGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.begin_guide_1, parent, false);
    // Attachment happens after inflation rather than inside it, so parent must be non-null
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeginGuide1Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      RelativeLayout beginGuide1 = (RelativeLayout) rootView;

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

      return new BeginGuide1Binding((RelativeLayout) rootView, beginGuide1, centerDot, title);
    }
    // With center_dot present but no title, id is left at R.id.title, so the thrown message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
