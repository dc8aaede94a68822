/*
 * Shows weather alerts one at a time and cycles through them using two AlertItemView children that
 * take turns. Every five seconds the visible child slides up out while the other slides in from
 * below. Their roles then swap, and the hidden one is loaded with the following alert. alertIndex
 * tracks the visible alert so a tap opens AlertActivity for it, while the rotating flag and
 * rotationGeneration decide whether a posted step may still run. setTextBlack affects only
 * children created after it, so it must be called before the first setAlertData.
 */
package com.alnenor.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.tracker.Tracker;
import com.alnenor.activity.AlertActivity;
import com.alnenor.bean.WeatherAlertContent;
import com.alnenor.bean.WeatherAlertV2;

import java.util.List;

public class WeatherWarningRotation extends FrameLayout {
    /**
     * Role pointers over the two fixed children alertViewA and alertViewB; tempAlertView is only
     * scratch space for the swap.
     */
    private AlertItemView currentAlertView;
    private AlertItemView nextAlertView;
    private AlertItemView tempAlertView;

    private AlertItemView alertViewA;
    private AlertItemView alertViewB;

    // 当前Alert的index
    private int alertIndex = 0;

    /**
     * Kept as returned by getAlertContents; the click handler and each rotation step read it
     * directly.
     */
    private List<WeatherAlertContent> alertContents;

    private boolean rotating;
    // Bumped whenever the cycle stops, so steps from an earlier cycle end instead of running on.
    private int rotationGeneration;
    /**
     * Colour mode given to each child when createAlertView builds it.
     */
    private boolean textBlack = true;

    public WeatherWarningRotation(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                try {
                    // The index is checked against the list current at tap time, since
                    // setAlertData can replace the list; any failure starting the activity is
                    // swallowed.
                    if (alertContents != null && alertIndex < alertContents.size()) {
                        Intent intent = new Intent(getContext(), AlertActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("weatherAlert", alertContents.get(alertIndex));
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                        AppLog.onEventV3("WeatherAlert2Click");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }
    
    private void scheduleRotation() {
        // Each step posts the next one 5000 ms later, and the generation captured now is compared
        // both when it runs and when its in-animation ends.
        final int generation = rotationGeneration;
        if (!rotating) {
            return;
        }
        if (alertContents == null) return;
        postDelayed(new Runnable() {
        @Override
        public void run() {
            if (!rotating || generation != rotationGeneration) return;
            if (alertContents == null) return;

            // The out animation moves the current item one full height of its own upward, and the
            // in animation moves the next item from one height below into place, both over 500 ms.
            TranslateAnimation translateAnimationOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1.0f);

            translateAnimationOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // alertIndex advances as soon as the slide starts, wrapping to 0 after the
                    // last, so with three alerts the sequence is 0, 1, 2, 0.
                    if (alertContents != null) {
                        if (alertIndex + 1 < alertContents.size()) {
                            alertIndex++;
                        } else {
                            alertIndex = 0;
                        }
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // 当前是View1 下一个是View2
                    currentAlertView.setVisibility(View.GONE);
                    // The outgoing item is hidden and the role pointers swap, so the now-hidden
                    // item is preloaded with the alert after alertIndex, wrapping to the first:
                    // with three alerts and index 2 showing, it loads index 0.
                    tempAlertView = currentAlertView;
                    currentAlertView = nextAlertView;
                    nextAlertView = tempAlertView;

                    if (alertContents != null) {
                        // 设置View2的内容
                        if (alertIndex + 1 < alertContents.size()) {
                            nextAlertView.setData(alertContents.get(alertIndex + 1));
                        } else {
                            nextAlertView.setData(alertContents.get(0));
                        }
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            TranslateAnimation translateAnimationIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0);
            translateAnimationIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The second item is created GONE, so it is made visible as its first slide
                    // begins.
                    if (nextAlertView.getVisibility() != View.VISIBLE) {
                        nextAlertView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Chaining the next step off the end of the in animation keeps one step
                    // pending at a time, and the generation check ends the chain once the cycle is
                    // stopped.
                    if (generation == rotationGeneration) scheduleRotation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            translateAnimationOut.setDuration(500);
            translateAnimationIn.setDuration(500);

            currentAlertView.startAnimation(translateAnimationOut);
            nextAlertView.startAnimation(translateAnimationIn);
        }
     }, 5000);
    }

    private AlertItemView createAlertView() {
        AlertItemView alertView = new AlertItemView(getContext());
        // Children wrap their content and take the colour mode current at creation.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        alertView.setLayoutParams(layoutParams);
        alertView.setMode(textBlack);
        return alertView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event asks the parent not to intercept, so a scrolling parent does not take taps
        // meant for the alert.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    public void setAlertData(WeatherAlertV2 weatherAlertContentV2) {
        // A null argument leaves the current alerts untouched; otherwise the index restarts at 0
        // and the first alert is shown in the current item.
        if (weatherAlertContentV2 == null) return;
        alertIndex = 0;
        this.alertContents = weatherAlertContentV2.getAlertContents();
        if (alertContents != null && alertContents.size() >= 1) {
            // Each child is created once and reused for later lists, and alertViewB and the next
            // role exist only after a list with two or more alerts arrives.
            if (alertViewA == null) {
                alertViewA = createAlertView();
                addView(alertViewA);
                currentAlertView = alertViewA;
            }

            currentAlertView.setData(alertContents.get(alertIndex));
            this.setVisibility(View.VISIBLE);

            if (alertContents.size() > 1) {
                if (alertViewB == null) {
                    alertViewB = createAlertView();
                    alertViewB.setVisibility(GONE);
                    addView(alertViewB);
                    nextAlertView = alertViewB;
                }

                if (alertIndex + 1 < alertContents.size()) {
                    nextAlertView.setData(alertContents.get(alertIndex + 1));
                } else {
                    nextAlertView.setData(alertContents.get(0));
                }

                // A running cycle is left alone rather than restarted, so replacing the list does
                // not queue a second chain of steps.
                if (!rotating) {
                    rotating = true;
                    scheduleRotation();
                }
            } else {
                // With a single alert the cycle stops, and bumping the generation makes any step
                // already posted return.
                rotating = false;
                rotationGeneration++;
            }
        } else {
            this.setVisibility(View.GONE);
        }
    }

    public void setTextBlack(boolean textBlack) {
        this.textBlack = textBlack;
    }
}
