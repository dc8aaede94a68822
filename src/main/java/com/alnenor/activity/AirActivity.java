/*
 * Shows air quality details passed in through the launching intent: an overall AQI drawn by the
 * circular view in its level's color, and six pollutant readings with units. onCreate reads every
 * value once and writes "-" for any reading that is missing or not above zero. It also labels the
 * current location from the location manager. addUnitToPollutant builds each styled reading, while
 * the title-bar button and the back key both close the screen through finishActivity.
 */
package com.alnenor.activity;

import app.util.DimensionUtils;
import app.util.StatusBarUtil;
import app.util.FontUtil;
import app.util.LogUtils;
import app.util.DisplayUtils;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.alnenor.application.AlnenorApplicationLike;
import com.alnenor.util.LocationManager2;
import com.alnenor.view.AQICircularView;
import com.alnenor.view.CTextView;

import app.model.PmLevel;

public class AirActivity extends BaseActivity{
	private CTextView address;
	/**
	 * Appends a unit and shrinks the last five characters to 10sp, then raises and halves the
	 * final character. For "35" the text becomes "35 μg/m3" (length 8), so "μg/m3" spans 3 to 8
	 * and the "3" spans 7 to 8. Both units have five characters after the space, so the same
	 * offsets fit either one.
	 */
	private SpannableString addUnitToPollutant(String pollutant,String key) {
		String pm25;
		pm25=pollutant+" \u03BCg/m3";
		if(key=="co"){
			pm25=pollutant+" mg/m3";
		}
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(DimensionUtils.spToPx(this, 10));
		SpannableString spt = new SpannableString(pm25);
		try {
			spt.setSpan(ass, pm25.length()- 5, pm25.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			spt.setSpan(new SuperscriptSpan(), pm25.length()- 1, pm25.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			spt.setSpan(new RelativeSizeSpan(0.5f), pm25.length()- 1, pm25.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		} catch (Exception ex) {
			ex.printStackTrace();
			LogUtils.error("AirActivity", "addUnitToPollutant e=" + ex.getMessage());
		}
		return spt;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.air_activity);
		StatusBarUtil.applyStatusBarTheme(this);
		final Typeface mImpactFont = FontUtil.loadRegularFont(AlnenorApplicationLike.getAppContext());
		final TextView title = (TextView) findViewById(R.id.common_titlebar_textview);
		title.setText(R.string.air_quality);
		address=(CTextView) findViewById(R.id.address);
		String str="";
		// Prefers the detail line of the current location and falls back to its title when the
		// detail is empty; with no current location, or both empty, the address view is hidden.
		if(LocationManager2.getInstance().getCurrentLocation()!=null){
			str=LocationManager2.getInstance().getCurrentLocation().getDetail();
			if (TextUtils.isEmpty(str)){
				str=LocationManager2.getInstance().getCurrentLocation().getTitle();
			}
		}
		if (!TextUtils.isEmpty(str)) {
			address.setText(str);
		} else {
			address.setVisibility(View.GONE);
		}
		AQICircularView aqiView = (AQICircularView) findViewById(R.id.aqi_view);
		Intent intent = getIntent();
		int aqi = intent.getIntExtra("aqi", 0);
		// An AQI of 0, which is also the default when the extra is absent, or any negative value
		// shows dashes in grey.
		if (aqi> 0) {
			PmLevel pmLevel= DisplayUtils.pickPmLevelConfig(this, aqi, true);
			int color=Color.parseColor("#999999");
			try {
				// parseColor throws on a string it cannot read, which the catch below absorbs.
				color=Color.parseColor(pmLevel.getColor());
			} catch (Exception ignored) {
				// fall back to the grey default
			}
			aqiView.setAqi(""+aqi,pmLevel.getName(),color);
		} else {
			aqiView.setAqi("-", "-", Color.parseColor("#999999"));
		}
		findViewById(R.id.common_titlebar_leftbutton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Tracker.onClick(arg0);
				finishActivity();
			}
		});
		TextView pm25=(TextView) findViewById(R.id.pm_25);
		pm25.setTypeface(mImpactFont);
		TextView pm10=( TextView)findViewById(R.id.pm_10);
		pm10.setTypeface(mImpactFont);
		TextView so2=(TextView)findViewById(R.id.so2);
		so2.setTypeface(mImpactFont);
		TextView no2=(TextView)findViewById(R.id.no2);
		no2.setTypeface(mImpactFont);
		TextView o3=(TextView)findViewById(R.id.o3);
		o3.setTypeface(mImpactFont);
		TextView co=(TextView) findViewById(R.id.co);
		co.setTypeface(mImpactFont);
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(DimensionUtils.spToPx(this, 10));
		// Every pollutant follows one rule: a positive extra gets its unit, and 0 (the default
		// when the extra is missing) or less shows "-".
		int intPM25=intent.getIntExtra("pm_25",0);
		if(intPM25>0){
			((TextView)findViewById(R.id.pm_25)).setText(addUnitToPollutant(String.valueOf(intPM25),"pm_25"));
		}else{
			((TextView)findViewById(R.id.pm_25)).setText("-");
		}
		int intPM10=intent.getIntExtra("pm_10",0);
		if(intPM10>0){
			((TextView)findViewById(R.id.pm_10)).setText(addUnitToPollutant(String.valueOf(intPM10),"pm_10"));
		}else{
			((TextView)findViewById(R.id.pm_10)).setText("-");
		}
		int intSO2=intent.getIntExtra("so2",0);
		if(intSO2>0){
			((TextView)findViewById(R.id.so2)).setText(addUnitToPollutant(String.valueOf(intSO2),"so2"));
		}else{
			((TextView)findViewById(R.id.so2)).setText("-");
		}
		int intNO2=intent.getIntExtra("no2",0);
		if(intNO2>0){
			((TextView)findViewById(R.id.no2)).setText(addUnitToPollutant(String.valueOf(intNO2),"no2"));
		}else{
			((TextView)findViewById(R.id.no2)).setText("-");
		}
		int intO3=intent.getIntExtra("o3",0);
		if(intO3>0){
			((TextView)findViewById(R.id.o3)).setText(addUnitToPollutant(String.valueOf(intO3),"o3"));
		}else{
			((TextView)findViewById(R.id.o3)).setText("-");
		}
		// CO is read as a double and printed with String.valueOf, so 0.8 shows as "0.8" before its
		// unit and a whole value such as 1.0 keeps its ".0".
		double intCO=intent.getDoubleExtra("co",0);
		if(intCO>0){
			((TextView)findViewById(R.id.co)).setText(addUnitToPollutant(String.valueOf(intCO),"co"));
		}else{
			((TextView)findViewById(R.id.co)).setText("-");
		}
		// A single 8sp span is set on each label's digit: offsets 2 to 3 cover the "2" in "SO2"
		// and "NO2", and 1 to 2 the "3" in "O3".
		ass = new AbsoluteSizeSpan(DimensionUtils.spToPx(this, 8));
		TextView tip=(TextView)findViewById(R.id.so2_tip);
		SpannableString ss1=new SpannableString("SO2");
		ss1.setSpan(ass, 2, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		tip.setText(ss1);
		TextView tip1=(TextView)findViewById(R.id.no2_tip);
		SpannableString ss11=new SpannableString("NO2");
		ss11.setSpan(ass, 2, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		tip1.setText(ss11);
		TextView tip2=(TextView)findViewById(R.id.o3_tip);
		SpannableString ss2=new SpannableString("O3");
		ss2.setSpan(ass, 1, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		tip2.setText(ss2);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key here makes closing use the custom slide transition instead of the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	private void finishActivity() {
		this.finish();
		this.overridePendingTransition(R.anim.slide_vacant, R.anim.slide_out_to_right);
	}
}
