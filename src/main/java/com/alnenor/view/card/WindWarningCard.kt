/*
 * Shows a vertical list of weather alerts filtered down to a fixed set of wind, dust, cold,
 * typhoon and thunderstorm kinds, and hides the whole card when none remain. setData parses the
 * alerts from the JSON and keeps those whose type name resource is in that set. It then either
 * creates the adapter on first use or hands the new list to the existing adapter, so the card and
 * the adapter persist across calls.
 */
package com.alnenor.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnenor.activity.R
import com.alnenor.activity.databinding.WindWaringCardBinding
import com.alnenor.adapter.WindAlertAdapter
import com.alnenor.bean.WeatherAlert
import com.alnenor.util.WeatherJsonParser
import org.json.JSONObject

/**
 *  自然灾害预警卡片
 */
class WindWarningCard : BaseCard {
    private lateinit var binding: WindWaringCardBinding
    /**
     * Stays null until the first non-empty filtered list arrives; after that it is reused, so
     * later calls only refresh its data.
     */
    var alertAdapter: WindAlertAdapter? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        binding = WindWaringCardBinding.inflate(LayoutInflater.from(context), this)

        binding.windWaringRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Turns off nested scrolling so the list does not take part in a parent's nested scroll.
        binding.windWaringRecycler.isNestedScrollingEnabled = false

    }

    fun setData(data: JSONObject) {
        val alerts = WeatherJsonParser.parseWeatherAlerts(context,data)

        // A null or empty parse result hides the card and leaves any existing adapter untouched.
        if (alerts == null || alerts.isEmpty()) {
            visibility = GONE
        } else {

            var temp = ArrayList<WeatherAlert>()

            for (alert in alerts) {
                val level = alert.alertType
                // Alerts with no type are dropped.
                if (level != null) {
                    // Matching uses the string resource id of the type's name, so only the seven
                    // listed resources pass the filter.
                    if (level.nameRes == R.string.alert_typhoon
                        || level.nameRes == R.string.alert_cold
                        || level.nameRes == R.string.alert_wind
                        || level.nameRes == R.string.alert_duststorms
                        || level.nameRes == R.string.alert_thunderstorms
                        || level.nameRes == R.string.alert_spring_dust
                        || level.nameRes == R.string.alert_dust
                    ) {
                        temp.add(alert)
                    }
                }
            }

            // If every alert is filtered out, the card is hidden too; a later call that finds
            // matches makes it visible again.
            if (temp.size < 1) {
                this@WindWarningCard.visibility = View.GONE
            } else {
                this@WindWarningCard.visibility = View.VISIBLE
                 // The adapter is created once with the first list; later lists reach it through
                 // notifyDataChanged.
                 if(alertAdapter == null){
                    alertAdapter = WindAlertAdapter(context,temp)
                     binding.windWaringRecycler.adapter =alertAdapter
                 }else{
                     alertAdapter?.notifyDataChanged(temp)
                 }
            }
        }
    }
}
