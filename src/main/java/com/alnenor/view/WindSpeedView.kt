/*
 * A scrollable wind card shows either 24 hourly or 15 daily wind points taken from the forecast
 * JSON, with a pointer whose speed readout follows the horizontal scroll. setData parses the
 * chosen series, records its min and max speed, maps each speed to a Y coordinate through
 * convertSpeedToY, and hands the list to a WindViewAdapter. The scroll listener then turns the
 * horizontal offset into an index into winds and refreshes the readout and pointer. The chosen
 * series lives in lineType and is saved through AppStatusDao; turnTimeShow resets offset, position
 * and adapter before reloading from ForecastDataService.
 */
package com.alnenor.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.bytedance.applog.tracker.Tracker
import com.alnenor.activity.R
import com.alnenor.activity.databinding.WindSpeedViewBinding
import com.alnenor.adapter.WindViewAdapter
import com.alnenor.bean.WindCurve
import com.alnenor.container.push.PushDetailsActivity
import com.alnenor.util.WeatherJsonParser
import org.json.JSONObject
import app.layer.ForecastDataService
import app.storage.AppStatusDao
import app.util.AnalyticsUtil
import app.util.DimensionUtils
import app.util.DisplayUtils
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import kotlin.math.floor

class WindSpeedView : ConstraintLayout {

    private lateinit var binding: WindSpeedViewBinding
    private var windAdapter: WindViewAdapter? = null
    /**
     * Bounds of the current series, written by setData before any point is converted;
     * convertSpeedToY reads both, so they must be set first.
     */
    var maxSpeed = 0.0
    var minSpeed = 0.0
    /**
     * setData clears and refills this one list instead of assigning a new one, and builds the
     * replacement first, so a failed parse leaves the old points in place.
     */
    private var winds: MutableList<WindCurve> = mutableListOf()
    private val appStatusDao = AppStatusDao()
    private var speedBaseY = -1f // 当前风速区域在 RecyclerView 中的内部 Y 坐标
    private var speedHeight = 0f // 当前风速区域的高度
    private var lineType = "0" // 当前显示的风类型 24小时风 0 15天风 1
    private var lastScrollX: Int = 0
    /**
     * Index in winds under the pointer: the scroll listener updates it, a type switch resets it to
     * 0, and setData reads it to refresh the readout.
     */
    private var position: Int = 0

    // 当次滑动是否上报过数据
    private var isUploadedDragEvent = false

    /**
     * Pattern "#.#" with FLOOR keeps one decimal and cuts rather than rounds, so 3.79 shows as
     * "3.7" and 5.0 as "5"; Locale.US keeps '.' as the separator.
     */
    private val speedFormat: DecimalFormat by lazy {
        val format = DecimalFormat("#.#", DecimalFormatSymbols(Locale.US))
        // 向下取整
        format.roundingMode = RoundingMode.FLOOR

        // 不要出现千分位
        format.groupingSize = 0
        format
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        binding = WindSpeedViewBinding.inflate(LayoutInflater.from(context), this, true)
        val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        binding.speedHscroll.setLayoutManager(manager)
        binding.speedHscroll.setNestedScrollingEnabled(false)
        binding.speedHscroll.setOnScrollClickListener(onScrollClickListener)
        // Inside PushDetailsActivity the saved type is not read, so lineType keeps its "0" default
        // and the hourly series is shown.
        if (context is PushDetailsActivity) {
            binding.speedCardTitle.text = context.getText(R.string.wind_forecast_24)
        } else {
            lineType = appStatusDao.getOrCreate("wqind_view_type", "0").value
            if (TextUtils.equals("0", lineType)) { //0是24小时风，1是15天风
                binding.speedCard1d.setTextColor(context.getColor(R.color.weekly_card_type))
                binding.speedCard15d.setTextColor(context.getColor(R.color.textAA))
            } else {
                binding.speedCard15d.setTextColor(context.getColor(R.color.weekly_card_type))
                binding.speedCard1d.setTextColor(context.getColor(R.color.textAA))
            }
        }
        // Pixel top and band height used by convertSpeedToY to place points.
        speedBaseY = DimensionUtils.dpToPx(context, 5.76f)
        speedHeight = DimensionUtils.dpToPx(context, 70f)
        binding.speedCard1d.setOnClickListener {
            Tracker.onClick(it)
            // Acts only when switching away from the other type; tapping the already selected tab
            // does nothing and sends no event.
            if (TextUtils.equals("1", lineType)) {
                turnTimeShow(binding.speedCard1d, binding.speedCard15d, "0")

                AnalyticsUtil.trackEventWithAttributes(
                    getContext(),
                    "windy_page",
                    HashMap<String, Any>().apply {
                        put("type", "24h_windy_click")
                    })
            }
        }
        // 切换到未来15天
        binding.speedCard15d.setOnClickListener {
            Tracker.onClick(it)
            if (TextUtils.equals("0", lineType)) {
                turnTimeShow(binding.speedCard15d, binding.speedCard1d, "1")

                AnalyticsUtil.trackEventWithAttributes(
                    getContext(),
                    "windy_page",
                    HashMap<String, Any>().apply {
                        put("type", "15day_windy_click")
                    })
            }
        }

        // Toggles whichever type is current, without sending an analytics event.
        binding.speedCardTransBtn.setOnClickListener {
            Tracker.onClick(it)
            if (TextUtils.equals("0", lineType)) {
                turnTimeShow(binding.speedCard15d, binding.speedCard1d, "1")
            } else {
                turnTimeShow(binding.speedCard1d, binding.speedCard15d, "0")
            }
        }

    }

    /**
     * view gets the highlight color and view1 the dimmed one. lineType is saved so the next init
     * restores it. Nulling windAdapter makes setData build a fresh adapter for the new series. If
     * the forecast data is missing, the exception is only printed, so the tabs switch while the
     * old points stay.
     */
    private fun turnTimeShow(view: TextView, view1: TextView, lineType: String) {
        view.setTextColor(context.getColor(R.color.weekly_card_type))
        view1.setTextColor(context.getColor(R.color.textAA))
        // 缓存下
        this.lineType = lineType
        appStatusDao.save("wqind_view_type", lineType)

        try {
            //刷新数据
            binding.speedHscroll.setXScrollOffset(0)
            position = 0
            windAdapter = null
            val data = ForecastDataService.getInstance().data!!
            setData(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private var onScrollClickListener: HourlyRecyclerView.OnScrollClickListener =
        object : HourlyRecyclerView.OnScrollClickListener {
            override fun onScrollOffsetChanged(offsetX: Int, isUser: Boolean) {
                if (windAdapter == null) return
                try {

                    // Width of one item, taken from the adapter.
                    val xInterval = windAdapter!!.xInterval

                    // Maps the offset to half-item steps over the scrollable width (all items
                    // minus the pointer). Example: 24 points, xInterval 100, pointer 400 wide
                    // gives a range of 2000; offset 1000 gives 48000/2000 = 24, so i = 12, and
                    // offset 1050 gives 25.2, floored to 25, so i = 12 in its right half.
                    val doubles =
                            (winds!!.size * 2 * offsetX) / (winds!!.size * xInterval - binding.speedWeatherPointer.width)
                    val floor = floor(doubles.toDouble())
                    var i = floor(floor / 2.0).toInt()
                    // Clamp so that offsets past either end still select the first or last point.
                    if (i >= winds.size) {
                        i = winds.size - 1
                    } else if (i < 0) {
                        i = 0
                    }

                    binding.speedCardPointSpeed.text = speedFormat.format(winds[i]!!.speed)
                    binding.speedCardPointSpeedDirection.text =
                            DisplayUtils.getWindDescription(context, winds[i]!!.direction,  winds[i]!!.speed)
                    binding.speedCardPointSpeedDirection.setDrawableResource(DisplayUtils.getWindDirectionIcon(winds[i]!!.direction), 0)
                    binding.speedCardPointSpeedDirection.setBackgroundResource(DisplayUtils.getWindPointBg(winds[i]!!.speed))
                    // An even step means the left half of item i, so the previous point is passed,
                    // or the point itself at i == 0. An odd step means the right half and passes
                    // the next point, or the point itself at the last index.
                    if (floor % 2.0 == 0.0) {
                        if (i == 0) {
                            binding.speedWeatherPointer.updatePoint(xInterval, winds[i], winds[i], null, i, offsetX, winds.size)
                        } else {
                            binding.speedWeatherPointer.updatePoint(xInterval, winds[i], winds[i - 1], null, i, offsetX, winds.size)
                        }

                    } else {
                        if (i == winds.size - 1) {
                            binding.speedWeatherPointer.updatePoint(xInterval, winds[i], null, winds[i], i, offsetX, winds.size)
                        } else {
                            binding.speedWeatherPointer.updatePoint(xInterval, winds[i], null, winds[i + 1], i, offsetX, winds.size)
                        }
                    }
                    lastScrollX = offsetX
                    position = i

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun onScrollStateChange(newState: Int) {
            }

        }

    /**
     * The max speed maps to speedBaseY (top) and the min to speedBaseY + speedHeight. Example:
     * base 10, height 100, min 2, max 6, speed 4 gives 10 + 100 * 0.5 = 60. Results below the band
     * are clamped to its bottom, and a flat series puts every point at the top.
     */
    private fun convertSpeedToY(speed: Double): Float {
        val yRange = maxSpeed - minSpeed
        val y: Float
        // maxSpeed==minSpeed的情况
        if (maxSpeed == minSpeed) {
            y = speedBaseY
        } else {
            y = speedBaseY + speedHeight * ((maxSpeed - speed) / yRange).toFloat()
            if (y > speedBaseY + speedHeight) {
                return speedBaseY + speedHeight
            }
        }
        return y
    }


    fun setData(data: JSONObject) {
        try {
            val newWinds: MutableList<WindCurve> = mutableListOf()
            if (TextUtils.equals("0", lineType)) {
                val point = WeatherJsonParser.parseHourlyForecast(data)
                // Takes 24 hourly entries starting at index hour + 24; at 14:xx that is indices 38
                // to 61. A shorter list throws, and the outer catch leaves the view unchanged.
                val current = Calendar.getInstance()
                val hour = current.get(Calendar.HOUR_OF_DAY)
                val points = point.points.subList(hour + 24, hour + 48)
                // The min is seeded from the first point and the max from 0.0 before the scan.
                minSpeed = points[0].lng
                maxSpeed = 0.0
                points.forEach {
                    if (it.lng > maxSpeed) {
                        maxSpeed = it.lng
                    } else if (it.lng < minSpeed) {
                        minSpeed = it.lng
                    }
                }
                for (hWind in points) {
                    val y = convertSpeedToY(hWind.lng)
                    // Here lng carries the speed and lat the direction, in the same argument order
                    // as the daily branch.
                    val wind = WindCurve(hWind.lng, hWind.lat, hWind.datetime, y)
                    newWinds.add(wind)
                }
            } else {
                val windsBean = WeatherJsonParser.parseDailyForecast(data)
                // Days at indices 1 through 15, so 15 entries, skipping index 0.
                val points = windsBean.days.subList(1, 16)
                minSpeed = points[0].avg.speed
                maxSpeed = 0.0
                points.forEach {
                    if (it.avg.speed > maxSpeed) {
                        maxSpeed = it.avg.speed
                    } else if (it.avg.speed < minSpeed) {
                        minSpeed = it.avg.speed
                    }
                }
                for (w in points) {
                    val y = convertSpeedToY(w.avg.speed)
                    val wind = WindCurve(w.avg.speed, w.avg.direction, w.date, y)
                    newWinds.add(wind)
                }
            }

            winds.clear()
            winds.addAll(newWinds)
            binding.speedCardMaxTempTip.text = speedFormat.format(maxSpeed)
            binding.speedCardMinTempTip.text = speedFormat.format(minSpeed)
            // Readout for the current position, which is 0 right after a type switch.
            binding.speedCardPointSpeedDirection.text =
                    DisplayUtils.getWindDescription(context, winds[position]!!.direction, winds[position]!!.speed)
            binding.speedCardPointSpeedDirection.setDrawableResource(DisplayUtils.getWindDirectionIcon(winds[position]!!.direction), 0)
            binding.speedCardPointSpeedDirection.setBackgroundResource(DisplayUtils.getWindPointBg(winds[position]!!.speed))
            binding.speedCardPointSpeed.text = this.speedFormat.format(winds[position]!!.speed)
            // First load: create and attach the adapter. The post runs after the current layout
            // pass, scrolling to the start and placing the pointer on the first point with itself
            // as its neighbour.
            if (windAdapter == null) {
                windAdapter = WindViewAdapter(context, winds, this.lineType)
                binding.speedHscroll.setAdapter(windAdapter)
                binding.speedHscroll.post {
                    binding.speedHscroll.scrollToPosition(0)
                    binding.speedWeatherPointer.updatePoint(windAdapter!!.xInterval, winds[0], winds[0], null, 0, 0, winds.size)
                }
            } else {
                // Later loads reuse the adapter and set the pointer from position and its
                // neighbours, repeating the point itself at either end.
                windAdapter!!.notifyDataChanged(winds, lineType)
                binding.speedHscroll.post {
                    if (position == 0) {
                        binding.speedWeatherPointer.setPoint(winds[position], winds[position], winds[position + 1])
                    } else if (position >= winds.size - 1) {
                        binding.speedWeatherPointer.setPoint(winds[position - 1], winds[position], winds[position])
                    } else {
                        binding.speedWeatherPointer.setPoint(winds[position - 1], winds[position], winds[position + 1])
                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Only makes the daily/hourly group visible; nothing here hides it again.
     */
    fun showTimeChangeButton() {
        binding.speedCardDailyGroup.visibility = View.VISIBLE
    }
}
