/*
 * Shows a list of payment records with one inflated row per record, each showing a date, time,
 * amount, icon and message. getCount and getItem treat a null list as empty. getView reads the
 * list directly and is reached only for positions below getCount.
 */
package com.alnenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnenor.activity.R;
import com.alnenor.view.CTextView;

import java.util.List;

import app.model.PaymentRecord;

/**
 * 赞助的记录列表的adapter
 */
public class SponsorAdapter extends BaseAdapter {
    private Context context;
    private List<PaymentRecord> sponsors;

    public SponsorAdapter(Context context, List<PaymentRecord> sponsors) {
        this.context = context;
        this.sponsors = sponsors;
    }


    @Override
    public int getCount() {
        return sponsors == null ? 0 : sponsors.size();
    }

    @Override
    public Object getItem(int position) {
        if (sponsors != null && sponsors.size() > position) {
            return sponsors.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(context).inflate(R.layout.my_sponsor_item, null);
        PaymentRecord record = sponsors.get(position);
        // getFormattedTime is split on spaces: the first piece goes in the date field and the
        // second in the time field, so the text needs a space between them.
        String[] split = record.getFormattedTime().split(" ");
        // 设置日期
        TextView dateText = (TextView) convertView.findViewById(R.id.sponsor_date);
        dateText.setText(split[0]);
        // 设置时间
        TextView timeText = (TextView) convertView.findViewById(R.id.sponsor_time);
        timeText.setText(split[1]);
        // 设置金额
        CTextView moneyText = (CTextView) convertView.findViewById(R.id.sponsor_money);
        // The value of getType is shown as the amount, between the "赞助金额：" and "元" labels.
        moneyText.setText("赞助金额：" + String.valueOf(record.getType()) + "元");
        moneyText.setDrawableResource(record.getIcon(), 2);
        // 设置赞助留言
        TextView wordsText = (TextView) convertView.findViewById(R.id.sponsor_words);
        wordsText.setText("留言：" + record.getTitle());
        return convertView;
    }
}
