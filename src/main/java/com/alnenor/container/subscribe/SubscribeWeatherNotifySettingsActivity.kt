/*
 * onCreate binds six toggles to stored keys through bindSwitch, shows the stored rain sound name,
 * and asks the server for the saved daily times. Each toggle change writes ON or OFF through
 * NotifySwitchManager and then calls WeatherNotifySettingsActivity.subscribeNotification. The rain
 * sound row opens SoundSettingActivity for a result, and onActivityResult puts the chosen name on
 * the row. Each time pick sends both labels' current text together.
 */
package com.alnenor.container.subscribe

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.ToggleButton
import app.config.AppConstants
import app.layer.ResultCallback
import app.storage.AppStatusDao
import app.util.StatusBarUtil
import app.util.ToastUtil
import app.util.TopicManager
import com.alnenor.activity.BaseActivity
import com.alnenor.activity.R
import com.alnenor.activity.SoundSettingActivity
import com.alnenor.activity.WeatherNotifySettingsActivity
import com.alnenor.activity.databinding.ActivitySubscribeWeatherNotifySettingsBinding
import com.alnenor.view.TimePickerDialog
import com.bytedance.applog.tracker.Tracker
import org.json.JSONObject

/**
 * All push subscriptions on one page: rain (with its sound), weather alerts, strong wind,
 * temperature change, typhoon and the daily broadcast with its morning and evening times. Each
 * switch is stored under its NotifySwitchManager key; the location topic and the times are sent as
 * on the morning/evening page (WeatherNotifySettingsActivity).
 */
class SubscribeWeatherNotifySettingsActivity : BaseActivity() {

    companion object {
        /**
         * This request code is what onActivityResult matches to recognise the rain sound result.
         */
        private const val REQUEST_RAIN_SOUND = 901

        fun start(context: Context) {
            val intent = Intent(context, SubscribeWeatherNotifySettingsActivity::class.java)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // startActivity throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivitySubscribeWeatherNotifySettingsBinding
    private val appStatusDao = AppStatusDao()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySubscribeWeatherNotifySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.applyStatusBarTheme(this)
        binding.commonTitleBar.tvCommonTitle.setText(R.string.notify_subscribe_title)
        binding.commonTitleBar.ivCommonTitleBarLeft.setOnClickListener {
            Tracker.onClick(it)
            finish()
        }

        bindSwitch(binding.tbRainNotifySwitchBtn, "notification_switch")
        bindSwitch(binding.tbAlertNotifySwitchBtn, "alert_switch")
        bindSwitch(binding.tbWindNotifySwitchBtn, "wind_notify_switch")
        bindSwitch(binding.tbTemperatureNotifySwitchBtn, "tmp_notify_switch")
        bindSwitch(binding.tbTyphoonNotifySwitchBtn, "typh_notify_switch")
        // The daily switch must be bound before showDailyTimes below reads its checked state.
        bindSwitch(binding.weatherNotifySwitchBtn, "day_notification_switch")

        // If no sound name is stored, the R.string.follow_moble text is used as the default.
        binding.tvRainNotifySoundData.text =
            appStatusDao.getOrCreate("rain_sound", getString(R.string.follow_moble)).value
        binding.clRainNotifySound.setOnClickListener {
            Tracker.onClick(it)
            val intent = Intent(this, SoundSettingActivity::class.java)
            intent.putExtra("notify_type", "rain")
            startActivityForResult(intent, REQUEST_RAIN_SOUND)
        }

        binding.weatherNotificationDayData.setOnClickListener {
            Tracker.onClick(it)
            pickTime(binding.weatherNotificationDayData, 1)
        }
        binding.weatherNotificationNightData.setOnClickListener {
            Tracker.onClick(it)
            pickTime(binding.weatherNotificationNightData, 2)
        }
        // Hides the time rows right away when the daily switch is off, before any network reply
        // arrives.
        showDailyTimes(binding.weatherNotifySwitchBtn.isChecked)
        // The call is asynchronous, so the labels stay empty until onSuccess fills them, and a tap
        // before then opens the picker at 07:00.
        loadDailyTimes()
    }

    /** A switch is on unless its stored value is off; a missing one is created on. */
    private fun bindSwitch(button: ToggleButton, key: String) {
        val value = appStatusDao.getOrCreate(key, AppConstants.DEFAULT_SWITCH_VALUE.toString()).value
        // Only the exact OFF string counts as off; any other stored text reads as on. The listener
        // is attached after this line, so this first assignment neither saves nor re-subscribes.
        button.isChecked = value != AppConstants.OFF.toString()
        button.setOnCheckedChangeListener { buttonView, isChecked ->
            Tracker.onCheckedChanged(buttonView, isChecked)
            val stored = if (isChecked) AppConstants.ON else AppConstants.OFF
            NotifySwitchManager.saveSwitch(appStatusDao, key, stored.toString())
            if (key == "day_notification_switch") {
                showDailyTimes(isChecked)
            }
            WeatherNotifySettingsActivity.subscribeNotification()
        }
    }

    private fun showDailyTimes(visible: Boolean) {
        binding.weatherNotificationPeriod.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The saved morning and evening times come back from the subscribe address. */
    private fun loadDailyTimes() {
        TopicManager().subscribeTopic(object : ResultCallback {
            override fun onSuccess(response: JSONObject) {
                // optString gives an empty string for a missing key, so a missing time shows as a
                // blank label.
                binding.weatherNotificationLl.visibility = View.VISIBLE
                binding.weatherNotificationDayData.text = response.optString("morningRemindTime")
                binding.weatherNotificationNightData.text = response.optString("eveningRemindTime")
            }

            override fun onError(result: String?) {
                // Hides the period row even when the daily switch is on, so the times cannot be
                // edited after a failed load.
                binding.weatherNotificationPeriod.visibility = View.GONE
                ToastUtil.showNetError(this@SubscribeWeatherNotifySettingsActivity)
            }
        })
    }

    /**
     * Opens the morning (type 1) or evening (type 2) picker at the label's "hour:minute" (07:00 when
     * it has none) and sends both times.
     */
    private fun pickTime(label: TextView, type: Int) {
        // A label such as 8:30 splits into 8 and 30; any part that cannot be parsed falls back to
        // 7 for the hour and 0 for the minute.
        val parts = label.text.toString().split(":")
        val hour = parts.getOrNull(0)?.trim()?.toIntOrNull() ?: 7
        val minute = parts.getOrNull(1)?.trim()?.toIntOrNull() ?: 0
        // The new label is not zero-padded, so 8:05 shows as 8:5, which the split above still
        // reads back as 8 and 5. Both labels are sent on every pick, so an evening pick also
        // resends the morning time.
        TimePickerDialog(this, { newHour, newMinute ->
            label.text = "$newHour:$newMinute"
            WeatherNotifySettingsActivity.subscribeNotificationTime(
                binding.weatherNotificationDayData.text.toString(),
                binding.weatherNotificationNightData.text.toString()
            )
        }, hour, minute, type).show()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or a reply without data leaves the label's previous name in place.
        if (requestCode == REQUEST_RAIN_SOUND && resultCode == Activity.RESULT_OK && data != null) {
            binding.tvRainNotifySoundData.text = data.getStringExtra("name")
        }
    }
}
