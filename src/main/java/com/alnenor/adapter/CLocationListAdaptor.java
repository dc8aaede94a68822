/*
 * Binds a LinkedList of WeatherRecord entries to search-result rows that show a place name, a
 * district line, and either the stored weather icon with temperature or a loading animation.
 * onBindViewHolder resets the reused row and fills the texts, converting them when AppUtil reports
 * a traditional-script region. It then either draws the cached weather or hands the row view,
 * coordinates and the constructor's Handler to OneHourWeatherLoader. Row clicks go to the
 * adapter's own onClick and on to the registered OnItemClickListener.
 */
package com.alnenor.adapter;

import app.util.AppUtil;
import app.util.DateUtil;
import app.util.FontUtil;
import app.util.WeatherUtils;

import app.model.WeatherRecord;

import app.overlay.OneHourWeatherLoader;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.alnenor.activity.R;
import com.alnenor.view.CGifView;

import java.io.IOException;
import java.util.LinkedList;

import geo.LatLng2;

import settings.AppSettings;

import lang.ChineseConverter;

public class CLocationListAdaptor extends RecyclerView.Adapter<CLocationListAdaptor.LocationViewHolder> implements View.OnClickListener {
    public static boolean isReqData = false;
    private Context context;
    private Handler dataHandler;
    /**
     * Held by reference; notifyDataChanged and setLocations replace it, and a null list counts as
     * zero rows.
     */
    private LinkedList<WeatherRecord> locations;
    private OnItemClickListener mOnItemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    public CLocationListAdaptor(Context context2, LinkedList<WeatherRecord> itms, Handler handler) {
        this.context = context2;
        this.locations = itms;
        this.dataHandler = handler;
    }

    public Context getContext() {
        return this.context;
    }

    public void setContext(Context context2) {
        this.context = context2;
    }

    public LinkedList<WeatherRecord> getLocations() {
        return this.locations;
    }

    /**
     * Swaps the list and asks RecyclerView to rebind every row.
     */
    public void notifyDataChanged(LinkedList<WeatherRecord> locs) {
        this.locations = locs;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        LinkedList<WeatherRecord> linkedList = this.locations;
        if (linkedList == null || linkedList.size() == 0) {
            return 0;
        }
        return this.locations.size();
    }

    /**
     * Returns null only for a null list; otherwise LinkedList.get walks to the index and throws
     * IndexOutOfBoundsException outside 0 to size-1.
     */
    public WeatherRecord getItemData(int position) {
        LinkedList<WeatherRecord> linkedList = this.locations;
        if (linkedList == null || linkedList.size() < 0) {
            return null;
        }
        return this.locations.get(position);
    }

    @Override
    public void onBindViewHolder(LocationViewHolder holder, int position) {
        LinkedList<WeatherRecord> linkedList = this.locations;
        // A null or empty list binds nothing.
        if (linkedList != null && linkedList.size() != 0) {
            WeatherRecord loc = this.locations.get(position);
            // Views are reused, so the loading state and the hidden icon and temperature are set
            // again on each bind before this record decides what to show.
            holder.loadingGif.setMovieResource(R.drawable.loading);
            holder.loadingGif.setPaused(false);
            holder.loadingGif.setVisibility(View.VISIBLE);
            boolean traditional = AppUtil.isTraditionalChineseRegion(this.context);
            // The regular font is loaded and applied on every bind, since the holder does not set
            // it.
            Typeface typeface = FontUtil.loadRegularFont(this.context);
            String summaryText = loc.getCityName();
            // The literal placeholder city name becomes the earth_place string resource.
            if (summaryText.equals("未知地域")) {
                summaryText = this.context.getString(R.string.earth_place);
            }
            // Longitude is passed first and latitude second.
            LatLng2 location = new LatLng2(loc.getLng(), loc.getLat());
            String detailText = loc.getDistrictName();
            if (detailText.equals(this.context.getString(R.string.earth_place))) {
                detailText = this.context.getString(R.string.honganjidi);
            }
            // If the first convert call throws, both texts stay unconverted; if the second throws,
            // only the detail line is converted.
            if (traditional) {
                try {
                    ChineseConverter converters = ChineseConverter.getInstance();
                    detailText = converters.convert(detailText);
                    summaryText = converters.convert(summaryText);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            holder.summary.setText(summaryText);
            holder.item_location_detail.setText(detailText);
            holder.skyconView.setVisibility(View.INVISIBLE);
            holder.tempView.setVisibility(View.INVISIBLE);
            holder.tempView.setTypeface(typeface);
            // A null or blank weather code, or a time that DateUtil judges expired against the
            // app's last update time, sends the row to the loader.
            boolean isExpired = DateUtil.isTimeExpired(loc.getTime(), AppSettings.getInstance().getLastUpdateTime());
            if (loc.getCode() == null || loc.getCode().trim().equals("") || isExpired) {
                OneHourWeatherLoader.getInstance().fetchOneHourWeather(this.context, holder.itemView, location, this.dataHandler);
                // Returning here leaves the gif running and the icon and temperature hidden.
                return;
            }
            holder.loadingGif.setPaused(true);
            holder.loadingGif.setVisibility(View.GONE);
            holder.skyconView.setImageResource(WeatherUtils.getSkyIconDrawableRes(loc.getCode()));
            holder.skyconView.setVisibility(View.VISIBLE);
            // Single-digit non-negative values get an extra leading space
            String temp = (loc.getLevel() < 0 || loc.getLevel() >= 10 ? " " : "  ") + String.valueOf(loc.getLevel());
            // Example: level 7 shows "  7°", level 15 shows " 15°" and level -2 shows " -2°".
            holder.tempView.setText(temp + "°");
            holder.tempView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row view reports clicks to onClick below.
        View view = LayoutInflater.from(this.context).inflate(R.layout.search_item, parent, false);
        LocationViewHolder holder = new LocationViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        OnItemClickListener onItemClickListener = this.mOnItemClickListener;
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v);
        }
    }

    /**
     * Looks up the row's child views once per created view; binding only sets their content.
     */
    public class LocationViewHolder extends RecyclerView.ViewHolder {
        public CGifView loadingGif;
        public TextView summary;
        public TextView item_location_detail;
        public ImageView skyconView;
        public TextView tempView;

        public LocationViewHolder(View itemView) {
            super(itemView);
            this.loadingGif = (CGifView) itemView.findViewById(R.id.loadingGif);
            this.summary = (TextView) itemView.findViewById(R.id.item_location_summary);
            this.item_location_detail = (TextView) itemView.findViewById(R.id.item_location_detail);
            this.skyconView = (ImageView) itemView.findViewById(R.id.item_weather_icon);
            this.tempView = (TextView) itemView.findViewById(R.id.item_temperature);
        }
    }

    /**
     * Replaces the list without notifying, so shown rows keep old data until the next bind or
     * notify call.
     */
    public void setLocations(LinkedList<WeatherRecord> list) {
        this.locations = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
