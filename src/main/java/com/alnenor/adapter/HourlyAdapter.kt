/*
 * Shows hourly weather as one HourlyWeatherRainView card per day, each viewWidth wide. The weather
 * and wind lists are split into consecutive 24-hour slices by card position, and notifyDataChanged
 * swaps the lists and counts and redraws every card.
 */
package com.alnenor.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.GeoPoint
import com.alnenor.bean.HourlyWeather
import com.alnenor.view.HourlyWeatherRainView

class HourlyAdapter(
    val context: Activity?,

    var weathers: List<HourlyWeather>,
    var winds: List<GeoPoint>,
    var historyPosition: Int,
    var hourlyCardType: Int,
    var viewWidth: Int,
    var dailyCount: Int,
) :
    RecyclerView.Adapter<HourlyAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        // dailyCount sets the card count, not the list sizes, so it must not exceed the 24-hour
        // slices the lists can supply.
        return dailyCount
    }

    fun notifyDataChanged(
        weathers: List<HourlyWeather>,
        winds: List<GeoPoint>,
        historyPosition: Int,
        dailyCount: Int
    ) {
        this.weathers = weathers
        this.winds = winds
        this.historyPosition = historyPosition
        this.dailyCount = dailyCount
        this.notifyDataSetChanged()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val hourlyWeatherRainView = holder.itemView as HourlyWeatherRainView
        hourlyWeatherRainView.setType(hourlyCardType)
        if (position == 0) {
            hourlyWeatherRainView.setHistoryPosition(this.historyPosition)
        } else {
            hourlyWeatherRainView.setHistoryPosition(-1)
        }
        /**
         * Position 2 covers hours 48 to 71; with 60 entries it is cut to 48..59. winds is sliced
         * with the same bounds, so it must be at least as long.
         */
        val start = position * 24
        var end = start + 24
        if (end > weathers.size) {
            end = weathers.size
        }
        val subList1 = weathers.subList(start, end)
        val subList2 = winds.subList(start, end)
        if (position == dailyCount - 1) {
            hourlyWeatherRainView.setData(
                subList1,
                subList2,
                position,
                true,
                weathers[weathers.size - 1],
                viewWidth
            )
        } else {
            // Non-last cards also get the first hour after their slice, weathers[end], which needs
            // weathers to reach past this slice; the last card gets the list's final entry
            // instead.
            hourlyWeatherRainView.setData(
                subList1,
                subList2,
                position,
                false,
                weathers[end],
                viewWidth
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val card = HourlyWeatherRainView(context)

        card.layoutParams = RecyclerView.LayoutParams(viewWidth, RecyclerView.LayoutParams.MATCH_PARENT)
        return ViewHolder(card)
    }
}
