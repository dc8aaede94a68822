/*
 * Shows one weather alert as a padded row holding an icon and a name label. setData fills the
 * label from the alert content and loads its icon with Glide, tinted with the alert colour,
 * falling back to a locally built coloured-circle icon if loading fails. setMode separately swaps
 * text colour and background for day or night, so callers must call it themselves to style the
 * row.
 */
package com.alnenor.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.alnenor.activity.R
import com.alnenor.activity.databinding.AlertItemLayoutBinding
import com.alnenor.bean.WeatherAlertContent
import app.display.DisplayUtils
import app.image.ColorTransformation
import app.util.DimensionUtils
import app.util.LogUtils

/**
 * 预警信息展示的视图。
 * 该视图包含一个图标和一个标签，用于显示预警信息。
 */
class AlertItemView(context: Context) : LinearLayout(context) {

    // 使用 Data Binding 来简化 UI 布局的操作
    private val binding: AlertItemLayoutBinding

    init {
        // 将 dp 单位转换为像素单位
        val VERTICAL_PADDING = DimensionUtils.dpToPx(context, 5f).toInt()
        val HORIZONTAL_PADDING = DimensionUtils.dpToPx(context, 10f).toInt()
        // 设置视图的内边距
        setPadding(HORIZONTAL_PADDING, VERTICAL_PADDING, HORIZONTAL_PADDING, VERTICAL_PADDING)
        // The binding inflates its layout with this view as parent, so the icon and tag views
        // become children of this LinearLayout and are reached through binding.
        binding = AlertItemLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * 设置预警信息数据。
     * @param content 预警内容对象，包含颜色和图标URL等信息。如果为 null，则不执行任何操作。
     */
    fun setData(content: WeatherAlertContent?) {
        if (content == null) return
        // One colour drives both the tint on the loaded icon and the fill of the fallback circle,
        // so the two always match.
        val color = content.toArgb()
        // 创建图标的可绘制资源
        val d1 = createIconDrawable(color,
            context, DisplayUtils.dpToPx(2).toInt()
        )
        // 设置标签文本
        binding.alertTag.text = content.getName()
        // The label is set before this block, so the name still shows if the Glide call throws;
        // the exception is only logged.
        try {
            Glide
                .with(this)
                .load(content.getIconUrl())
                .transform(ColorTransformation(color))
                .error(d1)
                .into(binding.alertIcon)
        } catch (e: Exception) {
            LogUtils.info("AlertItemView", "Glide load error: ${e.message}")
        }
    }

    /**
     * 设置视图的模式（根据深浅模式切换颜色）。
     * @param isDayMode true 表示浅色模式，false 表示深色模式。
     */
    fun setMode(isDayMode: Boolean) {
        if(isDayMode) {
            binding.alertTag.setTextColor(ContextCompat.getColor(context, R.color.text33))
            this.setBackgroundResource(R.drawable.grey_rectangle_radius3)
        } else {
            binding.alertTag.setTextColor(Color.WHITE)
            this.setBackgroundResource(R.drawable.pm_textshape_radius)
        }
    }

    companion object {
        /**
         * 创建预警图标的可绘制资源。
         * @param color 图标颜色。
         * @param context 上下文，用于访问资源。
         * @param padding 图标的内边距。
         * @return 返回创建好的可绘制资源。
         */
        fun createIconDrawable(color: Int, context: Context, padding: Int): Drawable {
            // 创建图标
            val icon = ShapeDrawable(OvalShape()).apply {
                paint.color = color
            }
            val alert = AppCompatResources.getDrawable(context, R.drawable.icon_alert_unknowen)
            // Layer 0 is the filled circle and layer 1 the alert glyph; insetting only layer 1 on
            // every side leaves a ring of the circle colour around it, 2 dp wide when built from
            // setData.
            val d1 = LayerDrawable(arrayOf(icon, alert))
            d1.setLayerInset(1, padding, padding, padding, padding)
            return d1
        }
    }
}
