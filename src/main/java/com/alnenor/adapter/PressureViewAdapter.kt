package com.alnenor.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.DimensionUtils
import com.alnenor.bean.PressureCurve
import com.alnenor.view.PressureCurveView

/**
 * One fixed-width column per pressure point.
 */
class PressureViewAdapter(
    val context: Context?,
    var pressures: MutableList<PressureCurve>,
) :
    RecyclerView.Adapter<PressureViewAdapter.ViewHolder>() {
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }

    var xInterval = 0

    override fun getItemCount(): Int {
        return pressures.size
    }

    fun notifyDataChanged(list: MutableList<PressureCurve>) {
        this.pressures = list
        notifyDataSetChanged()
    }



    /**
     * Each column's edges sit at the midpoints with its neighbours. For y values 10, 20, 40,
     * position 1 gets lastY 15 and nextY 30. The first column starts at 0 and the last ends at its
     * own y. A single point starts at 0 and ends at its own y.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            var lastY = 0f
            var nextY = 0f
            if (position == 0) {
                lastY = 0f
                nextY = if (pressures.size > 1) (pressures[position + 1].y + pressures[position].y) / 2 else pressures[position].y
            } else if (position == pressures.size - 1) {
                lastY = (pressures[position - 1].y + pressures[position].y) / 2
                nextY = pressures[position].y
            } else {
                lastY = (pressures[position - 1].y + pressures[position].y) / 2
                nextY = (pressures[position + 1].y + pressures[position].y) / 2
            }
            val pressureCurveView = holder.itemView as PressureCurveView
            pressureCurveView.setPressureCurve(lastY, nextY, xInterval, pressures[position])
        } catch (e: Exception) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val card = PressureCurveView(context)
        // The column width is also the x spacing handed to every bound view.
        xInterval = DimensionUtils.dpToPx(context, 59.12f).toInt()
        card.layoutParams = RecyclerView.LayoutParams(xInterval, RecyclerView.LayoutParams.MATCH_PARENT)
        return ViewHolder(card)
    }
}
