/*
 * Paints a solid speech-bubble background behind a RelativeLayout's children, with a pointer at
 * the top-left corner, at the bottom centre, or at the top-right corner. initAttrs reads the fill
 * color and pointer direction from layout attributes, then calls updateBackground.
 * updateBackground wraps a new BubbleShape in a ShapeDrawable and installs it as the background,
 * and onDraw does the same on each draw pass. ShapeDrawable sizes the shape to the view's bounds,
 * and BubbleShape builds its outline from that size and the fixed pointer dimensions.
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

public class CSharpRectTyphoonView extends RelativeLayout {
    /**
     * Fill color for both drawing passes; it stays 0, fully transparent, unless the color
     * attribute is set.
     */
    private int color;
    /**
     * Compared case-insensitively: "left" and "down" pick their outlines, and any other string
     * gives the top-right pointer.
     */
    private String direction="left";
    /**
     * Pointer size in raw pixels; no attribute changes these.
     */
    private int arrowWidth=20,arrowHeight=10;

    public CSharpRectTyphoonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0);
    }

    public CSharpRectTyphoonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
    }

    private class BubbleShape extends Shape {
        public BubbleShape() {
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


            Path path = new Path(); //获取一个Path
            Paint paint1 = new Paint(); //设置边框的画笔
            paint1.setStyle(Paint.Style.FILL);
            paint1.setStrokeWidth(2.0f); //设置边框宽度
            paint1.setAntiAlias(true);
            paint1.setStrokeJoin(Paint.Join.ROUND);
            paint1.setStrokeCap(Paint.Cap.ROUND);
            paint1.setColor(color); //设置边框的颜色

            // With no moveTo, the first lineTo starts from (0,0). With defaults 20 and 10 the body
            // spans x 20..W, and the edge from (20,10) back to (0,0) forms the pointer tip at the
            // origin.
            if (direction.equalsIgnoreCase("left")) {
                path.lineTo(mWidth, 0);
                path.lineTo(mWidth, 0 + mHeight);
                path.lineTo(arrowWidth, 0 + mHeight);
                path.lineTo(arrowWidth, 0 + arrowHeight);
                path.lineTo(0,0);
            } else if (direction.equalsIgnoreCase("down")) {
                // The body ends at H-arrowHeight, and a centred notch reaches H. For W=200, H=100
                // the notch runs from x 90 to 110 with its tip at (100,100), and the int casts
                // also put W=201 at x 90.
                path.lineTo(0,0 + mHeight-arrowHeight);
                path.lineTo((int) (0 + (mWidth/2)-(arrowWidth/2)),0+mHeight-arrowHeight);
                path.lineTo((int) (0 + (mWidth/2)),0+mHeight);
                path.lineTo((int) (0 + (mWidth/2)+(arrowWidth/2)),0+mHeight-arrowHeight);
                path.lineTo(0+mWidth,0+mHeight-arrowHeight);
                path.lineTo(0+mWidth,0);
                path.lineTo(0,0);

            } else {
                // The body spans x 0..W-arrowWidth, and the slanted edge from (W-arrowWidth,
                // arrowHeight) meets the tip at (W,0).
                path.lineTo(mWidth, 0);
                path.lineTo((mWidth - arrowWidth), 0 + arrowHeight);
                path.lineTo(mWidth - arrowWidth, 0 + mHeight);
                path.lineTo(0, 0 + mHeight);
                path.lineTo(0,0);
            }
            canvas.drawPath(path, bgPaint);
            // paint1 uses FILL, so its stroke width has no effect and this pass covers the same
            // area in the same color as bgPaint.
            canvas.drawPath(path, paint1); //绘制边框

        }
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.CSharpRectView, defStyleAttr, 0);

        if (a != null) {
            // getIndex visits only attributes that have values, so unset ones keep the field
            // defaults.
            final int count = a.getIndexCount();
            for (int i = 0; i < count; i++) {
                int attr = a.getIndex(i);

                // attribute indices within R.styleable.CSharpRectView
                switch (attr) {
                    case 0:
                        color = a.getColor(attr, Color.WHITE);
                        break;
                    case 1:
                        direction = a.getString(attr);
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
        ShapeDrawable shapeDrawable = new ShapeDrawable(new BubbleShape());
        // setBackground exists only from API 16 (JELLY_BEAN); older versions use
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
        // Each draw pass installs a new ShapeDrawable, so the current color and direction take
        // effect.
        ShapeDrawable shapeDrawable = new ShapeDrawable(new BubbleShape());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundDrawable(shapeDrawable);
        } else {
            setBackground(shapeDrawable);
        }
    }
}
