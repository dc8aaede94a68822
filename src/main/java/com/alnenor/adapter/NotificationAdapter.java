/*
 * Feeds a banner carousel of notification texts, one ActivityBean.ItemsBean per page. Each bound
 * page shows the item's text and gets a click handler. When tapped, the handler routes the item
 * either to the link callback or to the coordinates callback of the NotificationListener set
 * through setListener. Pages are inflated in onCreateHolder and filled in onBindView.
 */
package com.alnenor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.alnenor.activity.R;
import com.alnenor.bean.ActivityBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class NotificationAdapter extends BannerAdapter<ActivityBean.ItemsBean, NotificationAdapter.BannerViewHolder> {

    private Context mContext;

    private NotificationListener listener;

    public NotificationAdapter(List<ActivityBean.ItemsBean> datas, Context context) {
        super(datas);
        this.mContext = context;
    }

    public void setListener(NotificationListener listener) {
        this.listener = listener;
    }


    @Override
    public void onBindView(BannerViewHolder holder, final ActivityBean.ItemsBean item, int position, int size) {

        Drawable notificationIcon = mContext.getResources().getDrawable(R.drawable.icon_notification);
        notificationIcon.setBounds(0, 0, notificationIcon.getMinimumWidth(), notificationIcon.getMinimumHeight());
        holder.hintView.setText(item.getText());
        // The handler captures the item rather than the position. It reads the listener field only
        // when tapped, so a listener set after binding still receives clicks. With no listener,
        // the tap is only passed to Tracker.
        holder.hintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                               Tracker.onClick(v);
if (listener == null) {
                    return;
                }
                // A non-null, non-empty link takes precedence over values, so an item that has
                // both only triggers onLinkClick. With an empty link and null values, neither
                // callback is called.
                if (item.getLink() != null && !item.getLink().equals("")) {
                    listener.onLinkClick(item.getLink());
                } else if (item.getValues() != null) {
                    listener.onValuesClick(item.getValues());
                }
            }
        });

    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_notification_description, parent, false);
        return new BannerViewHolder(view);
    }


    class BannerViewHolder extends RecyclerView.ViewHolder {

        TextView hintView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            hintView = itemView.findViewById(R.id.notification_hint);
        }
    }

    /**
     * At most one of these methods is called per tap.
     */
    public interface NotificationListener {
        /**
         * 点击跳转
         */
        void onLinkClick(String link);

        /**
         * 点击定位到指定经纬度
         */
        void onValuesClick(List<Double> values);

    }
}
