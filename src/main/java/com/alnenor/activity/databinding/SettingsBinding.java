/*
 * Binds the settings layout, whose root must be a LinearLayout, to 25 typed child references held
 * in final public fields. Both inflate overloads funnel into bind, which looks up every child by
 * id in a fixed order. It either builds the binding with all of them or throws naming the first
 * one that could not be found. No view is optional, so a layout that leaves out any of these ids
 * cannot be bound. The root is not mirrored in a public field and is reached only through getRoot.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CTextView;

public final class SettingsBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; bind obtains it by casting the view it was given, not
   * by a lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned once in the constructor and stays on the same view for the
   * binding's lifetime; its declared type is what bind casts the found view to.
   */
  @NonNull
  public final FrameLayout btnEnterDebugSetting;

  @NonNull
  public final RelativeLayout defaultPage;

  @NonNull
  public final TextView defaultPageData;

  @NonNull
  public final ImageView defaultPageMore;

  @NonNull
  public final RelativeLayout defaultPageSettingLayout;

  @NonNull
  public final TextView defaultPageTip;

  @NonNull
  public final TextView languageData;

  @NonNull
  public final FrameLayout languageLayout;

  @NonNull
  public final ImageView languageMore;

  @NonNull
  public final TextView languageTip;

  @NonNull
  public final TextView logoutBtn;

  @NonNull
  public final FrameLayout morningEveningPush;

  /**
   * Required like every other field: bind throws if morning_evening_push_old is missing, even when
   * morning_evening_push is found.
   */
  @NonNull
  public final FrameLayout morningEveningPushOld;

  @NonNull
  public final LinearLayout notifiyLayout;

  @NonNull
  public final FrameLayout rainNotificationSwitch;

  @NonNull
  public final TextView rainNotificationSwitchTip;

  @NonNull
  public final FrameLayout staybarLayout;

  /**
   * Declared as ToggleButton, so the staybar_switch_btn element must be a ToggleButton or
   * subclass, or bind fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ToggleButton staybarSwitchBtn;

  @NonNull
  public final TextView staybarSwitchTip;

  @NonNull
  public final TextView temperatureUnitData;

  @NonNull
  public final FrameLayout temperatureUnitLayout;

  /**
   * CTextView comes from com.alnenor.view; the user_centure element must be of that type for the
   * cast in bind to succeed.
   */
  @NonNull
  public final CTextView userCenture;

  @NonNull
  public final FrameLayout weatherAlertPush;

  @NonNull
  public final FrameLayout weatherCard;

  @NonNull
  public final FrameLayout widgetSetting;

  /**
   * Arguments follow the field order exactly; since ten are FrameLayouts and eight are TextViews,
   * a swapped pair of same-typed arguments would still compile and bind the wrong view to a field.
   */
  private SettingsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnEnterDebugSetting, @NonNull RelativeLayout defaultPage,
      @NonNull TextView defaultPageData, @NonNull ImageView defaultPageMore,
      @NonNull RelativeLayout defaultPageSettingLayout, @NonNull TextView defaultPageTip,
      @NonNull TextView languageData, @NonNull FrameLayout languageLayout,
      @NonNull ImageView languageMore, @NonNull TextView languageTip, @NonNull TextView logoutBtn,
      @NonNull FrameLayout morningEveningPush, @NonNull FrameLayout morningEveningPushOld,
      @NonNull LinearLayout notifiyLayout, @NonNull FrameLayout rainNotificationSwitch,
      @NonNull TextView rainNotificationSwitchTip, @NonNull FrameLayout staybarLayout,
      @NonNull ToggleButton staybarSwitchBtn, @NonNull TextView staybarSwitchTip,
      @NonNull TextView temperatureUnitData, @NonNull FrameLayout temperatureUnitLayout,
      @NonNull CTextView userCenture, @NonNull FrameLayout weatherAlertPush,
      @NonNull FrameLayout weatherCard, @NonNull FrameLayout widgetSetting) {
    this.rootView = rootView;
    this.btnEnterDebugSetting = btnEnterDebugSetting;
    this.defaultPage = defaultPage;
    this.defaultPageData = defaultPageData;
    this.defaultPageMore = defaultPageMore;
    this.defaultPageSettingLayout = defaultPageSettingLayout;
    this.defaultPageTip = defaultPageTip;
    this.languageData = languageData;
    this.languageLayout = languageLayout;
    this.languageMore = languageMore;
    this.languageTip = languageTip;
    this.logoutBtn = logoutBtn;
    this.morningEveningPush = morningEveningPush;
    this.morningEveningPushOld = morningEveningPushOld;
    this.notifiyLayout = notifiyLayout;
    this.rainNotificationSwitch = rainNotificationSwitch;
    this.rainNotificationSwitchTip = rainNotificationSwitchTip;
    this.staybarLayout = staybarLayout;
    this.staybarSwitchBtn = staybarSwitchBtn;
    this.staybarSwitchTip = staybarSwitchTip;
    this.temperatureUnitData = temperatureUnitData;
    this.temperatureUnitLayout = temperatureUnitLayout;
    this.userCenture = userCenture;
    this.weatherAlertPush = weatherAlertPush;
    this.weatherCard = weatherCard;
    this.widgetSetting = widgetSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from its XML until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params here; attaching, if asked, happens on the next
    // line so bind always sees the layout's root.
    View root = inflater.inflate(R.layout.settings, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // Lookups run in field order, each overwriting id first; if, say, language_tip is the first
    // absent id, the nine lookups before it have succeeded, the fifteen after it are skipped, and
    // the message names language_tip.
    missingId: {
      id = R.id.btn_enter_debug_setting;
      FrameLayout btnEnterDebugSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterDebugSetting == null) {
        break missingId;
      }

      id = R.id.default_page;
      RelativeLayout defaultPage = ViewBindings.findChildViewById(rootView, id);
      if (defaultPage == null) {
        break missingId;
      }

      id = R.id.default_page_data;
      TextView defaultPageData = ViewBindings.findChildViewById(rootView, id);
      if (defaultPageData == null) {
        break missingId;
      }

      id = R.id.default_page_more;
      ImageView defaultPageMore = ViewBindings.findChildViewById(rootView, id);
      if (defaultPageMore == null) {
        break missingId;
      }

      id = R.id.default_page_setting_layout;
      RelativeLayout defaultPageSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultPageSettingLayout == null) {
        break missingId;
      }

      id = R.id.default_page_tip;
      TextView defaultPageTip = ViewBindings.findChildViewById(rootView, id);
      if (defaultPageTip == null) {
        break missingId;
      }

      id = R.id.language_data;
      TextView languageData = ViewBindings.findChildViewById(rootView, id);
      if (languageData == null) {
        break missingId;
      }

      id = R.id.language_layout;
      FrameLayout languageLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageLayout == null) {
        break missingId;
      }

      id = R.id.language_more;
      ImageView languageMore = ViewBindings.findChildViewById(rootView, id);
      if (languageMore == null) {
        break missingId;
      }

      id = R.id.language_tip;
      TextView languageTip = ViewBindings.findChildViewById(rootView, id);
      if (languageTip == null) {
        break missingId;
      }

      id = R.id.logout_btn;
      TextView logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.morning_evening_push;
      FrameLayout morningEveningPush = ViewBindings.findChildViewById(rootView, id);
      if (morningEveningPush == null) {
        break missingId;
      }

      id = R.id.morning_evening_push_old;
      FrameLayout morningEveningPushOld = ViewBindings.findChildViewById(rootView, id);
      if (morningEveningPushOld == null) {
        break missingId;
      }

      // notifiyLayout has the same type as the root but is found as a descendant, so it is a
      // separate LinearLayout nested inside the root.
      id = R.id.notifiy_layout;
      LinearLayout notifiyLayout = ViewBindings.findChildViewById(rootView, id);
      if (notifiyLayout == null) {
        break missingId;
      }

      id = R.id.rain_notification_switch;
      FrameLayout rainNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rainNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.rain_notification_switch_tip;
      TextView rainNotificationSwitchTip = ViewBindings.findChildViewById(rootView, id);
      if (rainNotificationSwitchTip == null) {
        break missingId;
      }

      id = R.id.staybar_layout;
      FrameLayout staybarLayout = ViewBindings.findChildViewById(rootView, id);
      if (staybarLayout == null) {
        break missingId;
      }

      id = R.id.staybar_switch_btn;
      ToggleButton staybarSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (staybarSwitchBtn == null) {
        break missingId;
      }

      id = R.id.staybar_switch_tip;
      TextView staybarSwitchTip = ViewBindings.findChildViewById(rootView, id);
      if (staybarSwitchTip == null) {
        break missingId;
      }

      id = R.id.temperature_unit_data;
      TextView temperatureUnitData = ViewBindings.findChildViewById(rootView, id);
      if (temperatureUnitData == null) {
        break missingId;
      }

      id = R.id.temperature_unit_layout;
      FrameLayout temperatureUnitLayout = ViewBindings.findChildViewById(rootView, id);
      if (temperatureUnitLayout == null) {
        break missingId;
      }

      id = R.id.user_centure;
      CTextView userCenture = ViewBindings.findChildViewById(rootView, id);
      if (userCenture == null) {
        break missingId;
      }

      id = R.id.weather_alert_push;
      FrameLayout weatherAlertPush = ViewBindings.findChildViewById(rootView, id);
      if (weatherAlertPush == null) {
        break missingId;
      }

      id = R.id.weather_card;
      FrameLayout weatherCard = ViewBindings.findChildViewById(rootView, id);
      if (weatherCard == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 25 views were found.
      id = R.id.widget_setting;
      FrameLayout widgetSetting = ViewBindings.findChildViewById(rootView, id);
      if (widgetSetting == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every lookup, so a wrongly typed root
      // surfaces as ClassCastException only once all children are present.
      return new SettingsBinding((LinearLayout) rootView, btnEnterDebugSetting, defaultPage,
          defaultPageData, defaultPageMore, defaultPageSettingLayout, defaultPageTip, languageData,
          languageLayout, languageMore, languageTip, logoutBtn, morningEveningPush,
          morningEveningPushOld, notifiyLayout, rainNotificationSwitch, rainNotificationSwitchTip,
          staybarLayout, staybarSwitchBtn, staybarSwitchTip, temperatureUnitData,
          temperatureUnitLayout, userCenture, weatherAlertPush, weatherCard, widgetSetting);
    }
    // If the id has no resource entry, getResourceName throws Resources.NotFoundException instead
    // of this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
