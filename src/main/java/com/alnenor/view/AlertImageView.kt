/*
 * An icon for a weather alert: the background image comes from the alert level and the foreground
 * icon from the alert type. Both can be given as raw numbers or taken from a WeatherAlert object.
 * A 3dp inner padding with CENTER_INSIDE keeps the icon shrunk within the background.
 */
package com.alnenor.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.util.DimensionUtils
import app.util.DisplayUtils
import com.alnenor.bean.WeatherAlert

class AlertImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {
    init {
        val padding = DimensionUtils.dpToPx(context, 3f).toInt()
        setPadding(padding, padding, padding, padding)
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    fun setData(type: Int, level: Int) {
        setBackgroundResource(DisplayUtils.getAlertLevelBg(level))
        setImageResource(DisplayUtils.getAlertTypeIcon(type))
    }

    fun setData(weatherAlert: WeatherAlert) {
        setBackgroundResource(weatherAlert.getAlertLevel().getAlertLevelIconBg())
        setImageResource(weatherAlert.getAlertType().getAlertIconRes())
    }
}
