/*
 * Draws a horizontally laid out chart comparing two hourly temperature series, today and tomorrow,
 * as smoothed lines with dots, a value label per point and a time label per column. setData copies
 * the input, sets the line colours from type and computes one min/max shared by both series. It
 * then requests a layout when the column count changed, or only a redraw otherwise. onMeasure
 * sizes the view as one fixed-width column per value, and onDraw recomputes every point position
 * before drawLines and drawDots reuse them.
 */
package com.alnenor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.alnenor.activity.R
import app.display.DisplayUtils
import app.util.FontUtil
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import kotlin.properties.Delegates

class TemperatureComparisonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // region Constants & Configs
    private val TOP_PADDING = DisplayUtils.dpToPx(19)
    private val GRAPH_HEIGHT = DisplayUtils.dpToPx(110)
    private val BOTTOM_PADDING = DisplayUtils.dpToPx(22)
    private val LABEL_MARGIN = DisplayUtils.dpToPx(15)
    //endregion

    //region Data
    private val todayTemperatures = ArrayList<Int>(24)
    private val tomorrowTemperatures = ArrayList<Int>(24)
    private var timestamps = ArrayList<String>(24)
    private var maxValue: Int? = null
    private var minValue: Int? = null
    private var todayDotColor = 0
    private var tomorrowDotColor = 0
    private val todayTypeface = FontUtil.loadRegularFont(context)
    private val tomorrowTypeface = FontUtil.loadMediumFont(context)

    /**
     * Colours are recomputed only when type changes; because it starts at -1, the first setData
     * with any other value loads them, and both stay 0 until then.
     */
    private var type: Int by Delegates.observable(-1) { _, oldValue, newValue ->
        if (oldValue == newValue) {
            return@observable
        }
        val colors = getLineColors(newValue)
        todayDotColor = colors[0]
        tomorrowDotColor = colors[1]
    }

    //endregion

    //region Paint
    private val timePaint: Paint = Paint().apply {
        isAntiAlias = true
        typeface = todayTypeface
        textSize = DisplayUtils.dpToPx(14)
        color = context.getColor(R.color.text26)
        textAlign = Paint.Align.CENTER
    }

    private val temperaturePaint: Paint = Paint().apply {
        isAntiAlias = true
        typeface = todayTypeface
        textSize = DisplayUtils.dpToPx(16)
        color = context.getColor(R.color.text26)
        textAlign = Paint.Align.CENTER
    }

    private val linePaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = DisplayUtils.dpToPx(2)
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }

    private val DOT_RADIUS = DisplayUtils.dpToPx(4)
    private val DOT_BORDER_RADIUS = DisplayUtils.dpToPx(2)

    private val dotPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }
    private val dotBorderPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = context.getColor(R.color.white_skin)
    }
    //endregion

    // region Dimensions & Layout
    private val ITEM_WIDTH = DisplayUtils.dpToPx(70)
    private var itemCount = 24

    //region Calculated Values
    private val todayPath = Path()
    private val tomorrowPath = Path()
    private val pointXs = ArrayList<Float>(24)
    private val todayPointYs = ArrayList<Float>(24)
    private val tomorrowPointYs = ArrayList<Float>(24)
    private val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault())
    private val hourFormatter = SimpleDateFormat("HH:mm", Locale.getDefault())
    private val textBounds = Rect()
    // endregion

    private val textSize: Int
    private val usableHeight: Float

    // endregion

    init {
        val textBounds = Rect()
        // Measures only the first two characters, the digits, so textSize is the pixel height of a
        // digit label, not the paint's font size.
        temperaturePaint.getTextBounds("23°", 0, 2, textBounds)
        textSize = textBounds.height()
        // Reserves one label height plus margin above and below the curves so labels on the
        // highest and lowest points stay inside the graph band.
        usableHeight = GRAPH_HEIGHT - ((textSize + LABEL_MARGIN) * 2)
    }

    // region Drawing Methods

    private fun drawLines(canvas: Canvas) {
        todayPath.reset()
        tomorrowPath.reset()

        // 计算控制点的强度因子（范围0-1）
        val tensionFactor = 0.35f  // 可以根据需要调整这个值来控制曲线的平滑度

        // 移动到起始点
        todayPath.moveTo(pointXs[0], todayPointYs[0])
        tomorrowPath.moveTo(pointXs[0], tomorrowPointYs[0])

        // 上一段终点控制点的偏移量，作为下一段起点控制点的偏移量
        var controlOffset = 0f

        // With a single point the loop never runs and each path holds only its start point; the
        // first segment starts with controlOffset 0, so its first control point is the first point
        // itself.
        for (i in 1 until pointXs.size) {
            if (i == pointXs.size - 1) {
                // 处理最后一个点，只考虑前一个点来控制曲线
                val cp2x = (pointXs[i - 1] + pointXs[i]) / 2
                val cp2y = (todayPointYs[i - 1] + todayPointYs[i]) / 2
                todayPath.cubicTo(
                    pointXs[i - 1], todayPointYs[i - 1],
                    cp2x, cp2y,
                    pointXs[i], todayPointYs[i]
                )

                val tcp2x =  (pointXs[i - 1]+pointXs[i]) /2
                val tcp2y =  (tomorrowPointYs[i - 1]+tomorrowPointYs[i]) /2
                tomorrowPath.cubicTo(
                    pointXs[i-1], tomorrowPointYs[i-1],
                    tcp2x, tcp2y,
                    pointXs[i], tomorrowPointYs[i]
                )
            } else {
                // 处理中间点
                val startX = pointXs[i - 1] + controlOffset
                val startY = todayPointYs[i - 1]
                val startTomorrowY = tomorrowPointYs[i - 1]

                // With the even ITEM_WIDTH spacing this is 140 dp / 2 * 0.35 = 24.5 dp; it places
                // this segment's second control point and, carried over, the next segment's first,
                // giving matching tangents on both sides of point i.
                controlOffset = (pointXs[i + 1] - pointXs[i - 1]) / 2 * tensionFactor
                val endX = pointXs[i] - controlOffset
                val endY = todayPointYs[i]
                val endTomorrowY = tomorrowPointYs[i]

                // Each control point shares its endpoint's Y, so the curve meets every point
                // horizontally and never rises or falls beyond its two endpoints.
                todayPath.cubicTo(
                    startX, startY,
                    endX, endY,
                    pointXs[i], todayPointYs[i]
                )

                tomorrowPath.cubicTo(
                    startX, startTomorrowY,
                    endX, endTomorrowY,
                    pointXs[i], tomorrowPointYs[i]
                )
            }
        }

        // Both lines share one Paint, so its colour is set before each drawPath.
        linePaint.color = todayDotColor
        canvas.drawPath(todayPath, linePaint)
        linePaint.color = tomorrowDotColor
        canvas.drawPath(tomorrowPath, linePaint)
    }

    private fun drawDots(canvas: Canvas) {
        for (i in pointXs.indices) {
            dotPaint.color = todayDotColor
            canvas.drawCircle(
                pointXs[i],
                todayPointYs[i],
                DOT_RADIUS,
                dotPaint
            )
            // The 2 dp white_skin circle covers the middle of the 4 dp coloured one, leaving a 2
            // dp coloured ring; dots are drawn after the lines, so they cover the line joints.
            canvas.drawCircle(
                pointXs[i],
                todayPointYs[i],
                DOT_BORDER_RADIUS,
                dotBorderPaint
            )

            dotPaint.color = tomorrowDotColor
            canvas.drawCircle(
                pointXs[i],
                tomorrowPointYs[i],
                DOT_RADIUS,
                dotPaint
            )
            canvas.drawCircle(
                pointXs[i],
                tomorrowPointYs[i],
                DOT_BORDER_RADIUS,
                dotBorderPaint
            )
        }
    }
    // endregion


    // region Helper Methods
    private fun temperatureToY(value: Int): Float {
        val startY = TOP_PADDING + textSize + LABEL_MARGIN
        // Maps maxValue to startY and minValue to startY + usableHeight, e.g. with range 20..30 a
        // value of 25 lands at startY + usableHeight / 2; a flat range would divide by zero, so
        // every point is centred instead. Both bounds are set whenever onDraw reaches this, since
        // it returns early on empty lists.
        if (maxValue!! == minValue!!) return startY + usableHeight / 2
        val y = usableHeight * (maxValue!! - value)
        return startY + y / (maxValue!! - minValue!!)
    }

    private fun updateTemperatureRange() {
        if (todayTemperatures.isEmpty() || tomorrowTemperatures.isEmpty()) return

        // The range is seeded from tomorrow's first value and widened over both series; the loop
        // indexes tomorrow by today's indices, so tomorrow must hold at least as many values.
        minValue = tomorrowTemperatures[0]
        maxValue = minValue

        for (i in todayTemperatures.indices) {
            val todayTemp = todayTemperatures[i]
            val tomorrowTemp = tomorrowTemperatures[i]
            minValue = min(minValue!!, min(todayTemp, tomorrowTemp))
            maxValue = max(maxValue!!, max(todayTemp, tomorrowTemp))
        }
    }
    //endregion

    //region Public Methods
    fun setData(todayData: IntArray, tomorrowData: IntArray, timestampList: ArrayList<String>, type: Int) {
        if (this.todayTemperatures.isNotEmpty()) {
            this.todayTemperatures.clear()
        }
        todayData.toCollection(this.todayTemperatures)

        if (this.tomorrowTemperatures.isNotEmpty()) {
            this.tomorrowTemperatures.clear()
        }
        tomorrowData.toCollection(this.tomorrowTemperatures)

        if (this.timestamps.isNotEmpty()) {
            this.timestamps.clear()
        }
        this.timestamps.addAll(timestampList)

        this.type = type
        updateTemperatureRange()
        // Width depends on itemCount, so a new count needs a fresh measure; an unchanged count
        // only needs a redraw.
        if (itemCount != todayData.size) {
            itemCount = todayData.size
            requestLayout()
        } else {
            invalidate()
        }
    }
    //endregion

    //region Override Methods
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (tomorrowTemperatures.isEmpty() || todayTemperatures.isEmpty()) {
            return
        }
        // 清空之前的点数据，防止重复添加
        pointXs.clear()
        todayPointYs.clear()
        tomorrowPointYs.clear()
        // 绘制文本
        var x = ITEM_WIDTH / 2
        for (i in todayTemperatures.indices) {
            val todayY = temperatureToY(todayTemperatures[i])
            // Despite its name, this holds the Y of tomorrow's point.
            val todayH = temperatureToY(tomorrowTemperatures[i])
            pointXs.add(x)
            todayPointYs.add(todayY)
            tomorrowPointYs.add(todayH)

            var textY1 = todayY - LABEL_MARGIN
            var textY2 = todayH + LABEL_MARGIN + textSize
            // Labels go on the outer side of each pair: today's above and tomorrow's below,
            // swapped when today is colder, e.g. today 20 and tomorrow 25 puts today's label under
            // its lower point. A label below adds textSize because drawText takes the baseline.
            if (todayTemperatures[i] < tomorrowTemperatures[i]) {
                textY1 = todayY + LABEL_MARGIN + textSize
                textY2 = todayH - LABEL_MARGIN
            }

            temperaturePaint.color = todayDotColor
            temperaturePaint.typeface = todayTypeface
            canvas.drawText("${todayTemperatures[i]}°", x, textY1, temperaturePaint)

            temperaturePaint.color = tomorrowDotColor
            temperaturePaint.typeface = tomorrowTypeface
            canvas.drawText("${tomorrowTemperatures[i]}°", x, textY2, temperaturePaint)

            // A timestamp that fails to parse, or is missing for this index, only drops this
            // column's time label; the stack trace is printed and drawing goes on.
            try {
                val date = dateFormatter.parse(timestamps[i])
                if (date != null) {
                    canvas.drawText(hourFormatter.format(date),
                        x, height - BOTTOM_PADDING, timePaint)
                }
            } catch (exp : Exception) {
                exp.printStackTrace()
            }

            x += ITEM_WIDTH
        }
        // 绘制线条和圆点
        drawLines(canvas)
        drawDots(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height of the first four characters of a sample date label is added to the fixed
        // paddings and graph height.
        timePaint.getTextBounds("1月1日", 0, 4, textBounds)
        val measuredWidth = ITEM_WIDTH * itemCount
        val measuredHeight = TOP_PADDING * 2 + GRAPH_HEIGHT + textBounds.height() +BOTTOM_PADDING
        // Parent constraints are ignored and both sizes are forced EXACTLY, e.g. 24 columns give a
        // width of 24 * 70 dp = 1680 dp.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(measuredWidth.toInt(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(measuredHeight.toInt(), MeasureSpec.EXACTLY)
        )
    }
    // endregion

    companion object {
        /**
         * Index 0 is today's colour and index 1 tomorrow's; type 0 selects one pair and every
         * other value, including -1, the other.
         */
        fun getLineColors(type: Int): IntArray {
            when (type) {
                0 -> return intArrayOf(Color.parseColor("#FFBAAB"), Color.parseColor("#F06742"))
                else -> return intArrayOf(Color.parseColor("#8CC7FF"), Color.parseColor("#138DFF"))
            }
        }
    }
}
