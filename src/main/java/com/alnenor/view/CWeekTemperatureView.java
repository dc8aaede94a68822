/*
 * Plots a week of high and low temperatures as two smoothed gray curves across the view, with each
 * value printed as a degree label above the high curve and below the low curve. setTemperatures
 * stores both arrays, derives maxTemp from the highs and minTemp from the lows, and requests a
 * redraw. onDraw computes the column width and vertical scale from the current view size into
 * fields that toY and drawTemperatures read, so these hold valid values only during a draw pass.
 * Until setTemperatures supplies highs, the empty arrays make onDraw return without drawing.
 */
package com.alnenor.view;

import app.util.DimensionUtils;
import app.util.FontUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alnenor.activity.R;
import com.alnenor.application.AlnenorApplicationLike;

public class CWeekTemperatureView extends View {

  private int[] highTemps;
  private int[] lowTemps;
  /**
   * Ends of the vertical scale; they keep their earlier values when setTemperatures receives null
   * or empty arrays.
   */
  private int maxTemp;
  private int minTemp;
  /**
   * Refreshed at the start of each onDraw, before applyLinePaint reads it.
   */
  private float density;
  /**
   * Pixel height from minTemp to maxTemp; set in onDraw.
   */
  private float tempScale;
  /**
   * Y coordinate for minTemp; set in onDraw.
   */
  private float baseY;

  public CWeekTemperatureView(Context context, AttributeSet attrs) {
    super(context, attrs);
    highTemps = new int[0];
    lowTemps = new int[0];
  }

  public CWeekTemperatureView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    highTemps = new int[0];
    lowTemps = new int[0];
  }

  private void drawTemperatures(int[] temps, float left, float minHorizontalSep, Canvas canvas, boolean isHigh) {
    if (temps == null || temps.length == 0) return;

    Typeface typeface = FontUtil.loadMediumFont(AlnenorApplicationLike.getAppContext());

    float x[] = new float[temps.length];
    float y[] = new float[temps.length];
    TextPaint mTempPaint = new TextPaint();
    mTempPaint.setTextSize(DimensionUtils.dpToPx(getContext(), 18));
    mTempPaint.setAntiAlias(true);
    mTempPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    mTempPaint.setTypeface(typeface);
    float txtOffset = DimensionUtils.dpToPx(getContext(), 4);

    for (int i = 0; i < temps.length; i++) {
      float y_i = toY(temps[i]);
      // Points sit at column centres: with a 100px column and left 50, x is 50, 150, 250 and so
      // on.
      float x_i = left + i * minHorizontalSep;
      x[i] = x_i;
      y[i] = y_i;
    }

    Path popUpPath = new Path();
    Paint mLinePaint = applyLinePaint(new Paint());
    popUpPath.moveTo(x[0], y[0]);
    float controlPointV = 0;
    // Each segment is a cubic Bézier whose control points share the y of their end points, giving
    // a flat tangent at every point. The first control point reuses the previous segment's
    // controlPointV. The second sits left of the current point by 0.35 of half the span between
    // its neighbours: with 100px columns that is 200/2*0.35 = 35px. A single value skips the loop,
    // leaving only a label.
    for (int i = 1; i < x.length; i++) {
      if (i == x.length -1) {
        // The last point has no next neighbour, so the previous point and the midpoint serve as
        // controls.
        popUpPath.cubicTo(x[i-1], y[i-1], (x[i-1] + x[i])/2, (y[i-1] + y[i])/2, x[i], y[i]);
      } else {
        float fp1x = x[i-1] + controlPointV;
        float fp1y = y[i-1];
        controlPointV = (x[i+1] - x[i-1])/2 * 0.35f;
        float fp2x = x[i] - controlPointV;
        float fp2y = y[i];
        float fp3x = x[i];
        float fp3y = y[i];
        popUpPath.cubicTo(fp1x, fp1y, fp2x, fp2y, fp3x, fp3y);
      }
    }

    canvas.drawPath(popUpPath, mLinePaint);

    for (int i = 0; i < temps.length; i++) {
      float x_i = x[i];
      float y_i = y[i];
      //temperature text, draw above/below curve points depending on isHigh
      String curTxt = temps[i] + "\u00b0";
      Rect bounds = new Rect();
      mTempPaint.getTextBounds(curTxt, 0, curTxt.length(), bounds);
      // The paint is reused, so the first label uses textAA and every later one keeps text33.
      if (i == 0) {
        mTempPaint.setColor(ContextCompat.getColor(getContext(), R.color.textAA));
      } else if (i == 1) {
        mTempPaint.setColor(ContextCompat.getColor(getContext(), R.color.text33));
      }
      // A high label's baseline sits txtOffset above its point. A low label drops by its text
      // height plus txtOffset, so its top clears the point. Subtracting half the bounds width
      // centres the text on x.
      if (isHigh) {
        canvas.drawText(curTxt, x_i - bounds.width()/2, y_i - txtOffset, mTempPaint);
      } else {
        canvas.drawText(curTxt, x_i - bounds.width()/2, y_i + bounds.height() + txtOffset, mTempPaint);
      }
    }
  }

  private Paint applyLinePaint(Paint paint) {
    paint.setStyle(Paint.Style.STROKE);
    paint.setColor(getContext().getResources().getColor(R.color.normally_gray));
    paint.setStrokeWidth(DimensionUtils.applyScaleFactor(DimensionUtils.dpToPx(getContext(), 1.5f), density));
    paint.setAntiAlias(true);

    //渲染边缘连接
    paint.setStrokeJoin(Paint.Join.ROUND);
    paint.setStrokeCap(Paint.Cap.ROUND);
    return paint;
  }

  private float toY(double temp) {
    // minTemp maps to baseY and maxTemp to tempScale pixels higher. Example: baseY 180, tempScale
    // 160 and range 10..30 put 20 at 180 - 10*160/20 = 100. Equal maxTemp and minTemp make the
    // divisor zero, giving NaN or an infinity.
    return (float) (baseY -(temp - minTemp) * tempScale / (maxTemp - minTemp));
  }

  public void setTemperatures(int[] highTemperatures, int[] lowTemperatures) {
    // The arrays are kept by reference, so later changes to them show on the next draw.
    highTemps = highTemperatures;
    lowTemps  = lowTemperatures;
    //最大上限
    if (highTemperatures != null && highTemperatures.length > 0) {
      maxTemp = highTemperatures[0];
      for (int temp : highTemperatures) {
        if (temp > maxTemp) {
          maxTemp = temp;
        }
      }
    }
    //最小下限
    if (lowTemperatures != null && lowTemperatures.length > 0) {
      minTemp = lowTemperatures[0];
      for (int temp : lowTemperatures) {
        if (temp < minTemp) {
          minTemp = temp;
        }
      }
    }

    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    density = getContext().getApplicationContext().getResources().getDisplayMetrics().density;
    if (highTemps == null || highTemps.length <= 0) return;
    int widthView = getWidth();
    int heightView = getHeight();
    // Both operands are int, so the width is truncated before conversion: 700px or 705px over 7
    // days both give 100. The low curve reuses this width, which comes from the number of highs.
    float minHorizontalSep = widthView / highTemps.length;
    // Leaves 20dp below the lowest point and 20dp above the highest.
    tempScale = heightView - DimensionUtils.dpToPx(getContext(), 40);
    baseY = heightView - DimensionUtils.dpToPx(getContext(), 20);
    drawTemperatures(highTemps, minHorizontalSep/2, minHorizontalSep, canvas, true);
    drawTemperatures(lowTemps, minHorizontalSep/2, minHorizontalSep, canvas, false);
  }
}
