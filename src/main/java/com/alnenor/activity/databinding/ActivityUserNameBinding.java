/*
 * Wraps the activity_user_name layout, exposing its toolbar, the name EditText and the clear_text
 * ImageView as typed fields. inflate builds the tree and passes the root to bind, which looks up
 * the three children in order and throws on the first missing one, so an instance always holds all
 * three.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CommonToolbar;

public final class ActivityUserNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearText;

  @NonNull
  public final EditText nameEdittext;

  @NonNull
  public final CommonToolbar toolbar;

  /**
   * Only bind calls this, after each view has been found.
   */
  private ActivityUserNameBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearText,
      @NonNull EditText nameEdittext, @NonNull CommonToolbar toolbar) {
    this.rootView = rootView;
    this.clearText = clearText;
    this.nameEdittext = nameEdittext;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's root; with true, inflate would
    // return parent instead. A given parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_user_name, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserNameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it names the view not found; e.g. with
    // clear_text present and name_edittext absent, the message names name_edittext and toolbar is
    // never searched.
    missingId: {
      id = R.id.clear_text;
      ImageView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.name_edittext;
      EditText nameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (nameEdittext == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; a different root type throws ClassCastException
      // instead of the missing-view exception.
      return new ActivityUserNameBinding((LinearLayout) rootView, clearText, nameEdittext, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
