/*
 * Wraps an inflated air_pollution_detail layout and exposes its required child views as typed,
 * non-null fields. A caller either uses inflate, which builds the view tree and hands its root to
 * bind, or calls bind on a tree already inflated from this layout. bind looks up every view by id
 * in a fixed order and builds the object only once all lookups succeed. The first missing view
 * ends bind with a NullPointerException that names it. After that the instance holds no other
 * state, and each field keeps pointing at the same view.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class AirPollutionDetailBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is a RelativeLayout because bind casts the root to
   * that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aqiName;

  @NonNull
  public final TextView aqiPollutionDetail;

  @NonNull
  public final TextView co;

  @NonNull
  public final TextView coName;

  /**
   * The declared field types must match the view classes in the layout, because
   * findChildViewById's result is cast to the local variable's type in bind. A mismatch fails
   * there with a ClassCastException, not as a missing view.
   */
  @NonNull
  public final RelativeLayout mainPollution;

  @NonNull
  public final TextView no2;

  @NonNull
  public final TextView no2Name;

  @NonNull
  public final TextView o3;

  @NonNull
  public final TextView o3Name;

  @NonNull
  public final LinearLayout otherPollution;

  @NonNull
  public final TextView pm10;

  @NonNull
  public final TextView pm10Name;

  @NonNull
  public final TextView pm25;

  @NonNull
  public final TextView pm25Name;

  @NonNull
  public final TextView so2;

  @NonNull
  public final TextView so2Name;

  /**
   * Held as a plain View, so bind accepts any view class under sperator_line.
   */
  @NonNull
  public final View speratorLine;

  private AirPollutionDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView aqiName,
      @NonNull TextView aqiPollutionDetail, @NonNull TextView co, @NonNull TextView coName,
      @NonNull RelativeLayout mainPollution, @NonNull TextView no2, @NonNull TextView no2Name,
      @NonNull TextView o3, @NonNull TextView o3Name, @NonNull LinearLayout otherPollution,
      @NonNull TextView pm10, @NonNull TextView pm10Name, @NonNull TextView pm25,
      @NonNull TextView pm25Name, @NonNull TextView so2, @NonNull TextView so2Name,
      @NonNull View speratorLine) {
    this.rootView = rootView;
    this.aqiName = aqiName;
    this.aqiPollutionDetail = aqiPollutionDetail;
    this.co = co;
    this.coName = coName;
    this.mainPollution = mainPollution;
    this.no2 = no2;
    this.no2Name = no2Name;
    this.o3 = o3;
    this.o3Name = o3Name;
    this.otherPollution = otherPollution;
    this.pm10 = pm10;
    this.pm10Name = pm10Name;
    this.pm25 = pm25;
    this.pm25Name = pm25Name;
    this.so2 = so2;
    this.so2Name = so2Name;
    this.speratorLine = speratorLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container: the root gets no layout params from a parent and is not attached,
   * so the caller must place it in a hierarchy itself.
   */
  @NonNull
  public static AirPollutionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, only supplies layout params during inflation, since the third argument is
   * false. Attaching happens afterwards with addView, so bind always receives the layout's own
   * root. Passing true for attachToParent needs a non-null parent.
   */
  @NonNull
  public static AirPollutionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.air_pollution_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the RelativeLayout root of this layout, or the cast in the constructor call
   * fails. Lookups search the views below rootView.
   */
  @NonNull
  public static AirPollutionDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id of the view that
      // was not found.
      id = R.id.aqi_name;
      TextView aqiName = ViewBindings.findChildViewById(rootView, id);
      if (aqiName == null) {
        break missingId;
      }

      id = R.id.aqi_pollution_detail;
      TextView aqiPollutionDetail = ViewBindings.findChildViewById(rootView, id);
      if (aqiPollutionDetail == null) {
        break missingId;
      }

      id = R.id.co;
      TextView co = ViewBindings.findChildViewById(rootView, id);
      if (co == null) {
        break missingId;
      }

      id = R.id.co_name;
      TextView coName = ViewBindings.findChildViewById(rootView, id);
      if (coName == null) {
        break missingId;
      }

      id = R.id.main_pollution;
      RelativeLayout mainPollution = ViewBindings.findChildViewById(rootView, id);
      if (mainPollution == null) {
        break missingId;
      }

      id = R.id.no2;
      TextView no2 = ViewBindings.findChildViewById(rootView, id);
      if (no2 == null) {
        break missingId;
      }

      id = R.id.no2_name;
      TextView no2Name = ViewBindings.findChildViewById(rootView, id);
      if (no2Name == null) {
        break missingId;
      }

      id = R.id.o3;
      TextView o3 = ViewBindings.findChildViewById(rootView, id);
      if (o3 == null) {
        break missingId;
      }

      id = R.id.o3_name;
      TextView o3Name = ViewBindings.findChildViewById(rootView, id);
      if (o3Name == null) {
        break missingId;
      }

      id = R.id.other_pollution;
      LinearLayout otherPollution = ViewBindings.findChildViewById(rootView, id);
      if (otherPollution == null) {
        break missingId;
      }

      id = R.id.pm10;
      TextView pm10 = ViewBindings.findChildViewById(rootView, id);
      if (pm10 == null) {
        break missingId;
      }

      id = R.id.pm10_name;
      TextView pm10Name = ViewBindings.findChildViewById(rootView, id);
      if (pm10Name == null) {
        break missingId;
      }

      id = R.id.pm25;
      TextView pm25 = ViewBindings.findChildViewById(rootView, id);
      if (pm25 == null) {
        break missingId;
      }

      id = R.id.pm25_name;
      TextView pm25Name = ViewBindings.findChildViewById(rootView, id);
      if (pm25Name == null) {
        break missingId;
      }

      id = R.id.so2;
      TextView so2 = ViewBindings.findChildViewById(rootView, id);
      if (so2 == null) {
        break missingId;
      }

      id = R.id.so2_name;
      TextView so2Name = ViewBindings.findChildViewById(rootView, id);
      if (so2Name == null) {
        break missingId;
      }

      id = R.id.sperator_line;
      View speratorLine = ViewBindings.findChildViewById(rootView, id);
      if (speratorLine == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null views.
      return new AirPollutionDetailBinding((RelativeLayout) rootView, aqiName, aqiPollutionDetail,
          co, coName, mainPollution, no2, no2Name, o3, o3Name, otherPollution, pm10, pm10Name, pm25,
          pm25Name, so2, so2Name, speratorLine);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if aqi_name
    // is found but aqi_pollution_detail is not, id still holds R.id.aqi_pollution_detail and the
    // message ends with that name. Views found before the failure are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
