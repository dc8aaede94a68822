/*
 * Lists weather alerts in a RecyclerView, with each row showing the alert's title, icon and
 * description. Clicking a row opens AlertActivity with that alert attached to the intent as a
 * serializable extra under the key "weatherAlert". notifyDataChanged replaces the list and rebinds
 * all rows. The list must not be null, because getItemCount reads its size directly.
 */
package com.alnenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.alnenor.activity.R;
import com.alnenor.activity.AlertActivity;
import com.alnenor.bean.WeatherAlert;
import com.alnenor.view.AlertImageView;
import com.alnenor.view.CTextView;

import java.util.List;

public class WindAlertAdapter extends RecyclerView.Adapter<WindAlertAdapter.AlertViewHolder> {
    private Context mContext;
    private AlertItemClickListener mOnItemClickListener = null;
    /**
     * Public, so code outside the adapter can read or replace it; a replacement shows only after a
     * notify call rebinds the rows.
     */
    public List<WeatherAlert> weatherAlerts;

    public WindAlertAdapter(Context context, List<WeatherAlert> weatherAlerts) {
        mContext = context;
        this.weatherAlerts = weatherAlerts;
    }

    @Override
    public int getItemCount() {
        return weatherAlerts.size();
    }

    public void notifyDataChanged(List<WeatherAlert> weatherAlerts) {
        this.weatherAlerts = weatherAlerts;
        notifyDataSetChanged();
    }

    public static interface AlertItemClickListener {
    }

    public void setOnItemClickListener(AlertItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(AlertViewHolder holder, int position) {
        final WeatherAlert weatherAlert = weatherAlerts.get(position);
        // getTitle takes the context, while the description is read without one.
        holder.tagView.setText(weatherAlert.getTitle(mContext));
        holder.iconView.setData(weatherAlert);
        holder.contentView.setText(weatherAlert.getDescription());

        // Set on each bind so the listener captures the alert now at this position; a recycled row
        // has its old listener replaced.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                Intent intent = new Intent();
                intent.setClass(mContext, AlertActivity.class);
                Bundle bundle = new Bundle();
                // The alert is sent as a Serializable, so WeatherAlert must implement Serializable
                // for putSerializable to accept it.
                bundle.putSerializable("weatherAlert", weatherAlert);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View containerItem = LayoutInflater.from(mContext).inflate(R.layout.wind_alert_item, parent, false);
        return new AlertViewHolder(containerItem);
    }

    /**
     * Looks up the three row views once per inflated row, so that binding only sets their content.
     */
    class AlertViewHolder extends RecyclerView.ViewHolder {
        private CTextView tagView;
        private TextView contentView;
        private AlertImageView iconView;

        public AlertViewHolder(View view) {
            super(view);
            tagView = (CTextView) view.findViewById(R.id.alert_tag);
            contentView = (TextView) view.findViewById(R.id.alert_content);
            iconView = (AlertImageView) view.findViewById(R.id.alert_icon);
        }
    }
}
