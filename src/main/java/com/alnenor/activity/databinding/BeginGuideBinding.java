/*
 * Binds the begin_guide layout, whose RelativeLayout root contains a ViewPager. bind looks up that
 * single child and either wraps it with the root or throws naming its ID. The root is reachable
 * only through getRoot, not as a public field.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.alnenor.activity.R;

/** ViewBinding for {@code begin_guide.xml}. */
public final class BeginGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager beginGuidePager;

  private BeginGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager beginGuidePager) {
    this.rootView = rootView;
    this.beginGuidePager = beginGuidePager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeginGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeginGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the branch below adds the root itself, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.begin_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeginGuideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.beginGuidePager;
      ViewPager beginGuidePager = ViewBindings.findChildViewById(rootView, id);
      if (beginGuidePager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when the
      // pager was found.
      return new BeginGuideBinding((RelativeLayout) rootView, beginGuidePager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
