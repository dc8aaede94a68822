/*
 * Supplies the pages of a banner that shows typhoon alert texts, one string per page. Each page
 * sets its text and a left-hand icon. The page at position 0 gets the typhoon position icon, and
 * every later page gets the message alert icon.
 */
package com.alnenor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alnenor.activity.R;
import com.alnenor.view.CTextView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class TyphoonAlertAdapter extends BannerAdapter<String, TyphoonAlertAdapter.BannerViewHolder> {

    private Context mContext;

    public TyphoonAlertAdapter(List<String> datas, Context context) {
        super(datas);
        this.mContext = context;
    }


    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        Drawable drawable;
        // setCompoundDrawables draws each drawable at its bounds, so each one is first given
        // bounds of its minimum size. Without those bounds the icon would not be drawn.
        if (position > 0) {
            drawable = mContext.getResources().getDrawable(R.drawable.icon_massage_alert);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        } else {
            drawable = mContext.getResources().getDrawable(R.drawable.typhoon_position);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        holder.describeView.setText(data);
        // Only the left slot is filled. Passing null clears any top, right or bottom drawable left
        // on a reused page.
        holder.describeView.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_typhoon_description, parent, false);
        return new TyphoonAlertAdapter.BannerViewHolder(view);
    }


    class BannerViewHolder extends RecyclerView.ViewHolder {
        CTextView describeView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            describeView = itemView.findViewById(R.id.typhoon_describe);
        }

    }

}
