/*
 * Supplies banner pages that each hold one TyphoonCard showing a Typhoon. Each card is told
 * whether the banner holds more than one typhoon. Every card shares the single TyphoonCardListener
 * given to the constructor.
 */
package com.alnenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alnenor.activity.R;
import com.alnenor.bean.Typhoon;
import com.alnenor.view.card.TyphoonCard;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class TyphoonListCardAdapter extends BannerAdapter<Typhoon, TyphoonListCardAdapter.BannerViewHolder> {

    private Context mContext;
    private TyphoonCard.TyphoonCardListener clickListener;

    public TyphoonListCardAdapter(List<Typhoon> datas, Context context, TyphoonCard.TyphoonCardListener listener) {
        super(datas);
        this.mContext = context;
        this.clickListener = listener;
    }

    @Override
    public void onBindView(BannerViewHolder holder, Typhoon data, int position, int size) {
        boolean isMultiple;
        // isMultiple follows the size passed in by the banner: a size of 1 gives false, and a size
        // of 3 gives true.
        if (size > 1) {
            isMultiple = true;
        } else {
            isMultiple = false;
        }
        holder.card.setData(data, isMultiple);
        // The listener is set again on every bind, so a reused card always points at this
        // adapter's listener.
        holder.card.setClickListener(clickListener);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_typhoon_card, parent, false);
        return new TyphoonListCardAdapter.BannerViewHolder(view);
    }


    class BannerViewHolder extends RecyclerView.ViewHolder {
        TyphoonCard card;

        public BannerViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.typhoon_card);
        }

    }

}
