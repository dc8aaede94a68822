/*
 * Shows activity notification items in a vertical banner with a page counter title. setListData
 * builds a new NotificationAdapter for each bean; value clicks in the adapter are forwarded to the
 * two listeners set by the host, and link clicks open AdWebviewActivity. User input on the banner
 * is turned off in init, so pages are not changed by dragging.
 */
package com.alnenor.view.card;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alnenor.activity.R;
import com.alnenor.activity.AdWebviewActivity;
import com.alnenor.adapter.NotificationAdapter;
import com.alnenor.bean.ActivityBean;
import com.alnenor.view.BottomSheet;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.List;

public class NotificationCard extends BaseCard {

    private Banner banner;
    private TextView tv_title ;
    private NotificationListener notificationCardEvent;
    private NotificationOnMapListener notificationCardEventOnMap;
    /**
     * View type set by the host; compared with BottomSheet.TYPE_WEATHER to decide whether the
     * non-map listener hears of value clicks.
     */
    private int currentViewType;
    /**
     * Bean from the most recent setListData call; the page listener reads its item count.
     */
    private ActivityBean pageActivityBean;
    private OnPageChangeListener pageChangeListener;

    public NotificationCard(Context context) {
        super(context);
        init(context);
    }

    public NotificationCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.notification_card, this);
        banner= findViewById(R.id.banner);
        banner.setUserInputEnabled(false);
        tv_title= findViewById(R.id.tv_title);
    }

    public interface NotificationOnMapListener {
        void onMapPointsChanged(List<Double> points);
    }

    public interface NotificationListener {
        void onPointsChanged(List<Double> points);
    }

    public void setCurrentViewType(int currentViewType) {
        this.currentViewType = currentViewType;
    }

    public void setListData(ActivityBean activityBean) {
        // The counter title is hidden only for a non-null bean whose item list has fewer than two
        // entries, where a counter would add nothing.
        if(activityBean!=null && activityBean.getItems()!=null && activityBean.getItems().size()<2){
            tv_title.setVisibility(GONE);
        }else{
            tv_title.setVisibility(VISIBLE);
        }
      NotificationAdapter notificationAdapter = new NotificationAdapter(activityBean.getItems(),getContext());
        notificationAdapter.setListener(new NotificationAdapter.NotificationListener() {
            @Override
            public void onValuesClick(List<Double>  points) {
                // Nothing is forwarded unless both listeners are set; the map listener then always
                // gets the points, the other only in the weather view type.
                if(notificationCardEvent!=null && notificationCardEventOnMap!=null){
                    if(currentViewType==BottomSheet.TYPE_WEATHER) {
                        notificationCardEvent.onPointsChanged(points);
                    }
                    notificationCardEventOnMap.onMapPointsChanged(points);
                }
            }

            @Override
            public void onLinkClick(String url) {
                // The opened page gets the url and "notification" as the place it was opened from.
                Intent intent = new Intent(getContext(), AdWebviewActivity.class);
                intent.putExtra("targetUrl", url);
                intent.putExtra("openFrom", "notification");
                getContext().startActivity(intent);
            }
        });

      // Each call builds a new adapter. The page listener is added on the first call only and
      // reads the bean from the latest call.
      banner.setAdapter(notificationAdapter);
        banner.setOrientation(Banner.VERTICAL);
        pageActivityBean = activityBean;

        if (pageChangeListener == null) {
            pageChangeListener = new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Shows a 1-based counter from the scroll position: position 0 of 3 items
                    // reads "1/3".
                    tv_title.setText((position+1)+"/"+pageActivityBean.getItems().size());
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            banner.addOnPageChangeListener(pageChangeListener);
        }
    }

    public void setNotificationCardEvent(NotificationListener notificationCardEvent) {
        this.notificationCardEvent = notificationCardEvent;
    }

    public void setNotificationCardEventOnMap(NotificationOnMapListener notificationCardEventOnMap) {
        this.notificationCardEventOnMap = notificationCardEventOnMap;
    }

}
