/*
 * Binds the begin_guide_3 layout: the RelativeLayout root, also exposed as the field beginGuide2,
 * and one title TextView. Both inflate overloads go through bind, the only path to an instance,
 * and it succeeds only when the title child is present.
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

/** ViewBinding for {@code begin_guide_3.xml}. */
public final class BeginGuide3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set from the root cast in bind, so it is the same view getRoot returns.
   */
  @NonNull
  public final RelativeLayout beginGuide2;

  @NonNull
  public final TextView title;

  private BeginGuide3Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout beginGuide2, @NonNull TextView title) {
    this.rootView = rootView;
    this.beginGuide2 = beginGuide2;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeginGuide3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeginGuide3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; when attachToParent is true the root is added
    // afterwards, so a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.begin_guide_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeginGuide3Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      RelativeLayout beginGuide2 = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BeginGuide3Binding((RelativeLayout) rootView, beginGuide2, title);
    }
    // Only R.id.title can reach this point, so a failure always names the title resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
