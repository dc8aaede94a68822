/*
 * Title bar that shows a location line, a current-location marker, and share and menu buttons. It
 * switches between a white look with dark icons and a transparent look with white icons, and
 * changes the hosting Activity's status bar to match. updateLocation sets the text; when an extra
 * message is given, it starts a Timer carousel that swaps the same TextView between the location
 * and the app name plus message in 5-second steps. Attaching and detaching restart and stop that
 * carousel. The carousel tasks, startTimer and stopTimer all synchronize on the view, so the timer
 * field decides which chain may keep scheduling.
 */
package com.alnenor.view;

import app.util.AppUtil;
import app.util.LogUtils;
import app.util.StatusBarUtil;
import lang.ChineseConverter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bytedance.applog.tracker.Tracker;
import com.alnenor.activity.R;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class MainTitleView extends FrameLayout {
    /**
     * true means the white background with dark icons, which matches the constructor's setup.
     * setMode and setModeAnimation change it before any color or animation work, so getDarkMode
     * already reports the target mode during a fade.
     */
    private boolean darkMode = true;
    private Timer timer;
    private String locationText;  //地理位置
    /**
     * Empty when the last update had no extra message, and null before any update;
     * onAttachedToWindow restarts the carousel only when it is non-empty.
     */
    private String appNameText;  //应用名称 + 附加信息
    private TimerTask locationTask;
    private TimerTask appNameTask;
    private TextView locationView;
    private ImageView curLocButton;
    private ImageButton addLocationButton;
    private ImageView shareButton;
    private ImageView menuButton;
    private View darkLine;
    /**
     * Color.TRANSPARENT here marks a host that wants a translucent status bar, which transparent
     * mode restores instead of a saved color; the constructor overwrites the -1.
     */
    private int savedStatusBarColor = -1;
    private OnEventClickListener eventClickListener = null;

    /**
     * The context is cast to Activity for status bar access, so the view must be created with an
     * Activity context. A transparent bar is painted gray because the view starts in dark mode on
     * a white background.
     */
    public MainTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.main_titlebar, this);
        locationView = (TextView) findViewById(R.id.location);
        curLocButton = (ImageView) findViewById(R.id.curLocButton);
        addLocationButton = (ImageButton) findViewById(R.id.locationButton);
        menuButton = (ImageView) findViewById(R.id.menuButton);
        shareButton = (ImageView) findViewById(R.id.shareButton);
        darkLine = findViewById(R.id.dark_line);
        savedStatusBarColor = StatusBarUtil.getStatusBarColor((Activity) getContext());
        if (savedStatusBarColor == Color.TRANSPARENT) {
            StatusBarUtil.setStatusBarColorRes((Activity) getContext(), R.color.normally_gray);
        }
        setBackgroundColor(Color.WHITE);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (eventClickListener != null) {
                    eventClickListener.onShareClick();
                }
            }
        });

        menuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (eventClickListener != null) {
                    eventClickListener.onMenuClick();
                }
            }
        });

        curLocButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if(eventClickListener != null){
                    eventClickListener.onLocationClick();
                }
            }
        });
    }

    /**
     * A new locationTask is built each round because a java.util.TimerTask can be scheduled only
     * once; both callers hold the view's monitor and have already set timer. Starting from
     * startTimer at 0 s: locationTask at 5 s re-shows the location and schedules appNameTask for
     * 10 s. That task shows the app name text and schedules a fresh locationTask for 15 s, so
     * after the first 10 s each text stays 5 s.
     */
    private void buildTimerTasks() {
        final Timer owner = timer;
        locationTask = new TimerTask() {
            @Override
            public void run() {
                // Sharing the monitor with stopTimer keeps the owner check and the schedule call
                // from interleaving with a cancel; scheduling on a cancelled Timer throws
                // IllegalStateException.
                synchronized (MainTitleView.this) {
                    // A stopped or replaced timer ends the chain at its next step.
                    if (timer != owner) {
                        return;
                    }
                    // Timer threads must not touch views, so the change is posted to the main
                    // thread; the field is read when the Runnable runs, so the newest text is what
                    // appears.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            locationView.setText(locationText);
                        }
                    });
                    appNameTask = new TimerTask() {
                        @Override
                        public void run() {
                            synchronized (MainTitleView.this) {
                                // A stopped or replaced timer ends the chain at its next step.
                                if (timer != owner) {
                                    return;
                                }
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        locationView.setText(appNameText);
                                    }
                                });
                                buildTimerTasks();
                                timer.schedule(locationTask, 5 * 1000);
                            }
                        }
                    };
                    timer.schedule(appNameTask, 5 * 1000);
                }
            }
        };
    }

    /**
     * Nulling timer makes a task that is already running see a different owner and stop without
     * rescheduling; cancelling the Timer drops its pending tasks and ends its thread.
     */
    private synchronized void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
            locationTask.cancel();
            if (appNameTask != null) {
                appNameTask.cancel();
            }
        }
    }

    /**
     * When the host did not start transparent, the current status bar color is captured so
     * applyTransparentMode can restore it later; a transparent host gets the gray bar back.
     */
    private void applyDarkMode() {
        setBackgroundColor(Color.WHITE);
        locationView.setTextColor(ContextCompat.getColor(getContext(), R.color.text33));
        addLocationButton.setImageResource(R.drawable.add_dark);
        shareButton.setImageResource(R.drawable.share_dark);
        menuButton.setImageResource(R.drawable.menu_dark);
        curLocButton.setImageResource(R.drawable.locsign_dark);
        darkLine.setVisibility(VISIBLE);
        if (savedStatusBarColor != Color.TRANSPARENT) {
            savedStatusBarColor = StatusBarUtil.getStatusBarColor((Activity) getContext());
        } else if (savedStatusBarColor == Color.TRANSPARENT) {
            StatusBarUtil.setStatusBarColorRes((Activity) getContext(), R.color.normally_gray);
        }
    }

    /**
     * Does nothing while a timer exists, so a caller that wants the 5-second schedule to restart
     * from now calls stopTimer first, as updateLocation does.
     */
    private synchronized void startTimer() {
        if (timer == null) {
            timer = new Timer();
            buildTimerTasks();
            timer.schedule(locationTask, 5 * 1000);
        }
    }

    /**
     * Icon failures are caught and logged so the divider is still hidden and the status bar still
     * changes.
     */
    private void applyTransparentMode() {
        setBackgroundColor(Color.TRANSPARENT);
        locationView.setTextColor(Color.WHITE);
        try {
            addLocationButton.setImageResource(R.drawable.cur_location_new);
            shareButton.setImageResource(R.drawable.share_white);
            menuButton.setImageResource(R.drawable.menu_white);
            curLocButton.setImageResource(R.drawable.triangle);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("MainTitleView", "setTransparentMode Exception=" + e.getMessage());
        }
        darkLine.setVisibility(GONE);
        // A host that began transparent gets a translucent, transparent bar again; otherwise the
        // color captured by the constructor or the last applyDarkMode is put back.
        if (savedStatusBarColor == Color.TRANSPARENT) {
            StatusBarUtil.enableTranslucentStatus((Activity) getContext());
            StatusBarUtil.setStatusBarColorRes((Activity) getContext(), android.R.color.transparent);
        } else {
            StatusBarUtil.setStatusBarColor((Activity) getContext(), savedStatusBarColor);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the carousel that a detach stopped.
        if (!TextUtils.isEmpty(appNameText)) {
            startTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping before detach leaves no Timer thread scheduling text changes for a view that is
        // off screen.
        stopTimer();
        super.onDetachedFromWindow();
    }

    public boolean getDarkMode() {
        return darkMode;
    }

    /**
     * 更新地理位置信息
     * @param location 地理位置
     * @param injectionMessage  附加在应用名称后轮播显示的信息
     * @param isCurrent  是否是当前位置
     */
    public void updateLocation(String location, String injectionMessage, boolean isCurrent) {
        if (isCurrent) {
            curLocButton.setVisibility(VISIBLE);
        } else {
            curLocButton.setVisibility(GONE);
        }
        // Null and the literal text "null" both fall back to the earth_place string resource.
        if (location == null || "null".equals(location)) {
            location = getResources().getString(R.string.earth_place);
        } else if(location.equalsIgnoreCase("未知地域")){  //未知地域 不显示
            location = "";
        }
        if (AppUtil.isTraditionalChinese(getContext())) {
            try {
                // On IOException the unconverted text is kept.
                location = ChineseConverter.getInstance().convert(location);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The carousel shows the same text as the view, after the null substitution and script
        // conversion above.
        locationText = location;
        locationView.setText(location);
        // Stopping first restarts the schedule from this update, and leaves the carousel off when
        // the new message is empty.
        stopTimer();
        if (!TextUtils.isEmpty(injectionMessage)) {
            // Two spaces separate the app_name string from the message; for example, message M
            // gives app_name followed by two spaces and M.
            appNameText = getContext().getString(R.string.app_name) + "  " + injectionMessage;
            startTimer();
        } else {
            appNameText = "";
        }
    }

    public void setMode(boolean dark) {
        if (darkMode == dark) return;
        darkMode = dark;
        if (darkMode) {
            applyDarkMode();
        } else {
            applyTransparentMode();
        }
    }

    /**
     * Fades over 200 ms. Entering dark mode switches colors at the start and fades alpha from 0.2
     * up to 1; leaving it fades to 0.2 first, then swaps colors at the end and resets alpha to 1.
     */
    public void setModeAnimation(boolean dark) {
        if (darkMode == dark) return;
        darkMode = dark;
        if (darkMode) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(this, "alpha", 0.2f, 1f);
            anim.setDuration(200);
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    applyDarkMode();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            anim.start();
        } else {
            ObjectAnimator anim = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.2f);
            anim.setDuration(200);
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // A later call may have set darkMode back to true during the fade; that call's
                    // colors are then kept.
                    if (!darkMode) {
                        applyTransparentMode();
                    }
                    setAlpha(1.0f);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    //动画被取消时同样切换到透明模式并恢复不透明度
                    applyTransparentMode();
                    setAlpha(1.0f);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            anim.start();
        }
    }

    public void setOnEventClickListener(OnEventClickListener listener) {
        eventClickListener = listener;
    }

    public interface OnEventClickListener {
        void onMenuClick();

        void onLocationClick();

        void onShareClick();
    }
}
