/*
 * Wraps the sound_settings layout, exposing its LinearLayout root and the RecyclerView found under
 * it. inflate builds the tree and forwards it to bind. bind returns a binding that holds both
 * views, or throws a NullPointerException naming sound_setting_list when that id is not found.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class SoundSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView soundSettingList;

  private SoundSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView soundSettingList) {
    this.rootView = rootView;
    this.soundSettingList = soundSettingList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the result is the layout root, not parent. Attaching happens
    // separately, and only when requested.
    View root = inflater.inflate(R.layout.sound_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sound_setting_list;
      // This is the only lookup, so a failure here always reports sound_setting_list.
      RecyclerView soundSettingList = ViewBindings.findChildViewById(rootView, id);
      if (soundSettingList == null) {
        break missingId;
      }

      // The bound root must be a LinearLayout, or the cast throws.
      return new SoundSettingsBinding((LinearLayout) rootView, soundSettingList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
