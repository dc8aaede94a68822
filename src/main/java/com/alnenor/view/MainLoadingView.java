/*
 * A loading screen that inflates its own layout, shows a looping frame animation, and can swap in
 * a retry button or a location-search button once loading stalls. The constructor schedules the
 * animation to start two seconds later, but only if the view is still visible then. hideLoading
 * clears the animationEnabled flag and stops any running animation, so a later start leaves the
 * frames still. Both buttons report clicks through one EventClickListener, which is read when the
 * click happens, so it may be set before or after the buttons appear.
 */
package com.alnenor.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.AnalyticsUtil;
import com.bytedance.applog.tracker.Tracker;
import com.alnenor.activity.R;

public class MainLoadingView extends FrameLayout {

    private TextView tipText;
    private ImageView loadingGif;
    private View retryButton;
    private View locationSearchButton;
    /**
     * Stays null until startLoadingAnimation runs, which is why hideLoading checks it before
     * stopping.
     */
    private AnimationDrawable loadingAnimation;
    /**
     * Duration of each frame in milliseconds; with 22 frames, one loop lasts 22 × 90 = 1980 ms.
     */
    private int frameDuration = 90;
    /**
     * Cleared by hideLoading and never set back to true in this class, so once hidden, later
     * animations are attached but not started.
     */
    private boolean animationEnabled = true;

    public interface EventClickListener {
        void onRetry();

        void onLocationSearch();
    }

    private EventClickListener eventClickListener = null;

    public MainLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.loading_view, this);
        this.setBackgroundResource(R.color.activity_normally_background);
        retryButton = findViewById(R.id.btn_retry);
        loadingGif = (ImageView) findViewById(R.id.loadingGif);
        tipText = (TextView) findViewById(R.id.dataloading_tip);
        locationSearchButton = findViewById(R.id.toLocationSearch);

        // Start the animation only if the view is still shown after a short delay
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // If hideLoading ran within the two seconds, the view is GONE and no frames are
                // ever built.
                if (isLoadingVisible())
                    startLoadingAnimation();
            }
        }, 2000);

    }

    /**
     * The click is always passed to Tracker, but the rest runs only when a listener is set;
     * without one, the retry button stays shown and the tip text is unchanged.
     */
    private void handleRetryClick(View view) {
        Tracker.onClick(view);
        if (this.eventClickListener != null) {
            this.tipText.setText(R.string.loading_wait);
            this.retryButton.setVisibility(View.GONE);
            this.eventClickListener.onRetry();
            AnalyticsUtil.trackEventGlobal("retry_click");
        }
    }

    /**
     * The flag is cleared first, so a startLoadingAnimation call after this point will not start
     * playback.
     */
    public void hideLoading() {
        animationEnabled = false;
        this.setVisibility(View.GONE);
        if (loadingAnimation!=null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
    }

    /**
     * Only VISIBLE counts, so an INVISIBLE view is treated the same as a GONE one.
     */
    public boolean isLoadingVisible() {
        return this.getVisibility() == View.VISIBLE;
    }

    /**
     * Builds a fresh 22-frame drawable on every call, pairing the frames 14 to 24 with 2 to 12 in
     * alternation.
     */
    public void startLoadingAnimation() {
        loadingAnimation = new AnimationDrawable();
        loadingAnimation.addFrame(getResources().getDrawable(R.drawable.loading_14), frameDuration);
        loadingAnimation.addFrame(getResources().getDrawable(R.drawable.loading_2), frameDuration);

        loadingAnimation.addFrame(getResources().getDrawable(R.drawable.loading_15), frameDuration);
        loadingAnimation.addFrame(getResources().getDrawable(R.drawable.loading_3), frameDuration);

        loadingAnimation.addFrame(getResources().getDrawable(R.drawable.loading_16), frameDuration);
        loadingAnimation.addFrame(getResources().getDrawable(R.drawable.loading_4), frameDuration);

        loadingAnimation.addFrame(getResources().getDrawable(R.drawable.loading_17), frameDuration);
        loadingAnimation.addFrame(getResources().getDrawable(R.drawable.loading_5), frameDuration);

        loadingAnimation.addFrame(getResources().getDrawable(R.drawable.loading_18), frameDuration);
        loadingAnimation.addFrame(getResources().getDrawable(R.drawable.loading_6), frameDuration);

        loadingAnimation.addFrame(getResources().getDrawable(R.drawable.loading_19), frameDuration);
        loadingAnimation.addFrame(getResources().getDrawable(R.drawable.loading_7), frameDuration);

        loadingAnimation.addFrame(getResources().getDrawable(R.drawable.loading_20), frameDuration);
        loadingAnimation.addFrame(getResources().getDrawable(R.drawable.loading_8), frameDuration);

        loadingAnimation.addFrame(getResources().getDrawable(R.drawable.loading_21), frameDuration);
        loadingAnimation.addFrame(getResources().getDrawable(R.drawable.loading_9), frameDuration);

        loadingAnimation.addFrame(getResources().getDrawable(R.drawable.loading_22), frameDuration);
        loadingAnimation.addFrame(getResources().getDrawable(R.drawable.loading_10), frameDuration);

        loadingAnimation.addFrame(getResources().getDrawable(R.drawable.loading_23), frameDuration);
        loadingAnimation.addFrame(getResources().getDrawable(R.drawable.loading_11), frameDuration);

        loadingAnimation.addFrame(getResources().getDrawable(R.drawable.loading_24), frameDuration);
        loadingAnimation.addFrame(getResources().getDrawable(R.drawable.loading_12), frameDuration);

        // Makes the animation loop until stop is called, which only hideLoading does here.
        loadingAnimation.setOneShot(false);

        this.loadingGif.setImageDrawable(loadingAnimation);

        // The frames are attached even when playback is off, so the image still shows the first
        // frame.
        if (animationEnabled)
            loadingAnimation.start();
    }

    /**
     * Does nothing once the view is hidden; each call installs a new click listener, replacing the
     * previous one.
     */
    public void showRetry() {
        if (isLoadingVisible()) {
            locationSearchButton.setVisibility(View.GONE);
            tipText.setText(R.string.retry_tips);
            retryButton.setVisibility(View.VISIBLE);
            retryButton.setOnClickListener(view -> {
                MainLoadingView.this.handleRetryClick(view);
            });
        }
    }

    /**
     * Leaves the tip text as it was, unlike showRetry, and also does nothing when the view is
     * hidden.
     */
    public void showLocationSearch() {
        if (isLoadingVisible()) {
            retryButton.setVisibility(View.GONE);
            locationSearchButton.setVisibility(View.VISIBLE);
            locationSearchButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    if (eventClickListener != null)
                        eventClickListener.onLocationSearch();
                }
            });
        }
    }

    /**
     * Passing null turns both button clicks into tracking-only no-ops.
     */
    public void setOnEventClickListener(EventClickListener listener) {
        this.eventClickListener = listener;
    }
}
