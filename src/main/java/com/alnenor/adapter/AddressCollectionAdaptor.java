/*
 * Binds a list of WeatherRecord entries to rows that show a place name, a district line, an
 * optional label, and either the stored weather icon with temperature or a loading animation.
 * onBindViewHolder resets each recycled row and fills the texts, converting them when AppUtil
 * reports a traditional-script region. It then calls setLabel for the label area, and either draws
 * the cached weather or hands the row view, coordinates and the constructor's Handler to
 * OneHourWeatherLoader. Row clicks reach the adapter itself as a View.OnClickListener and go on to
 * the registered OnItemClickListener; the label area reports through onLabelClick with the bound
 * holder.
 */
package com.alnenor.adapter;

import app.util.AppUtil;
import app.util.DateUtil;
import app.util.FontUtil;
import app.util.WeatherUtils;

import app.model.WeatherRecord;

import app.overlay.OneHourWeatherLoader;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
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
import java.util.List;

import geo.LatLng2;

import settings.AppSettings;

import lang.ChineseConverter;

public class AddressCollectionAdaptor extends RecyclerView.Adapter<AddressCollectionAdaptor.LocationViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * Set through setOnItemClickListener; row clicks are dropped while it is null.
     */
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Not used for drawing here; it is only passed on to OneHourWeatherLoader for rows whose
     * weather must be fetched.
     */
    private Handler dataHandler;
    /**
     * Held by reference; notifyDataChanged and setLocations replace it, and a null list counts as
     * empty.
     */
    private List<WeatherRecord> locations;

    /**
     * Callbacks for the two click targets of a row: the whole row and its label area.
     */
    public interface OnItemClickListener {
        void onItemClick(View view);

        void onLabelClick(LocationViewHolder locationViewHolder);
    }

    public AddressCollectionAdaptor(Context context, List<WeatherRecord> itms, Handler handler) {
        this.context = context;
        this.locations = itms;
        this.dataHandler = handler;
    }

    public Context getContext() {
        return this.context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public List<WeatherRecord> getLocations() {
        return this.locations;
    }

    /**
     * Swaps the list and asks RecyclerView to rebind every row.
     */
    public void notifyDataChanged(List<WeatherRecord> locs) {
        this.locations = locs;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        List<WeatherRecord> list = this.locations;
        // A null list is reported as zero rows, so onBindViewHolder is never asked to bind from
        // it.
        if (list == null || list.size() == 0) {
            return 0;
        }
        return this.locations.size();
    }

    @Override
    public void onBindViewHolder(LocationViewHolder holder, int position) {
        List<WeatherRecord> list = this.locations;
        if (list == null || list.size() == 0) {
            return;
        }
        WeatherRecord loc = this.locations.get(position);
        // Rows are reused, so the loading state and the icon and temperature visibility are reset
        // on every bind before this record decides what to show.
        holder.loadingGif.setMovieResource(R.drawable.loading);
        holder.loadingGif.setPaused(false);
        holder.loadingGif.setVisibility(View.VISIBLE);
        boolean traditional = AppUtil.isTraditionalChineseRegion(this.context);
        String summaryText = loc.getCityName();
        // The literal placeholder city name is swapped for the earth_place string resource.
        if (summaryText.equals("未知地域")) {
            summaryText = this.context.getString(R.string.earth_place);
        }
        if (loc.isFlag()) {
            holder.currentLocation_sign.setVisibility(View.VISIBLE);
        } else {
            holder.currentLocation_sign.setVisibility(View.GONE);
        }
        // Longitude is passed as the first argument and latitude as the second.
        LatLng2 location = new LatLng2(loc.getLng(), loc.getLat());
        String detailText = loc.getDistrictName();
        // detailText is compared with the earth_place string of the current locale, before any
        // script conversion below.
        if (detailText.equals(this.context.getString(R.string.earth_place))) {
            detailText = this.context.getString(R.string.honganjidi);
        }
        if (traditional) {
            // detailText is converted before summaryText, so an IOException on the first call
            // leaves both unconverted, and one on the second leaves only the summary in its
            // original script.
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
        // setLabel runs on every bind so a reused row does not keep the previous record's label.
        setLabel(holder, loc);
        // The record goes to the loader when its weather code is null or blank, or when DateUtil
        // judges its time expired against the app's last update time.
        boolean isExpired = DateUtil.isTimeExpired(loc.getTime(), AppSettings.getInstance().getLastUpdateTime());
        if (loc.getCode() == null || loc.getCode().trim().equals("") || isExpired) {
            // On this path the gif keeps running and the icon and temperature stay hidden; this
            // method does not reveal them.
            OneHourWeatherLoader.getInstance().fetchOneHourWeather(this.context, holder.itemView, location, this.dataHandler);
        } else {
            holder.loadingGif.setPaused(true);
            holder.loadingGif.setVisibility(View.GONE);
            // Cached weather: the animation stops and the icon for the stored code is shown.
            holder.skyconView.setImageResource(WeatherUtils.getSkyIconDrawableRes(loc.getCode()));
            holder.skyconView.setVisibility(View.VISIBLE);
            // Single-digit non-negative values get an extra leading space
            String temp = (loc.getLevel() < 0 || loc.getLevel() >= 10 ? " " : "  ") + String.valueOf(loc.getLevel());
            // Example: level 5 gives "  5°", level 23 gives " 23°" and level -4 gives " -4°".
            holder.tempView.setText(temp + "°");
            holder.tempView.setVisibility(View.VISIBLE);
        }
        // A new listener capturing this holder is set on each bind, replacing the one left by the
        // row's previous record.
        holder.address_label_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                AddressCollectionAdaptor.this.mOnItemClickListener.onLabelClick(holder);
            }
        });
    }

    /**
     * Shows either the empty-label image or the label text, never both, and shows the remind image
     * only for a labelled record whose isEnabled is true.
     */
    public void setLabel(LocationViewHolder holder, WeatherRecord loc) {
        if (holder == null || holder.address_label_im == null) {
            return;
        }
        // No address: the text and remind views are hidden and the method returns before the
        // address is read again.
        if (TextUtils.isEmpty(loc.getAddress())) {
            holder.address_label_im.setVisibility(View.VISIBLE);
            holder.address_label_text_layout.setVisibility(View.GONE);
            holder.address_label_remind.setVisibility(View.GONE);
            return;
        }
        holder.address_label_im.setVisibility(View.GONE);
        holder.address_label_text_layout.setVisibility(View.VISIBLE);
        String address = loc.getAddress();
        // Three fixed tag strings map to the home, parent and company string resources; any other
        // address is shown as written.
        if (TextUtils.equals(address, "TAG001")) {
            holder.address_label_tv.setText(this.context.getString(R.string.home));
        } else if (TextUtils.equals(address, "TAG003")) {
            holder.address_label_tv.setText(this.context.getString(R.string.parent));
        } else if (TextUtils.equals(address, "TAG002")) {
            holder.address_label_tv.setText(this.context.getString(R.string.company));
        } else {
            holder.address_label_tv.setText(loc.getAddress());
        }
        if (loc.isEnabled()) {
            holder.address_label_remind.setVisibility(View.VISIBLE);
        } else {
            holder.address_label_remind.setVisibility(View.GONE);
        }
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter itself listens on each row view, so every row click goes through onClick
        // below.
        View view = LayoutInflater.from(this.context).inflate(R.layout.address_collection, parent, false);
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
     * Looks up the row's child views once per created view so that binding only sets their
     * content.
     */
    public class LocationViewHolder extends RecyclerView.ViewHolder {
        private ImageView address_label_im;
        private View address_label_layout;
        private ImageView address_label_remind;
        private TextView address_label_tv;
        private View address_label_text_layout;
        private ImageView currentLocation_sign;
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
            this.currentLocation_sign = (ImageView) itemView.findViewById(R.id.currentLocation_sign);
            this.address_label_tv = (TextView) itemView.findViewById(R.id.address_label_tv);
            this.address_label_im = (ImageView) itemView.findViewById(R.id.address_label_im);
            this.address_label_layout = itemView.findViewById(R.id.address_label_layout);
            this.address_label_remind = (ImageView) itemView.findViewById(R.id.address_label_remind);
            this.address_label_text_layout = itemView.findViewById(R.id.address_label_text_layout);
            // The font is set once per created view rather than on each bind; it reads the outer
            // adapter's context.
            this.tempView.setTypeface(FontUtil.loadRegularFont(AddressCollectionAdaptor.this.getContext()));
        }
    }

    /**
     * Only replaces the list; RecyclerView is not told, so shown rows keep old data until the next
     * bind or notify call.
     */
    public void setLocations(List<WeatherRecord> list) {
        this.locations = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
