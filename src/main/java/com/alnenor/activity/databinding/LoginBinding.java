/*
 * Holds typed references to the login layout's views, so callers reach each input, button and icon
 * through a final field instead of repeated ID lookups. Either inflate variant builds the view
 * tree and hands its root to bind. bind resolves each required child by ID and passes them, with
 * the root, to the private constructor. Fields are set once and never change. If a required view
 * is absent, bind throws before any instance exists, and the exception names the first missing ID.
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

public final class LoginBinding implements ViewBinding {
  /**
   * The root is kept as a RelativeLayout so getRoot can return that type without a cast; bind does
   * the cast once when building the instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView areaFlag;

  @NonNull
  public final TextView areaName;

  @NonNull
  public final LinearLayout areacodeSpinner;

  @NonNull
  public final ImageView facebookLogin;

  @NonNull
  public final ImageView googleLogin;

  @NonNull
  public final ImageButton loginBack;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final ImageView loginIcon;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so this field and getRoot()
   * return the same object.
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
  public final TextView privacyLoginTip;

  @NonNull
  public final ImageView qqLogin;

  @NonNull
  public final RelativeLayout rlThirdLogin;

  @NonNull
  public final TextView sendCode;

  @NonNull
  public final TextView severLoginTip;

  @NonNull
  public final TextView thirdPartyLoginTip;

  @NonNull
  public final ImageView twitterLogin;

  @NonNull
  public final ImageView wechatLogin;

  @NonNull
  public final ImageView weiboLogin;

  /**
   * Private so that instances come only from bind, which has already checked that every view was
   * found; the constructor only stores the arguments.
   */
  private LoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView areaFlag,
      @NonNull TextView areaName, @NonNull LinearLayout areacodeSpinner,
      @NonNull ImageView facebookLogin, @NonNull ImageView googleLogin,
      @NonNull ImageButton loginBack, @NonNull TextView loginBtn, @NonNull ImageView loginIcon,
      @NonNull RelativeLayout loginLayout, @NonNull EditText passwordInput,
      @NonNull ImageButton passwordInputClean, @NonNull LinearLayout passwordInputLayout,
      @NonNull EditText phoneInput, @NonNull ImageButton phoneInputClean,
      @NonNull TextView privacyLoginTip, @NonNull ImageView qqLogin,
      @NonNull RelativeLayout rlThirdLogin, @NonNull TextView sendCode,
      @NonNull TextView severLoginTip, @NonNull TextView thirdPartyLoginTip,
      @NonNull ImageView twitterLogin, @NonNull ImageView wechatLogin,
      @NonNull ImageView weiboLogin) {
    this.rootView = rootView;
    this.areaFlag = areaFlag;
    this.areaName = areaName;
    this.areacodeSpinner = areacodeSpinner;
    this.facebookLogin = facebookLogin;
    this.googleLogin = googleLogin;
    this.loginBack = loginBack;
    this.loginBtn = loginBtn;
    this.loginIcon = loginIcon;
    this.loginLayout = loginLayout;
    this.passwordInput = passwordInput;
    this.passwordInputClean = passwordInputClean;
    this.passwordInputLayout = passwordInputLayout;
    this.phoneInput = phoneInput;
    this.phoneInputClean = phoneInputClean;
    this.privacyLoginTip = privacyLoginTip;
    this.qqLogin = qqLogin;
    this.rlThirdLogin = rlThirdLogin;
    this.sendCode = sendCode;
    this.severLoginTip = severLoginTip;
    this.thirdPartyLoginTip = thirdPartyLoginTip;
    this.twitterLogin = twitterLogin;
    this.wechatLogin = wechatLogin;
    this.weiboLogin = weiboLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the returned root has no parent, and adding it to a
   * hierarchy or setting it as content is left to the caller.
   */
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it.
   */
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent is still used to build the
    // root's layout parameters, and attaching, when asked for, is done explicitly just below.
    View root = inflater.inflate(R.layout.login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown even though the
    // root may already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, so a missing view can be reported by name.
    int id;
    // Success returns from inside the labeled block, so the code after it runs only on failure,
    // with id left at the lookup that failed. Example: if area_flag and area_name exist but
    // areacode_spinner does not, the break happens with id equal to R.id.areacode_spinner, and
    // only that ID is reported even if later views are missing too.
    missingId: {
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

      id = R.id.facebook_login;
      ImageView facebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (facebookLogin == null) {
        break missingId;
      }

      id = R.id.google_login;
      ImageView googleLogin = ViewBindings.findChildViewById(rootView, id);
      if (googleLogin == null) {
        break missingId;
      }

      id = R.id.login_back;
      ImageButton loginBack = ViewBindings.findChildViewById(rootView, id);
      if (loginBack == null) {
        break missingId;
      }

      id = R.id.login_btn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_icon;
      ImageView loginIcon = ViewBindings.findChildViewById(rootView, id);
      if (loginIcon == null) {
        break missingId;
      }

      // The root doubles as loginLayout, so no lookup or null check is needed; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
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

      id = R.id.privacy_login_tip;
      TextView privacyLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (privacyLoginTip == null) {
        break missingId;
      }

      id = R.id.qq_login;
      ImageView qqLogin = ViewBindings.findChildViewById(rootView, id);
      if (qqLogin == null) {
        break missingId;
      }

      id = R.id.rl_third_login;
      RelativeLayout rlThirdLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlThirdLogin == null) {
        break missingId;
      }

      id = R.id.send_code;
      TextView sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      id = R.id.sever_login_tip;
      TextView severLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (severLoginTip == null) {
        break missingId;
      }

      id = R.id.third_party_login_tip;
      TextView thirdPartyLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyLoginTip == null) {
        break missingId;
      }

      id = R.id.twitter_login;
      ImageView twitterLogin = ViewBindings.findChildViewById(rootView, id);
      if (twitterLogin == null) {
        break missingId;
      }

      id = R.id.wechat_login;
      ImageView wechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (wechatLogin == null) {
        break missingId;
      }

      id = R.id.weibo_login;
      ImageView weiboLogin = ViewBindings.findChildViewById(rootView, id);
      if (weiboLogin == null) {
        break missingId;
      }

      // Reached only when all 22 ID lookups found a view; the same root object is passed both as
      // rootView and as loginLayout.
      return new LoginBinding((RelativeLayout) rootView, areaFlag, areaName, areacodeSpinner,
          facebookLogin, googleLogin, loginBack, loginBtn, loginIcon, loginLayout, passwordInput,
          passwordInputClean, passwordInputLayout, phoneInput, phoneInputClean, privacyLoginTip,
          qqLogin, rlThirdLogin, sendCode, severLoginTip, thirdPartyLoginTip, twitterLogin,
          wechatLogin, weiboLogin);
    }
    // getResourceName turns the numeric ID into its full resource name, of the form
    // package:type/entry, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, matching the null that
    // findChildViewById returned; callers must catch that type to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
