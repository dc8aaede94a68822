/*
 * A text view that paints its text one character at a time, wrapping wherever the next character
 * no longer fits, with no regard for word boundaries. The three fields are reset at the start of
 * every onDraw. After painting, it sets its own height to fit the lines it counted.
 */
package com.alnenor.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class NaiveTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    private var reCountLines = 0
    private var lineUsedWidth = 0f
    private var availableWidth = 0f

    override fun onDraw(canvas: Canvas) {
        lineUsedWidth = 0f
        availableWidth = (measuredWidth - paddingStart - paddingEnd).toFloat()
        reCountLines = 0
        if (text == null) return
        val count = text.length
        // Line height spans the font's full top-to-bottom extent, not just ascent to baseline.
        val lineHeight = paint.fontMetrics.bottom - paint.fontMetrics.top
        for (i in 0 until count) {
            // 单个字符宽度
            val charWidth = paint.measureText(text, i, i + 1)

            // 遇到换行符直接换行
            if (text[i] == '\n') {
                lineUsedWidth = 0f
                reCountLines++
                continue
            }

            // 判断空余宽度是否够绘制这个字符
            if (availableWidth - lineUsedWidth < charWidth) {
                // 不够就换一行
                lineUsedWidth = 0f
                reCountLines++
            }

            val startY = reCountLines * lineSpacingExtra + paddingTop + lineHeight * (reCountLines + 1)
            canvas.drawText(text, i, i + 1, paddingLeft + lineUsedWidth, startY, paint)

            // 剩下空间总宽度的剪掉这个字符的宽度
            lineUsedWidth += charWidth
        }
        // For example, 3 lines with a line height of 20, spacing of 4 and padding of 8 on each
        // side give 60 + 8 + 12 + 8 = 88.
        val desiredHeight = ((reCountLines + 1) * lineHeight + paddingTop + (reCountLines + 1) * lineSpacingExtra + paddingBottom).toInt()
        // This check stops the height from being set again once it matches.
        if (height != desiredHeight) {
            height = desiredHeight
        }
    }

}
