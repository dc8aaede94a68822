/*
 * Drives the radar timeline card, which holds a MapProgress bar, a play/pause button, a button
 * that switches between paired timeline lengths, and a load progress bar. The constructor
 * registers listeners on the RadarManager and AnimationManager singletons, so loading progress,
 * new time ranges and frame changes flow from those managers into the bar. The isPause flag is
 * shared by the play button, bar drags, new time ranges and setPause, and each of them also sets
 * the matching icon and label. Frame times are epoch seconds shifted by tzshift and read as GMT
 * calendars, so setTzshift should be called before frames are shown or a range is set.
 */
package com.alnenor.view.card;

import app.layer.RadarManager;
import app.model.MapMarker;
import app.overlay.AnimationManager;
import app.util.DimensionUtils;
import app.util.PrefsUtils;
import app.util.ToastUtil;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.tracker.Tracker;
import com.alnenor.activity.R;
import com.alnenor.view.MapProgress;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import frames.FrameDownloader;

import app.config.AppConstants;

public class MapProgressCard extends BaseCard {

    private MapProgress process_bar;

    /**
     * True while playback is paused; the play button, bar drags, onTimeRange and setPause each
     * change it together with the button icon and label.
     */
    private boolean isPause;
    /**
     * Offset in seconds added to each epoch-second frame time before it is turned into
     * milliseconds.
     */
    private long tzshift;

    private OnProgressChangeListener onEventListener = null;
    /**
     * Index in FrameDownloader's frame list of the frame last shown by showAnimationFrame; -1, set
     * by clearAnimationFrames or goneAnimationFrame, means no frame is tracked.
     */
    private int lastTouchAnimationFramePosition;

    private ImageButton progress_play_button;
    private TextView progress_play_word;
    private TextView time_change_button;
    private ProgressBar layer_load_progress;

    /**
     * Whether the hint dot beside the switch button is still shown in this card.
     */
    private boolean show_map_progress_dot;

    public MapProgressCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setRadius(DimensionUtils.dpToPx(context, 18.5f));
        setCardElevation(DimensionUtils.dpToPx(context, 0.2f));
        // Inflation errors are only printed; the findViewById calls below depend on the layout
        // having been added.
        try {
            LayoutInflater.from(getContext()).inflate(R.layout.map_progress_view, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        layer_load_progress = findViewById(R.id.layer_load_progress);
        progress_play_button = findViewById(R.id.progress_play_button);
        progress_play_word = findViewById(R.id.progress_play_word);
        time_change_button = findViewById(R.id.time_change_button);
        // The preference defaults to true and is written false right after the dot is shown, so
        // the hint dot appears in one card construction only and later cards read false.
        show_map_progress_dot = (Boolean) PrefsUtils.getPref(getContext(),"show_map_progress_dot",true);

        if(show_map_progress_dot) {
            Drawable dot = getResources().getDrawable(R.drawable.map_progress_dot);
            // Bounds are set by hand because setCompoundDrawables, unlike the WithIntrinsicBounds
            // variant, draws the drawable with its current bounds.
            dot.setBounds(0, 0, (int) DimensionUtils.dpToPx(getContext(), 6.67f), (int) DimensionUtils.dpToPx(getContext(), 13.67f));
            time_change_button.setCompoundDrawables(null,null,dot,null);
            PrefsUtils.putPref(getContext(),"show_map_progress_dot",false);
        }
        progress_play_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                // The icon shows the state after the click: a paused card now shows the pause icon
                // because playback is about to resume.
                if (isPause) {
                    progress_play_button.setImageResource(R.drawable.progress_pause);
                    progress_play_word.setText(R.string.pause_word);
                } else {
                    progress_play_button.setImageResource(R.drawable.progress_play);
                    progress_play_word.setText(R.string.play_word);
                }

                // Branches on the old value; isPause is toggled only at the end, so moving the
                // toggle up would invert both the icon and the action.
                if (isPause) {
                    RadarManager.getInstance().setCancelled(false);
                    // Without a scheduler there is nothing to resume, so all frame overlays are
                    // hidden and the radar data is reloaded; otherwise the preview frame is hidden
                    // and playback resumes.
                    if (RadarManager.getInstance().getScheduler() == null) {
                        clearAnimationFrames();
                        RadarManager.getInstance().refresh(getContext());
                    } else {
                        // 清除图层被触摸预览时显示的单个动图图层
                        goneAnimationFrame();
                        AnimationManager.getInstance().resumePlayback();
                    }
                } else {
                    // Pausing both cancels radar work and pauses the animation.
                    RadarManager.getInstance().setCancelled(true);
                    AnimationManager.getInstance().pausePlayback();
                }

                isPause = !isPause;
            }
        });

        process_bar = findViewById(R.id.process_bar);
        process_bar.setOnEventListener(new MapProgress.OnEventListener() {
            @Override
            public void onTimeChanged(Calendar calendar, float imageX) {
                // Dragging the bar leaves playback paused whatever the state before, and then the
                // frame nearest to the dragged time is shown as a preview.
                if (!isPause) {
                    isPause = true;
                    progress_play_button.setImageResource(R.drawable.progress_play);
                    progress_play_word.setText(R.string.play_word);
                }

                RadarManager.getInstance().setCancelled(true);
                AnimationManager.getInstance().pausePlayback();
                showAnimationFrame(calendar, imageX);
            }
        });
        time_change_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                if(show_map_progress_dot) {
                    show_map_progress_dot = false;
                    time_change_button.setCompoundDrawables(null,null,null,null);
                }

                // While a preview is running the switch is refused with a toast; with no listener
                // set nothing happens. The hint dot is cleared on every click, even a refused one.
                if(AnimationManager.getInstance().isPreview()){
                    ToastUtil.showLong(getContext(), getContext().getString(R.string.layout_switching));
                }else if (onEventListener != null) {
                    // 根据当前时间轴类型切换到对应的另一种时间轴
                    if (RadarManager.getInstance().getState() == 0) {
                        // Only state 0 also sets a mode (rain 48h) before asking for type 2; the
                        // other pairs are 2 to 0, 4 to 3, 3 to 4, 9 to 11, 11 to 9, 10 to 12 and
                        // 12 to 10, and any other state does nothing.
                        RadarManager.getInstance().setMode(AppConstants.MODE_RAIN_48H);
                        onEventListener.onTypeSelected(2);
                        AppLog.onEventV3("RainTimeline48hClick");
                    } else if (RadarManager.getInstance().getState() == 2) {
                        onEventListener.onTypeSelected(0);
                        AppLog.onEventV3("RainTimeline2hClick");
                    } else if (RadarManager.getInstance().getState() == 4) {
                        onEventListener.onTypeSelected(3);
                        AppLog.onEventV3("EarthTimeline2hClick");
                    }else if (RadarManager.getInstance().getState() == 3) {
                        onEventListener.onTypeSelected(4);
                            AppLog.onEventV3("EarthTimeline30hClick");
                    }else if (RadarManager.getInstance().getState() == 9) {
                        onEventListener.onTypeSelected(11);
                        AppLog.onEventV3("VaporCloudTimeline30hClick");
                    } else if (RadarManager.getInstance().getState() == 11) {
                        onEventListener.onTypeSelected(9);
                        AppLog.onEventV3("VaporCloudTimeline2hClick");
                    }else if (RadarManager.getInstance().getState() == 10) {
                        onEventListener.onTypeSelected(12);
                        AppLog.onEventV3("3DCloudTimeline30hClick");
                    } else if (RadarManager.getInstance().getState() == 12) {
                        onEventListener.onTypeSelected(10);
                        AppLog.onEventV3("3DCloudTimeline2hClick");
                    }
                }
            }
        });

        RadarManager.getInstance().setProgressListener(new RadarManager.ProgressListener() {

            @Override
            public void onProgress(int progress) {

                // A finished load (100 or more) resets the bar to 0 so no full bar stays on
                // screen: 40 shows 40, 100 shows 0.
                if (progress >= 100) {
                    layer_load_progress.setProgress(0);
                }else{
                    layer_load_progress.setProgress(progress);
                }
            }

            @Override
            public void onTimeRange(int type, int interval, int duration, Long firstFrameTime) {
                // A new time range puts the UI back into the playing state; only the flag, icon
                // and label change, the managers are not called here.
                if (isPause) {
                    isPause = false;
                    progress_play_button.setImageResource(R.drawable.progress_pause);
                    progress_play_word.setText(R.string.pause_word);
                }
                setMapProgressMode(type, interval, duration, firstFrameTime);
            }
        });

        AnimationManager.getInstance().setListener(new AnimationManager.FrameListener() {
            @Override
            public void onFrameChanged(Calendar first, Calendar last) {
                // Keeps the bar's first and last times in step with the frames AnimationManager
                // currently plays.
                process_bar.setCalendars(first, last);
            }
        });
    }

    /**
     * Shows the switch button once and narrows the bar with 37dp side margins to leave room for
     * it; the visibility check keeps repeated calls from redoing the layout. The cast requires the
     * bar's parent to be a FrameLayout.
     */
    private void showTimeChangeButton() {
        if (time_change_button.getVisibility() != View.VISIBLE) {
            time_change_button.setVisibility(View.VISIBLE);

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) process_bar.getLayoutParams();
            lp.setMargins((int) DimensionUtils.dpToPx(getContext(), 37f), 0, (int) DimensionUtils.dpToPx(getContext(), 37f), 0);
            process_bar.setLayoutParams(lp);
        }
    }

    /**
     * @description 隐藏所有动画帧图层
     */
    public void clearAnimationFrames() {
        // Hides the overlay circle of each frame that has icon info and forgets the touched frame,
        // so nothing from a preview stays visible before a reload.
        List<MapMarker> animationFrames = FrameDownloader.getInstance().getFrames();
        for (int i = 0; i < animationFrames.size(); i++) {
            if(animationFrames.get(i).getIconInfo() != null)
                animationFrames.get(i).getIconInfo().getCircleOptions().setVisible(false);
        }
        lastTouchAnimationFramePosition = -1;
    }

    /**
     * @description 隐藏最近一次被触摸显示的图层
     */
    public void goneAnimationFrame() {
        if (lastTouchAnimationFramePosition >= 0) {
            try {
                // Any failure here, such as an index past the end of a frame list that has since
                // shrunk, is ignored, and the tracked position is reset either way.
                MapMarker mapMarker = FrameDownloader.getInstance().getFrames().get(lastTouchAnimationFramePosition);
                mapMarker.getIconInfo().getCircleOptions().setVisible(false);
            } catch (Exception exception) {
            }
            lastTouchAnimationFramePosition = -1;
        }
    }

    public boolean isPause() {
        return isPause;
    }

    public boolean isinUseTouchEvent() {
        // True while the user's finger is on the bar, as reported by MapProgress.
        return this.process_bar.isTouching();
    }

    public void setMapProgressMode(int type, int interval, int duration, Long firstFrameTime) {
        // Returns early when type and duration are unchanged, so a new interval or first frame
        // time is not applied in that case.
        if (process_bar.getType() == type && process_bar.getDuration() == duration) {
            return;
        } else if (type == 1) {
            // 预报模式
            time_change_button.setBackgroundResource(R.drawable.map_progress_change_button_forecast);
        } else {
            time_change_button.setBackgroundResource(R.drawable.map_progress_change_button);
        }

        process_bar.setType(type);
        process_bar.setInterval(interval);
        process_bar.setDuration(duration);

        // firstFrameTime is unboxed here, so it must be non-null. Shifting by tzshift and reading
        // in GMT gives local wall-clock fields: 1,700,000,000 s with tzshift 28,800 becomes
        // 1,700,028,800,000 ms.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"));
        calendar.setTimeInMillis((firstFrameTime + tzshift) * 1000);
        process_bar.setLastCalendar(calendar);

        // Only forecast type 1 sets the forecast duration; other types keep whatever the bar
        // already had.
        if (type == 1) {
            process_bar.setForecastDuration(60);
        }

        // Redraws the bar with the new settings.
        process_bar.invalidate();
    }

    public void setOnEventListener(OnProgressChangeListener onEventListener) {
        this.onEventListener = onEventListener;
    }

    /**
     * Changes only the flag and the button's icon and label; callers must pause or resume the
     * managers themselves.
     */
    public void setPause(boolean isPause) {
        this.isPause = isPause;
        if (isPause) {
            progress_play_button.setImageResource(R.drawable.progress_play);
            progress_play_word.setText(R.string.play_word);
        } else {
            progress_play_button.setImageResource(R.drawable.progress_pause);
            progress_play_word.setText(R.string.pause_word);
        }
    }

    /**
     * Applies to later calls only; calendars already handed to the bar are not rebuilt.
     */
    public void setTzshift(long tzshift) {
        this.tzshift = tzshift;
    }

    /**
     * @param calendar 时间日期
     * @param imageX   时间条X坐标，小于0时回调中的坐标为-1
     * @description 显示与该时间最接近的动画帧图层，隐藏其余图层
     */
    public synchronized void showAnimationFrame(Calendar calendar, float imageX) {

        // A null or empty list returns without changing any overlay. The method is synchronized on
        // the card, so concurrent calls pick and show frames one at a time.
        List<MapMarker> animationFrames = FrameDownloader.getInstance().getFrames();
        if (animationFrames == null || animationFrames.size() == 0)
            return;

        Calendar ca2 = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"));

        // Finds the frame whose shifted time is closest to calendar; diff -1 marks no candidate
        // yet, and the strict comparison keeps the earliest frame on ties. For a target of 10:07
        // and frames at 10:00, 10:06 and 10:12 the gaps are 7, 1 and 5 minutes, so position
        // becomes 1. The comparison treats calendar as already carrying the tzshift offset, like
        // the calendars built in setMapProgressMode.
        int position = 0;
        long diff = -1;
        int sz = animationFrames.size();
        for (int i = 0; i < sz; i++) {
            MapMarker m2 = animationFrames.get(i);
            if (m2 == null || m2.getIconInfo() == null) {
                continue;
            }

            ca2.setTimeInMillis((m2.getTime() + tzshift) * 1000);
            long current = Math.abs(calendar.getTimeInMillis() - ca2.getTimeInMillis());
            if (diff == -1 || diff > current) {
                position = i;
                diff = current;
            }
        }

        // Second pass shows the chosen frame and hides every other one that has icon info, so at
        // most one frame overlay is visible afterwards.
        for (int i = 0; i < sz; i++) {
            if (position == i) {
                if (animationFrames.get(position).getIconInfo() != null) {
                    lastTouchAnimationFramePosition = position;
                    animationFrames.get(position).getIconInfo().getCircleOptions().setVisible(true);

                    if (onEventListener != null) {
                        // The listener gets the chosen frame's own time, not the dragged time, and
                        // an x coordinate shifted by the bar's left edge so it is measured within
                        // the card; a negative imageX is reported as -1.
                        ca2.setTimeInMillis((animationFrames.get(position).getTime() + tzshift) * 1000);
                        if (imageX >= 0) {
                            onEventListener.onFrameSelected(ca2, imageX + process_bar.getLeft());
                        } else {
                            onEventListener.onFrameSelected(ca2, -1);
                        }
                    }
                }
            } else {
                if (animationFrames.get(i).getIconInfo() != null) {
                    animationFrames.get(i).getIconInfo().getCircleOptions().setVisible(false);
                }
            }
        }
    }

    /**
     * Callbacks to the screen hosting the card; onTypeSelected receives the state code of the
     * timeline to switch to.
     */
    public interface OnProgressChangeListener {
        /**
         * @param calendar 选中帧对应的时间
         * @description 时间条被触摸时的事件
         */
        void onFrameSelected(Calendar calendar, float imageX);

        /**
         * @description 点击切换图层按钮事件
         */
        void onTypeSelected(int type);
    }
}
