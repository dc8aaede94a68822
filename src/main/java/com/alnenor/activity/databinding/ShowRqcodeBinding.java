/*
 * Holds the show_rqcode layout's RelativeLayout root along with an image view and a nested
 * RelativeLayout, both found by id. inflate creates the tree and delegates to bind, which checks
 * the two ids in order and throws for the first one that is absent.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ShowRqcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView rqcode;

  @NonNull
  public final RelativeLayout showRqCode;

  private ShowRqcodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView rqcode,
      @NonNull RelativeLayout showRqCode) {
    this.rootView = rootView;
    this.rqcode = rqcode;
    this.showRqCode = showRqCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowRqcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowRqcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; if attachToParent is true, parent is added to by hand and so must
    // be non-null.
    View root = inflater.inflate(R.layout.show_rqcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowRqcodeBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup reports the missing one.
    int id;
    missingId: {
      id = R.id.rqcode;
      ImageView rqcode = ViewBindings.findChildViewById(rootView, id);
      if (rqcode == null) {
        break missingId;
      }

      id = R.id.showRqCode;
      RelativeLayout showRqCode = ViewBindings.findChildViewById(rootView, id);
      if (showRqCode == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException when bind is handed any other root
      // type, even after both lookups have succeeded.
      return new ShowRqcodeBinding((RelativeLayout) rootView, rqcode, showRqCode);
    }
    // getResourceName expands the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
