/*
 * Shows four extra readings from RealtimeData in a two-column grid: pressure, visibility, cloud
 * cover and shortwave radiation flux. setData rebuilds one shared list on each call and either
 * creates the adapter or hands it the refreshed list, so it can be called again whenever new data
 * arrives.
 */
package com.alnenor.view.card;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnenor.activity.R;
import com.alnenor.adapter.LifeIndexAdapter;
import com.alnenor.application.AlnenorApplicationLike;
import com.alnenor.bean.LifeIndex;
import com.alnenor.bean.RealtimeData;

import app.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class SpecialtyCard extends BaseCard {

    private RecyclerView life_index_list;
    private LifeIndexAdapter lifeIndexAdapter;
    /**
     * Owned by the card and refilled in place by setData; the same list object is given to the
     * adapter.
     */
    private List<LifeIndex> lifeIndexs = new ArrayList<>();

    public SpecialtyCard(Context context) {
        super(context);
        init(context);
    }

    public SpecialtyCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    private void init(Context context) {

        LayoutInflater.from(context).inflate(R.layout.specialty_index_layout, this);
        life_index_list = findViewById(R.id.specialty_card_list);

        // Nested scrolling is turned off so the grid does not scroll on its own inside a scrolling
        // parent.
        life_index_list.setNestedScrollingEnabled(false);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setAutoMeasureEnabled(true);
        life_index_list.setLayoutManager(gridLayoutManager);
    }


    public void setData(RealtimeData realtimeData) {
        lifeIndexs.clear();
        LifeIndex lifeIndex1 = new LifeIndex();
        lifeIndex1.setName(getResources().getString(R.string.barometric_pressure));
        lifeIndex1.setIcon(R.drawable.pressure);
        // Pressure is truncated, not rounded: 1013.7 shows as 1013 followed by the hPa text.
        lifeIndex1.setValue(((int) realtimeData.getPressure()) + " " + getResources().getString(R.string.hpa));
        lifeIndexs.add(lifeIndex1);

        LifeIndex lifeIndex2 = new LifeIndex();
        lifeIndex2.setName(getResources().getString(R.string.visibility));
        lifeIndex2.setIcon(R.drawable.visibility);
        int temperatureUnit = AlnenorApplicationLike.temperatureUnit;
        // Unit setting 1 shows the visibility (km) in miles.
        if (temperatureUnit == 1) {
            // Truncated to whole miles after dividing by DisplayUtils.KM_PER_MILE; the kilometre
            // branch shows the value without rounding.
            lifeIndex2.setValue(((int) (realtimeData.getVisibility() / DisplayUtils.KM_PER_MILE)) + " " + getResources().getString(R.string.miles));
        } else {
            lifeIndex2.setValue(realtimeData.getVisibility() + " " + getResources().getString(R.string.kilometers));
        }
        lifeIndexs.add(lifeIndex2);

        LifeIndex lifeIndex3 = new LifeIndex();
        lifeIndex3.setName(getResources().getString(R.string.cloud_cover));
        lifeIndex3.setIcon(R.drawable.cloudrate);
        // The cloud rate is cast to int with no scaling, so only the whole part of what
        // getCloudRate returns is shown.
        lifeIndex3.setValue(((int) realtimeData.getCloudRate()) + " " + "%");
        lifeIndexs.add(lifeIndex3);

        LifeIndex lifeIndex4 = new LifeIndex();
        lifeIndex4.setName(getResources().getString(R.string.shortwave_radiation_flux));
        lifeIndex4.setIcon(R.drawable.dswrf);
        // The unit text ends in "2", so the spans below cover the last character only.
        String i = realtimeData.getDswrf() +" " + "W/m2";
        SpannableString ap = new SpannableString(i);
        try {
            //最后的"2"设置上标格式
            ap.setSpan(new SuperscriptSpan(), i.length() - 1, i.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            //最后的"2"设置小号字体
            ap.setSpan(new RelativeSizeSpan(0.5f), i.length() - 1, i.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // This entry gets only a spanned value; if setting the spans throws, it is still added
            // but with no value set.
            lifeIndex4.setSpannedValue(ap);
        }catch (Exception e){
            e.printStackTrace();
        }
        lifeIndexs.add(lifeIndex4);


        // A new adapter is made on the first call or when the list has lost its adapter; later
        // calls only notify the existing one.
        if (lifeIndexAdapter == null || life_index_list.getAdapter() == null) {
            lifeIndexAdapter = new LifeIndexAdapter(getContext(), lifeIndexs);
            life_index_list.setAdapter(lifeIndexAdapter);
        } else {
            lifeIndexAdapter.notifyDataChanged(lifeIndexs);
        }
    }
}
