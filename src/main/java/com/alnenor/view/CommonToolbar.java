/*
 * Builds a title bar from layout resources. It picks a layout with or without a right-side text
 * button from the styled attribute at index 0, and fills the title from index 1. Clicks on the
 * left button and on the optional right text go to one listener set through setOnEventListener;
 * until a listener is set, clicks are only reported to the click tracker.
 */
package com.alnenor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.tracker.Tracker;
import com.alnenor.activity.R;

public class CommonToolbar extends FrameLayout {
    /**
     * Found once in the constructor; both setTitle overloads depend on the constructor having
     * assigned it.
     */
    private TextView titleView;

    /**
     * Null means clicks are only tracked. It is read at click time, so a listener set after
     * construction still receives events.
     */
    private OnToolbarEventListener eventListener = null;

    public CommonToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.CommonToolbar);
        // Index 0 of the styled attributes holds the right-button text and index 1 holds the
        // title.
        String rightText = arr.getString(0);
        //1. 设置右按钮
        if (TextUtils.isEmpty(rightText)) {
            // A missing or empty right text selects the plain layout, so no right view exists and
            // onRightClick can never be called.
            LayoutInflater.from(getContext()).inflate(com.alnenor.activity.R.layout.common_toolbar, this);
        } else {
            LayoutInflater.from(getContext()).inflate(com.alnenor.activity.R.layout.common_toolbar_right_tv, this);
            TextView rightTv = (TextView) findViewById(com.alnenor.activity.R.id.common_titlebar_right_tv);
            rightTv.setText(rightText);
            rightTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    if (eventListener != null) {
                        eventListener.onRightClick(v);
                    }
                }
            });
        }

        //2. 设置标题
        titleView = (TextView) findViewById(com.alnenor.activity.R.id.common_titlebar_textview);
        // A missing title attribute yields null here, which setTitle passes straight to the
        // TextView.
        setTitle(arr.getString(1));
        // Recycled only after both attribute reads, since the array must not be used once
        // recycled.
        arr.recycle();

        //3. 设置返回按钮
        findViewById(com.alnenor.activity.R.id.common_titlebar_leftbutton).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (eventListener != null) {
                    eventListener.onLeftClick(v);
                }
            }
        });
        setBackgroundResource(com.alnenor.activity.R.color.gray_title_bar);
    }

    public void setOnEventListener(OnToolbarEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * An abstract class rather than an interface, so callers must implement onRightClick but may
     * leave onLeftClick as a no-op.
     */
    public static abstract class OnToolbarEventListener {
        public abstract void onRightClick(View v);

        public void onLeftClick(View v) {
        }
    }

}
