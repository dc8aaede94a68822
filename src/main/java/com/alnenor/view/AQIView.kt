/*
 * A bordered badge that shows an air-quality value, and optionally a second value below it, in one
 * color chosen by the caller. The constructor inflates both text views into this vertical layout
 * and prepares a stroke paint. setData or setAqiWithSubAqi then colors the text, installs a
 * rounded outline background and tints the paint. onDraw strokes a rounded rectangle over the same
 * bounds with that paint.
 */
package com.alnenor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.util.DimensionUtils
import com.alnenor.activity.databinding.LayoutAqiBinding

class AQITextView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val strokePaint = Paint()
    private val strokeWidth: Float
    private val halfStrokeWidth: Float
    private val cornerRadius: Float
    private val binding: LayoutAqiBinding

    init {
        strokePaint.isAntiAlias = true
        strokePaint.style = Paint.Style.STROKE
        strokeWidth = DimensionUtils.dpToPx(context, 0.48f)
        strokePaint.strokeWidth = strokeWidth
        // The drawn rectangle is inset by half the stroke so the stroke, which is centered on its
        // path, stays inside the view.
        halfStrokeWidth = strokeWidth / 2
        cornerRadius = DimensionUtils.dpToPx(context, 2.4f)
        binding = LayoutAqiBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL
    }

    fun setData(aqi: String, color: Int) {
        strokePaint.color = color
        // Alpha 51 of 255 makes the outline drawn in onDraw about 20% opaque.
        strokePaint.alpha = 51
        binding.aqi.setTextColor(color)
        binding.aqi.text = aqi
        background = RoundedRectDrawable(Color.TRANSPARENT, strokeWidth.toInt(), color, cornerRadius)
        // The second value is hidden here, so a later call to setAqiWithSubAqi is needed to show
        // it again.
        binding.subAqi.visibility = GONE
    }

    fun setAqiWithSubAqi(aqi: String, subAqi: String, color: Int) {
        strokePaint.color = color
        strokePaint.alpha = 51
        binding.subAqi.visibility = VISIBLE
        binding.aqi.setTextColor(color)
        binding.subAqi.setTextColor(color)
        binding.aqi.text = aqi
        binding.subAqi.text = subAqi
        background = RoundedRectDrawable(Color.TRANSPARENT, strokeWidth.toInt(), color, cornerRadius)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width
        val height = height
        // Drawing is skipped until layout gives a size. For example, at 100px wide with a 1.2px
        // stroke, the rectangle runs from 0.6 to 99.4.
        if (width != 0 && height != 0) {
            val rectF = RectF(
                    halfStrokeWidth,
                    halfStrokeWidth,
                    width - halfStrokeWidth,
                    height - halfStrokeWidth
            )
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, strokePaint)
        }
    }

    fun setTypeface(tf: Typeface) {
        binding.aqi.typeface = tf
        binding.subAqi.typeface = tf
    }
}
