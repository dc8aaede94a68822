/*
 * Shows a one-hour rain card for one MinutelyForecast: either a precipitation curve with a rain
 * hint, or a no-rain layout. Both constructors run init, which inflates the card layout into this
 * view and looks up the four child views. setData hands the forecast to drawCurveOnlyRain, which
 * sets visibility so that either the hint and curve or the no-rain layout is shown. weatherHint
 * then returns the text of whichever hint is visible.
 */
package com.alnenor.view.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alnenor.activity.R;
import com.alnenor.bean.MinutelyForecast;
import com.alnenor.view.HourRainCurveView;

import java.util.List;

import org.json.JSONException;

/**
 * 代表降雨信息的 卡片
 */
public class WeatherHourRainCard extends BaseCard {

	/**
	 * "X个小时后降雨文字 Hint"
	 */
	private TextView oneWeather;

	/**
	 * 一小时降雨曲线图
	 */
	private HourRainCurveView cHourRainCurveView;

	/**
	 * 无降雨提示布局
	 */
	private FrameLayout norain_layout;

	/**
	 * "无降雨 Hint 文字"
	 */
	private TextView norain_hint;

	public WeatherHourRainCard(Context context) {
		super(context);
		init(context);
	}

	public WeatherHourRainCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.hour_rain_card, this);
		oneWeather = (TextView) findViewById(R.id.rain_hint);
		cHourRainCurveView = (HourRainCurveView) findViewById(R.id.hour_rain_curve);
		norain_hint = (TextView) findViewById(R.id.norain_hint);
		norain_layout = (FrameLayout) findViewById(R.id.norain_layout);
	}

	/**
	 * 尝试绘制逐小时降雨情况，如果没有找到有效降雨数据，则返回false
	 * 
	 * @param minuteData
	 *            分钟预报数据
	 * @return 如果有降雨，则返回true，否则返回false
	 */
	public boolean drawCurveOnlyRain(MinutelyForecast minuteData) {
		// Only the "radar" and "gfs" sources can show the curve; any other source, including null,
		// goes to the no-rain branch whatever the precipitation values are.
		if (TextUtils.equals(minuteData.getDatasource(), "radar")
				|| TextUtils.equals(minuteData.getDatasource(), "gfs")) {

			List<Double> rainData = minuteData.getPrecipitation2h();

			boolean hasRain = false;
			// Rain means at least one value strictly above 0.03; for example [0.0, 0.02, 0.05]
			// sets hasRain at the third value, and an empty list stays dry. Each element is
			// unboxed to double, so none may be null.
			for (double rainValue : rainData) {
				if (rainValue > 0.03) {
					hasRain = true;
					break;
				}
			}
			if (hasRain) {
				norain_layout.setVisibility(GONE);
				oneWeather.setVisibility(VISIBLE);
				oneWeather.setText(minuteData.getDescription());
				// A JSONException from loadRains is only printed, and the method still returns
				// true with the curve left visible.
				try {
					cHourRainCurveView.setVisibility(VISIBLE);
					Double[] arr = (Double[]) rainData.toArray(new Double[0]);
					cHourRainCurveView.loadRains(arr);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return true;
			}
		}

		// Here the description goes into norain_hint, which is what weatherHint reads while
		// oneWeather is hidden.
		norain_layout.setVisibility(VISIBLE);
		oneWeather.setVisibility(GONE);
		cHourRainCurveView.setVisibility(GONE);
		norain_hint.setText(minuteData.getDescription());
		return false;

	}

	/**
	 * 从天气数据中初始化分钟预报
	 */
	public boolean setData(MinutelyForecast minuteData) {
		return drawCurveOnlyRain(minuteData);
	}

	public CharSequence weatherHint() {
		if (oneWeather.getVisibility() == VISIBLE) {
			return oneWeather.getText();
		} else {
			return norain_hint.getText();
		}
	}

}
