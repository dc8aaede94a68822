/*
 * Fills a grid with six fixed sky-condition choices and lets the user tick at most one of them.
 * The list is built once in the constructor from raw condition keys passed through
 * WeatherUtils.toDayNightSkycon. getView inflates a row per position and shows the icon and text
 * for that key. Each row's click handler searches the root view given at construction for both the
 * GridView holding the rows and the submit label, so that root view must contain both ids. Ticking
 * a row clears the ticks on the other rows and colours the submit label as active; unticking greys
 * the label again.
 */
package com.alnenor.adapter;

import app.util.WeatherUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bytedance.applog.tracker.Tracker;
import com.alnenor.activity.R;

import java.util.ArrayList;
import java.util.List;

public class SkyPickerAdapter extends BaseAdapter {
    /**
     * Holds the converted keys in display order; the grid position equals the list index, so
     * reordering the adds in initSkyTypes reorders the grid.
     */
    private List<String> skyTypes = new ArrayList<>();
    private Context context;
    /**
     * Kept so a row click can reach the GridView and the submit label, which lie outside the
     * clicked row.
     */
    private View rootView;


    public SkyPickerAdapter(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        initSkyTypes();
    }

    private void initSkyTypes() {
        skyTypes = new ArrayList<>();
        skyTypes.add(WeatherUtils.toDayNightSkycon("CLEAR"));
        skyTypes.add(WeatherUtils.toDayNightSkycon("RAIN_LIGHT"));
        skyTypes.add(WeatherUtils.toDayNightSkycon("SNOW"));
        skyTypes.add(WeatherUtils.toDayNightSkycon("CLOUDY"));
        skyTypes.add(WeatherUtils.toDayNightSkycon("RAIN_HEAVY"));
        skyTypes.add(WeatherUtils.toDayNightSkycon("Haze"));
    }

    @Override
    public int getCount() {
        return skyTypes.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end yield null rather than throwing.
        if (position > skyTypes.size() - 1) {
            return null;
        }
        return skyTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final String skycon = skyTypes.get(position);
        // A new row is inflated on every call and convertView is never reused, so each row starts
        // with its tick mark as the layout defines it.
        convertView = LayoutInflater.from(context).inflate(R.layout.report_weather_fs_item, null);
        // 设置skycon图标
        ImageView imageView = (ImageView) convertView.findViewById(R.id.skyicon_item);
        imageView.setImageResource(WeatherUtils.getSkyIconRes(skycon));
        // 设置skycon文字
        TextView textView = (TextView) convertView.findViewById(R.id.wearther_item_desc);
        textView.setText(WeatherUtils.getSkyText(context, skyTypes.get(position)));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                ImageView imageView = (ImageView) v.findViewById(R.id.skyicon_item_choose);
                GridView gridView = (GridView) rootView.findViewById(R.id.report_weather_ss);
                // 取消其他item的勾选
                for (int i = 0; i < gridView.getChildCount(); i++) {
                    View childView = gridView.getChildAt(i);
                    ImageView iconImageView = (ImageView) childView.findViewById(R.id.skyicon_item_choose);
                    // The clicked row is skipped here so that its own state can be toggled below
                    // instead of always being cleared.
                    if (iconImageView.getVisibility() == View.VISIBLE && childView != v) {
                        iconImageView.setVisibility(View.INVISIBLE);
                    }
                }
                // 切换当前项勾选
                if (imageView.getVisibility() == View.VISIBLE) {
                    imageView.setVisibility(View.INVISIBLE);
                    TextView lastReport = (TextView) rootView.findViewById(R.id.submitFeedback);
                    lastReport.setTextColor(ContextCompat.getColor(context, R.color.text_not_enabled));
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    TextView submit = (TextView) rootView.findViewById(R.id.submitFeedback);
                    submit.setTextColor(ContextCompat.getColor(context, R.color.text_determine));
                }
            }
        });
        return convertView;
    }
}
