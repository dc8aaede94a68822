/*
 * Renders the purchasable membership durations as a list of price cards, one card per
 * DurationOption. getCount gives the price text and formatDuration the duration text. isEnabled
 * decides whether a label tag is shown, isVisible picks the chosen or unchosen background, and the
 * hint picks the vip or svip colour set. The adapter is the click listener of every card and
 * forwards the tapped view to an optional OnItemClickListener. The list is held by reference and
 * exposed through getData and setData.
 */
package com.alnenor.adapter;

import app.util.FontUtil;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.alnenor.activity.R;
import com.alnenor.application.AlnenorApplicationLike;

import java.util.List;

import app.model.DurationOption;

public class RechargeVIPListAdapter extends RecyclerView.Adapter<RechargeVIPListAdapter.RechargeViewHolder>
        implements View.OnClickListener {

    private Context mContext;
    private List<DurationOption> data;
    private OnItemClickListener mOnItemClickListener = null;


    public RechargeVIPListAdapter(Context context, List<DurationOption> data) {
        this.mContext = context;
        this.data = data;
    }

    /**
     * Returns the adapter's own list, not a copy, so edits by the caller change what later binds
     * show.
     */
    public List<DurationOption> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v);
        }
    }

    /**
     * Only swaps the reference and does not notify the RecyclerView. Rows already on screen keep
     * their old content until a notify call or a rebind.
     */
    public void setData(List<DurationOption> list) {
        this.data = list;

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RechargeViewHolder holder, int position) {

        // A null or empty list binds nothing, leaving the recycled row as it was.
        if (data == null || data.size() == 0) {
            return;
        }
        // The bold font is fetched with the application context on every bind. It is applied to
        // both the price text and the duration text.
        Typeface typeface = FontUtil.loadBoldFont(AlnenorApplicationLike.getAppContext());

        DurationOption durationOption = data.get(position);
        String spentMoney = String.valueOf(durationOption.getCount());
        holder.spendMoneyView.setText(spentMoney);
        holder.spendMoneyView.setTypeface(typeface);
        holder.exchangeTimeView.setTypeface(typeface);
        holder.exchangeTimeView.setText(String.valueOf(durationOption.formatDuration()));
        // The tag is shown with the option's label only when the option is enabled. INVISIBLE,
        // unlike GONE, keeps the tag's space in the layout.
        if (durationOption.isEnabled()) {
            holder.productTagView.setText(durationOption.getLabel());
            holder.productTagView.setVisibility(View.VISIBLE);
            // The hint is compared case-sensitively with "vip". Any other value, such as "svip",
            // gets the svip background.
            if (durationOption.getHint().equals("vip")) {
                holder.productTagView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.vip_product_hot_bg));
            } else {
                holder.productTagView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.svip_product_hot_bg));
            }
        } else {
            holder.productTagView.setVisibility(View.INVISIBLE);
        }
        // isVisible picks the chosen or unchosen card background. The text colours are the same in
        // both states and differ only between vip and svip. Every branch sets all four attributes,
        // so a recycled card never keeps the previous option's style.
        if (durationOption.isVisible()) {
            if (durationOption.getHint().equals("vip")) {
                holder.layout.setBackgroundResource(R.drawable.vip_recharge_item_choose_bg);
                holder.exchangeTimeView.setTextColor(ContextCompat.getColor(mContext, R.color.text33));
                holder.spendMoneyView.setTextColor(ContextCompat.getColor(mContext, R.color.vip_money));
                holder.moneySignView.setTextColor(ContextCompat.getColor(mContext, R.color.vip_money));
            } else {
                holder.layout.setBackgroundResource(R.drawable.svip_recharge_item_choose_bg);
                holder.exchangeTimeView.setTextColor(ContextCompat.getColor(mContext, R.color.text33));
                holder.spendMoneyView.setTextColor(ContextCompat.getColor(mContext, R.color.svip_money));
                holder.moneySignView.setTextColor(ContextCompat.getColor(mContext, R.color.svip_money));
            }
        } else {
            if (durationOption.getHint().equals("vip")) {
                holder.layout.setBackgroundResource(R.drawable.vip_recharge_item_unchoose_bg);
                holder.exchangeTimeView.setTextColor(ContextCompat.getColor(mContext, R.color.text33));
                holder.spendMoneyView.setTextColor(ContextCompat.getColor(mContext, R.color.vip_money));
                holder.moneySignView.setTextColor(ContextCompat.getColor(mContext, R.color.vip_money));
            } else {
                holder.layout.setBackgroundResource(R.drawable.svip_recharge_item_unchoose_bg);
                holder.exchangeTimeView.setTextColor(ContextCompat.getColor(mContext, R.color.text33));
                holder.spendMoneyView.setTextColor(ContextCompat.getColor(mContext, R.color.svip_money));
                holder.moneySignView.setTextColor(ContextCompat.getColor(mContext, R.color.svip_money));
            }
        }
    }

    @Override
    public RechargeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.vip_money_recharge_item, parent, false);
        RechargeViewHolder holder = new RechargeViewHolder(view);
        // The adapter listens on the root view of every card. The listener therefore gets that
        // root view, not a position or a DurationOption.
        view.setOnClickListener(this);
        return holder;
    }

    class RechargeViewHolder extends RecyclerView.ViewHolder {

        private TextView spendMoneyView;
        private TextView exchangeTimeView;
        private RelativeLayout layout;
        private TextView moneySignView;
        private TextView productTagView;

        public RechargeViewHolder(View itemView) {
            super(itemView);
            spendMoneyView = itemView.findViewById(R.id.spend_money);
            exchangeTimeView = itemView.findViewById(R.id.exchange_time);
            layout = itemView.findViewById(R.id.vip_cmoney_recharge_layout);
            moneySignView = itemView.findViewById(R.id.money_sign);
            productTagView = itemView.findViewById(R.id.product_tag);
        }


    }

    public interface OnItemClickListener {
        void onItemClick(View v);
    }
}
