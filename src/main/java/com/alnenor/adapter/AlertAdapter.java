/*
 * Shows weather alerts as rows, each a CTextView carrying the localized alert title and a small
 * icon. Glide fetches the icon from the alert's URL at a fixed square size, and the request
 * listener places it on the text view. If the fetch fails, a drawn fallback is used instead: a
 * circle in the alert's colour behind a default icon. Row clicks reach the adapter as a
 * View.OnClickListener and pass on to the registered OnItemClickListener.
 */
package com.alnenor.adapter;

import app.util.DimensionUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bytedance.applog.tracker.Tracker;
import com.alnenor.activity.R;
import com.alnenor.bean.AlertData;
import com.alnenor.bean.WeatherAlertContent;
import com.alnenor.view.CTextView;

import com.bumptech.glide.load.engine.GlideException;

import java.util.List;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

public class AlertAdapter extends RecyclerView.Adapter<AlertAdapter.AlertViewHolder> implements View.OnClickListener {
    private OnItemClickListener mOnItemClickListener = null;
    private Context mContext;
    /**
     * Icon edge length in pixels, from 16dp, used both as the Glide preload size and as the
     * drawable bounds on the text view.
     */
    private int imageWidth;
    /**
     * Public and held by reference; getItemCount reads its size directly, so it must be set before
     * the RecyclerView asks for rows.
     */
    public List<WeatherAlertContent> weatherAlerts;

    public AlertAdapter(Context context, List<WeatherAlertContent> weatherAlerts2) {
        this.mContext = context;
        this.imageWidth = (int) DimensionUtils.dpToPx(context, 16.0f);
        this.weatherAlerts = weatherAlerts2;
    }

    @Override
    public int getItemCount() {
        return this.weatherAlerts.size();
    }

    public void notifyDataChanged(List<WeatherAlertContent> weatherAlerts2) {
        this.weatherAlerts = weatherAlerts2;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(AlertViewHolder holder, int position) {
        WeatherAlertContent weatherAlert = this.weatherAlerts.get(position);
        // When findLocalizedAlert gives null the title is left unchanged, but the icon request
        // below still runs.
        AlertData alertData = weatherAlert.findLocalizedAlert();
        if (alertData != null) {
            holder.alertTag.setText(alertData.getTitle());
        }
        // toArgb supplies the colour for the fallback circle only; a loaded icon is used as
        // delivered.
        loadImage(weatherAlert.getIconUrl(), weatherAlert.toArgb(), holder.alertTag);
    }

    /**
     * Builds the fallback drawable first so both the Glide error slot and onLoadFailed use the
     * same instance.
     */
    private void loadImage(final String url, int color, final CTextView alertView) {
        Drawable errorDrawable = AppCompatResources.getDrawable(this.mContext, R.drawable.icon_alert_unknowen);
        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        shapeDrawable.getPaint().setColor(color);
        // Coloured circle with the fallback icon inset on top
        final LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{shapeDrawable, errorDrawable});
        // Layer 1 is the icon, inset 2dp from each edge so a ring of the colour shows around it.
        layerDrawable.setLayerInset(1, (int) DimensionUtils.dpToPx(this.mContext, 2.0f), (int) DimensionUtils.dpToPx(this.mContext, 2.0f), (int) DimensionUtils.dpToPx(this.mContext, 2.0f), (int) DimensionUtils.dpToPx(this.mContext, 2.0f));
        // preload fetches without binding to a view, so the listener callbacks are what put the
        // drawable onto alertView; returning false in each leaves Glide's own handling in place.
        Glide.with(this.mContext).load(url).error((Drawable) layerDrawable).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                alertView.setDrawableSized(resource, 0, AlertAdapter.this.imageWidth, AlertAdapter.this.imageWidth);
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                alertView.setDrawableSized(layerDrawable, 0, AlertAdapter.this.imageWidth, AlertAdapter.this.imageWidth);
                return false;
            }
        }).preload(this.imageWidth, this.imageWidth);
    }

    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.alert_item, parent, false);
        AlertViewHolder holder = new AlertViewHolder(view);
        // Each row view reports clicks to this adapter's onClick.
        view.setOnClickListener(this);
        return holder;
    }

    class AlertViewHolder extends RecyclerView.ViewHolder {
        private CTextView alertTag;

        public AlertViewHolder(View itemView) {
            super(itemView);
            this.alertTag = itemView.findViewById(R.id.alert_tag);
        }
    }

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        OnItemClickListener onItemClickListener = this.mOnItemClickListener;
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }
}
