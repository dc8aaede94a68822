/*
 * Binds the upgrade_tip layout: a RelativeLayout root holding a title, a list for upgrade entries,
 * the text views ignore, later_tip and upgrade, and a nested RelativeLayout tip. Instances come
 * only from bind, reached directly or through inflate. bind checks the six ids in declaration
 * order and stops at the first missing one.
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

public final class UpgradeTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields are public final and set once in the constructor; they hold the very views found inside
   * rootView.
   */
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

  private UpgradeTipBinding(@NonNull RelativeLayout rootView, @NonNull TextView ignore,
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent throws NullPointerException at addView; with false,
    // parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.upgrade_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeTipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each lookup first stores its id, so when a break leaves the block, id names the failing
    // view; e.g. if ignore and later_tip resolve but tip does not, id is R.id.tip and upgrade is
    // never searched.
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

      // Casting fails with ClassCastException if the root passed to bind is not a RelativeLayout.
      return new UpgradeTipBinding((RelativeLayout) rootView, ignore, laterTip, tip, upgrade,
          upgradeInfoList, upgradeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
