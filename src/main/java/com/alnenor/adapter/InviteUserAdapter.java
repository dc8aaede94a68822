/*
 * Shows invited users in a RecyclerView, one row per InviteUserBean with a name and an avatar. The
 * list is held by reference and replaced through setData, which rebinds every row. Rows are
 * inflated in onCreateViewHolder and filled in onBindViewHolder. Each row view uses the adapter
 * itself as click listener, and that listener only passes the tapped view to Tracker.onClick.
 */
package com.alnenor.adapter;

import app.util.BitmapUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.alnenor.activity.R;
import com.alnenor.bean.InviteUserBean;

import java.util.List;

public class InviteUserAdapter extends RecyclerView.Adapter<InviteUserAdapter.InviteUserBeanViewHolder> implements
        View.OnClickListener {

    private Context mContext;
    private List<InviteUserBean> data;

    public InviteUserAdapter(Context context, List<InviteUserBean> info) {
        this.mContext = context;
        this.data = info;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return null == data ? 0 : data.size();
    }

    public void setData(List<InviteUserBean> info) {
        this.data = info;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(InviteUserBeanViewHolder holder, int position) {
        InviteUserBean userInfo = data.get(position);
        holder.nameText.setText(userInfo.getName());
        // TextUtils.isEmpty treats both null and "" as empty. Setting the default resource
        // directly, rather than skipping, resets a recycled row that may still show an earlier
        // user's avatar. The same drawable is also passed as the last loadImageInto argument.
        if (TextUtils.isEmpty(userInfo.getAvatar())) {
            holder.avatarView.setImageResource(R.drawable.default_head);
        } else {
            BitmapUtils.loadImageInto(mContext, userInfo.getAvatar(),
                    holder.avatarView, 0, R.drawable.default_head);
        }

    }

    @Override
    public InviteUserBeanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_invite_user, parent, false);
        InviteUserBeanViewHolder holder = new InviteUserBeanViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
    }

    class InviteUserBeanViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private ImageView avatarView;

        public InviteUserBeanViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name);
            avatarView = itemView.findViewById(R.id.avatar);
        }
    }
}
