/*
 * Draws one column of an hourly pressure chart: a rounded band with a time label, a curve segment
 * through the column's centre point, a gradient fill under that segment, and a ringed dot on the
 * point. setPressureCurve stores the point, the heights at the left and right edges and the column
 * width, then calls invalidate. onDraw reads that shared state and draws nothing until a point has
 * been set. The caller supplies both edge heights, so the segment's ends are never computed here.
 */
package com.alnenor.view

import androidx.core.content.ContextCompat
import app.util.DimensionUtils
import com.alnenor.activity.R
import com.alnenor.bean.PressureCurve
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextPaint
import android.view.View
import java.text.SimpleDateFormat

class PressureCurveView : View {
    /**
     * Column width in pixels. Every x position in onDraw is a fraction of it, so it must be set
     * before the drawing lands in the right place.
     */
    var xInterval = 0
    private var pressure: PressureCurve? = null
    /**
     * A startY of exactly 0 is treated as a marker. onDraw then starts the curve flat at the
     * point's own height and shows the now label instead of a time.
     */
    private var startY = 0f
    private var endY = 0f
    private val linePaint = Paint()
    private var dotPaint = Paint()
    private val areaPaint = Paint()
    private val bandPaint = Paint()
    private val labelPaint = TextPaint()
    private var gradientTop = -1f
    private val lineColor: Int = Color.parseColor("#DD2E2E")
    private var gradientBottom = 0f
    /**
     * The band spans 107 to 128 dp and labelY (122 dp) falls inside it, so the label is drawn over
     * the band.
     */
    private var bandTop = 0f
    private var bandBottom = 0f
    private var bandInset = 0f
    private var labelY = 0f

    constructor(context: Context?) : super(context) {
        gradientTop = DimensionUtils.dpToPx(context, 5.76f)
        gradientBottom = DimensionUtils.dpToPx(getContext(), 93.63f)
        bandTop = DimensionUtils.dpToPx(getContext(), 107f)
        bandBottom = DimensionUtils.dpToPx(getContext(), 128f)
        bandInset = DimensionUtils.dpToPx(getContext(), 0.9f)
        labelY = DimensionUtils.dpToPx(getContext(), 122f)
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeJoin = Paint.Join.ROUND
        linePaint.strokeCap = Paint.Cap.ROUND
        linePaint.isAntiAlias = true
        linePaint.color = lineColor
        linePaint.strokeWidth = DimensionUtils.dpToPx(getContext(), 1.5f)
        // Rounds the bend where the two straight halves meet at the centre point, with a radius of
        // 10 px.
        linePaint.pathEffect = CornerPathEffect(10f)
        dotPaint.style = Paint.Style.FILL
        areaPaint.style = Paint.Style.FILL
        // The gradient runs vertically from gradientTop to gradientBottom. CLAMP keeps the end
        // colours outside that range.
        areaPaint.shader = LinearGradient(
            0f, gradientTop, 0f, gradientBottom,
            Color.parseColor("#59DD2E2E"), Color.parseColor("#00DD2E2E"), Shader.TileMode.CLAMP
        )
        bandPaint.style = Paint.Style.FILL
        bandPaint.color = ContextCompat.getColor(getContext(), R.color.hourly_weather_wind_area)
        labelPaint.setAntiAlias(true)
        labelPaint.setTextSize(DimensionUtils.dpToPx(getContext(), 12f))
        labelPaint.setTextAlign(Paint.Align.CENTER)
        labelPaint.setColor(getContext().getColor(R.color.text26))
    }

    /**
     * @param startY  first y
     * @param endY    last y
     */
    fun setPressureCurve(startY: Float, endY: Float, xInterval: Int, pressure: PressureCurve) {
        this.xInterval = xInterval
        this.pressure = pressure
        this.startY = startY
        this.endY = endY
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (canvas == null) return
        pressure?.let {
            // The band is drawn first so the label drawn later sits on top of it. The inset leaves
            // a gap at each side: with a 40 px column the band spans 40 minus two insets.
            canvas.drawRoundRect(
                RectF(
                    bandInset, bandTop,
                    xInterval - bandInset, bandBottom
                ),
                5.88f,
                5.88f,
                bandPaint
            )
            val path = Path()
            // Example with xInterval 40, it.y 50 and startY 0: the path goes (0,50) → (20,50) →
            // (40,endY), a flat lead-in followed by a slope to the right edge.
            if (startY == 0f) {
                path.moveTo(0f, it.y)
                canvas.drawText(getContext().getString(R.string.now_tip), xInterval / 2f, labelY, labelPaint)
            } else {
                path.moveTo(0f, startY)
                val dateFormator1: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
                val dateFormator2: SimpleDateFormat = SimpleDateFormat("HH:mm")
                // Parses the point's datetime in the first pattern and re-renders only hours and
                // minutes. Both formatters use the same default zone, so the clock time is kept.
                val f = dateFormator2.format(dateFormator1.parse(it.datetime))
                canvas.drawText(f, xInterval / 2f, labelY, labelPaint)
            }
            path.lineTo(xInterval / 2f, it.y)
            path.lineTo(xInterval.toFloat(), endY)
            // The stroke is drawn before the path is extended, so the outline covers only the
            // curve and not the fill's vertical and bottom edges.
            canvas.drawPath(path, linePaint)
            // Extending the path down to gradientBottom and back to x=0 turns the curve into a
            // shape. Fill style closes the final edge implicitly.
            path.lineTo(xInterval.toFloat(), gradientBottom)
            path.lineTo(0f, gradientBottom)
            canvas.drawPath(path, areaPaint)
            // Two concentric circles, 2.6 dp in the line colour and then 1.2 dp in white, leave a
            // coloured ring around a white centre. The white circle must be drawn second so it
            // lands on top.
            dotPaint.color = lineColor
            canvas.drawCircle(xInterval / 2f, it.y, DimensionUtils.dpToPx(getContext(), 2.6f), dotPaint)
            dotPaint.color = getContext().getColor(R.color.white)
            canvas.drawCircle(xInterval / 2f, it.y, DimensionUtils.dpToPx(getContext(), 1.2f), dotPaint)
        }
    }
}
