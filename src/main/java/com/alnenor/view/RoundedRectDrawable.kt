package com.alnenor.view

import android.graphics.drawable.GradientDrawable

/**
 * Rounded rectangle filled with fillColor and outlined with a strokeWidth px border in strokeColor.
 */
class RoundedRectDrawable(fillColor: Int, strokeWidth: Int, strokeColor: Int, radius: Float) : GradientDrawable() {
    init {
        shape = RECTANGLE
        setColor(fillColor)
        setStroke(strokeWidth, strokeColor)
        cornerRadius = radius
    }
}
