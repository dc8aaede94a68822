/*
 * Wraps the sound_setting_item layout so callers reach its FrameLayout root and five child views
 * through typed final fields instead of repeated id lookups. Either inflate overload builds the
 * view tree and hands its root to bind. bind resolves every child id in a fixed order and
 * constructs the instance only when all five are present. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class SoundSettingItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView soundChooseIcon;

  @NonNull
  public final TextView soundDesc;

  @NonNull
  public final TextView soundName;

  @NonNull
  public final ImageView soundPlayIcon;

  @NonNull
  public final TextView soundUsing;

  /**
   * Private, so bind is the only caller, and bind passes each argument only after checking that it
   * is non-null.
   */
  private SoundSettingItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView soundChooseIcon, @NonNull TextView soundDesc,
      @NonNull TextView soundName, @NonNull ImageView soundPlayIcon,
      @NonNull TextView soundUsing) {
    this.rootView = rootView;
    this.soundChooseIcon = soundChooseIcon;
    this.soundDesc = soundDesc;
    this.soundName = soundName;
    this.soundPlayIcon = soundPlayIcon;
    this.soundUsing = soundUsing;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asks to attach, so the returned view
    // is the layout's own root rather than parent. It is added by hand afterwards, and only then
    // bound.
    View root = inflater.inflate(R.layout.sound_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundSettingItemBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error path. id always holds the last
    // id tried, so the message names the view that was missing: if sound_desc is absent, the break
    // leaves id = R.id.sound_desc and the later three lookups never run.
    missingId: {
      id = R.id.sound_choose_icon;
      ImageView soundChooseIcon = ViewBindings.findChildViewById(rootView, id);
      if (soundChooseIcon == null) {
        break missingId;
      }

      id = R.id.sound_desc;
      TextView soundDesc = ViewBindings.findChildViewById(rootView, id);
      if (soundDesc == null) {
        break missingId;
      }

      id = R.id.sound_name;
      TextView soundName = ViewBindings.findChildViewById(rootView, id);
      if (soundName == null) {
        break missingId;
      }

      id = R.id.sound_play_icon;
      ImageView soundPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (soundPlayIcon == null) {
        break missingId;
      }

      id = R.id.sound_using;
      TextView soundUsing = ViewBindings.findChildViewById(rootView, id);
      if (soundUsing == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type fails here with
      // ClassCastException.
      return new SoundSettingItemBinding((FrameLayout) rootView, soundChooseIcon, soundDesc,
          soundName, soundPlayIcon, soundUsing);
    }
    // Turns the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
