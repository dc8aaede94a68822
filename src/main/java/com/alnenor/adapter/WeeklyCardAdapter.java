/*
 * Binds a daily forecast into horizontal day cards for a RecyclerView, one card per entry in the
 * temperature list. The type passed in picks the card layout and whether the air-quality block is
 * filled: types 0 and 2 fill it, while type 1 and any other value use the no-air layout and skip
 * it. onCreateViewHolder fixes each card's width and registers this adapter as the click listener,
 * which forwards the tapped view to an optional WeeklyItemClickListener. onBindViewHolder reads
 * the temperature, sky and air-quality lists at the same position, so the latter two must be at
 * least as long as the first. notifyDataChanged swaps in a new forecast and rebinds every card.
 */
package com.alnenor.adapter;

import app.util.DimensionUtils;
import app.util.FontUtil;
import app.util.AppUtil;
import app.util.ResourceUtils;
import app.util.TimeUtil;
import app.util.WeatherUtils;
import app.util.DisplayUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.tracker.Tracker;
import com.alnenor.activity.R;
import com.alnenor.application.AlnenorApplicationLike;
import com.alnenor.bean.DailyAqi;
import com.alnenor.bean.DailyForecast;
import com.alnenor.bean.DailySkycon;
import com.alnenor.bean.DailyTemperature;
import com.alnenor.view.AQITextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class WeeklyCardAdapter extends RecyclerView.Adapter<WeeklyCardAdapter.WeeklyViewHolder>
        implements View.OnClickListener {
    private DailyForecast dailyForecast;
    /**
     * Pixel width applied to every card's layout params when the card is created.
     */
    private int width;
    private Context mContext;
    private WeeklyItemClickListener mOnItemClickListener = null;
    private int grayColor;
    private int type;

    public WeeklyCardAdapter(Context context, DailyForecast dailyForecast, int width, int type) {
        mContext = context;
        this.dailyForecast = dailyForecast;
        this.width = width;
        // Parsed once here and reused for the first card's text and for the air-quality fallback.
        grayColor = Color.parseColor("#999999");
        this.type = type;
        /**
         * type 类型， 0：正常 1.隐藏空气质量 2.显示空气质量，但是隐藏气温
         */
    }

    @Override
    public int getItemCount() {
        // A null forecast gives zero cards and logs a "dailyForecastIsNULL" event instead of
        // throwing.
        int count = 0;
        if (dailyForecast != null) {
            count = dailyForecast.getTemperature().size();
        } else {
            AppLog.onEventV3("dailyForecastIsNULL");
        }
        return count;
    }

    public void notifyDataChanged(DailyForecast dailyForecast) {
        this.dailyForecast = dailyForecast;
        notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        // Every card shares this one listener; without a registered WeeklyItemClickListener, the
        // click is only passed to Tracker.
        Tracker.onClick(v);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v);
        }
    }

    public static interface WeeklyItemClickListener {
        void onItemClick(View view);
    }

    public void setOnItemClickListener(WeeklyItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public class WeeklyViewHolder extends RecyclerView.ViewHolder {
        private TextView columNameView, dateView, day_sky_des;
        private ImageView day_skycon;
        private AQITextView daily_aqi;
        /**
         * The layout's original text colours, captured once so that a recycled card greyed at
         * position 0 can be reset when it is bound to another position.
         */
        private ColorStateList nameColors, desColors;

        public WeeklyViewHolder(View view) {
            super(view);
            Typeface typeface = FontUtil.loadRegularFont(AlnenorApplicationLike.getAppContext());
            Typeface typefaceM = FontUtil.loadMediumFont(AlnenorApplicationLike.getAppContext());
            columNameView = (TextView) view.findViewById(R.id.wday_name);
            dateView = (TextView) view.findViewById(R.id.wday_day);
            dateView.setTypeface(typefaceM);
            day_sky_des = (TextView) view.findViewById(R.id.day_sky_des);
            day_sky_des.setTypeface(typeface);
            nameColors = columNameView.getTextColors();
            desColors = day_sky_des.getTextColors();
            day_skycon = (ImageView) view.findViewById(R.id.day_skycon);
            daily_aqi = (AQITextView) view.findViewById(R.id.daily_aqi);
            // Layouts without a daily_aqi view leave this null, so the typeface is set only when
            // the view exists.
            if (daily_aqi != null) {
                daily_aqi.setTypeface(typefaceM);
            }
        }

    }

    @Override
    public void onBindViewHolder(WeeklyViewHolder holder, int position) {
        DailyTemperature daily = dailyForecast.getTemperature().get(position);
        DailySkycon dailySkycon = dailyForecast.getSkycon().get(position);
        // A null sky entry leaves the icon and description from whatever this holder last showed.
        if (null != dailySkycon) {
            String skycon = dailySkycon.getValue();
            // For Malay the sky description is hidden but keeps its space, so the card layout does
            // not shift.
            if (ResourceUtils.INSTANCE.isMalay(mContext)) {
                holder.day_sky_des.setVisibility(View.INVISIBLE);
            } else {
                holder.day_sky_des.setVisibility(View.VISIBLE);
                holder.day_sky_des.setText(WeatherUtils.getSkyText(mContext, skycon));
            }
            holder.day_skycon.setImageResource(WeatherUtils.getSkyIconDrawableRes(skycon));
        }

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The date is parsed as yyyy-MM-dd; an empty date or a parse failure leaves the calendar
        // at the current time.
        try {
            if (!TextUtils.isEmpty(daily.getDate()))
                calendar.setTime(sdf.parse(daily.getDate()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String weekName = null;
        // Colours are reset before the position checks so that only position 0 ends up grey.
        holder.columNameView.setTextColor(holder.nameColors);
        holder.day_sky_des.setTextColor(holder.desColors);
        if (position == 0) {
            weekName = AppUtil.getWeekdayName(calendar, mContext);
            holder.columNameView.setTextColor(grayColor);
            holder.day_sky_des.setTextColor(grayColor);
        } else if (position == 1) {
            // The second card passes null instead of its parsed date to get its weekday name.
            weekName = AppUtil.getWeekdayName(null, mContext);
        } else {
            weekName = AppUtil.getWeekdayName(calendar, mContext);
        }
        holder.columNameView.setText(weekName);
        // English locales join month and day with a dot, other locales with a hyphen.
        if (AppUtil.isEnglishLocale(mContext)) {
            holder.dateView.setText(TimeUtil.formatMonthDay(calendar, "."));
        } else {
            holder.dateView.setText("" + TimeUtil.formatMonthDay(calendar, "-"));
        }

        if (type == 0 || type == 2) {
            DailyAqi aqi = dailyForecast.getAqi().get(position);
            // The AQI value is truncated to an int; a negative value hides the block but keeps its
            // space.
            int pm = (int) aqi.getValue();

            if (pm >= 0) {
                holder.daily_aqi.setVisibility(View.VISIBLE);

                try {

                    if (position == 0) {
                        // The first card's colour gets an alpha prefix: a hex string "#RRGGBB"
                        // becomes "#99RRGGBB", which Color.parseColor reads as alpha 0x99 (153 of
                        // 255), dimming it like the grey text on that card.
                        holder.daily_aqi.setAqiWithSubAqi(
                                String.valueOf(pm), DisplayUtils.getPmLevelText(pm),
                                Color.parseColor(DisplayUtils.getPmColorHex(pm).replace("#", "#99")));
                    } else {
                        // Later cards put the level text on a new line below the number.
                        holder.daily_aqi.setAqiWithSubAqi(
                                String.valueOf(pm), "\n" + DisplayUtils.getPmLevelText(pm),
                                DisplayUtils.getPmColor(pm));
                    }

                } catch (Exception e) {
                    // If building the coloured AQI text throws, the number and level are shown in
                    // grey instead.
                    holder.daily_aqi.setData(pm + "\n" + DisplayUtils.getPmLevelText(pm), grayColor);
                }
            } else {

                holder.daily_aqi.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    public WeeklyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View containerItem = null;

        // Unknown type values fall through to the no-air layout, which fits onBindViewHolder
        // filling the AQI block only for types 0 and 2.
        if (type == 0) {
            containerItem =
                    LayoutInflater.from(mContext).inflate(R.layout.daily_weather_item, parent, false);
        } else if (type == 1) {
            containerItem = LayoutInflater.from(mContext).inflate(R.layout.daily_weather_noair_item, parent, false);
        } else if (type == 2) {
            containerItem = LayoutInflater.from(mContext).inflate(R.layout.daily_weather__notemp_item, parent, false);
        } else {
            containerItem = LayoutInflater.from(mContext).inflate(R.layout.daily_weather_noair_item, parent, false);
        }

        ViewGroup.LayoutParams layoutParams = containerItem.getLayoutParams();
        // Inflating with the parent supplies the layout params read here, and their width is then
        // overridden with the value given at construction.
        layoutParams.width = width;
        //部分语言版本下调高 item 的高度
        if (ResourceUtils.INSTANCE.isIndonesianOrMalay(mContext) && type == 0) {
            // For Indonesian or Malay, the normal card is made 290dp tall.
            layoutParams.height = (int) DimensionUtils.dpToPx(mContext, 290);
        }

        containerItem.setLayoutParams(layoutParams);
        WeeklyViewHolder holder = new WeeklyViewHolder(containerItem);
        //注册点击事件
        containerItem.setOnClickListener(this);
        return holder;
    }
}
