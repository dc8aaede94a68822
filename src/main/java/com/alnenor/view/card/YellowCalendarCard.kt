/*
 * Fills a rounded almanac card from one JSON object with the lunar text, a shortened tgdz text and
 * the short yi and ji strings.
 */
package com.alnenor.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.alnenor.activity.databinding.YellowCalendarCardBinding
import app.display.DisplayUtils
import app.layer.JsonUtils
import org.json.JSONObject

/**
 * 黄历卡片
 */
class YellowCalendarCard : BaseCard {
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    private lateinit var binding: YellowCalendarCardBinding

    private fun init(context: Context) {
        binding = YellowCalendarCardBinding.inflate(LayoutInflater.from(context), this, true)

        radius = DisplayUtils.dpToPx(8)
    }

    fun setData(data: JSONObject?) {
        try {
            // data!! throws on null input, and the empty catch then leaves the card unchanged.
            binding.lunar.text = JsonUtils.getStringOrEmpty(data!!, "lunar")
            // tgdz 含“日”时去掉末尾三个字符
            val tgdz = JsonUtils.getStringOrEmpty(data, "tgdz")
            var yi: String = tgdz
            // The cut also requires more than three characters, so a seven-character value
            // containing 日 loses its last three characters and is trimmed, while shorter values
            // are shown as they are.
            if (yi.length > 3) {
                if (yi.contains("日")) {
                    yi = yi.substring(0, yi.length - 3).trim()
                }
            }
            // The shortened tgdz text is what the year view displays.
            binding.year.text = yi

            binding.yi.text = JsonUtils.getStringOrEmpty(data, "yi_short")
            binding.ji.text = JsonUtils.getStringOrEmpty(data, "ji_short")
        } catch (e: Exception) {
        }
    }
}
