/*
 * Binds a FrameLayout-rooted waiting layout with two text views and a CGifView. bind resolves
 * those three children by id and then builds the binding. The root doubles as loadingdataLayout,
 * so getRoot and that field return the same object. Both inflate overloads lead into bind.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CGifView;

public final class LoadingWaitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dataloadingTip;

  @NonNull
  public final CGifView loadingGif;

  @NonNull
  public final FrameLayout loadingdataLayout;

  @NonNull
  public final TextView toLocationSearch;

  private LoadingWaitBinding(@NonNull FrameLayout rootView, @NonNull TextView dataloadingTip,
      @NonNull CGifView loadingGif, @NonNull FrameLayout loadingdataLayout,
      @NonNull TextView toLocationSearch) {
    this.rootView = rootView;
    this.dataloadingTip = dataloadingTip;
    this.loadingGif = loadingGif;
    this.loadingdataLayout = loadingdataLayout;
    this.toLocationSearch = toLocationSearch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingWaitBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: no parent and no attach, so the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; when attachToParent is true it must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.loading_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingWaitBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block and report its resource name.
    int id;
    missingId: {
      id = R.id.dataloading_tip;
      TextView dataloadingTip = ViewBindings.findChildViewById(rootView, id);
      if (dataloadingTip == null) {
        break missingId;
      }

      id = R.id.loadingGif;
      CGifView loadingGif = ViewBindings.findChildViewById(rootView, id);
      if (loadingGif == null) {
        break missingId;
      }

      // This field needs no lookup because it is the root itself, so it cannot be missing; the
      // cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout loadingdataLayout = (FrameLayout) rootView;

      id = R.id.toLocationSearch;
      TextView toLocationSearch = ViewBindings.findChildViewById(rootView, id);
      if (toLocationSearch == null) {
        break missingId;
      }

      // The same cast is applied to rootView, so rootView and loadingdataLayout refer to one
      // FrameLayout.
      return new LoadingWaitBinding((FrameLayout) rootView, dataloadingTip, loadingGif,
          loadingdataLayout, toLocationSearch);
    }
    // id is left at the failing lookup; the loadingdataLayout step never sets it, so only the
    // three looked-up ids can appear in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
