/*
 * Shows daily forecasts in a horizontal strip: a RecyclerView of day items, an optional max/min
 * temperature curve sized to the same total width, and a pointer view that follows the scroll. The
 * layout variant in type is read once from the stored "daily_weather_card_type" value. Item width
 * is one fifth of the card width, which is known only after window focus; onWindowFocusChanged
 * then loads data from ForecastDataService. While the chosen type is 0, setData may rebuild the
 * whole view through resetView when the first day's AQI turns zero or non-zero.
 */
package com.alnenor.view.card;

import app.layer.ForecastDataService;
import app.listener.ForecastScrollListener;
import app.model.TextValue;
import app.storage.AppStatusDao;
import app.util.AppUtil;
import app.util.DisplayUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnenor.activity.R;
import com.alnenor.adapter.WeeklyCardAdapter;
import com.alnenor.bean.DailyForecast;
import com.alnenor.bean.DailyTemperature;
import com.alnenor.util.WeatherJsonParser;
import com.alnenor.view.CHorizontalScrollView;
import com.alnenor.view.CWeekTemperatureView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 未来一周天气卡片
 */
public class WeekWeatherCard extends BaseCard {

	/**
	 * 用于提示日预报数据
	 */
	private View daily_pointer;

	/**
	 * 用于绘制一周温度的类
	 */
	private CWeekTemperatureView cWeekTemperatureView;

	/**
	 * 展现
	 */
	private RecyclerView weekly_recyclerview;
	private CHorizontalScrollView weekly_hscroll;

	private WeeklyCardAdapter weeklyAdapter;

	private OnEventListener onEventListener;

	/**
	 * setType is the chosen variant and type is the one on screen; they differ only after setData
	 * switches between 0 and 1 automatically.
	 */
	private int setType = -1;
	private int type = -1;
	// 每个Item的宽度
	private int itemWidth = -1;

	public interface OnEventListener {

		/**
		 * 当选中某个item时
		 */
		public abstract void onItemSelected(int position);

	}

	public WeekWeatherCard(Context context) {
		super(context);
		init(context);
	}

	public WeekWeatherCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * The curve width equals the recycler width, so the points line up with the items; for example
	 * 216 px × 16 days = 3456 px. forecastDays must already be set by init.
	 */
	private void drawWeeklyCurveView(int[] maxTem, int[] minTems, int itemW) {
		// 绘制最高最低气温
		int width = itemW * forecastDays;
		ViewGroup.LayoutParams lp = cWeekTemperatureView.getLayoutParams();
		lp.width = width;
		cWeekTemperatureView.setLayoutParams(lp);
		cWeekTemperatureView.setTemperatures(maxTem, minTems);
	}

	/**
	 * Number of day items: the "forecast_days" preference plus one, or 16 if that value cannot be
	 * parsed.
	 */
	private int forecastDays;

	private void init(Context context) {

		// type is -1 only on first construction; both resetView methods set type before calling
		// init, so the stored value is not read again.
		if (type == -1) {
			AppStatusDao appStatusDao = new AppStatusDao();
			TextValue textValue = appStatusDao
					.getOrCreate("daily_weather_card_type", "0");
			type = Integer.parseInt(textValue.getValue());
			setType = type;
		}

		if (type == 0) {
			LayoutInflater.from(context).inflate(R.layout.week_weather_card,
					this);
			cWeekTemperatureView = (CWeekTemperatureView) findViewById(R.id.week_temp_line);
		} else {
			LayoutInflater.from(context).inflate(R.layout.week_weather_card2,
					this);
			cWeekTemperatureView = (CWeekTemperatureView) findViewById(R.id.week_temp_line);
			if (type == 2 || type == 3) {
				cWeekTemperatureView.setVisibility(GONE);
			}
		}

		weekly_recyclerview = (RecyclerView) findViewById(R.id.weekly_recycler);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context,
				LinearLayoutManager.HORIZONTAL, false);
		layoutManager.setAutoMeasureEnabled(true);
		weekly_recyclerview.setLayoutManager(layoutManager);
		weekly_recyclerview.setNestedScrollingEnabled(false);

		SharedPreferences sp = AppUtil.getAppPreferences(context);
		try {
			String daysStr = sp.getString("forecast_days", "15");
			// For example "15" gives 16; a non-numeric string throws and falls back to 16.
			forecastDays = Integer.valueOf(daysStr) + 1;
		} catch (Exception e) {
			forecastDays = 16;
		}

		daily_pointer = findViewById(R.id.daily_pointer);

		weekly_hscroll = (CHorizontalScrollView) findViewById(R.id.weekly_hscroll);
		weekly_hscroll
				.setOnScrollClickListener(new CHorizontalScrollView.OnScrollClickListener() {
					
					@Override
					public void onScrollClick(int l, int t, int oldl, int oldt, int width) {
						// Pointer offset = l × 3/11 + itemWidth; for example l = 110 and itemWidth
						// = 216 gives 30 + 216 = 246.
						float move = l * 3.0F / 11.0F;
						float value = move + itemWidth;
						daily_pointer.setTranslationX(value);
					}
				});
	}

	/**
	 * 获取一周天气的水平滚动控件
	 * 
	 * @return CHorizontalScrollView
	 */
	public CHorizontalScrollView getWeekly_hscroll() {
		return weekly_hscroll;
	}

	/**
	 * Changes only the displayed type and keeps setType. The listener is taken from the old scroll
	 * view before removeAllViews and is bound to the new scroll view that init creates. Clearing
	 * weeklyAdapter makes setData build a new adapter.
	 */
	private void resetView(int type) {
		this.type = type;
		weeklyAdapter = null;
		ForecastScrollListener listener = weekly_hscroll
				.getForecastHScrollListener();
		removeAllViews();
		WeekWeatherCard.this.init(getContext());
		listener.bindTo(weekly_hscroll);
	}

	/**
	 * Sets both type and setType, so automatic AQI switching stays active only when the new type
	 * is 0. It then rebuilds the view and repopulates it from the JSON.
	 */
	public void resetView(int type, JSONObject jsonObject) {
		this.type = type;
		setType = type;
		removeAllViews();
		WeekWeatherCard.this.init(getContext());
		try {
			setData(WeatherJsonParser.parseDailyForecast(jsonObject));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		// Runs only while itemWidth is unset and a width exists; for example 1080 / 5 = 216. Later
		// focus changes do not reload data.
		if (itemWidth < 1 && getWidth() > 0) {
			// 一屏显示5个Item
			itemWidth = getWidth() / 5;
			try {
				DailyForecast dData = WeatherJsonParser
						.parseDailyForecast(ForecastDataService.getInstance().getData());
				if (dData != null) {
					setData(dData);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 设置日预报数据
	 */
	public void setData(DailyForecast dData) {

		// Data that arrives before the width is known and before any adapter exists is dropped;
		// onWindowFocusChanged loads it later.
		if (itemWidth < 1) {
			if (weeklyAdapter == null) {
				return;
			}
		}
		
		int size = dData.getTemperature().size();
		int[] maxTem = new int[size];
		int[] minTems = new int[size];
		// When the first day's AQI is 0, the type 0 layout is replaced by type 1; when it is
		// non-zero, type 1 goes back to type 0. Either switch clears the adapter, so the next
		// block builds a new one.
		if (setType == 0) {
			if (type == 0) {
				// 空气质量
				if (dData.getAqi().size() > 0
						&& (int) dData.getAqi().get(0).getValue() == 0) {
					resetView(1);
				}
			} else if (type == 1) {
				if (dData.getAqi().size() > 0
						&& (int) dData.getAqi().get(0).getValue() != 0) {
					resetView(0);
				}
			}
		}

		// A new adapter is needed after a rebuild, when the new RecyclerView has none. The
		// recycler is widened to itemWidth × forecastDays so every day lays out inside the scroll
		// view.
		if (weeklyAdapter == null
				|| weekly_recyclerview.getAdapter() == null) {
			ViewGroup.LayoutParams lp = weekly_recyclerview.getLayoutParams();
			lp.width = itemWidth * forecastDays;
			weekly_recyclerview.setLayoutParams(lp);
			weeklyAdapter = new WeeklyCardAdapter(getContext(), dData,
					itemWidth, type);
			weekly_recyclerview.setAdapter(weeklyAdapter);
			weeklyAdapter
					.setOnItemClickListener(new WeeklyCardAdapter.WeeklyItemClickListener() {

						@Override
						public void onItemClick(View view) {
							if (onEventListener != null) {
								// Reports the adapter position of the clicked child view.
								onEventListener.onItemSelected(weekly_recyclerview
										.getChildAdapterPosition(view));
							}
						}
					});
		} else {
			// If an adapter already exists, it only receives the new data, and the recycler width
			// is left as it is.
			weeklyAdapter.notifyDataChanged(dData);
		}

		// A null day leaves 0 in both arrays at that index.
		for (int i = 0; i < size; i++) {
			DailyTemperature day = dData.getTemperature().get(i);
			if (day != null) {
				minTems[i] = DisplayUtils.getTemperatureValue(day.getMin());
				maxTem[i] = DisplayUtils.getTemperatureValue(day.getMax());
			}
		}

		// 绘制最高最低气温
		if (type == 0 || type == 1) {
			// Types 2 and 3 hide the curve in init, so it is drawn only for 0 and 1.
			drawWeeklyCurveView(maxTem, minTems, itemWidth);
		}
		// Posted so it runs after layout, once the recycler height is known. The pointer gets the
		// size of one item and the full recycler height.
		weekly_recyclerview.post(new Runnable() {

			@Override
			public void run() {
				// 箭头的位置
				if (daily_pointer.getHeight() != weekly_recyclerview
						.getHeight()) {
					ViewGroup.LayoutParams lp = daily_pointer
							.getLayoutParams();
					lp.width = itemWidth;
					lp.height = weekly_recyclerview.getHeight();
					daily_pointer.setLayoutParams(lp);

				}
				// It is placed on the first item only if it has not moved yet, so a scrolled
				// position is kept.
				if (daily_pointer.getTranslationX() <= 0) {
					daily_pointer.setTranslationX(itemWidth);
				}
			}
		});
	}

	/**
	 * 设置事件监听
	 */
	public void setEventListener(final OnEventListener onEventListener) {
		this.onEventListener = onEventListener;
	}

}
