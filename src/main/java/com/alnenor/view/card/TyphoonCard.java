/*
 * Card for a single typhoon. setData fills in the name, level, power, landfall place and landfall
 * time, caps the description's width at the name's measured width, and loads a vertically
 * scrolling banner of alert lines. The constructor inflates the layout and then wires the click
 * handlers. These open the typhoon help screen, log events, and pass close and share actions to a
 * TyphoonCardListener set through setClickListener. The share handler reads the typhoon stored by
 * the last setData call that had a non-null argument.
 */
package com.alnenor.view.card;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bytedance.applog.tracker.Tracker;
import com.alnenor.activity.R;
import com.alnenor.activity.HelpActivity;
import com.alnenor.adapter.TyphoonAlertAdapter;
import com.alnenor.bean.Typhoon;
import com.alnenor.util.LocationManager2;
import com.alnenor.view.CTextView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class TyphoonCard extends CardView {
    private TextView typhoon_name;
    private CTextView typhoon_describe;
    private ImageView iv_share;

    private TextView typhoon_level;
    private TextView typhoon_power;
    private TextView typhoon_land;
    private TextView typhoon_land_time;
    private LinearLayout ll_close;

    private ImageView card_typhoon_help;
    private Banner banner;
    /**
     * The last non-null typhoon given to setData, read by getTyphoon and by the share handler.
     */
    private Typhoon typhoon;
    private LinearLayout ll_share;
    private TyphoonCardListener clickListener;

    public TyphoonCard(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.typhoon_card, this);
        typhoon_name = (TextView) findViewById(R.id.typhoon_name);
        typhoon_describe = findViewById(R.id.typhoon_describe);
        typhoon_level = (TextView) findViewById(R.id.typhoon_level);
        typhoon_power = (TextView) findViewById(R.id.typhoon_power);
        typhoon_land = (TextView) findViewById(R.id.typhoon_land);
        typhoon_land_time = (TextView) findViewById(R.id.typhoon_land_time);
        card_typhoon_help = findViewById(R.id.card_typhoon_help);
        banner = findViewById(R.id.banner);
        // Swiping is turned off, so the alert lines move only under the banner's own control.
        banner.setUserInputEnabled(false);
        ll_close = (LinearLayout) findViewById(R.id.ll_close);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);
        iv_share = (ImageView) findViewById(R.id.iv_share);

        setListener();
    }

    public Typhoon getTyphoon() {
        return typhoon;
    }

    public void setClickListener(TyphoonCardListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setData(Typhoon typhoon, Boolean showType) {
        if (typhoon != null) {
            this.typhoon = typhoon;
            typhoon_name.setText(typhoon.getName());
            // Measuring with UNSPECIFIED specs gives the name's natural width immediately, before
            // layout, so that width can cap the description below.
            typhoon_name.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            typhoon_level.setText(typhoon.getLevel());
            typhoon_power.setText(getResources().getString(R.string.typhoon_power, typhoon.getPower()));

            String target = typhoon.getLandPlace();
            if (target == null || target.trim().equals("")) {
                target = "-";
            }
            typhoon_land.setText(target);

            String time = typhoon.getLandTime();
            if (time == null || time.trim().equals("")) {
                time = getContext().getString(R.string.un_loading);
            } else {
                // Drops the first five and last three characters, then turns slashes into dashes
                // and each space into a line break. A value shaped like yyyy/MM/dd HH:mm:ss
                // becomes MM-dd, a newline, then HH:mm. A non-blank value needs at least eight
                // characters for this substring.
                time = time.substring(5, time.length() - 3).replace("/", "-").replace(" ", "\n");
            }
            typhoon_land_time.setText(time);

            int nameWith = typhoon_name.getMeasuredWidth();

            // A zero width, such as from an empty name, leaves the description's previous width
            // limit in place.
            if (nameWith > 0) {
                typhoon_describe.setMaxWidth(nameWith);
            }

        }
        // Banner lines in order: distance and movement, then the description of the last observed
        // point (where the typhoon is now), then the warning. The last two are added only when
        // they are non-null.
        if (typhoon == null) {
            return;
        }
        List<String> list = new ArrayList<>();
        // The distance text is told whether the user's location has been resolved.
        list.add(getContext().getString(R.string.typhoon_distance_movement, this.typhoon.getDistanceInfo(getContext(), LocationManager2.getInstance().isLocationResolved()), this.typhoon.getMovementInfo(getContext())));

        //避免空指针
        if (typhoon.getTrackPoints().get(typhoon.getTrackPoints().size() - 1).getDescription() != null) {
            list.add(typhoon.getTrackPoints().get(typhoon.getTrackPoints().size() - 1).getDescription());
        }
        if (typhoon.getWarning() != null) {
            list.add(typhoon.getWarning());
        }
        // A new adapter is created on every call, replacing the previous set of lines.
        banner.setAdapter(new TyphoonAlertAdapter(list, getContext()));
        // 设置轮播方向
        banner.setOrientation(Banner.VERTICAL);
    }

    /**
     * Called once from the constructor after all views are found. The title and the help icon
     * behave the same way: both open HelpActivity with help_type typhoon and log the same event.
     */
    public void setListener() {

        findViewById(R.id.tv_title_level).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                Intent intent = new Intent(getContext(), HelpActivity.class);
                intent.putExtra("help_type", "typhoon");
                getContext().startActivity(intent);
                com.bytedance.applog.AppLog.onEventV3("typhoon_card_strong");
            }
        });

        card_typhoon_help.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                Intent intent = new Intent(getContext(), HelpActivity.class);
                intent.putExtra("help_type", "typhoon");
                getContext().startActivity(intent);
                com.bytedance.applog.AppLog.onEventV3("typhoon_card_strong");
            }
        });

        // Without a listener, close is only logged; the card doesn't hide itself.
        ll_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                com.bytedance.applog.AppLog.onEventV3("typhoon_card_close");
                if (clickListener != null) {
                    clickListener.onClose();
                }
            }
        });

        ll_share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                com.bytedance.applog.AppLog.onEventV3("typhoon_card_share");
                if (clickListener != null) {
                    // Nothing is shared before setData has stored a typhoon.
                    if (typhoon == null) {
                        return;
                    }
                    // Reads the last point, so the points list must be non-empty. Its share URL is
                    // sent when present; otherwise a fixed Chinese text built around the level and
                    // the quoted name is sent instead.
                    String url = typhoon.getPoints().get(typhoon.getPoints().size() - 1).getShareUrl();
                    if (url == null || url.isEmpty()) {
                        clickListener.onShare(typhoon.getLevel() + "\"" + typhoon.getName() + "\"" + "还在持续影响中，点击查看最新预测");
                    } else {
                        clickListener.onShare(url);
                    }
                }
            }
        });
    }

    /**
     * Implemented by the host to receive share content, either a URL or text, and close requests.
     */
    public interface TyphoonCardListener {
        void onShare(String content);

        void onClose();
    }
}
