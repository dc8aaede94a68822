/*
 * A card legend for the selected map layer: a scale image plus labels for its minimum and maximum
 * ends. changeLayerType maps a layer number to the scale image and the two end labels, then makes
 * the card visible. Numbers without a branch leave the previous image and labels in place, but the
 * card is still shown. Both constructors inflate the same layout into the card.
 */
package com.alnenor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import com.alnenor.activity.R
import com.alnenor.activity.databinding.MapLayerExplainBinding

class MapLayerExplain : CardView {
    private lateinit var binding: MapLayerExplainBinding

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        binding = MapLayerExplainBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun changeLayerType(i: Int) {
        // Layer types without a legend keep the current content
        when(i) {
            // Layers 0 and 2 share the rain scale, which runs from light rain up to the sixth
            // hourly level.
            0, 2 -> {
                binding.mapLayerExplainIv.setImageResource(R.drawable.layer_explain_rain_48h)
                binding.mapLayerExplainMin.text = context.getString(R.string.rain_light)
                binding.mapLayerExplainMax.text = context.getString(R.string.hourly_level_6)
            }
            5, 6 -> {
                binding.mapLayerExplainIv.setImageResource(R.drawable.layer_explain_tem)
                // Layers 5 and 6 share a fixed range from -40 to +40 °C, written as literal text
                // instead of string resources.
                binding.mapLayerExplainMin.text = "-40°C"
                binding.mapLayerExplainMax.text = "+40°C"
            }
            8 -> {
                binding.mapLayerExplainIv.setImageResource(R.drawable.layer_explain_visibility)
                // Literal labels meaning low and high, which are not taken from string resources.
                binding.mapLayerExplainMin.text = "低"
                binding.mapLayerExplainMax.text = "高"
            }
            7 -> {
                binding.mapLayerExplainIv.setImageResource(R.drawable.layer_explain_humidity)
                // Humidity (7) and cloudiness (13) use the same 0 to 100% labels; only the image
                // differs between them.
                binding.mapLayerExplainMin.text = " 0 "
                binding.mapLayerExplainMax.text = "100%"
            }
            13 -> {
                binding.mapLayerExplainIv.setImageResource(R.drawable.layer_explain_cloudiness)
                binding.mapLayerExplainMin.text = " 0 "
                binding.mapLayerExplainMax.text = "100%"
            }
            1 -> {
                binding.mapLayerExplainIv.setImageResource(R.drawable.layer_explain_air)
                // Air quality uses the first and fifth PM level names as the ends of its scale.
                binding.mapLayerExplainMin.text = context.getString(R.string.pm_level_1)
                binding.mapLayerExplainMax.text = context.getString(R.string.pm_level_5)
            }
        }

        // This line runs for every number, including unmatched ones.
        visibility = View.VISIBLE
    }

}
