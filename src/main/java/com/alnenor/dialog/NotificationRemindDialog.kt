/*
 * Shows a bottom sheet where the user picks between a weather-only subscription and all
 * notifications, then writes the matching switches and subscribes the current location. onCreate
 * inflates the view binding, routes every clickable view to onClick and starts with weather-only
 * selected. selectType and the two selected states must change together. show expands the sheet
 * and, when a key is given, records the display time under that key. Only confirm writes switches
 * and calls the listener; close just dismisses.
 */
package com.alnenor.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.AppConstants
import app.storage.AppStatusDao
import app.util.TaskExecutor
import app.util.TopicManager
import com.bytedance.applog.tracker.Tracker
import com.alnenor.activity.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alnenor.activity.databinding.LayoutNotificationRemindDialogBinding
import com.alnenor.container.subscribe.NotifySwitchManager

/**
 * key is the AppStatusDao key for the last-shown time, and a null or empty key skips the record;
 * listener is called only after a confirmed choice.
 */
class NotificationRemindDialog(
    context: Context,
    val key: String?,
    var listener: ConfirmListener? = null,
) :
    BottomSheetDialog(context, R.style.BottomSheetDialog), View.OnClickListener {

    companion object{
        const val SELECT_TYPE_ONLY_WEATHER = 1
        const val SELECT_TYPE_ALL = 2
    }

    /**
     * 只订阅天气
     */
    private var selectType = SELECT_TYPE_ONLY_WEATHER
    private var ivClose: ImageView? = null
    private var clOnlySubscribeWeather: ConstraintLayout? = null
    private var clSubscribeAll: ConstraintLayout? = null
    private var tvConfirm: TextView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = LayoutNotificationRemindDialogBinding.inflate(layoutInflater)
        setContentView(contentView.root)
        ivClose = contentView.ivClose
        clOnlySubscribeWeather = contentView.clOnlySubscribeWeather
        clSubscribeAll = contentView.clSubscribeAll
        tvConfirm = contentView.tvConfirm
        ivClose?.setOnClickListener(this)
        clOnlySubscribeWeather?.setOnClickListener(this)
        clSubscribeAll?.setOnClickListener(this)
        tvConfirm?.setOnClickListener(this)
        // Touching outside the sheet does not close it.
        setCanceledOnTouchOutside(false)
        clOnlySubscribeWeather?.isSelected = true
        clSubscribeAll?.isSelected = false
        // The confirm button is set selected here and never cleared, so it shows as active in both
        // choices.
        tvConfirm?.isSelected = true
        selectType = SELECT_TYPE_ONLY_WEATHER
    }

    override fun show() {
        super.show()
        // Set after super.show so the sheet opens at full height, not the peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        if(!TextUtils.isEmpty(key)){
            // The timestamp write runs on a background task; TextUtils.isEmpty also covers a null
            // key.
            TaskExecutor.executeTask {
                // 保存当前显示的时间
                AppStatusDao().save(key, System.currentTimeMillis().toString())
            }
        }
    }

    override fun onClick(v: View?) {
        // Every click goes to the tracker before dispatch, and a null view matches no branch.
        Tracker.onClick(v)
        when (v?.id) {
            R.id.iv_close -> {
                dismiss()
            }
            R.id.cl_only_subscribe_weather -> {
                selectType = SELECT_TYPE_ONLY_WEATHER
                clOnlySubscribeWeather?.isSelected = true
                clSubscribeAll?.isSelected = false
            }
            R.id.cl_subscribe_all -> {
                selectType = SELECT_TYPE_ALL
                clOnlySubscribeWeather?.isSelected = false
                clSubscribeAll?.isSelected = true
            }
            R.id.tv_confirm -> {
                // "Weather only" turns the daily weather on and the other switches off; "all" resets
                // every switch to its default. Then the current location is subscribed.
                if(selectType == SELECT_TYPE_ONLY_WEATHER){
                    val appStatusDao = AppStatusDao()
                    // This branch writes SWITCH_ON and SWITCH_OFF directly, while the "all" branch
                    // writes DEFAULT_SWITCH_VALUE to each key.
                    NotifySwitchManager.saveSwitch(appStatusDao, "day_notification_switch", AppConstants.SWITCH_ON.toString())
                    for (key in listOf("notification_switch", "wind_notify_switch", "tmp_notify_switch", "typh_notify_switch")) {
                        NotifySwitchManager.saveSwitch(appStatusDao, key, AppConstants.SWITCH_OFF.toString())
                    }
                }else if(selectType == SELECT_TYPE_ALL){
                    NotifySwitchManager.resetSwitches(AppStatusDao())
                }
                // Runs for both choices after the switches are written; these writes happen on the
                // calling thread, unlike the timestamp save in show.
                TopicManager.subscribeCurrentLocation()
                // The listener runs before dismiss, while the dialog is still showing.
                listener?.onConfirm()
                dismiss()
            }
        }
    }

    interface ConfirmListener {
        fun onConfirm()
    }
}
