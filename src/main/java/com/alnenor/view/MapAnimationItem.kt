/*
 * A toggle for a map animation layer that shows one icon when unchecked, and a composed icon with
 * a check mark when checked. The two icon resource ids come from the MapAnimationItem styleable.
 * The click handler flips the state only when checking is enabled, then reports the current state
 * to the listener even if it did not change. setChecked only stores the flag, while setViewChecked
 * also swaps the drawable.
 */
package com.alnenor.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import app.util.BitmapUtils
import app.util.DimensionUtils
import com.bytedance.applog.tracker.Tracker
import com.alnenor.activity.R

class MapAnimationItem(context: Context, attrs: AttributeSet) : CTextView(context, attrs) {
    private var listener: CheckedChangeListener? = null

    private var checked = false
    private var checkedIconRes = 0
    private var uncheckedIconRes = 0
    private var checkedDrawable: Drawable? = null
    private var checkEnabled = true

    init {
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.MapAnimationItem, 0, 0)
        // Indexes 0 and 1 follow the attribute order in the styleable; a missing attribute gives
        // 0.
        checkedIconRes = array.getResourceId(0, 0)
        uncheckedIconRes = array.getResourceId(1, 0)
        array.recycle()
        setViewChecked(false)
        setOnClickListener { v: View ->
            Tracker.onClick(v)
            if (checkEnabled) {
                setViewChecked(!checked)
            }
            // The listener is called even when checking is disabled, so it receives the unchanged
            // state.
            if (listener != null) {
                listener!!.onCheckedChanged(v, checked)
            }
        }
    }

    fun setCheckEnable(enable: Boolean) {
        checkEnabled = enable
    }

    /**
     * Only the flag changes; the icon stays as it was until setViewChecked runs.
     */
    fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    fun setEventListener(listener: CheckedChangeListener) {
        this.listener = listener
    }

    fun setViewChecked(checked: Boolean) {
        this.checked = checked
        val iconHeight = DimensionUtils.dpToPx(context, 34.57f).toInt()
        if (this.checked) {
            // The checked picture is built on the first check and reused on every later one.
            if (checkedDrawable == null) {
                // Compose the layer icon with a check mark in its lower right corner
                val iconScaled = BitmapUtils.decodeScaledToHeight(getResources(), checkedIconRes, iconHeight)
                // The canvas is 49dp wide and as tall as the icon. The icon starts 7.2dp from the
                // left edge. The check mark is drawn at x 34.57dp, y 20dp, and its 14.4dp height
                // ends at 34.4dp, just inside the 34.57dp canvas.
                val layers = Bitmap.createBitmap(
                        DimensionUtils.dpToPx(context, 49f).toInt(),
                        iconHeight,
                        Bitmap.Config.ARGB_8888)
                val canvas = Canvas(layers)
                canvas.drawBitmap(iconScaled, DimensionUtils.dpToPx(context, 7.2f), 0f, null)
                canvas.drawBitmap(BitmapUtils.decodeScaledToHeight(resources, com.alnenor.activity.R.drawable.check_circular, DimensionUtils.dpToPx(context, 14.4f).toInt()), DimensionUtils.dpToPx(context, 34.57f), DimensionUtils.dpToPx(context, 20f), null)
                canvas.save()
                canvas.restore()
                checkedDrawable = BitmapDrawable(getContext().resources, layers)
            }
            // The checked drawable is 49dp wide while the unchecked icon is square, so the item's
            // width changes with the state.
            setDrawableSized(checkedDrawable!!, 1, DimensionUtils.dpToPx(context, 49f).toInt(), iconHeight)
        } else {
            setDrawableResourceSized(uncheckedIconRes, 1, iconHeight, iconHeight)
        }
    }

    interface CheckedChangeListener {
        fun onCheckedChanged(view: View, checked: Boolean)
    }
}
