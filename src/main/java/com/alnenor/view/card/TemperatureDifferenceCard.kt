/*
 * Draws a rounded card that compares two 24-hour temperature series from the hourly forecast and
 * colours two swatches to match the chart lines. setData slices hours 48–71 and 24–47 out of the
 * parsed temperature list. It passes both slices to the comparison view, with datetimes from the
 * first slice as labels. It then asks TemperatureComparisonView for the line colours of the same
 * type.
 */
package com.alnenor.view.card

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.alnenor.activity.databinding.TemperatureDifferenceCardBinding
import com.alnenor.util.WeatherJsonParser
import com.alnenor.view.TemperatureComparisonView
import app.display.DisplayUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import org.json.JSONObject

class TemperatureDifferenceCard : BaseCard {
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    private lateinit var binding: TemperatureDifferenceCardBinding

    private fun init(context: Context) {
        binding = TemperatureDifferenceCardBinding.inflate(LayoutInflater.from(context), this, true)
        radius = DisplayUtils.dpToPx(8)
    }

    fun setData(jsonObject: JSONObject?, hasChart: Boolean) {
        try {
            val hourlyForecast = WeatherJsonParser.parseHourlyForecast(jsonObject)
            val hourlyForecastList = hourlyForecast.temperatures
            val todayTempValues = IntArray(24)
            val tomorrowTempValues = IntArray(24)
            val tomorrowTempLabels: ArrayList<String> =
                ArrayList(24)
            // Each i in 48..71 fills slot i-48: todayTempValues takes entry i, tomorrowTempValues
            // takes entry i-24, and the label is entry i's datetime. For example, i=50 writes slot
            // 2 from entries 50 and 26. The list needs at least 72 entries.
            for (i in 48 until 72) {
                val dayFirstTemp = hourlyForecastList[i]
                val todayTemp = hourlyForecastList[i - 24]
                todayTempValues[i - 48] = dayFirstTemp.value
                tomorrowTempLabels.add(dayFirstTemp.datetime)
                tomorrowTempValues[i - 48] = todayTemp.value
            }

            // hasChart gives type 0 and otherwise type 1; the same type goes to the view and to
            // getLineColors, so the line colours and swatch colours come from one choice.
            val type = if (hasChart) {
                0
            } else {
                1
            }
            binding.temperatureDifferenceView.setData(tomorrowTempValues, todayTempValues, tomorrowTempLabels, type)

            // 两个颜色标记view
            val colors = TemperatureComparisonView.getLineColors(type)

            // Each swatch is a solid colour drawable that Glide rounds with a 12dp corner radius
            // converted to pixels.
            val radius = DisplayUtils.dpToPx(12).toInt()
            Glide.with(context).load(ColorDrawable(colors[0])).transform(RoundedCorners(radius))
                .into(binding.iconTodayColor)
            Glide.with(context).load(ColorDrawable(colors[1])).transform(RoundedCorners(radius))
                .into(binding.iconTomorrowColor)
        } catch (e: Exception) {
            // On failure the trace is printed and the views keep whatever state the earlier steps
            // gave them.
            e.printStackTrace()
        }
    }
}
