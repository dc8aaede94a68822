/*
 * Plays a GIF by working out a playback time from the uptime clock on each draw and asking the
 * Movie to render that moment. setMovieResource decodes the resource and resets the clock,
 * onMeasure sizes the view to the movie unless the parent limits it, and onDraw advances time and
 * schedules the next frame while playing. onDraw and setPaused share movieStart and currentTime:
 * pausing freezes currentTime, and unpausing moves movieStart back so playback continues from that
 * time.
 */
package com.alnenor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays an animated GIF resource with android.graphics.Movie, scaled to the view's size. While
 * paused the current frame stays on screen; resuming continues from that frame.
 */
public class CGifView extends View {
    private Movie movie;
    private long movieStart;
    private int currentTime;
    private boolean paused;

    public CGifView(Context context) {
        super(context);
        init();
    }

    public CGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Movie cannot draw on a hardware-accelerated canvas.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setMovieResource(int resId) {
        try (InputStream in = getResources().openRawResource(resId)) {
            movie = Movie.decodeStream(in);
        } catch (IOException ignored) {
        }
        // A movieStart of 0 means not started, so the next onDraw takes its own uptime as the
        // start and playback begins at time 0.
        movieStart = 0;
        currentTime = 0;
        requestLayout();
        invalidate();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused) {
            // Sets the start so that now minus movieStart equals the frozen time. For example,
            // paused at 1200 ms and resumed at uptime 50000 gives a start of 48800, so a draw at
            // 50016 shows time 1216.
            movieStart = SystemClock.uptimeMillis() - currentTime;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec),
                resolveSize(movie.height(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            return;
        }
        if (!paused) {
            long now = SystemClock.uptimeMillis();
            if (movieStart == 0) {
                movieStart = now;
            }
            // A GIF that reports a duration of 0, such as a single frame, falls back to 1000 ms so
            // the modulo never divides by zero.
            int duration = movie.duration() > 0 ? movie.duration() : 1000;
            currentTime = (int) ((now - movieStart) % duration);
        }
        movie.setTime(currentTime);
        canvas.save();
        // Width and height are scaled separately, so the movie fills the view and its aspect ratio
        // is not kept.
        canvas.scale(getWidth() / (float) movie.width(), getHeight() / (float) movie.height());
        movie.draw(canvas, 0, 0);
        canvas.restore();
        // Each draw while playing and visible asks for the next one, which makes the animation
        // loop. When paused or hidden the loop stops until setPaused or another invalidate draws
        // again.
        if (!paused && getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
