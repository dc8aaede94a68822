/*
 * Renders a rounded card that shows either a two-hour rain forecast or the current conditions,
 * both from one weather JSON object. setData parses the minutely forecast first. When its data
 * source is radar or gfs and any two-hour precipitation value exceeds 0.03, the rain views and a
 * curve are shown. Otherwise showWeatherValue fills temperature, sky, air quality, apparent
 * temperature and humidity from the realtime data. The isRain flag carries that decision between
 * the two steps within one call.
 */
package com.alnenor.view.card

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import com.alnenor.activity.databinding.PushCurrentWeatherCardBinding
import com.alnenor.bean.MinutelyForecast
import com.alnenor.util.WeatherJsonParser
import app.display.DisplayUtils
import org.json.JSONObject
import app.util.AnalyticsUtil
import app.util.FontUtil
import app.util.DisplayUtils as FormatUtils
import app.util.WeatherUtils

class PushCurrentWeatherCard : BaseCard {
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    /**
     * Assigned in init, which both constructors call, so every member that reads it depends on
     * init having run first.
     */
    private lateinit var binding: PushCurrentWeatherCardBinding

    private var isRain = false

    private fun init(context: Context) {
        binding = PushCurrentWeatherCardBinding.inflate(LayoutInflater.from(context), this, true)
        radius = DisplayUtils.dpToPx(8)

        val typeface = FontUtil.loadRegularFont(context)
        binding.temp.typeface = typeface
        binding.aqi.typeface = typeface
        binding.somatosensoryTemp.typeface = typeface
        binding.humidity.typeface = typeface

        // Called only after the binding is inflated, because it reads binding.viewDisable.
        setRainForecastFeatureEnable()

        // The unlock button only records an analytics event tagged with a page name; it changes no
        // view state.
        binding.btnUnlock.setOnClickListener {
            val params = HashMap<String?, String?>()
            params["page_name"] = "nlpcard_login_btn"
            AnalyticsUtil.trackEventWithAttributes(this.context, "nlpcard_forecast_click", params)
        }
    }

    /**
     * This is the no-rain branch: it swaps the rain views for the no-rain views and fills them
     * from realtime data parsed out of the same JSON object, while the minutely description still
     * supplies the hint text.
     */
    private fun showWeatherValue(
        minuteData: MinutelyForecast, jsonObject: JSONObject?
    ) {
        binding.rainViews.visibility = GONE
        binding.norainViews.visibility = VISIBLE

        val data = WeatherJsonParser.parseRealtimeData(context, jsonObject)
        binding.temp.text = FormatUtils.getTemperatureValue(data.temperature).toString() + "°"
        binding.weather.text = WeatherUtils.getSkyText(context, data.skycon)
        val drawable = WeatherUtils.getSkyIconDrawableRes(data.skycon)
        binding.skyIcon.setImageResource(drawable)
        binding.norainHint.text = minuteData.description

        val aqi = data.aqi
        val pmLevel = FormatUtils.getPmLevelText(aqi)
        binding.aqi.text = "$aqi $pmLevel"
        binding.somatosensoryTemp.text = FormatUtils.getTemperatureValue(data.apparentTemperature).toString() + "°"
        // Humidity arrives as a fraction and is scaled, then truncated, so 0.456 becomes 45%.
        binding.humidity.text = "${((data.humidity) * 100).toInt()}%"
        binding.viewDisable.visibility = View.GONE
    }

    /** 刷新数据操作  */
    fun setData(jsonObject: JSONObject?) {
        try {
            // Reset on every call so that an earlier rainy result cannot suppress the no-rain
            // branch for new data.
            isRain = false
            val minutelyForecast = WeatherJsonParser.parseMinutelyForecast(jsonObject)
            // Only radar and gfs sources are scanned for rain; any other source goes straight to
            // the no-rain view.
            if (TextUtils.equals(minutelyForecast.datasource, "radar") || TextUtils.equals(minutelyForecast.datasource, "gfs")) {
                val rainValues = minutelyForecast.precipitation2h

                //判断是否有降雨
                for (rainValue in rainValues) {
                    // The first value above 0.03 decides, so [0.0, 0.02, 0.05] sets isRain at the
                    // third entry and stops scanning.
                    if (rainValue > 0.03) {
                        isRain = true
                        break
                    }
                }
                if (isRain) {
                    binding.viewDisable.visibility = View.GONE
                    binding.norainViews.visibility = GONE
                    binding.rainViews.visibility = VISIBLE
                    binding.rainHint.text = minutelyForecast.description
                    binding.hourRainCurve.loadRains(rainValues.toTypedArray())
                }
            }
            if (!isRain) {
                showWeatherValue(minutelyForecast, jsonObject)
            }
        } catch (e: Exception) {
            // Any parse or view failure is logged and swallowed, and the card is left as the steps
            // before the failure set it.
            Log.e("PushCurrentWeatherCard", "Failed to parse weather data", e)
        }
    }

    fun setRainForecastFeatureEnable() {
        binding.viewDisable.visibility = View.GONE
    }
}
