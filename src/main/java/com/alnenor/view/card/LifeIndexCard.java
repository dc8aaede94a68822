/*
 * Shows four life indexes taken from RealtimeData in a two-column grid. setData rebuilds the
 * entries each time and passes them to LifeIndexAdapter, creating the adapter on first use.
 */
package com.alnenor.view.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnenor.activity.R;
import com.alnenor.adapter.LifeIndexAdapter;
import com.alnenor.bean.LifeIndex;
import com.alnenor.bean.RealtimeData;

import java.util.ArrayList;
import java.util.List;

public class LifeIndexCard extends BaseCard {

    /**
     * A single list reused across calls: cleared and refilled by each setData and passed to the
     * adapter.
     */
    private List<LifeIndex> lifeIndexs = new ArrayList<>();
    private LifeIndexAdapter lifeIndexAdapter;
    private RecyclerView life_index_list;

    public LifeIndexCard(Context context) {
        super(context);
        init(context);
    }

    public LifeIndexCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.life_index_layout, this);
        life_index_list = (RecyclerView) findViewById(R.id.life_index_list);
        // Keeps the grid out of nested scrolling with its parent.
        life_index_list.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        // Auto-measure lets the grid size itself to its rows.
        layoutManager.setAutoMeasureEnabled(true);
        life_index_list.setLayoutManager(layoutManager);


    }


    /**
     * Builds entries in a fixed order (cold, dressing, ultraviolet, car washing). Each entry gets
     * its name from string resources, an icon drawable and the matching description from
     * mRealtimeData; a null argument throws at the first getter.
     */
    public void setData(RealtimeData mRealtimeData) {

        lifeIndexs.clear();
        LifeIndex lifeIndex = new LifeIndex();
        lifeIndex.setName(getResources().getString(R.string.cold));
        lifeIndex.setIcon(R.drawable.cold_icon);
        lifeIndex.setDesc(mRealtimeData.getColdIndex());
        lifeIndexs.add(lifeIndex);
        lifeIndex = new LifeIndex();
        lifeIndex.setName(getResources().getString(R.string.dressing));
        lifeIndex.setIcon(R.drawable.clothing_icon);
        lifeIndex.setDesc(mRealtimeData.getDressingIndex());
        lifeIndexs.add(lifeIndex);
        lifeIndex = new LifeIndex();
        lifeIndex.setName(getResources().getString(R.string.real_ultraviolet));
        lifeIndex.setIcon(R.drawable.ultraviolet_rays_icon);
        lifeIndex.setDesc(mRealtimeData.getUltravioletIndex());
        lifeIndexs.add(lifeIndex);
        lifeIndex = new LifeIndex();
        lifeIndex.setName(getResources().getString(R.string.car_warshing));
        lifeIndex.setIcon(R.drawable.car_wash_icon);
        lifeIndex.setDesc(mRealtimeData.getCarWashingIndex());
        lifeIndexs.add(lifeIndex);

        // Notifies the existing adapter only while the list still has an adapter set; otherwise it
        // creates a new adapter and sets it.
        if (lifeIndexAdapter != null && life_index_list.getAdapter() != null) {
            lifeIndexAdapter.notifyDataChanged(lifeIndexs);
        } else {
            lifeIndexAdapter = new LifeIndexAdapter(getContext(), lifeIndexs);
            life_index_list.setAdapter(lifeIndexAdapter);
        }
    }
}
