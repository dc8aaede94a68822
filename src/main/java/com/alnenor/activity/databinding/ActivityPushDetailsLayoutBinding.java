/*
 * Binds the views of the activity_push_details_layout resource to typed fields so callers reach
 * them without repeated id lookups. The inflate overloads build the view tree from that layout,
 * optionally add it to a parent, and hand the root to bind. bind finds each required child by id
 * in a fixed order, then either builds a binding holding all of them or throws an exception naming
 * the first id it could not find. The root must be a FrameLayout and is kept twice, as rootView
 * and as pushDetailsLayout. A built binding never changes, and callers read its public fields and
 * getRoot.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.WindSpeedView;
import com.alnenor.view.card.BaseCard;
import com.alnenor.view.card.ENPushDateCard;
import com.alnenor.view.card.HourlyCard;
import com.alnenor.view.card.LifeIndexCard;
import com.alnenor.view.card.PressureCard;
import com.alnenor.view.card.PushCurrentWeatherCard;
import com.alnenor.view.card.TemperatureDifferenceCard;
import com.alnenor.view.card.WindWarningCard;
import com.alnenor.view.card.YellowCalendarCard;

public final class ActivityPushDetailsLayoutBinding implements ViewBinding {
  /**
   * The inflated top-level view that getRoot returns; bind casts the given view to FrameLayout, so
   * a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field is final and set only by the private constructor, which bind calls only
   * after each lookup has succeeded, so none of them is ever null on a built binding.
   */
  @NonNull
  public final TextView btnLongClick;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final FrameLayout commonTitleLayout;

  @NonNull
  public final ENPushDateCard enDateCard;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final HourlyCard hourlyCard;

  @NonNull
  public final LinearLayout layoutAddress;

  @NonNull
  public final LinearLayout layoutNormalDate;

  @NonNull
  public final LifeIndexCard lifeIndexCard;

  @NonNull
  public final PressureCard pressureCard;

  @NonNull
  public final PushCurrentWeatherCard pushCurrentWeatherCard;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root instead of
   * searching for a child id; unlike the other views it can never be reported missing.
   */
  @NonNull
  public final FrameLayout pushDetailsLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout shareBottom;

  @NonNull
  public final ImageView shareFrom;

  @NonNull
  public final ImageView shareQrCode;

  @NonNull
  public final TextView shareTitle;

  @NonNull
  public final TemperatureDifferenceCard temperatureDifferenceCard;

  @NonNull
  public final ImageButton titlebarLeftbutton;

  @NonNull
  public final TextView titlebarTextview;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvRelocate;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final LinearLayout weatherContentLayout;

  /**
   * Declared as the BaseCard supertype, so the lookup in bind accepts any BaseCard found under
   * wind_speed_card; members of a subclass need a cast.
   */
  @NonNull
  public final BaseCard windSpeedCard;

  @NonNull
  public final WindSpeedView windSpeedView;

  @NonNull
  public final WindWarningCard windWaringCard;

  @NonNull
  public final YellowCalendarCard yellowCalendarCard;

  /**
   * Private so that instances come only from bind, which checks every view first; the arguments
   * follow the field declaration order, with the root passed twice.
   */
  private ActivityPushDetailsLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnLongClick, @NonNull TextView btnShare,
      @NonNull FrameLayout commonTitleLayout, @NonNull ENPushDateCard enDateCard,
      @NonNull TextView feedback, @NonNull HourlyCard hourlyCard,
      @NonNull LinearLayout layoutAddress, @NonNull LinearLayout layoutNormalDate,
      @NonNull LifeIndexCard lifeIndexCard, @NonNull PressureCard pressureCard,
      @NonNull PushCurrentWeatherCard pushCurrentWeatherCard,
      @NonNull FrameLayout pushDetailsLayout, @NonNull NestedScrollView scrollView,
      @NonNull ConstraintLayout shareBottom, @NonNull ImageView shareFrom,
      @NonNull ImageView shareQrCode, @NonNull TextView shareTitle,
      @NonNull TemperatureDifferenceCard temperatureDifferenceCard,
      @NonNull ImageButton titlebarLeftbutton, @NonNull TextView titlebarTextview,
      @NonNull TextView tvAddress, @NonNull TextView tvRelocate, @NonNull TextView tvSlogan,
      @NonNull LinearLayout weatherContentLayout, @NonNull BaseCard windSpeedCard,
      @NonNull WindSpeedView windSpeedView, @NonNull WindWarningCard windWaringCard,
      @NonNull YellowCalendarCard yellowCalendarCard) {
    this.rootView = rootView;
    this.btnLongClick = btnLongClick;
    this.btnShare = btnShare;
    this.commonTitleLayout = commonTitleLayout;
    this.enDateCard = enDateCard;
    this.feedback = feedback;
    this.hourlyCard = hourlyCard;
    this.layoutAddress = layoutAddress;
    this.layoutNormalDate = layoutNormalDate;
    this.lifeIndexCard = lifeIndexCard;
    this.pressureCard = pressureCard;
    this.pushCurrentWeatherCard = pushCurrentWeatherCard;
    this.pushDetailsLayout = pushDetailsLayout;
    this.scrollView = scrollView;
    this.shareBottom = shareBottom;
    this.shareFrom = shareFrom;
    this.shareQrCode = shareQrCode;
    this.shareTitle = shareTitle;
    this.temperatureDifferenceCard = temperatureDifferenceCard;
    this.titlebarLeftbutton = titlebarLeftbutton;
    this.titlebarTextview = titlebarTextview;
    this.tvAddress = tvAddress;
    this.tvRelocate = tvRelocate;
    this.tvSlogan = tvSlogan;
    this.weatherContentLayout = weatherContentLayout;
    this.windSpeedCard = windSpeedCard;
    this.windSpeedView = windSpeedView;
    this.windWaringCard = windWaringCard;
    this.yellowCalendarCard = yellowCalendarCard;
  }

  /**
   * Narrows the View return type of ViewBinding to FrameLayout, which is legal as a covariant
   * override and spares callers a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and stays detached; the caller
   * must place getRoot() into a view hierarchy itself.
   */
  @NonNull
  public static ActivityPushDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attach set it would return the
    // parent instead of the inflated root, and bind needs the root. The parent, when given, still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_push_details_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    // bind throws if the layout lacks any of the required ids, so this method returns only a
    // complete binding.
    return bind(root);
  }

  /**
   * Searches the views below rootView for each required id by calling
   * ViewBindings.findChildViewById in declaration order, and stops at the first that returns null.
   */
  @NonNull
  public static ActivityPushDetailsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the exception.
    int id;
    // A break from this labelled block skips the return and falls through to the throw, so
    // reaching the throw means id still holds the id of the failed lookup. For example, if
    // btn_long_click is found but btn_share is not, id is R.id.btn_share when the break runs, and
    // the exception names that resource.
    missingId: {
      id = R.id.btn_long_click;
      TextView btnLongClick = ViewBindings.findChildViewById(rootView, id);
      if (btnLongClick == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.common_title_layout;
      FrameLayout commonTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleLayout == null) {
        break missingId;
      }

      id = R.id.en_date_card;
      ENPushDateCard enDateCard = ViewBindings.findChildViewById(rootView, id);
      if (enDateCard == null) {
        break missingId;
      }

      id = R.id.feedback;
      TextView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.hourly_card;
      HourlyCard hourlyCard = ViewBindings.findChildViewById(rootView, id);
      if (hourlyCard == null) {
        break missingId;
      }

      id = R.id.layout_address;
      LinearLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.layout_normal_date;
      LinearLayout layoutNormalDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutNormalDate == null) {
        break missingId;
      }

      id = R.id.life_index_card;
      LifeIndexCard lifeIndexCard = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexCard == null) {
        break missingId;
      }

      id = R.id.pressure_card;
      PressureCard pressureCard = ViewBindings.findChildViewById(rootView, id);
      if (pressureCard == null) {
        break missingId;
      }

      id = R.id.push_current_weather_card;
      PushCurrentWeatherCard pushCurrentWeatherCard = ViewBindings.findChildViewById(rootView, id);
      if (pushCurrentWeatherCard == null) {
        break missingId;
      }

      // No lookup or null check is done here; the root itself is cast, so id keeps the
      // push_current_weather_card value, which is never reported because no break can follow this
      // step.
      FrameLayout pushDetailsLayout = (FrameLayout) rootView;

      // Lookups resume after the cast; from here any failure overwrites id with the value of the
      // current lookup before breaking.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.share_bottom;
      ConstraintLayout shareBottom = ViewBindings.findChildViewById(rootView, id);
      if (shareBottom == null) {
        break missingId;
      }

      id = R.id.share_from;
      ImageView shareFrom = ViewBindings.findChildViewById(rootView, id);
      if (shareFrom == null) {
        break missingId;
      }

      id = R.id.share_qr_code;
      ImageView shareQrCode = ViewBindings.findChildViewById(rootView, id);
      if (shareQrCode == null) {
        break missingId;
      }

      id = R.id.share_title;
      TextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      id = R.id.temperature_difference_card;
      TemperatureDifferenceCard temperatureDifferenceCard = ViewBindings.findChildViewById(rootView, id);
      if (temperatureDifferenceCard == null) {
        break missingId;
      }

      id = R.id.titlebar_leftbutton;
      ImageButton titlebarLeftbutton = ViewBindings.findChildViewById(rootView, id);
      if (titlebarLeftbutton == null) {
        break missingId;
      }

      id = R.id.titlebar_textview;
      TextView titlebarTextview = ViewBindings.findChildViewById(rootView, id);
      if (titlebarTextview == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_relocate;
      TextView tvRelocate = ViewBindings.findChildViewById(rootView, id);
      if (tvRelocate == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      id = R.id.weather_content_layout;
      LinearLayout weatherContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (weatherContentLayout == null) {
        break missingId;
      }

      // Any view with this id whose class extends BaseCard satisfies the check; the exact card
      // subclass is not verified.
      id = R.id.wind_speed_card;
      BaseCard windSpeedCard = ViewBindings.findChildViewById(rootView, id);
      if (windSpeedCard == null) {
        break missingId;
      }

      id = R.id.wind_speed_view;
      WindSpeedView windSpeedView = ViewBindings.findChildViewById(rootView, id);
      if (windSpeedView == null) {
        break missingId;
      }

      id = R.id.wind_waring_card;
      WindWarningCard windWaringCard = ViewBindings.findChildViewById(rootView, id);
      if (windWaringCard == null) {
        break missingId;
      }

      id = R.id.yellow_calendar_card;
      YellowCalendarCard yellowCalendarCard = ViewBindings.findChildViewById(rootView, id);
      if (yellowCalendarCard == null) {
        break missingId;
      }

      // Reached only when all required lookups have succeeded; rootView is cast again, giving the
      // same object as pushDetailsLayout.
      return new ActivityPushDetailsLayoutBinding((FrameLayout) rootView, btnLongClick, btnShare,
          commonTitleLayout, enDateCard, feedback, hourlyCard, layoutAddress, layoutNormalDate,
          lifeIndexCard, pressureCard, pushCurrentWeatherCard, pushDetailsLayout, scrollView,
          shareBottom, shareFrom, shareQrCode, shareTitle, temperatureDifferenceCard,
          titlebarLeftbutton, titlebarTextview, tvAddress, tvRelocate, tvSlogan, weatherContentLayout,
          windSpeedCard, windSpeedView, windWaringCard, yellowCalendarCard);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full resource name,
    // in package:type/entry form, so the message identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a binding with some fields
    // missing, and the message names only the first absent view, even if later ones are also
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
