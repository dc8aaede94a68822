/*
 * Binds the help_tip layout so callers reach its two labels, the nested tip container, the upgrade
 * label, list and title through typed fields instead of repeated lookups. Either inflate overload
 * builds the view tree and hands it to bind, which finds each required child by ID and then
 * constructs the holder. Calling bind alone works on a tree that is already inflated. A failed
 * lookup stops construction with an exception naming the absent ID, so a returned binding always
 * has every field set.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class HelpTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ignore;

  @NonNull
  public final TextView laterTip;

  @NonNull
  public final RelativeLayout tip;

  @NonNull
  public final TextView upgrade;

  @NonNull
  public final ListView upgradeInfoList;

  @NonNull
  public final TextView upgradeTitle;

  private HelpTipBinding(@NonNull RelativeLayout rootView, @NonNull TextView ignore,
      @NonNull TextView laterTip, @NonNull RelativeLayout tip, @NonNull TextView upgrade,
      @NonNull ListView upgradeInfoList, @NonNull TextView upgradeTitle) {
    this.rootView = rootView;
    this.ignore = ignore;
    this.laterTip = laterTip;
    this.tip = tip;
    this.upgrade = upgrade;
    this.upgradeInfoList = upgradeInfoList;
    this.upgradeTitle = upgradeTitle;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater uses parent only to derive layout parameters, and attaching happens on the next
    // line so both paths hand the layout root to bind. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.help_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpTipBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID that was not
    // found; with ignore present but later_tip absent, the message names later_tip.
    missingId: {
      id = R.id.ignore;
      TextView ignore = ViewBindings.findChildViewById(rootView, id);
      if (ignore == null) {
        break missingId;
      }

      id = R.id.later_tip;
      TextView laterTip = ViewBindings.findChildViewById(rootView, id);
      if (laterTip == null) {
        break missingId;
      }

      id = R.id.tip;
      RelativeLayout tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.upgrade;
      TextView upgrade = ViewBindings.findChildViewById(rootView, id);
      if (upgrade == null) {
        break missingId;
      }

      id = R.id.upgrade_info_list;
      ListView upgradeInfoList = ViewBindings.findChildViewById(rootView, id);
      if (upgradeInfoList == null) {
        break missingId;
      }

      id = R.id.upgrade_title;
      TextView upgradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (upgradeTitle == null) {
        break missingId;
      }

      return new HelpTipBinding((RelativeLayout) rootView, ignore, laterTip, tip, upgrade,
          upgradeInfoList, upgradeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
