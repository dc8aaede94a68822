/*
 * Draws a wind curve in WindCurveView cards in one of two layouts chosen by lineType. For type "0"
 * a single card 24 intervals wide gets the whole list; otherwise each wind point gets its own card
 * one interval wide, with its edges at the midpoints to its neighbours. notifyDataChanged swaps
 * list and type and recomputes the interval before redrawing.
 */
package com.alnenor.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.DimensionUtils
import com.alnenor.bean.WindCurve
import com.alnenor.view.WindCurveView

class WindViewAdapter(
    val context: Context?,
    var winds: MutableList<WindCurve>,
    var type: String,
) :
    RecyclerView.Adapter<WindViewAdapter.ViewHolder>() {
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    var xInterval = 0
    var lineType = type

    override fun getItemCount(): Int {
        return if (TextUtils.equals("0", lineType)) {
            1
        } else {
            winds.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (TextUtils.equals("0", lineType)) 0 else 1
    }

    fun notifyDataChanged(winds: MutableList<WindCurve>, type: String) {
        this.winds = winds
        this.lineType = type
        // Type "0" uses a 20.72 dp step and its single card is 24 steps wide; other types use
        // 59.12 dp per card.
        xInterval = if (TextUtils.equals("0", lineType)) {
            DimensionUtils.dpToPx(context, 20.72f).toInt()
        } else {
            DimensionUtils.dpToPx(context, 59.12f).toInt()
        }
        notifyDataSetChanged()
    }



    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Any exception thrown while binding is swallowed, leaving that card without new data.
        try {
            // The single-card path is chosen by item count, so a non-"0" type with exactly one
            // point also takes it and gets the whole list.
            if (itemCount == 1) {
                val windCurveView = holder.itemView as WindCurveView
                windCurveView.setWindList(
                    xInterval,
                    winds
                )
            } else {
                var lastY = 0f
                var nextY = 0f
                // For y values 10, 20, 40, position 1 gets edges 15 and 30; the first card starts
                // at 0 and the last ends at its own y.
                if (position == 0) {
                    lastY = 0f
                    nextY = (winds[position + 1].y + winds[position].y) / 2
                } else if (position == winds.size - 1) {
                    lastY = (winds[position - 1].y + winds[position].y) / 2
                    nextY = winds[position].y
                } else {
                    lastY = (winds[position - 1].y + winds[position].y) / 2
                    nextY = (winds[position + 1].y + winds[position].y) / 2
                }

                val windCurveView = holder.itemView as WindCurveView
                windCurveView.setWind(lastY, nextY, xInterval, winds[position])
            }

        } catch (e: Exception) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val card = WindCurveView(context)
        // xInterval is set when a holder is created and again in notifyDataChanged; each type
        // has its own view type, so holders are not reused across widths.
        if (TextUtils.equals("0", lineType)) {
            xInterval = DimensionUtils.dpToPx(context, 20.72f).toInt()
            card.layoutParams = RecyclerView.LayoutParams(xInterval  * 24, RecyclerView.LayoutParams.MATCH_PARENT)
        } else {
            xInterval = DimensionUtils.dpToPx(context, 59.12f).toInt()
            card.layoutParams = RecyclerView.LayoutParams(xInterval, RecyclerView.LayoutParams.MATCH_PARENT)
        }
        return ViewHolder(card)
    }
}
