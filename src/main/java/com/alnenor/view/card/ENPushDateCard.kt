/*
 * Inflates a rounded date card with an address label and a relocate button; a click is reported to
 * Tracker and then runs relocateAction, which the owner assigns.
 */
package com.alnenor.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.display.DisplayUtils
import com.bytedance.applog.tracker.Tracker
import com.alnenor.activity.R

class ENPushDateCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null ) : BaseCard(context, attrs) {

    /**
     * Does nothing until the owner sets it.
     */
    var relocateAction: () -> Unit = {}
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_en_push_date_card, this)
        setRadius(DisplayUtils.dpToPx(8))
        findViewById<View>(R.id.btnRelocate).setOnClickListener {
            Tracker.onClick(it)
            relocateAction()
        }
    }

    fun getAddressView(): TextView = findViewById(R.id.tvAddress)
}
