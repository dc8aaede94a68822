/*
 * Binds a loading-state layout with three text views and one image view, inflated directly into a
 * caller's container. inflate adds the layout's views to the parent and binds against that parent,
 * so getRoot returns the container. bind needs all four ids present beneath it or it throws with
 * the first missing one.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LoadingViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final TextView dataloadingTip;

  @NonNull
  public final ImageView loadingGif;

  @NonNull
  public final TextView toLocationSearch;

  private LoadingViewBinding(@NonNull View rootView, @NonNull TextView btnRetry,
      @NonNull TextView dataloadingTip, @NonNull ImageView loadingGif,
      @NonNull TextView toLocationSearch) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.dataloadingTip = dataloadingTip;
    this.loadingGif = loadingGif;
    this.toLocationSearch = toLocationSearch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks parent up front because the views are added to it; a null parent throws
    // NullPointerException with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This form of inflate attaches the views to parent, so bind is given parent and searches its
    // children for the four ids.
    inflater.inflate(R.layout.loading_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block and report its resource name.
    int id;
    missingId: {
      id = R.id.btn_retry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.dataloading_tip;
      TextView dataloadingTip = ViewBindings.findChildViewById(rootView, id);
      if (dataloadingTip == null) {
        break missingId;
      }

      id = R.id.loadingGif;
      ImageView loadingGif = ViewBindings.findChildViewById(rootView, id);
      if (loadingGif == null) {
        break missingId;
      }

      id = R.id.toLocationSearch;
      TextView toLocationSearch = ViewBindings.findChildViewById(rootView, id);
      if (toLocationSearch == null) {
        break missingId;
      }

      // rootView stays a plain View, so unlike the RelativeLayout-rooted bindings no cast happens
      // and any container type works as the root.
      return new LoadingViewBinding(rootView, btnRetry, dataloadingTip, loadingGif,
          toLocationSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
