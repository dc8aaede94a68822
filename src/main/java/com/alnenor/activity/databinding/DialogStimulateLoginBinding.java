/*
 * Wraps the dialog_stimulate_login layout, exposing only its RelativeLayout root, since no child
 * view is bound. inflate reads the layout, and bind does no more than check the root for null and
 * cast it.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnenor.activity.R;

import java.util.Objects;

public final class DialogStimulateLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DialogStimulateLoginBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStimulateLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStimulateLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_stimulate_login, parent, false);
    // parent must be non-null when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStimulateLoginBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation; a root that is not a
    // RelativeLayout fails the cast below.
    Objects.requireNonNull(rootView, "rootView");

    return new DialogStimulateLoginBinding((RelativeLayout) rootView);
  }
}
