/*
 * Binds the common_titlebar layout, a FrameLayout root with an ImageButton and a TextView. Both
 * inflate overloads funnel into bind, which aliases the root as commonTitleLayout and finds the
 * two children by id. It returns the binding, or throws a NullPointerException naming the first
 * child it could not find.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class CommonTitlebarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the root FrameLayout itself, so it is the same view as getRoot().
   */
  @NonNull
  public final FrameLayout commonTitleLayout;

  @NonNull
  public final ImageButton commonTitlebarLeftbutton;

  @NonNull
  public final TextView commonTitlebarTextview;

  private CommonTitlebarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout commonTitleLayout,
      @NonNull ImageButton commonTitlebarLeftbutton, @NonNull TextView commonTitlebarTextview) {
    this.rootView = rootView;
    this.commonTitleLayout = commonTitleLayout;
    this.commonTitlebarLeftbutton = commonTitlebarLeftbutton;
    this.commonTitlebarTextview = commonTitlebarTextview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the inflater does not apply the layout_ attributes on the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_titlebar, parent, false);
    // A true attachToParent needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitlebarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // You are free to modify or remove the body of this method.
    int id;
    missingId: {
      // The root is cast, not searched for, since the child search never matches the root itself.
      // No break can occur before id is first assigned on the next line.
      FrameLayout commonTitleLayout = (FrameLayout) rootView;

      id = R.id.common_titlebar_leftbutton;
      ImageButton commonTitlebarLeftbutton = ViewBindings.findChildViewById(rootView, id);
      if (commonTitlebarLeftbutton == null) {
        break missingId;
      }

      id = R.id.common_titlebar_textview;
      TextView commonTitlebarTextview = ViewBindings.findChildViewById(rootView, id);
      if (commonTitlebarTextview == null) {
        break missingId;
      }

      return new CommonTitlebarBinding((FrameLayout) rootView, commonTitleLayout,
          commonTitlebarLeftbutton, commonTitlebarTextview);
    }
    // After a break, id holds the last id tried. For example, it is R.id.common_titlebar_textview
    // when the button is found but the text view is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
