/*
 * Binds the report_weather_fs_item layout: a RelativeLayout root with three ImageViews and a
 * description TextView. Each inflate call makes a new root and a new binding, so each instance
 * wraps one inflated view tree. bind can also wrap a root inflated elsewhere, provided it holds
 * all four IDs.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ReportWeatherFsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView skyiconBg;

  @NonNull
  public final ImageView skyiconItem;

  @NonNull
  public final ImageView skyiconItemChoose;

  @NonNull
  public final TextView weartherItemDesc;

  private ReportWeatherFsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView skyiconBg, @NonNull ImageView skyiconItem,
      @NonNull ImageView skyiconItemChoose, @NonNull TextView weartherItemDesc) {
    this.rootView = rootView;
    this.skyiconBg = skyiconBg;
    this.skyiconItem = skyiconItem;
    this.skyiconItemChoose = skyiconItemChoose;
    this.weartherItemDesc = weartherItemDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportWeatherFsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportWeatherFsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the returned view is the item root rather than the
    // parent. When attachToParent is true it is then added at the end of parent's children; a null
    // parent there throws a NullPointerException.
    View root = inflater.inflate(R.layout.report_weather_fs_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportWeatherFsItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order skyicon_bg, skyicon_item, skyicon_item_choose, wearther_item_desc,
    // reassigning id each time. The thrown message therefore names the first of these that is
    // absent.
    missingId: {
      id = R.id.skyicon_bg;
      ImageView skyiconBg = ViewBindings.findChildViewById(rootView, id);
      if (skyiconBg == null) {
        break missingId;
      }

      id = R.id.skyicon_item;
      ImageView skyiconItem = ViewBindings.findChildViewById(rootView, id);
      if (skyiconItem == null) {
        break missingId;
      }

      id = R.id.skyicon_item_choose;
      ImageView skyiconItemChoose = ViewBindings.findChildViewById(rootView, id);
      if (skyiconItemChoose == null) {
        break missingId;
      }

      id = R.id.wearther_item_desc;
      TextView weartherItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (weartherItemDesc == null) {
        break missingId;
      }

      return new ReportWeatherFsItemBinding((RelativeLayout) rootView, skyiconBg, skyiconItem,
          skyiconItemChoose, weartherItemDesc);
    }
    // getResourceName turns the integer ID into its resource name for the message. If the ID is
    // unknown to the root's resources, it throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
