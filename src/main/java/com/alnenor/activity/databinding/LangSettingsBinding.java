/*
 * Wraps the view tree of R.layout.lang_settings, whose root must be a LinearLayout, and holds
 * final references to eight children found by ID. Either inflate overload creates the tree and
 * passes its root to bind. bind can also be called alone on a tree inflated elsewhere. It either
 * returns a fully populated binding or throws, so no field is ever left null.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LangSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Four ImageView and FrameLayout pairs follow, one pair per ID prefix in the layout; each is
   * non-null because bind builds the binding only after finding all of them.
   */
  @NonNull
  public final ImageView englishRowChecked;

  @NonNull
  public final FrameLayout englishRowItem;

  @NonNull
  public final ImageView japaneseRowChecked;

  @NonNull
  public final FrameLayout japaneseRowItem;

  @NonNull
  public final ImageView simpleZhChecked;

  @NonNull
  public final FrameLayout simpleZhItem;

  @NonNull
  public final ImageView transZhChecked;

  @NonNull
  public final FrameLayout transZhItem;

  private LangSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView englishRowChecked, @NonNull FrameLayout englishRowItem,
      @NonNull ImageView japaneseRowChecked, @NonNull FrameLayout japaneseRowItem,
      @NonNull ImageView simpleZhChecked, @NonNull FrameLayout simpleZhItem,
      @NonNull ImageView transZhChecked, @NonNull FrameLayout transZhItem) {
    this.rootView = rootView;
    this.englishRowChecked = englishRowChecked;
    this.englishRowItem = englishRowItem;
    this.japaneseRowChecked = japaneseRowChecked;
    this.japaneseRowItem = japaneseRowItem;
    this.simpleZhChecked = simpleZhChecked;
    this.simpleZhItem = simpleZhItem;
    this.transZhChecked = transZhChecked;
    this.transZhItem = transZhItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and attachToParent false, so the root
   * is returned unattached and gets no layout params from a container.
   */
  @NonNull
  public static LangSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LangSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent, while a given parent still supplies the root's layout params; attaching by hand
    // afterwards keeps that root for bind.
    View root = inflater.inflate(R.layout.lang_settings, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, since addView is called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LangSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Breaking out of this labeled block skips the return and leaves id holding the ID that
    // failed; for example, if japanese_row_item is absent, the first three lookups succeed and the
    // message names japanese_row_item.
    missingId: {
      id = R.id.english_row_checked;
      ImageView englishRowChecked = ViewBindings.findChildViewById(rootView, id);
      if (englishRowChecked == null) {
        break missingId;
      }

      id = R.id.english_row_item;
      FrameLayout englishRowItem = ViewBindings.findChildViewById(rootView, id);
      if (englishRowItem == null) {
        break missingId;
      }

      id = R.id.japanese_row_checked;
      ImageView japaneseRowChecked = ViewBindings.findChildViewById(rootView, id);
      if (japaneseRowChecked == null) {
        break missingId;
      }

      id = R.id.japanese_row_item;
      FrameLayout japaneseRowItem = ViewBindings.findChildViewById(rootView, id);
      if (japaneseRowItem == null) {
        break missingId;
      }

      id = R.id.simple_zh_checked;
      ImageView simpleZhChecked = ViewBindings.findChildViewById(rootView, id);
      if (simpleZhChecked == null) {
        break missingId;
      }

      id = R.id.simple_zh_item;
      FrameLayout simpleZhItem = ViewBindings.findChildViewById(rootView, id);
      if (simpleZhItem == null) {
        break missingId;
      }

      id = R.id.trans_zh_checked;
      ImageView transZhChecked = ViewBindings.findChildViewById(rootView, id);
      if (transZhChecked == null) {
        break missingId;
      }

      id = R.id.trans_zh_item;
      FrameLayout transZhItem = ViewBindings.findChildViewById(rootView, id);
      if (transZhItem == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all eight lookups succeed; a root of another type
      // raises ClassCastException here.
      return new LangSettingsBinding((LinearLayout) rootView, englishRowChecked, englishRowItem,
          japaneseRowChecked, japaneseRowItem, simpleZhChecked, simpleZhItem, transZhChecked,
          transZhItem);
    }
    // getResourceName turns the failed ID into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
