/*
 * Shows 24 hourly pressure points in a horizontally scrolling list, with a pointer that follows
 * the scroll. setData takes the slice of parsed curves that starts 24 hours after the current
 * hour, finds its min and max, maps each value to a y coordinate and hands the list to
 * PressureViewAdapter. onScrollOffsetChanged turns each scroll offset into the point under the
 * pointer plus one neighbour, and passes them to the pointer view. position is shared by both
 * paths, so a data refresh redraws the pointer where the user left it.
 */
package com.alnenor.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.DimensionUtils
import com.alnenor.activity.databinding.PressureCardBinding
import com.alnenor.adapter.PressureViewAdapter
import com.alnenor.bean.PressureCurve
import com.alnenor.util.WeatherJsonParser
import com.alnenor.view.HourlyRecyclerView
import org.json.JSONObject
import java.util.Calendar

class PressureCard : BaseCard {
    private var lastScrollX = 0
    private var pressureCurves: MutableList<PressureCurve> = ArrayList()
    var maxPressure=0
    private lateinit var binding: PressureCardBinding
    var minPressure=0
    /**
     * Index of the point under the pointer; it is kept across scrolls and data refreshes.
     */
    private var position = 0
    private var adapter: PressureViewAdapter? = null
    private var lineType = "0"
    private var pressureBaseY = -1f //图标背景最顶部的寬線y值
    /**
     * Vertical span of the curve in pixels. It is set in init together with pressureBaseY, before
     * any value is converted.
     */
    private var pressureHeight = 0f


    var onScrollClickListener: HourlyRecyclerView.OnScrollClickListener =
        object : HourlyRecyclerView.OnScrollClickListener {
            override fun onScrollOffsetChanged(x: Int, isUser: Boolean) {
                if (adapter == null) {
                    return
                }
                try {
                    val xInterval = adapter!!.xInterval
                    val maxOffset = pressureCurves.size * xInterval
                    // maxOffset is the full width of all slots, and position2 counts half slots.
                    // With 24 points, xInterval 50 and a 100px pointer, x = 300 gives floor(14400
                    // / 1100) = 13. So position is 6, and because 13 is odd, the pointer sits in
                    // the right half of slot 6.
                    val position2 =
                        Math.floor(((2 * x * pressureCurves.size) / (maxOffset - binding.pressurePointer.width)).toDouble())
                    position = Math.floor(position2 / 2.0).toInt()
                    // Clamps the index to the list when the scroll runs past either end.
                    if (position >= pressureCurves.size) position = pressureCurves.size - 1 else if (position < 0) {
                        position = 0
                    }
                    binding.pressureCardPointSpeed.text = pressureCurves[position].value.toString()
                    // An even half-slot means the left half, so the previous point is the
                    // neighbour; at index 0 the point itself stands in.
                    if (position2 % 2 == 0.0) {
                        if (position == 0) {
                            binding.pressurePointer.setData(
                                xInterval,
                                pressureCurves[position],
                                pressureCurves[position], null, position, x, pressureCurves.size
                            )
                        } else {
                            binding.pressurePointer.setData(
                                xInterval,
                                pressureCurves[position],
                                pressureCurves[position - 1], null, position, x, pressureCurves.size
                            )
                        }
                    } else {

                        // An odd half-slot means the right half, so the next point is the
                        // neighbour; the last point stands in for itself.
                        if (position == pressureCurves.size - 1) {
                            binding.pressurePointer.setData(
                                xInterval,
                                pressureCurves[position], null,
                                pressureCurves[position], position, x, pressureCurves.size
                            )
                        } else {
                            binding.pressurePointer.setData(
                                xInterval,
                                pressureCurves[position], null,
                                pressureCurves[position + 1], position, x, pressureCurves.size
                            )
                        }
                    }
                    lastScrollX = x
                } catch (e: Exception) {
                    // Any exception is printed, and the pointer keeps its last state.
                    e.printStackTrace()
                }
            }

            override fun onScrollStateChange(state: Int) {
            }
        }

    /**
     * Takes indices hour + 24 up to hour + 48 of the parsed list, so at 15:00 that is points 39 to
     * 62. If the list is shorter than hour + 48, the call throws, and the empty catch at the end
     * leaves the card unchanged.
     */
    fun setData(data: JSONObject) {
        try {
            val calendar = Calendar.getInstance()
            val hour = calendar[Calendar.HOUR_OF_DAY]
            //解析数据成List<PressureCurve>
            pressureCurves = WeatherJsonParser
                .parsePressureCurves(context, data)
                .subList(hour + 24, hour + 48)
            // Min and max are both seeded from the first point, so neither keeps a value from an
            // earlier day.
            minPressure = pressureCurves[0].value
            maxPressure = pressureCurves[0].value
            for (pressure in pressureCurves) {
                if (pressure.value > maxPressure) {
                    maxPressure = pressure.value
                } else if (pressure.value < minPressure) {
                    minPressure = pressure.value
                }
            }
            // Runs only after min and max are final, because convertPressureToY reads both.
            for (pressure in pressureCurves) {
                //转换坐标
                pressure.y = convertPressureToY(pressure.value)
            }

            binding.pressureCardMaxTempTip.text = maxPressure.toString()
            binding.pressureCardMinTempTip.text = minPressure.toString()
            // position may still hold the last scrolled index, so this label matches where the
            // pointer is.
            binding.pressureCardPointSpeed.text = pressureCurves[position].value.toString()
            //防止重复创建
            if (adapter == null) {
                adapter = PressureViewAdapter(context, pressureCurves)
                binding.pressureRecycler.adapter = adapter
                // On the first call, the pointer is placed on point 0. This is posted so it runs
                // after the new adapter is attached.
                binding.pressureRecycler.post {
                    binding.pressurePointer.setData(
                        adapter!!.xInterval,
                        pressureCurves[0], pressureCurves[0], null, 0, 0, pressureCurves.size
                    )
                }
            } else {
                // Later calls reuse the adapter and keep the pointer at the old position, swapping
                // in only the new points.
                adapter!!.notifyDataChanged(pressureCurves)
                binding.pressureRecycler.post {
                    // updateCurves takes the current, previous and next points. At either end the
                    // current point fills the missing side, and position 0 needs at least two
                    // points.
                    if (position == 0) {
                        binding.pressurePointer
                            .updateCurves(
                                pressureCurves[position],
                                pressureCurves[position],
                                pressureCurves[position + 1]
                            )
                    } else if (position >= pressureCurves.size - 1) {
                        binding.pressurePointer
                            .updateCurves(
                                pressureCurves[position],
                                pressureCurves[position - 1],
                                pressureCurves[position]
                            )
                    } else {
                        binding.pressurePointer
                            .updateCurves(
                                pressureCurves[position],
                                pressureCurves[position - 1],
                                pressureCurves[position + 1]
                            )
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }
    /**
     * Maps max to pressureBaseY and min to pressureBaseY + pressureHeight, so higher pressure is drawn
     * higher. With max 1020, min 1000 and a value of 1010, y lands halfway: 5.76dp + 20dp. When
     * max equals min it returns the top line instead of dividing by zero. Only the bottom edge is
     * clamped.
     */
    private fun convertPressureToY(pressure: Int): Float {
        if (maxPressure == minPressure) {
            return pressureBaseY
        }
        val y: Float = (maxPressure - pressure).toFloat() / (maxPressure - minPressure) * pressureHeight + pressureBaseY
        return if (y > pressureBaseY + pressureHeight) pressureBaseY + pressureHeight else y
    }

    /**
     * Called from both constructors. Inflation attaches the layout to this card, and nested
     * scrolling is turned off for the inner list.
     */
    private fun init(context: Context) {
        binding = PressureCardBinding.inflate(LayoutInflater.from(context), this, true)
        binding.pressureRecycler.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.pressureRecycler.setNestedScrollingEnabled(false)
        binding.pressureRecycler.setOnScrollClickListener(onScrollClickListener)
        // Both dp values are converted to pixels once here; convertPressureToY relies on them.
        pressureBaseY = DimensionUtils.dpToPx(context, 5.76f)
        pressureHeight = DimensionUtils.dpToPx(context, 40f)
    }


}
