/*
 * Holds typed references to the bind_moibile tree: a RelativeLayout root plus two EditTexts, three
 * ImageButtons, four TextViews, two LinearLayouts and an ImageView. inflate creates the tree and
 * passes it to bind, which looks up twelve children in order. bind builds the binding only when
 * all twelve are present; the first absent one aborts with an exception naming its ID.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

/** ViewBinding for {@code bind_moibile.xml}. */
public final class BindMoibileBinding implements ViewBinding {
  /**
   * Private; getRoot returns it, and loginLayout refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView areaFlag;

  @NonNull
  public final TextView areaName;

  /**
   * Typed as a LinearLayout, not a Spinner widget, so it offers no adapter or selection API
   * through this field.
   */
  @NonNull
  public final LinearLayout areacodeSpinner;

  @NonNull
  public final TextView bindBtn;

  @NonNull
  public final ImageButton loginBack;

  /**
   * Not a child: bind assigns the root itself here, so no lookup can fail for it.
   */
  @NonNull
  public final RelativeLayout loginLayout;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final ImageButton passwordInputClean;

  @NonNull
  public final LinearLayout passwordInputLayout;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final ImageButton phoneInputClean;

  @NonNull
  public final TextView sendCode;

  @NonNull
  public final TextView tip;

  /**
   * Receives only views already checked by bind. The argument order must match the call in bind,
   * since several parameters share a type and a swap would still compile.
   */
  private BindMoibileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView areaFlag,
      @NonNull TextView areaName, @NonNull LinearLayout areacodeSpinner, @NonNull TextView bindBtn,
      @NonNull ImageButton loginBack, @NonNull RelativeLayout loginLayout,
      @NonNull EditText passwordInput, @NonNull ImageButton passwordInputClean,
      @NonNull LinearLayout passwordInputLayout, @NonNull EditText phoneInput,
      @NonNull ImageButton phoneInputClean, @NonNull TextView sendCode, @NonNull TextView tip) {
    this.rootView = rootView;
    this.areaFlag = areaFlag;
    this.areaName = areaName;
    this.areacodeSpinner = areacodeSpinner;
    this.bindBtn = bindBtn;
    this.loginBack = loginBack;
    this.loginLayout = loginLayout;
    this.passwordInput = passwordInput;
    this.passwordInputClean = passwordInputClean;
    this.passwordInputLayout = passwordInputLayout;
    this.phoneInput = phoneInput;
    this.phoneInputClean = phoneInputClean;
    this.sendCode = sendCode;
    this.tip = tip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindMoibileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindMoibileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the branch below, so attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.bind_moibile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindMoibileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in the order of the constructor's parameters; whichever fails first decides
      // the ID in the error, even if later ones are also absent.
      id = R.id.area_flag;
      ImageView areaFlag = ViewBindings.findChildViewById(rootView, id);
      if (areaFlag == null) {
        break missingId;
      }

      id = R.id.area_name;
      TextView areaName = ViewBindings.findChildViewById(rootView, id);
      if (areaName == null) {
        break missingId;
      }

      id = R.id.areacode_spinner;
      LinearLayout areacodeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (areacodeSpinner == null) {
        break missingId;
      }

      id = R.id.bind_btn;
      TextView bindBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindBtn == null) {
        break missingId;
      }

      id = R.id.login_back;
      ImageButton loginBack = ViewBindings.findChildViewById(rootView, id);
      if (loginBack == null) {
        break missingId;
      }

      // Taken from the root, not searched for, so it sits between lookups without a null check. A
      // root that is not a RelativeLayout throws ClassCastException here after five successful
      // lookups.
      RelativeLayout loginLayout = (RelativeLayout) rootView;

      id = R.id.password_input;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_input_clean;
      ImageButton passwordInputClean = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputClean == null) {
        break missingId;
      }

      id = R.id.password_input_layout;
      LinearLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.phone_input;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.phone_input_clean;
      ImageButton phoneInputClean = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputClean == null) {
        break missingId;
      }

      id = R.id.send_code;
      TextView sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // Every local passed here has passed its null check, which makes every field non-null.
      return new BindMoibileBinding((RelativeLayout) rootView, areaFlag, areaName, areacodeSpinner,
          bindBtn, loginBack, loginLayout, passwordInput, passwordInputClean, passwordInputLayout,
          phoneInput, phoneInputClean, sendCode, tip);
    }
    // If phone_input is missing but the eight lookups before it succeed, id holds R.id.phone_input
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
