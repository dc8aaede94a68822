/*
 * Paints a filled chat-bubble background, without a border, behind a RelativeLayout's children,
 * with the pointer at the top-left corner for "left" and at the top-right corner otherwise.
 * initAttrs reads the fill color and direction from the CTalkTextView attribute set, then calls
 * updateBackground. updateBackground wraps a new TalkBubbleShape in a ShapeDrawable and installs
 * it as the background, and onDraw repeats this on each draw pass. ShapeDrawable sizes the shape
 * to the view's bounds, and the outline is built from that size plus the fixed 30x20 pointer.
 */
package com.alnenor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.alnenor.activity.R;

public class CTalkTextView extends RelativeLayout {
    /**
     * Fill color; stays 0, fully transparent, unless the color attribute is set.
     */
    private int color;
    /**
     * Only "left", in any case, gives the top-left pointer; every other value gives the top-right
     * one.
     */
    private String direction="left";
    /**
     * Serves only as the fallback value for the padding reads in initAttrs.
     */
    private  int bubblePadding = 30;
    /**
     * Pointer width and height in raw pixels.
     */
    private int arrowWidth=30,arrowHeight=20;

    public CTalkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0);
    }

    public CTalkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
    }

    private class TalkBubbleShape extends Shape {
        public TalkBubbleShape() {
            super();
        }

        /**
         * 设置画图工具的颜色、配置、宽度、高度等属性
         *
         * @param canvas
         * @param paint
         */
        @Override
        public void draw(Canvas canvas, Paint paint) {
            final float mWidth = getWidth();
            final float mHeight = getHeight();
            final Paint bgPaint = new Paint();
            bgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            bgPaint.setAntiAlias(true);
            bgPaint.setStrokeJoin(Paint.Join.ROUND);
            bgPaint.setStrokeCap(Paint.Cap.ROUND);
            bgPaint.setColor(color);

            Path path = new Path();
            path.moveTo(0, 0);
            // With defaults 30 and 20 the body spans x 30..W, and the edge from (30,20) to (0,0)
            // forms the tip at the origin.
            if (direction.equalsIgnoreCase("left")) {
                path.lineTo(mWidth, 0);
                path.lineTo(mWidth, 0 + mHeight);
                path.lineTo(arrowWidth, 0 + mHeight);
                path.lineTo(arrowWidth, 0 + arrowHeight);
                path.lineTo(0,0);
            } else {
                // The body spans x 0..W-30, and the slanted edge from (W-30,20) meets the tip at
                // (W,0).
                path.lineTo(mWidth, 0);
                path.lineTo((mWidth - arrowWidth), 0 + arrowHeight);
                path.lineTo(mWidth - arrowWidth, 0 + mHeight);
                path.lineTo(0, 0 + mHeight);
                path.lineTo(0,0);
            }
            // A single FILL_AND_STROKE pass in the fill color, so no separate border is drawn.
            canvas.drawPath(path, bgPaint);

        }
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.CTalkTextView, defStyleAttr, 0);

        if (a != null) {
            final int count = a.getIndexCount();
            // Only attributes that have values are visited; unset ones keep the field defaults.
            for (int i = 0; i < count; i++) {
                int attr = a.getIndex(i);

                // attribute indices within R.styleable.CTalkTextView; padding values are read but not kept
                switch (attr) {
                    // These index numbers follow the CTalkTextView styleable, which orders its
                    // entries differently from the view's field order.
                    case 3:
                        color = a.getColor(attr, Color.WHITE);
                        break;
                    case 0:
                        direction = a.getString(attr);
                        break;
                    case 2:
                        a.getDimensionPixelSize(attr, 15);
                        break;
                    case 4:
                        a.getDimensionPixelSize(attr, bubblePadding);
                        break;
                    case 5:
                        a.getDimensionPixelSize(attr, bubblePadding);
                        break;
                    case 6:
                        a.getDimensionPixelSize(attr, bubblePadding);
                        break;
                    case 7:
                        a.getDimensionPixelSize(attr, bubblePadding);
                        break;
                }
            }
            a.recycle();
        }

        updateBackground();
    }

    /**
     * 更新背景图片
     */
    public void updateBackground() {
        ShapeDrawable shapeDrawable = new ShapeDrawable(new TalkBubbleShape());
        // setBackground requires API 16 (JELLY_BEAN); older versions fall back to
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundDrawable(shapeDrawable);
        } else {
            setBackground(shapeDrawable);
        }
    }
    @Override
    public void onDraw(Canvas canvas){
        super.onDraw(canvas);
        // The drawable is rebuilt on every draw, so it reflects the current color and direction.
        ShapeDrawable shapeDrawable = new ShapeDrawable(new TalkBubbleShape());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundDrawable(shapeDrawable);
        } else {
            setBackground(shapeDrawable);
        }
    }
}
