/*
 * Shows an in-house splash ad whose content is already stored in the shared configH record, so it
 * reports itself served at once, without a network load. It draws the background image into the
 * splash container and shows the skip label. A tap on the container launches one of three targets,
 * chosen from the record's fields. A 5 second delayed tryDismiss ends the ad, unless a click
 * followed by a pause has deferred the dismiss.
 */
package app.ads.splash;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.alnenor.activity.AdWebviewActivity;
import com.alnenor.application.AlnenorApplicationLike;

import app.util.AppUtil;
import app.util.LogUtils;
import app.model.CityInfo;
import ads.AdConfig;
import app.config.AppConstants;

public class CySplashAd extends SplashAdBase {
  CySplashAd(Activity activity, AdConfig listener) {
    super(activity, "cy", listener);

    final CityInfo cityInfo = AlnenorApplicationLike.configH;

    // Marks the ad finished first, so the manager's timeout task, which checks isFinished, no
    // longer times it out.
    notifyServed();

    AppUtil.loadAdvertisementBackground(cityInfo.getName(), getContainer());

    TextView skipView = getSkipView();

    skipView.setVisibility(View.VISIBLE);

    skipView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Tracker.onClick(view);
        notifySkip();
      }
    });

    getContainer().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Tracker.onClick(view);
        notifyClicked();

        // code holds the item's target. For example, "activity:com.example.Foo" splits into two
        // parts and starts that class. "activity:" splits to one element because trailing empty
        // strings are dropped, so the click is only reported.
        if (cityInfo.getCode().contains("activity:")) {
          String[] arr = cityInfo.getCode().split(":");
          if (arr != null && arr.length < 2) {
            return;
          }
          String activityName = arr[1];
          Class<?> clazz = null;
          try {
            clazz = Class.forName(activityName);
          } catch (ClassNotFoundException e) {
            LogUtils.error(AppConstants.TAG, "class for name " + activityName + " error:" + e.getMessage());
            e.printStackTrace();
          }
          if (clazz == null) {
            return;
          }
          Intent intent = new Intent(activity, clazz);
          Bundle bundle = new Bundle();
          bundle.putString("from", "ad_page");
          bundle.putString("group", AlnenorApplicationLike.configH.getRegion());
          intent.putExtras(bundle);
          activity.startActivity(intent);
        } else if (cityInfo.getCountry().trim().equalsIgnoreCase("system-browser")) {
          // For the system-browser choice of openin, the target is passed as a URI to whatever app
          // handles ACTION_VIEW.
          Uri uri = Uri.parse(cityInfo.getCode());
          Intent intent = new Intent(Intent.ACTION_VIEW, uri);
          activity.startActivity(intent);
        } else {
          Intent intent = new Intent(activity, AdWebviewActivity.class);
          intent.putExtra("targetUrl", cityInfo.getCode());
          intent.putExtra("openFrom", "ad");
          intent.putExtra("title", cityInfo.getPinyin());
          intent.putExtra("canShare", cityInfo.isValid());
          activity.startActivity(intent);
        }
      }
    });

    // level holds banner_height. A value of 0 or below stretches the container over the whole
    // screen and keeps the bottom logo hidden; for example, 120 keeps the layout's own size and
    // showAdBottom shows the logo.
    if (cityInfo.getLevel() <= 0) {
      getContainer().setLayoutParams(new FrameLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT));

      notifyShown(false, "", "");
    } else {
      notifyShown(true, "", "");
    }

    new Handler().postDelayed(this::tryDismiss, 5000);
  }
}
