/*
 * Lets a TextView's compound drawables be drawn at a chosen pixel size instead of their intrinsic
 * size. initAttrs reads a width and height from layout attributes into two shared fields, then
 * resizes the drawables already attached. The public setters replace the drawable at one position
 * (0 left, 1 top, 2 right, 3 bottom) and resize it the same way. Because setCompoundDrawables
 * draws each drawable at its current bounds, applyBounds sets those bounds when both sizes are
 * known and leaves them alone otherwise. One width and height pair serves every position, and the
 * sized setters overwrite it for later calls.
 */
package com.alnenor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.alnenor.activity.R;

/**
 * 主要功能: 可自定义图标大小
 *
 */

public class CTextView extends TextView {
    public CTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0);
    }

    public CTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
    }

    /**
     * -1 means unset; resizing happens only when both fields differ from -1.
     */
    private int drawableWidth = -1;
    private int drawableHeight = -1;

    /**
     * 初始化属性值
     * 
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.CTextView, defStyleAttr, 0);

        if (a != null) {
            final int count = a.getIndexCount();
            for (int i = 0; i < count; i++) {
                int attr = a.getIndex(i);
                // even attribute indices hold heights, odd ones widths
                switch (attr) {
                    // Several indices feed the same field, so when more than one height or width
                    // is given, the one read last wins.
                    case 0:
                        drawableHeight = a.getDimensionPixelSize(attr, -1);
                        break;
                    case 1:
                        drawableWidth = a.getDimensionPixelSize(attr, -1);
                        break;

                    case 2:
                        drawableHeight = a.getDimensionPixelSize(attr, -1);
                        break;
                    case 3:
                        drawableWidth = a.getDimensionPixelSize(attr, -1);
                        break;

                    case 4:
                        drawableHeight = a.getDimensionPixelSize(attr, -1);
                        break;
                    case 5:
                        drawableWidth = a.getDimensionPixelSize(attr, -1);
                        break;

                    case 6:
                        drawableHeight = a.getDimensionPixelSize(attr, -1);
                        break;
                    case 7:
                        drawableWidth = a.getDimensionPixelSize(attr, -1);
                        break;
                }
            }
            a.recycle();
            // getCompoundDrawables returns left, top, right, bottom, so the loop index matches the
            // setters' position numbering; applyBounds skips null slots.
            Drawable[] drawables = getCompoundDrawables();

            int index = 0;
            for (Drawable drawable : drawables) {
                applyBounds(drawable, index);
                index++;
            }
            // setCompoundDrawables, unlike the intrinsic-bounds variant, keeps the bounds just
            // applied.
            setCompoundDrawables(drawables[0], drawables[1], drawables[2],
                    drawables[3]);
        }

    }

    /**
     * 应用到对应的位置(left：0, top：1, right：2, bottom：3)
     * 
     * @param drawable
     * @param index
     */
    private void applyBounds(Drawable drawable, int index) {
        if (drawable == null)
            return;

        // With width 48 and height 32, each drawable gets bounds (0,0,48,32); if either is -1, the
        // bounds stay as they were.
        if (drawableWidth != -1 && drawableHeight != -1) {
            drawable.setBounds(0, 0, drawableWidth, drawableHeight);
        }
    }

    /**
     * 设置图标
     * 
     * @param drawableRes
     * @param position
     *            (left：0, top：1, right：2, bottom：3)
     */
    public void setDrawableResource(int drawableRes, int position) {
        Drawable[] drawables = getCompoundDrawables();
        // Only the slot equal to position changes; a position outside 0..3 changes nothing, but
        // all four are still set again.
        for (int i = 0; i < drawables.length; i++) {
            if (position == i) {
                // Only a negative id clears the slot; 0 and positive ids are passed to
                // getDrawable.
                if (drawableRes < 0) {
                    drawables[i] = null;
                } else {
                    // A freshly loaded drawable has empty bounds, so it starts at its intrinsic
                    // size and applyBounds may then resize it.
                    drawables[i] = getResources().getDrawable(drawableRes);
                    drawables[i].setBounds(0, 0, drawables[i].getIntrinsicWidth(),
                            drawables[i].getIntrinsicHeight());
                    applyBounds(drawables[i], i);
                }
            }

        }
        setCompoundDrawables(drawables[0], drawables[1], drawables[2],
                drawables[3]);
    }

    /**
     * 设置图标，及大小
     * 
     * @param drawableRes
     * @param position
     * @param drawableWidth
     * @param drawableHeight
     */
    public void setDrawableResourceSized(int drawableRes, int position,
            int drawableWidth, int drawableHeight) {
        // These sizes persist for every later call and every position; passing -1 for either one
        // turns resizing off.
        this.drawableWidth = drawableWidth;
        this.drawableHeight = drawableHeight;
        setDrawableResource(drawableRes, position);
    }

    /**
     * 设置图标，及大小
     * 
     * @param drawable
     * @param position
     * @param drawableWidth
     * @param drawableHeight
     */
    public void setDrawableSized(Drawable drawable, int position,
            int drawableWidth, int drawableHeight) {
        this.drawableWidth = drawableWidth;
        this.drawableHeight = drawableHeight;

        // No intrinsic bounds are set here, so when a size is -1 the given drawable keeps whatever
        // bounds it already had.
        Drawable[] drawables = getCompoundDrawables();
        for (int i = 0; i < drawables.length; i++) {
            if (position == i) {
                drawables[i] = drawable;
                if (drawables[i] != null)
                    applyBounds(drawables[i], i);
            }

        }
        // All four slots are set again, so the untouched positions stay as they were.
        setCompoundDrawables(drawables[0], drawables[1], drawables[2],
                drawables[3]);
    }

}
