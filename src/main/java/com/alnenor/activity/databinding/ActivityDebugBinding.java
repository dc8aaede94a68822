/*
 * Gives typed access to the debug screen's views: inflate builds the activity_debug tree and hands
 * the root to bind, which resolves fourteen child views by id in a fixed order. bind stores them
 * in final public fields beside the ConstraintLayout root. Five are ToggleButtons and nine are
 * TextViews, so callers get toggles and text outputs without casting. A binding exists only when
 * all fourteen lookups succeed; otherwise bind throws before any object is made.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ActivityDebugBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adDebugInfo;

  @NonNull
  public final TextView apkTime;

  @NonNull
  public final ToggleButton btnAdEnv;

  @NonNull
  public final ToggleButton btnBizEnv;

  @NonNull
  public final ToggleButton btnH5Env;

  @NonNull
  public final ToggleButton btnStarpluckerEnv;

  @NonNull
  public final ToggleButton btnWrapDev;

  @NonNull
  public final TextView deviceId;

  @NonNull
  public final TextView maxDebug;

  @NonNull
  public final TextView ssid;

  @NonNull
  public final TextView testTopON;

  @NonNull
  public final TextView tvAaid;

  @NonNull
  public final TextView tvFcmToken;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityDebugBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adDebugInfo,
      @NonNull TextView apkTime, @NonNull ToggleButton btnAdEnv, @NonNull ToggleButton btnBizEnv,
      @NonNull ToggleButton btnH5Env, @NonNull ToggleButton btnStarpluckerEnv,
      @NonNull ToggleButton btnWrapDev, @NonNull TextView deviceId, @NonNull TextView maxDebug,
      @NonNull TextView ssid, @NonNull TextView testTopON, @NonNull TextView tvAaid,
      @NonNull TextView tvFcmToken, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adDebugInfo = adDebugInfo;
    this.apkTime = apkTime;
    this.btnAdEnv = btnAdEnv;
    this.btnBizEnv = btnBizEnv;
    this.btnH5Env = btnH5Env;
    this.btnStarpluckerEnv = btnStarpluckerEnv;
    this.btnWrapDev = btnWrapDev;
    this.deviceId = deviceId;
    this.maxDebug = maxDebug;
    this.ssid = ssid;
    this.testTopON = testTopON;
    this.tvAaid = tvAaid;
    this.tvFcmToken = tvFcmToken;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes get no params from a container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false and applied by hand with addView, so the same bind call
    // handles both attached and detached roots.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in declaration order; the first null stops the walk, so later views are never
      // searched once one is missing.
      id = R.id.adDebugInfo;
      TextView adDebugInfo = ViewBindings.findChildViewById(rootView, id);
      if (adDebugInfo == null) {
        break missingId;
      }

      id = R.id.apkTime;
      TextView apkTime = ViewBindings.findChildViewById(rootView, id);
      if (apkTime == null) {
        break missingId;
      }

      id = R.id.btnAdEnv;
      ToggleButton btnAdEnv = ViewBindings.findChildViewById(rootView, id);
      if (btnAdEnv == null) {
        break missingId;
      }

      id = R.id.btnBizEnv;
      ToggleButton btnBizEnv = ViewBindings.findChildViewById(rootView, id);
      if (btnBizEnv == null) {
        break missingId;
      }

      id = R.id.btnH5Env;
      ToggleButton btnH5Env = ViewBindings.findChildViewById(rootView, id);
      if (btnH5Env == null) {
        break missingId;
      }

      id = R.id.btnStarpluckerEnv;
      ToggleButton btnStarpluckerEnv = ViewBindings.findChildViewById(rootView, id);
      if (btnStarpluckerEnv == null) {
        break missingId;
      }

      id = R.id.btnWrapDev;
      ToggleButton btnWrapDev = ViewBindings.findChildViewById(rootView, id);
      if (btnWrapDev == null) {
        break missingId;
      }

      id = R.id.deviceId;
      TextView deviceId = ViewBindings.findChildViewById(rootView, id);
      if (deviceId == null) {
        break missingId;
      }

      id = R.id.maxDebug;
      TextView maxDebug = ViewBindings.findChildViewById(rootView, id);
      if (maxDebug == null) {
        break missingId;
      }

      id = R.id.ssid;
      TextView ssid = ViewBindings.findChildViewById(rootView, id);
      if (ssid == null) {
        break missingId;
      }

      id = R.id.testTopON;
      TextView testTopON = ViewBindings.findChildViewById(rootView, id);
      if (testTopON == null) {
        break missingId;
      }

      id = R.id.tvAaid;
      TextView tvAaid = ViewBindings.findChildViewById(rootView, id);
      if (tvAaid == null) {
        break missingId;
      }

      // The resource id is tv_fcmToken while the field is tvFcmToken; renaming the layout id means
      // changing this line, not the field.
      id = R.id.tv_fcmToken;
      TextView tvFcmToken = ViewBindings.findChildViewById(rootView, id);
      if (tvFcmToken == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null; the root must itself be a
      // ConstraintLayout or the cast throws ClassCastException.
      return new ActivityDebugBinding((ConstraintLayout) rootView, adDebugInfo, apkTime, btnAdEnv,
          btnBizEnv, btnH5Env, btnStarpluckerEnv, btnWrapDev, deviceId, maxDebug, ssid, testTopON,
          tvAaid, tvFcmToken, tvTitle);
    }
    // Example: if adDebugInfo, apkTime, btnAdEnv, btnBizEnv and btnH5Env are found but
    // btnStarpluckerEnv is not, id is R.id.btnStarpluckerEnv here and the message ends with that
    // view's resource name, such as com.alnenor.activity:id/btnStarpluckerEnv.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals a layout that lacks a view this binding requires, not a
    // null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
