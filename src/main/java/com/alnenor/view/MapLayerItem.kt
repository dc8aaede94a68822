/*
 * A map layer option that can only be selected by clicking. Clicking an unchecked item checks it,
 * shows its checked icon and passes the item itself to the listener. Clicking an item that is
 * already checked does nothing. Unchecking takes an explicit setViewChecked(false) call.
 */
package com.alnenor.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.bytedance.applog.tracker.Tracker
import com.alnenor.activity.R

class MapLayerItem(context: Context, attrs: AttributeSet) : CTextView(context, attrs) {
    private var listener: ItemSelectListener? = null
    private var checked = false
    private var checkedIconRes = 0
    private var uncheckedIconRes = 0

    init {
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.MapLayerItem, 0, 0)
        checkedIconRes = array.getResourceId(0, 0)
        uncheckedIconRes = array.getResourceId(1, 0)
        array.recycle()
        setViewChecked(false)
        setOnClickListener { v: View ->
            Tracker.onClick(v)
            // Only the unchecked-to-checked change fires onSelected, so repeated clicks never
            // notify again.
            if (!checked) {
                setViewChecked(true)
                listener?.onSelected(this@MapLayerItem)
            }
        }
    }

    /**
     * Only the flag changes; the icon keeps its current state until setViewChecked runs.
     */
    fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    fun setEventListener(listener: ItemSelectListener) {
        this.listener = listener
    }

    fun setViewChecked(checked: Boolean) {
        this.checked = checked
        if (this.checked) {
            setDrawableResource(checkedIconRes, 1)
        } else {
            setDrawableResource(uncheckedIconRes, 1)
        }
    }

    interface ItemSelectListener {
        fun onSelected(item: MapLayerItem)
    }
}
