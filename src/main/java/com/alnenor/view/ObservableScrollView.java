/*
 * Scroll view that reports each scroll change, with new and old offsets, to one optional listener.
 */
package com.alnenor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
    public interface OnScrollListener {
        void onScrolled(ObservableScrollView scrollView, int l, int t, int oldl, int oldt);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OnScrollListener scrollListener = null;

    /**
     * super runs first, then the listener gets new offsets l, t and old ones oldl, oldt; with no
     * listener set nothing more happens.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(ObservableScrollView.this, l, t, oldl, oldt);
        }
    }

    public void setScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
