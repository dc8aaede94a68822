/*
 * Binds the title bar's buttons, location text, address layout and divider line into typed final
 * fields. inflate adds the layout's views into a required parent and binds that parent as the
 * root, so no separate root view is created. bind can also be called on an existing view
 * containing these children. Lookups run in a fixed order, and the first view not found ends
 * binding with an exception that names its ID.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

import java.util.Objects;

public final class MainTitlebarBinding implements ViewBinding {
  /**
   * Plain View type: the root is whatever view bind received, which after inflate is the caller's
   * parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView curLocButton;

  /**
   * Typed as a plain View, so the layout may use any view class for this ID.
   */
  @NonNull
  public final View darkLine;

  @NonNull
  public final TextView location;

  @NonNull
  public final ImageButton locationButton;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final LinearLayout titleAddressLayout;

  /**
   * Private so that only bind creates instances, once every view has been found.
   */
  private MainTitlebarBinding(@NonNull View rootView, @NonNull ImageView curLocButton,
      @NonNull View darkLine, @NonNull TextView location, @NonNull ImageButton locationButton,
      @NonNull ImageView menuButton, @NonNull ImageView shareButton,
      @NonNull LinearLayout titleAddressLayout) {
    this.rootView = rootView;
    this.curLocButton = curLocButton;
    this.darkLine = darkLine;
    this.location = location;
    this.locationButton = locationButton;
    this.menuButton = menuButton;
    this.shareButton = shareButton;
    this.titleAddressLayout = titleAddressLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Stops with a NullPointerException with message "parent" before any inflation.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null parent attaches the new views to it directly.
    inflater.inflate(R.layout.main_titlebar, parent);
    // The parent is bound as the root, so its earlier children are searched too, and getRoot()
    // returns that parent.
    return bind(parent);
  }

  @NonNull
  public static MainTitlebarBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, so a missing view can be reported by name.
    int id;
    // Success returns from within the block, so the code after it runs only on failure, with id
    // naming the first missing view in this order. Example: if curLocButton, dark_line and
    // location are present but locationButton is missing, the message names locationButton.
    missingId: {
      id = R.id.curLocButton;
      ImageView curLocButton = ViewBindings.findChildViewById(rootView, id);
      if (curLocButton == null) {
        break missingId;
      }

      id = R.id.dark_line;
      View darkLine = ViewBindings.findChildViewById(rootView, id);
      if (darkLine == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.locationButton;
      ImageButton locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.menuButton;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.title_address_layout;
      LinearLayout titleAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleAddressLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view.
      return new MainTitlebarBinding(rootView, curLocButton, darkLine, location, locationButton,
          menuButton, shareButton, titleAddressLayout);
    }
    // Gives the failing ID's full resource name, of the form package:type/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
