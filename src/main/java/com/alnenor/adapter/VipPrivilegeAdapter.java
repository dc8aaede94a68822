/*
 * Lists membership privileges as icon-and-title rows, collapsed to the first three entries until
 * opened. The full list is kept in data and the rows actually shown in showData, which setOpen
 * recomputes. getItemCount and onBindViewHolder read only showData. vipType decides which of the
 * two icon URLs each row loads.
 */
package com.alnenor.adapter;

import app.util.BitmapUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.alnenor.activity.R;
import com.alnenor.bean.PrivilegeBean;

import java.util.List;

public class VipPrivilegeAdapter extends RecyclerView.Adapter<VipPrivilegeAdapter.PrivilegeViewHolder>
        implements View.OnClickListener {

    private Context mContext;
    private List<PrivilegeBean> data;
    /**
     * Holds either the full data list or a subList view backed by it, never a separate copy.
     */
    private List<PrivilegeBean> showData;
    private boolean mOpen = false;
    private String vipType = "vip";

    public VipPrivilegeAdapter(Context context, List<PrivilegeBean> data) {
        this.mContext = context;
        this.data = data;
        // The adapter starts collapsed. Because setOpen calls data.size(), the list passed in must
        // not be null.
        setOpen(false);
    }

    @Override
    public int getItemCount() {
        return null == showData ? 0 : showData.size();
    }

    public boolean isOpen() {
        return mOpen;
    }

    public void setData(List<PrivilegeBean> info, String vipType) {
        this.data = info;
        this.vipType = vipType;
        // Reapplies the current open state to the new list, so a collapsed adapter stays collapsed
        // after new data arrives.
        setOpen(mOpen);
        notifyDataSetChanged();
    }

    public void setOpen(boolean isOpen) {
        this.mOpen = isOpen;
        // Collapsing only shortens lists longer than three. With 5 privileges, the closed state
        // shows indices 0 to 2 and the open state shows all 5. With 2 privileges, both states show
        // 2.
        if (!mOpen && data.size() > 3) {
            showData = data.subList(0, 3);
        } else {
            showData = data;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(PrivilegeViewHolder holder, int position) {
        PrivilegeBean privilegeBean = showData.get(position);
        holder.titleView.setText(privilegeBean.getTitle());
        // equalsIgnoreCase means "VIP" also selects the vip icon. Any other type, such as "svip",
        // selects the svip icon.
        String iconUrl = vipType.equalsIgnoreCase("vip") ? privilegeBean.getVipIconUrl() : privilegeBean.getSvipIconUrl();
        BitmapUtils.loadImageInto(mContext, iconUrl,
                holder.iconView, 0, R.drawable.svip_no_ad);
    }

    @Override
    public PrivilegeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_vip_privilege, parent, false);
        PrivilegeViewHolder holder = new PrivilegeViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
    }

    class PrivilegeViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private ImageView iconView;

        public PrivilegeViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            iconView = itemView.findViewById(R.id.iv_icon);
        }
    }
}
