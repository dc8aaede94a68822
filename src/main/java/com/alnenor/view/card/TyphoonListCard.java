/*
 * Pages through a list of typhoons in a swipeable banner and offers a button that toggles whether
 * a typhoon's path is shown. The button flips isShowTyphoon, reports the new state together with
 * the currently shown typhoon to a TyphoonPathListener, and restyles itself. In the weather view
 * type, it first reports the old state to a WeatherTyphoonListener. Banner positions map to list
 * indexes offset by one, with position 0 also mapping to index 0. setData, getCurrentData and both
 * path notifications use that mapping.
 */
package com.alnenor.view.card;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.alnenor.activity.R;
import com.alnenor.adapter.TyphoonListCardAdapter;
import com.alnenor.bean.Typhoon;
import com.alnenor.view.BottomSheet;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

public class TyphoonListCard extends BaseCard {
    private Banner banner;
    private List<Typhoon> typhoonList = new ArrayList<>();
    private TextView textView;
    //控制是否显示台风
    private boolean isShowTyphoon = false;
    private TyphoonPathListener typhoonCardEvent;
    private WeatherTyphoonListener typhoonCardOnWeatherEvent;
    /**
     * Handed to the adapter when setListData creates it, so it must be set before that call;
     * reassigning it later doesn't change the reference an existing adapter already holds.
     */
    private TyphoonCard.TyphoonCardListener clickListener;
    /**
     * One of the BottomSheet view types. TYPE_WEATHER changes how the toggle reports and triggers
     * a reset in setCurrentViewType.
     */
    private int currentViewType;


    public TyphoonListCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.typhoon_list_card, this);
        banner = findViewById(R.id.banner);
        // There is no automatic paging; the user swipes between typhoons.
        banner.isAutoLoop(false);
        banner.setUserInputEnabled(true);
        this.textView = findViewById(R.id.tv_show_tyhoon);
        this.textView.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                Tracker.onClick(view);
                if (currentViewType == BottomSheet.TYPE_WEATHER) {
                    if (typhoonCardOnWeatherEvent != null) {
                        // This listener gets the state from before the toggle, while the path
                        // listener below gets the new state.
                        typhoonCardOnWeatherEvent.onTyphoonVisibilityChanged(isShowTyphoon, currentViewType);
                    }
                    com.bytedance.applog.AppLog.onEventV3("show_typhoon_path_on_weather");
                } else {
                    com.bytedance.applog.AppLog.onEventV3("show_typhoon_path_on_map");
                }
                boolean toggled = !isShowTyphoon;
                isShowTyphoon = toggled;
                int curItem = banner.getCurrentItem();
                try {
                    // Position k maps to list index k-1 and position 0 maps to index 0, so
                    // position 3 selects the third typhoon. An empty list makes get throw; the
                    // exception is caught and printed, and the button is still restyled.
                    if (typhoonCardEvent != null && curItem <= typhoonList.size()) {
                        if (curItem == 0) {
                            typhoonCardEvent.onTyphoonPathToggled(isShowTyphoon, currentViewType, typhoonList.get(0));
                        } else {
                            typhoonCardEvent.onTyphoonPathToggled(isShowTyphoon, currentViewType, typhoonList.get(curItem - 1));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                TyphoonListCard.this.setShowTyphoonUI();
            }
        });
        setShowTyphoonUI();
    }

    /**
     * setCompoundDrawables uses the drawable's bounds, so the bounds are first set to its minimum
     * size. Green styling means the path is shown; gray means it is hidden.
     */
    private void setShowTyphoonUI() {
        if (isShowTyphoon) {
            this.textView.setBackgroundResource(R.drawable.but_green_out_r14);
            this.textView.setTextColor(getResources().getColor(R.color.text_determine));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_typhoon_green);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.textView.setCompoundDrawables(drawable, null, null, null);
            return;
        }
        this.textView.setBackgroundResource(R.drawable.but_gray_out_r14);
        this.textView.setTextColor(getResources().getColor(R.color.gray_text_ff99));
        Drawable drawable = getResources().getDrawable(R.drawable.icon_typhoon_gray);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        this.textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Uses the same position mapping as the toggle, but without a guard. An empty list, or a
     * position past size+1, throws.
     */
    public Typhoon getCurrentData() {
        int curItem = banner.getCurrentItem();
        return typhoonList.get(curItem == 0 ? 0 : curItem - 1);
    }

    public void setClickListener(TyphoonCard.TyphoonCardListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Entering the weather view type always hides the path and reports that to the path listener,
     * unlike setShowTyphoon. Other view types only record the type.
     */
    public void setCurrentViewType(int type) {
        this.currentViewType = type;
        if (type == BottomSheet.TYPE_WEATHER) {
            this.isShowTyphoon = false;
            setShowTyphoonUI();
            try {
                if (typhoonCardEvent != null && banner.getCurrentItem() <= typhoonList.size()) {
                    if (banner.getCurrentItem() == 0) {
                        typhoonCardEvent.onTyphoonPathToggled(isShowTyphoon, currentViewType, typhoonList.get(0));
                    } else {
                        typhoonCardEvent.onTyphoonPathToggled(isShowTyphoon, currentViewType, typhoonList.get(banner.getCurrentItem() - 1));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the entry whose id matches and moves the banner, without animation, to that entry's
     * index plus one. With three entries and a match at index 1, the banner goes to position 2.
     * With no match, i ends at the list size and the banner is sent to size+1.
     */
    public void setData(Typhoon typhoon) {
        int i;
        for (i = 0; i < typhoonList.size(); i++) {
            Typhoon item = typhoonList.get(i);
            if (TextUtils.equals(typhoon.getId(), item.getId())) {
                typhoonList.set(i, typhoon);
                break;
            }
        }
        banner.setCurrentItem(i + 1, false);
    }

    /**
     * While the current list is non-empty, only the banner's data is swapped. Otherwise a new
     * adapter and indicator are created, so the first non-empty load, and any load after an empty
     * list, rebuilds them.
     */
    public void setListData(List<Typhoon> list) {
        if (typhoonList.size() > 0) {
            typhoonList = list;
            banner.setDatas(list);
            return;
        }
        typhoonList = list;
        banner.setAdapter(new TyphoonListCardAdapter(list, getContext(), clickListener)).setIndicator(new RectangleIndicator(getContext()));
    }

    /**
     * Restyles the button without notifying either listener.
     */
    public void setShowTyphoon(boolean isShowTyphoon) {
        this.isShowTyphoon = isShowTyphoon;
        setShowTyphoonUI();
    }


    public void setTyphoonCardEvent(TyphoonPathListener typhoonCardEvent) {
        this.typhoonCardEvent = typhoonCardEvent;
    }

    public void setTyphoonCardOnWeatherEvent(WeatherTyphoonListener typhoonCardOnWeatherEvent) {
        this.typhoonCardOnWeatherEvent = typhoonCardOnWeatherEvent;
    }

    public interface TyphoonPathListener {
        void onTyphoonPathToggled(boolean isVisble, int type, Typhoon typhoon);
    }

    public interface WeatherTyphoonListener {
        void onTyphoonVisibilityChanged(boolean isVisble, int type);
    }
}
