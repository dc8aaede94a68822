/*
 * Shows one weather alert taken from the "weatherAlert" intent extra, which arrives in either of
 * two forms. A Parcelable alert content gets its name and text, plus an icon loaded by URL and
 * tinted in the alert's color. A Serializable forecast alert goes to showForecastAlert instead,
 * which builds the icon from local level and type resources. The share button passes the
 * Parcelable alert to ShareHelper, and the title-bar button and back key close the screen with a
 * slide-from-left transition.
 */
package com.alnenor.activity;

import app.util.DimensionUtils;
import app.util.StatusBarUtil;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.bumptech.glide.Glide;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.tracker.Tracker;
import com.alnenor.bean.WeatherAlert;
import com.alnenor.bean.WeatherAlertContent;
import com.alnenor.popwindow.ShareHelper;

import app.analytics.AnalyticsProvider;
import app.image.ColorTransformation;

public class AlertActivity extends BaseActivity {
	private WeatherAlertContent weatherAlert;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_detail);
		StatusBarUtil.applyStatusBarTheme(this);
		findViewById(R.id.common_titlebar_leftbutton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tracker.onClick(v);
				// The isFinishing check keeps a second tap during closing from calling finish and
				// the transition again.
				if (!isFinishing()) {
					finish();
					overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
				}
			}
		});
		findViewById(R.id.share_alert_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tracker.onClick(v);
				// The share is recorded in both analytics channels before the share helper runs.
				AppLog.onEventV3("shareAlertButton");
				((AnalyticsProvider) getApplication()).getAnalytics().trackEvent("Button-Android", "ShareAlert",
						"ShareAlert", 1);
				new ShareHelper(AlertActivity.this).shareAlert(weatherAlert);
			}
		});
		Intent intent = getIntent();
		// The extra is required: either an alert of the ticker (Parcelable) or of the wind card.
		weatherAlert = intent.getParcelableExtra("weatherAlert");
		// The wind-warning card sends the forecast's own alert, a Serializable WeatherAlert.
		if (weatherAlert == null) {
			showForecastAlert((WeatherAlert) intent.getSerializableExtra("weatherAlert"));
			// Returning here means the Parcelable-only setup below never runs for a forecast
			// alert.
			return;
		}
		ImageView alertIcon = (ImageView) findViewById(R.id.alert_icon);
		// Builds the fallback icon: an oval filled with the alert color, with the default alert
		// drawable on top, inset 6dp on each side.
		ShapeDrawable bg = new ShapeDrawable(new OvalShape());
		Drawable alertDrawable = AppCompatResources.getDrawable(this, R.drawable.icon_alert_unknowen);
		int color = weatherAlert.toArgb();
		bg.getPaint().setColor(color);
		Drawable[] drawables = new Drawable[] {bg, alertDrawable};
		LayerDrawable layerDrawable = new LayerDrawable(drawables);
		layerDrawable.setLayerInset(1, (int)DimensionUtils.dpToPx(this, 6),
			(int)DimensionUtils.dpToPx(this, 6), (int)DimensionUtils.dpToPx(this, 6), (int)DimensionUtils.dpToPx(this, 6));
		// Glide loads the icon from its URL and tints it with the alert color; the layered
		// drawable appears only when loading fails.
		Glide.with(this).load(weatherAlert.getIconUrl()).transform(new ColorTransformation(color))
			.error(layerDrawable).into(alertIcon);

		TextView title = (TextView) findViewById(R.id.common_titlebar_textview);
		title.setText(R.string.warning_information);
		TextView alertName = (TextView) findViewById(R.id.alert_name);
		alertName.setText(weatherAlert.getName());
		alertName.setTextColor(Color.parseColor("#333333"));
		TextView alertContent = (TextView) findViewById(R.id.alert_content);
		alertContent.setText(weatherAlert.getText());
	}

	/** Name, text and icon of an alert from the forecast, drawn as the alert list draws it. */
	private void showForecastAlert(WeatherAlert alert) {
		((TextView) findViewById(R.id.common_titlebar_textview)).setText(R.string.warning_information);
		ImageView alertIcon = (ImageView) findViewById(R.id.alert_icon);
		// The alert level supplies the background and the alert type supplies the foreground icon.
		alertIcon.setBackgroundResource(alert.getAlertLevel().getAlertLevelIconBg());
		alertIcon.setImageResource(alert.getAlertType().getAlertIconRes());
		TextView alertName = (TextView) findViewById(R.id.alert_name);
		alertName.setText(alert.getTitle(this));
		alertName.setTextColor(Color.parseColor("#333333"));
		((TextView) findViewById(R.id.alert_content)).setText(alert.getDescription());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// This uses the same guard as the title-bar button, and the back key is consumed
			// whether or not the screen was already finishing.
			if (!isFinishing()) {
				finish();
				overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
