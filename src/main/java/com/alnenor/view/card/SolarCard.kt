/*
 * Inflates a sunrise and sunset layout and feeds it one astronomy entry taken from an hourly
 * forecast.
 */
package com.alnenor.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.alnenor.activity.databinding.SolarLayoutBinding
import com.alnenor.bean.HourlyForecast

class SolarCard : BaseCard {
    private var viewBinding: SolarLayoutBinding? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        init(context)
    }

    private fun init(context: Context) {
        viewBinding = SolarLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Null input returns early and leaves the card unchanged.
     */
    fun setData(dailyForecast: HourlyForecast?) {
        if (dailyForecast == null) {
            return
        }
        // Uses the entry at index 1 of astros, so the list needs at least two entries.
        viewBinding?.sunriseSunset?.setData(dailyForecast.astros[1])
    }
}
