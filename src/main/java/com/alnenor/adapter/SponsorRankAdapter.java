/*
 * Shows sponsorship rankings. The first entry gets its own layout describing the current user's
 * place and total, and each later entry is a row with a rank, an amount and a message. For every
 * entry, getHeight is read as the rank number, getWidth as the amount and getLabel as the message.
 * Rows are inflated fresh on every call, so the two layouts are never mixed up through recycled
 * views.
 */
package com.alnenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnenor.activity.R;

import java.util.List;

import app.model.Dimension;

/**
 * 赞助排行的adapter
 */
public class SponsorRankAdapter extends BaseAdapter {

    private Context context;
    private List<Dimension> rankings;

    public SponsorRankAdapter(Context context, List<Dimension> rankings) {
        this.context = context;
        this.rankings = rankings;
    }

    @Override
    public int getCount() {
        return rankings == null ? 0 : rankings.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list and an out-of-range position both give null.
        if (rankings == null || rankings.size() <= position) {
            return null;
        }
        return rankings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        Dimension rank = null;
        // Index 0 is always the caller's own summary; for example, an entry with height 3 and
        // width 50 renders as "您的排名：第3名" and "赞助：50元".
        if (position == 0) {
            convertView = inflater.inflate(R.layout.sort_self_sponsor_item, null);
            rank = rankings.get(0);
            // 设置自己的赞助总排名
            TextView positionText = (TextView) convertView.findViewById(R.id.sponsor_sort_position);
            positionText.setText("您的排名：第" + String.valueOf(rank.getHeight()) + "名");
            // 设置赞助金额
            TextView totalAmountText = (TextView) convertView.findViewById(R.id.sponsor_total_amount);
            totalAmountText.setText("赞助：" + String.valueOf(rank.getWidth()) + "元");
        } else {
            convertView = inflater.inflate(R.layout.sort_sponsor_item, null);
            rank = rankings.get(position);
            // 设置排名
            TextView positionText = (TextView) convertView.findViewById(R.id.sponsor_sort_position);
            // Later rows show the bare rank number, without the words around it used in the first
            // row.
            positionText.setText(String.valueOf(rank.getHeight()));
            // 设置赞助金额
            TextView moneyText = (TextView) convertView.findViewById(R.id.sponsor_money);
            moneyText.setText("赞助：" + String.valueOf(rank.getWidth()) + "元");
            // 设置赞助留言
            TextView wordsText = (TextView) convertView.findViewById(R.id.sponsor_words);
            wordsText.setText("留言：" + rank.getLabel());
        }
        return convertView;
    }
}
