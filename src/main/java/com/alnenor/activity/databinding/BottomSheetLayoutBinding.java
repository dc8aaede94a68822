/*
 * Wraps the bottom_sheet_layout view tree in one object whose final fields hold direct references
 * to its views, so callers reach each card and control without repeated lookups. The inflate
 * overloads build the tree from the layout resource and hand its root to bind. bind finds each
 * required child by id in a fixed order and constructs the binding only when every one is present.
 * If any id is absent, bind stops at that id and throws a NullPointerException naming it, so a
 * half-filled binding is never returned. The fields cannot change after construction, and getRoot
 * returns the top-level view.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.card.AdCard;
import com.alnenor.view.card.HourlyCard;
import com.alnenor.view.card.LifeIndexCard;
import com.alnenor.view.card.MapProgressCard;
import com.alnenor.view.card.MapRealTimeCard;
import com.alnenor.view.card.SolarCard;
import com.alnenor.view.card.SpecialtyCard;
import com.alnenor.view.card.ThreeDaysCard;
import com.alnenor.view.card.TyphoonListCard;
import com.alnenor.view.card.WeatherHourRainCard;
import com.alnenor.view.card.WeekWeatherCard;

public final class BottomSheetLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree; bottomLy refers to this same object, because bind assigns the cast
   * root to both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView activityEntrance;

  @NonNull
  public final AdCard adCard1;

  @NonNull
  public final AdCard adCard2;

  @NonNull
  public final AdCard adCard3;

  @NonNull
  public final CardView autoLocButton;

  @NonNull
  public final ImageView autoLocButtonIm;

  @NonNull
  public final View bottomLayout;

  /**
   * Not a lookup result: it is the root LinearLayout itself, so this field and getRoot() return
   * the same view.
   */
  @NonNull
  public final LinearLayout bottomLy;

  @NonNull
  public final WeatherHourRainCard hourRainCard;

  @NonNull
  public final LifeIndexCard lifeIndexCard;

  @NonNull
  public final HourlyCard mapHourlyCard;

  @NonNull
  public final MapProgressCard mapProgress;

  @NonNull
  public final TextView mapProgressTime;

  @NonNull
  public final ImageView mapToastArrow;

  @NonNull
  public final TextView mapToastTv;

  @NonNull
  public final MapRealTimeCard realTimeCard;

  @NonNull
  public final SolarCard solarCard;

  @NonNull
  public final SpecialtyCard specialtyCard;

  @NonNull
  public final ThreeDaysCard threeDaysCard;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TyphoonListCard typhoonCardList;

  @NonNull
  public final ImageView viewTransferButton;

  @NonNull
  public final WeekWeatherCard weekWeatherCard;

  private BottomSheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView activityEntrance, @NonNull AdCard adCard1, @NonNull AdCard adCard2,
      @NonNull AdCard adCard3, @NonNull CardView autoLocButton, @NonNull ImageView autoLocButtonIm,
      @NonNull View bottomLayout, @NonNull LinearLayout bottomLy,
      @NonNull WeatherHourRainCard hourRainCard, @NonNull LifeIndexCard lifeIndexCard,
      @NonNull HourlyCard mapHourlyCard, @NonNull MapProgressCard mapProgress,
      @NonNull TextView mapProgressTime, @NonNull ImageView mapToastArrow,
      @NonNull TextView mapToastTv, @NonNull MapRealTimeCard realTimeCard,
      @NonNull SolarCard solarCard, @NonNull SpecialtyCard specialtyCard,
      @NonNull ThreeDaysCard threeDaysCard, @NonNull ConstraintLayout topLayout,
      @NonNull TyphoonListCard typhoonCardList, @NonNull ImageView viewTransferButton,
      @NonNull WeekWeatherCard weekWeatherCard) {
    this.rootView = rootView;
    this.activityEntrance = activityEntrance;
    this.adCard1 = adCard1;
    this.adCard2 = adCard2;
    this.adCard3 = adCard3;
    this.autoLocButton = autoLocButton;
    this.autoLocButtonIm = autoLocButtonIm;
    this.bottomLayout = bottomLayout;
    this.bottomLy = bottomLy;
    this.hourRainCard = hourRainCard;
    this.lifeIndexCard = lifeIndexCard;
    this.mapHourlyCard = mapHourlyCard;
    this.mapProgress = mapProgress;
    this.mapProgressTime = mapProgressTime;
    this.mapToastArrow = mapToastArrow;
    this.mapToastTv = mapToastTv;
    this.realTimeCard = realTimeCard;
    this.solarCard = solarCard;
    this.specialtyCard = specialtyCard;
    this.threeDaysCard = threeDaysCard;
    this.topLayout = topLayout;
    this.typhoonCardList = typhoonCardList;
    this.viewTransferButton = viewTransferButton;
    this.weekWeatherCard = weekWeatherCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater ignores the root's layout_ attributes from XML and attaches
    // nothing; use the three-argument overload when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // is always false, so inflate returns this layout's own root rather than the parent, and that
    // root is what bind needs; attaching, if asked, happens just below.
    View root = inflater.inflate(R.layout.bottom_sheet_layout, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // You are free to modify or remove the body of this method.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, while success returns from
    // inside it. id is set before every lookup, so after a break it still holds the id that was
    // missing.
    missingId: {
      id = R.id.activity_entrance;
      // The result type is inferred from the variable, so a view with this id but another class
      // fails with ClassCastException rather than counting as missing. If the root is not a
      // ViewGroup, the lookup returns null and this first id is reported.
      ImageView activityEntrance = ViewBindings.findChildViewById(rootView, id);
      if (activityEntrance == null) {
        break missingId;
      }

      id = R.id.ad_card1;
      AdCard adCard1 = ViewBindings.findChildViewById(rootView, id);
      if (adCard1 == null) {
        break missingId;
      }

      id = R.id.ad_card2;
      AdCard adCard2 = ViewBindings.findChildViewById(rootView, id);
      if (adCard2 == null) {
        break missingId;
      }

      id = R.id.ad_card3;
      AdCard adCard3 = ViewBindings.findChildViewById(rootView, id);
      if (adCard3 == null) {
        break missingId;
      }

      id = R.id.autoLocButton;
      CardView autoLocButton = ViewBindings.findChildViewById(rootView, id);
      if (autoLocButton == null) {
        break missingId;
      }

      id = R.id.autoLocButton_im;
      ImageView autoLocButtonIm = ViewBindings.findChildViewById(rootView, id);
      if (autoLocButtonIm == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      // Typed as plain View, so any view class with this id is accepted; only its absence fails.
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children, so the root is taken by casting
      // instead. This step sets no id and needs no null check; a root that is not a LinearLayout
      // throws ClassCastException.
      LinearLayout bottomLy = (LinearLayout) rootView;

      id = R.id.hour_rain_card;
      WeatherHourRainCard hourRainCard = ViewBindings.findChildViewById(rootView, id);
      if (hourRainCard == null) {
        break missingId;
      }

      id = R.id.life_index_card;
      LifeIndexCard lifeIndexCard = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexCard == null) {
        break missingId;
      }

      id = R.id.map_hourly_card;
      HourlyCard mapHourlyCard = ViewBindings.findChildViewById(rootView, id);
      if (mapHourlyCard == null) {
        break missingId;
      }

      id = R.id.map_progress;
      MapProgressCard mapProgress = ViewBindings.findChildViewById(rootView, id);
      if (mapProgress == null) {
        break missingId;
      }

      id = R.id.map_progress_time;
      TextView mapProgressTime = ViewBindings.findChildViewById(rootView, id);
      if (mapProgressTime == null) {
        break missingId;
      }

      id = R.id.map_toast_arrow;
      ImageView mapToastArrow = ViewBindings.findChildViewById(rootView, id);
      if (mapToastArrow == null) {
        break missingId;
      }

      id = R.id.map_toast_tv;
      TextView mapToastTv = ViewBindings.findChildViewById(rootView, id);
      if (mapToastTv == null) {
        break missingId;
      }

      id = R.id.real_time_card;
      MapRealTimeCard realTimeCard = ViewBindings.findChildViewById(rootView, id);
      if (realTimeCard == null) {
        break missingId;
      }

      id = R.id.solar_card;
      SolarCard solarCard = ViewBindings.findChildViewById(rootView, id);
      if (solarCard == null) {
        break missingId;
      }

      id = R.id.specialty_card;
      SpecialtyCard specialtyCard = ViewBindings.findChildViewById(rootView, id);
      if (specialtyCard == null) {
        break missingId;
      }

      id = R.id.three_days_card;
      ThreeDaysCard threeDaysCard = ViewBindings.findChildViewById(rootView, id);
      if (threeDaysCard == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.typhoon_card_list;
      TyphoonListCard typhoonCardList = ViewBindings.findChildViewById(rootView, id);
      if (typhoonCardList == null) {
        break missingId;
      }

      id = R.id.view_transfer_button;
      ImageView viewTransferButton = ViewBindings.findChildViewById(rootView, id);
      if (viewTransferButton == null) {
        break missingId;
      }

      id = R.id.week_weather_card;
      WeekWeatherCard weekWeatherCard = ViewBindings.findChildViewById(rootView, id);
      if (weekWeatherCard == null) {
        break missingId;
      }

      // Reached only after all 22 lookups succeed; the root must be the LinearLayout declared for
      // rootView.
      return new BottomSheetLayoutBinding((LinearLayout) rootView, activityEntrance, adCard1,
          adCard2, adCard3, autoLocButton, autoLocButtonIm, bottomLayout, bottomLy, hourRainCard,
          lifeIndexCard, mapHourlyCard, mapProgress, mapProgressTime, mapToastArrow, mapToastTv,
          realTimeCard, solarCard, specialtyCard, threeDaysCard, topLayout, typhoonCardList,
          viewTransferButton, weekWeatherCard);
    }
    // Example: if the layout has ad_card1 but not ad_card2, the break happens with id equal to
    // R.id.ad_card2. getResourceName turns that into its full package:type/entry name, and the
    // message names ad_card2. Only the first missing view in lookup order is reported, not all of
    // them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
