/*
 * Shows a wheel picker as a ScrollView over a vertical column of TextViews, padded with one blank
 * row at each end so any item can sit in the middle of a three-row window. onScrollChanged
 * converts the scroll offset into a selected index and recolours the rows. A finger lift starts a
 * 50 ms polling loop that waits for the scroll to stop and then snaps to that index. The variable
 * selected counts from 0 over real items, so the list index of its row is always selected +
 * OFFSET.
 */
package com.alnenor.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: a vertical list of texts showing one row above and one below the selected row,
 * which is drawn darker. While it scrolls the listener hears onItemChanged for each new row; when
 * it comes to rest it snaps to the nearest row and reports onItemSelected.
 */
public class WheelView extends ScrollView {

    public interface WheelViewListener {
        void onItemSelected(int position, String text);

        void onItemChanged(int position, String text);
    }

    /** Empty rows before the first and after the last item, so that both can be centred. */
    private static final int OFFSET = 1;
    /**
     * Poll interval used to decide whether a fling has stopped.
     */
    private static final int SETTLE_CHECK_MS = 50;

    private LinearLayout rows;
    private final List<String> items = new ArrayList<>();
    /**
     * Taken from the first row created, a blank padding row. Every row is single-line with the
     * same text size and padding, so all rows share this height.
     */
    private int itemHeight;
    private int selected;
    /**
     * -1 means no settle check is pending. Otherwise it holds the scroll offset seen at the last
     * poll.
     */
    private int lastScrollY = -1;
    private WheelViewListener listener;

    private final Runnable settleCheck = new Runnable() {
        @Override
        public void run() {
            // While the offset still changes between two polls 50 ms apart, the scroll is still
            // moving, so the check posts itself again.
            if (getScrollY() != lastScrollY) {
                lastScrollY = getScrollY();
                postDelayed(this, SETTLE_CHECK_MS);
                return;
            }
            lastScrollY = -1;
            // With one padding row above, scrolling to selected x itemHeight puts item selected in
            // the middle row.
            smoothScrollTo(0, selected * itemHeight);
            if (listener != null && !items.isEmpty()) {
                listener.onItemSelected(selected, items.get(selected + OFFSET));
            }
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < OFFSET; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < OFFSET; i++) {
            items.add("");
        }
        rows.removeAllViews();
        for (String item : items) {
            rows.addView(createRow(item));
        }
        selected = 0;
        refreshRows();
        requestLayout();
    }

    /** Selects the item at position (0 is the first item) without telling the listener. */
    public void setSeletion(int position) {
        // Clamps to the last real item, items.size() minus both padding rows minus one. With 5
        // items the list holds 7 entries and the range is 0-4.
        selected = Math.max(0, Math.min(position, items.size() - 2 * OFFSET - 1));
        refreshRows();
        // Posted so the scroll runs after layout. The offset is an exact multiple of itemHeight,
        // so onScrollChanged finds the same index and sends no onItemChanged.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, selected * itemHeight);
            }
        });
    }

    public void setOnWheelViewListener(WheelViewListener listener) {
        this.listener = listener;
    }

    private TextView createRow(String text) {
        TextView row = new TextView(getContext());
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setSingleLine(true);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        row.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setText(text);
        // Measured with UNSPECIFIED specs because rows are not attached yet. Only the first row is
        // measured.
        if (itemHeight == 0) {
            row.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = row.getMeasuredHeight();
        }
        return row;
    }

    private void refreshRows() {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = (TextView) rows.getChildAt(i);
            // Only the middle row's item gets the dark colour. Padding rows are included in the
            // loop but hold empty text.
            row.setTextColor(i == selected + OFFSET ? Color.parseColor("#333333") : Color.parseColor("#bbbbbb"));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (itemHeight > 0) {
            // Once the row height is known, the view is fixed at three rows tall, for example 180
            // px for 60 px rows, whatever the parent allows.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * (OFFSET * 2 + 1), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (itemHeight == 0 || items.isEmpty()) {
            return;
        }
        // Rounds to the nearest row: with 60 px rows, an offset of 95 gives 1.58, which becomes
        // row 2.
        int position = Math.round((float) t / itemHeight);
        position = Math.max(0, Math.min(position, items.size() - 2 * OFFSET - 1));
        if (position != selected) {
            selected = position;
            refreshRows();
            if (listener != null) {
                listener.onItemChanged(selected, items.get(selected + OFFSET));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only a finger lift starts the settle check. Removing any pending one first keeps
        // repeated taps from running two pollers at once.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            lastScrollY = getScrollY();
            removeCallbacks(settleCheck);
            postDelayed(settleCheck, SETTLE_CHECK_MS);
        }
        return super.onTouchEvent(ev);
    }
}
