/*
 * Draws wind curves in one of two modes chosen by displayMode. setWind selects a single column
 * showing one point with edge heights supplied by the caller. setWindList selects a whole list
 * laid out left to right in one view. Each setter stores its data and the column width, then
 * invalidates. onDraw dispatches to drawCurrentWind or drawWindList, which both build a curve
 * path, stroke it, extend it into a gradient-filled area, and draw speed-coloured dots, rounded
 * bands with direction icons, and date or time labels. Both modes share the paints and the
 * dp-derived positions computed in the constructor.
 */
package com.alnenor.view

import androidx.core.content.ContextCompat
import app.util.BitmapUtils
import app.util.DimensionUtils
import app.util.DisplayUtils
import com.alnenor.activity.R
import com.alnenor.bean.WindCurve
import android.content.Context
import android.graphics.Bitmap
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
import java.util.ArrayList

class WindCurveView : View {

    /**
     * Column width in pixels. In list mode, column i spans i·xInterval to (i+1)·xInterval and its
     * point sits at (i+0.5)·xInterval.
     */
    var xInterval: Int = 0
    private var wind: WindCurve? = null
    private var startY = 0f
    private var endY = 0f
    private val linePaint = Paint()
    private var dotPaint = Paint()
    private val areaPaint = Paint()
    private val bandPaint = Paint()
    private val iconPaint = Paint()
    private val labelPaint = TextPaint()
    private var gradientTop = -1f
    private var gradientBottom = 0f
    private var iconSize = 0
    private var bandTop = 0f
    private var bandBottom = 0f
    private var bandInset = 0f
    private var iconY = 0f
    private var labelY = 0f

    /**
     * 0: 曲线列表
     * 1: 单个曲线点
     */
    private var displayMode = 0;
    /**
     * Starts empty and displayMode starts at 0, so a draw before any setter goes to drawWindList.
     * That leaves only the left-hand label with anything to show.
     */
    private var winds: List<WindCurve> = ArrayList()

    constructor(context: Context?) : super(context) {
        gradientTop = DimensionUtils.dpToPx(context, 5.76f)
        gradientBottom = DimensionUtils.dpToPx(context, 93.63f)
        bandTop = DimensionUtils.dpToPx(context, 107.4f)
        bandBottom = DimensionUtils.dpToPx(context, 127.56f)
        bandInset = DimensionUtils.dpToPx(context, 0.76f)
        // This is the midpoint of the band: (107.4 + 127.56) / 2 = 117.48 dp, so icons are centred
        // vertically in it.
        iconY = DimensionUtils.dpToPx(context, 117.48f)
        iconSize = DimensionUtils.dpToPx(getContext(), 12f).toInt()
        // 149 dp lies below the band's bottom (127.56 dp), so in this view labels sit under the
        // band rather than on it.
        labelY = DimensionUtils.dpToPx(context, 149f)
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeJoin = Paint.Join.ROUND
        linePaint.strokeCap = Paint.Cap.ROUND
        linePaint.isAntiAlias = true
        linePaint.color = Color.parseColor("#00B977")
        linePaint.strokeWidth = DimensionUtils.dpToPx(getContext(), 1.5f)
        linePaint.pathEffect = CornerPathEffect(10f)
        dotPaint.style = Paint.Style.FILL
        areaPaint.style = Paint.Style.FILL
        areaPaint.shader = LinearGradient(
            0f, gradientTop, 0f, gradientBottom,
            Color.parseColor("#5900B977"), Color.parseColor("#0000B977"), Shader.TileMode.REPEAT
        )
        bandPaint.style = Paint.Style.FILL
        bandPaint.color = ContextCompat.getColor(getContext(), R.color.hourly_weather_wind_area)
        iconPaint.isAntiAlias = true
        labelPaint.setAntiAlias(true)
        labelPaint.setTextSize(DimensionUtils.dpToPx(getContext(), 12.48f))
    }

    /**
     * Single-column mode. It draws the curve and fill first, then the dot, then the band and icon.
     * The fill ends at gradientBottom (93.63 dp), above bandTop, so the band never overlaps it.
     */
    private fun drawCurrentWind(canvas: Canvas) {
        wind?.let {
            labelPaint.setTextAlign(Paint.Align.CENTER)
            val path = Path()

            // startY 0 marks the first column. It starts flat at the point's height and is
            // labelled with the today string instead of a date.
            if (startY == 0f) {
                path.moveTo(0f, it.y)
                labelPaint.setColor(getContext().getColor(R.color.text33))
                canvas.drawText(getContext().getString(R.string.today), xInterval / 2f, labelY, labelPaint)
            } else {
                path.moveTo(0f, startY)
                // setColor replaces the paint's alpha, so setAlpha(89) must come after it. The
                // first branch's setColor restores the colour's own alpha on later draws.
                labelPaint.setTextAlign(Paint.Align.CENTER)
                labelPaint.setColor(getContext().getColor(R.color.text26))
                labelPaint.setAlpha(89)
                val dateFormator1: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
                val dateFormator2: SimpleDateFormat = SimpleDateFormat("MM/dd")
                // Reformats the parsed date to month/day only.
                val f = dateFormator2.format(dateFormator1.parse(it.date))
                canvas.drawText(f, xInterval / 2f, labelY, labelPaint)
            }

            path.lineTo(xInterval / 2f, it.y)
            path.lineTo(xInterval.toFloat(), endY)
            canvas.drawPath(path, linePaint)
            path.lineTo(xInterval.toFloat(), gradientBottom)
            path.lineTo(0f, gradientBottom)
            canvas.drawPath(path, areaPaint)

            // The outer dot's colour follows the wind speed level; the inner white dot on top
            // turns it into a ring.
            dotPaint.color = DisplayUtils.getLevelColor(it.speed)
            canvas.drawCircle(xInterval / 2f, it.y, DimensionUtils.dpToPx(getContext(), 2.6f), dotPaint)
            dotPaint.color = getContext().getColor(R.color.white)
            canvas.drawCircle(xInterval / 2f, it.y, DimensionUtils.dpToPx(getContext(), 1.2f), dotPaint)

            canvas.drawRoundRect(
                RectF(
                    bandInset,
                    bandTop,
                    xInterval - bandInset,
                    bandBottom
                ),
                5.88f,
                5.88f,
                bandPaint
            )
            // The icon is chosen by direction and decoded at a height of iconSize on every draw.
            // The x offset uses iconSize as the width as well.
            val bmpWindAngle: Bitmap = BitmapUtils.decodeScaledToHeight(
                resources,
                DisplayUtils.getWindDirectionIcon(it.direction),
                iconSize
            )
            canvas.drawBitmap(
                bmpWindAngle,
                (xInterval - iconSize) / 2f,
                iconY - iconSize / 2f,
                iconPaint
            )
        }
    }

    /**
     * Draws the whole list in one pass. It builds a single path, draws per-column bands and icons,
     * strokes and fills the path, then draws dots and labels.
     */
    private fun drawWindList(canvas: Canvas?) {
        val path = Path()
        for (i in winds.indices) {
            // Adds a flat lead-in from the left edge to the first centre. Example with xInterval
            // 40 and three points: (0,y0) → (20,y0).
            if (i == 0) {
                path.moveTo(0f, winds[0].y)
                path.lineTo(xInterval / 2f, winds[0].y)
            }
            // Each step joins the next column's centre: (60,y1), then (100,y2). The last column
            // instead runs flat to its right edge, (120,y2).
            if (i < winds.size - 1) {
                path.lineTo((i + 1.5f) * xInterval, winds[i+1].y)
            } else {
                path.lineTo((i + 1f) * xInterval, winds[winds.size-1].y)
            }
            // Each column gets its own band, inset by bandInset on both sides so neighbouring
            // bands show a gap.
            val rect = RectF(
                xInterval * i + bandInset,
                bandTop,
                (i + 1f) * xInterval - bandInset,
                bandBottom
            )
            canvas?.drawRoundRect(
                rect,
                5.88f,
                5.88f,
                bandPaint
            )
            val bmpWindAngle: Bitmap? = BitmapUtils.decodeScaledToHeight(
                resources,
                DisplayUtils.getWindDirectionIcon(winds[i].direction),
                iconSize
            )
            canvas?.drawBitmap(
                bmpWindAngle!!,
                (i + 0.5f) * xInterval - iconSize / 2f,
                iconY - iconSize / 2f,
                iconPaint
            )
        }

        // The line is stroked before the path is extended, so the outline excludes the fill's side
        // and bottom edges. The extension then runs along the bottom from n·xInterval back to 0.
        canvas?.drawPath(path, linePaint)
        path.lineTo((winds.size * xInterval).toFloat(), gradientBottom)
        path.lineTo(0f, gradientBottom)
        canvas?.drawPath(path, areaPaint)

        // Dots are drawn in a second loop after the stroke and the fill, so every dot lies on top
        // of both.
        for (i in winds.indices) {
            dotPaint.color = DisplayUtils.getLevelColor(winds[i].speed)
            canvas?.drawCircle(
                (i + 0.5f) * xInterval,
                winds[i].y,
                DimensionUtils.dpToPx(getContext(), 2.6f),
                dotPaint
            )
            dotPaint.color = getContext().getColor(R.color.white)
            canvas?.drawCircle(
                (i + 0.5f) * xInterval,
                winds[i].y,
                DimensionUtils.dpToPx(getContext(), 1.2f),
                dotPaint
            )
        }

        // This local paint hides the field of the same name, so the alignment and alpha changed
        // here do not carry over to drawCurrentWind.
        val labelPaint: TextPaint = TextPaint()
        labelPaint.setAntiAlias(true)
        labelPaint.setTextSize(DimensionUtils.dpToPx(getContext(), 12.48f))
        labelPaint.setTextAlign(Paint.Align.LEFT)
        labelPaint.setColor(getContext().getColor(R.color.text33))
        // Left-aligned at x 0, this label starts at the view's left edge instead of being centred
        // on the first column.
        canvas?.drawText(getContext().getString(R.string.now_tip), 0f, labelY, labelPaint)
        val dateFormator1: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
        val dateFormator2: SimpleDateFormat = SimpleDateFormat("HH:mm")
        // Time labels go every 6 columns, centred on columns 6, 12 and 18; with xInterval 40 that
        // is x = 260, 500 and 740. A label is drawn only when its column exists in the list.
        val labelSpacing = 6 * xInterval

        // The colour is set before the alpha, because setColor would otherwise reset the 89 alpha.
        labelPaint.setTextAlign(Paint.Align.CENTER)
        labelPaint.setColor(getContext().getColor(R.color.text26))
        labelPaint.setAlpha(89)
        // Each guard ensures the indexed entry exists. A list of 7 to 12 entries gets only the
        // first time label.
        if (winds.size > 6) canvas?.drawText(dateFormator2.format(dateFormator1.parse(winds[6].date)), labelSpacing + xInterval / 2f, labelY, labelPaint)
        if (winds.size > 12) canvas?.drawText(dateFormator2.format(dateFormator1.parse(winds[12].date)), 2 * labelSpacing + xInterval / 2f, labelY, labelPaint)
        if (winds.size > 18) canvas?.drawText(dateFormator2.format(dateFormator1.parse(winds[18].date)), 3 * labelSpacing + xInterval / 2f, labelY, labelPaint)
    }

    /**
     * @param startY  first y
     * @param endY    last y
     */
    fun setWind(startY: Float, endY: Float, xInterval: Int, wind: WindCurve) {
        // Switches to single-column mode. The previous list stays stored but is not drawn while
        // displayMode is 1.
        this.xInterval = xInterval
        this.displayMode = 1
        this.wind = wind
        this.startY = startY
        this.endY = endY
        invalidate()
    }

    fun setWindList(xInterval: Int, winds: List<WindCurve>?) {
        // A null list returns early, leaving the previous data and mode in place without a redraw.
        if (winds == null) return
        this.xInterval = xInterval
        this.displayMode = 0
        this.winds = winds
        invalidate()
    }


    /**
     * displayMode picks the drawing path. Whichever setter was called last decides what appears.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (canvas == null) return
        if (displayMode == 0) {
            drawWindList(canvas)
        } else {
            drawCurrentWind(canvas)
        }
    }
}
