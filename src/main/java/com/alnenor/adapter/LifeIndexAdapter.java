/*
 * Binds LifeIndex entries to rows that each show an icon, a title and a description. The list
 * reference is replaced through notifyDataChanged, which rebinds every row. The optional
 * OnItemListener is not tied to taps: onBindViewHolder calls it with the item view whenever the
 * last row is bound.
 */
package com.alnenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnenor.activity.R;
import com.alnenor.bean.LifeIndex;

import java.util.List;

public class LifeIndexAdapter extends RecyclerView.Adapter<LifeIndexAdapter.LifeIndexViewHolder> {

    private Context mContext;
    public List<LifeIndex> lifeIndexList;
    private OnItemListener mOnItemListener = null;

    public LifeIndexAdapter(Context context, List<LifeIndex> lifeIndexList) {
        this.mContext = context;
        this.lifeIndexList = lifeIndexList;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null whenever the RecyclerView asks for the count.
        return lifeIndexList.size();
    }

    public void notifyDataChanged(List<LifeIndex> list) {
        this.lifeIndexList = list;
        notifyDataSetChanged();
    }

    public void setOnEvenListener(OnItemListener listener) {
        this.mOnItemListener = listener;
    }

    @Override
    public void onBindViewHolder(LifeIndexViewHolder holder, int position) {

        LifeIndex lifeIndex = lifeIndexList.get(position);
        holder.titleView.setText(lifeIndex.getTitle());
        // A null or empty describe falls back to getDefaultDescribe. Text is set in both cases, so
        // a recycled row never keeps another entry's description.
        if (TextUtils.isEmpty(lifeIndex.getDescribe())) {
            holder.describeView.setText(lifeIndex.getDefaultDescribe());
        } else {
            holder.describeView.setText(lifeIndex.getDescribe());
        }
        holder.iconView.setImageResource(lifeIndex.getIconRes());
        // Fires during binding, not on a tap. With 6 entries, binding position 5 calls the
        // listener with that row's view. It fires again each time that row is rebound, for example
        // after notifyDataChanged or after scrolling back to it.
        if (position == (lifeIndexList.size() - 1) && mOnItemListener != null) {
            mOnItemListener.onItemClick(holder.itemView);
        }
    }

    @Override
    public LifeIndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.life_index_item, parent, false);
        return new LifeIndexViewHolder(view);
    }

    class LifeIndexViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private TextView titleView;
        private TextView describeView;


        public LifeIndexViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.life_index_iv);
            titleView = (TextView) itemView.findViewById(R.id.life_index_title);
            describeView = (TextView) itemView.findViewById(R.id.life_index_describe);


        }

    }

    public interface OnItemListener {
        void onItemClick(View v);
    }
}
