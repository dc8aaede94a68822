/*
 * Binds the drawer_menu_view layout, whose contents are inflated straight into a parent the caller
 * supplies rather than into a root of their own. inflate adds the layout's views to parent and
 * then binds parent itself, so getRoot returns that container, and the five menu items and the
 * background image are found among its descendants. Only a parent-taking inflate exists, and it
 * rejects a null parent.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CTextView;

import java.util.Objects;

public final class DrawerMenuViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the caller passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CTextView aboutMenuItem;

  @NonNull
  public final CTextView helpMenuItem;

  @NonNull
  public final ImageView ivDrawerBg;

  @NonNull
  public final CTextView settingMenuItem;

  @NonNull
  public final CTextView suggestionMenuItem;

  @NonNull
  public final CTextView supportMenuItem;

  private DrawerMenuViewBinding(@NonNull View rootView, @NonNull CTextView aboutMenuItem,
      @NonNull CTextView helpMenuItem, @NonNull ImageView ivDrawerBg,
      @NonNull CTextView settingMenuItem, @NonNull CTextView suggestionMenuItem,
      @NonNull CTextView supportMenuItem) {
    this.rootView = rootView;
    this.aboutMenuItem = aboutMenuItem;
    this.helpMenuItem = helpMenuItem;
    this.ivDrawerBg = ivDrawerBg;
    this.settingMenuItem = settingMenuItem;
    this.suggestionMenuItem = suggestionMenuItem;
    this.supportMenuItem = supportMenuItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout's views to parent, so its return value is not
    // needed; binding parent afterwards reaches the new children.
    inflater.inflate(R.layout.drawer_menu_view, parent);
    return bind(parent);
  }

  @NonNull
  public static DrawerMenuViewBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.about_menu_item;
      CTextView aboutMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (aboutMenuItem == null) {
        break missingId;
      }

      id = R.id.help_menu_item;
      CTextView helpMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (helpMenuItem == null) {
        break missingId;
      }

      id = R.id.iv_drawer_bg;
      ImageView ivDrawerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawerBg == null) {
        break missingId;
      }

      id = R.id.setting_menu_item;
      CTextView settingMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (settingMenuItem == null) {
        break missingId;
      }

      id = R.id.suggestion_menu_item;
      CTextView suggestionMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (suggestionMenuItem == null) {
        break missingId;
      }

      id = R.id.support_menu_item;
      CTextView supportMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (supportMenuItem == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any view holding these six ids can be bound, including
      // one built elsewhere.
      return new DrawerMenuViewBinding(rootView, aboutMenuItem, helpMenuItem, ivDrawerBg,
          settingMenuItem, suggestionMenuItem, supportMenuItem);
    }
    // If iv_drawer_bg is absent, about_menu_item and help_menu_item are found first and the
    // message names iv_drawer_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
