/*
 * Reads and writes the notification on/off switches kept as string values in AppStatusDao. Reads
 * go through getOrCreate, so a missing key is created with AppConstants.DEFAULT_SWITCH_VALUE, and
 * a switch counts as on only when its value is "1".
 */
package com.alnenor.container.subscribe

import app.storage.AppStatusDao
import app.config.AppConstants

object NotifySwitchManager {

    /**
     * Stops at the first enabled switch, so the keys after it are not looked up or created.
     */
    fun hasAnyNotificationEnabled(appStatusDao: AppStatusDao): Boolean {
        return isSwitchEnabled(appStatusDao, "notification_switch") ||
                isSwitchEnabled(appStatusDao, "wind_notify_switch") ||
                isSwitchEnabled(appStatusDao, "tmp_notify_switch") ||
                isSwitchEnabled(appStatusDao, "day_notification_switch")
    }

    /**
     * Enabled only for the exact string "1"; "0", "true" or " 1" all read as off.
     */
    fun isSwitchEnabled(appStatusDao: AppStatusDao, key: String): Boolean {
        val status = appStatusDao.getOrCreate(key, AppConstants.DEFAULT_SWITCH_VALUE.toString())
        return status.value == "1"
    }

    /**
     * Each getOrCreate creates a missing key with the default, then the same values are saved
     * back, so afterwards all four keys exist with their current or default value.
     */
    fun refreshSwitches(appStatusDao: AppStatusDao) {
        val dailyForecastSwitch = appStatusDao.getOrCreate("day_notification_switch", AppConstants.DEFAULT_SWITCH_VALUE.toString()).value
        val precipitationSwitch = appStatusDao.getOrCreate("notification_switch", AppConstants.DEFAULT_SWITCH_VALUE.toString()).value
        val windSwitch = appStatusDao.getOrCreate("wind_notify_switch", AppConstants.DEFAULT_SWITCH_VALUE.toString()).value
        val temperatureSwitch = appStatusDao.getOrCreate("tmp_notify_switch", AppConstants.DEFAULT_SWITCH_VALUE.toString()).value

        appStatusDao.save("day_notification_switch", dailyForecastSwitch)
        appStatusDao.save("notification_switch", precipitationSwitch)
        appStatusDao.save("wind_notify_switch", windSwitch)
        appStatusDao.save("tmp_notify_switch", temperatureSwitch)
    }

    fun saveSwitch(appStatusDao: AppStatusDao, key: String, value: String) {
        appStatusDao.save(key, value)
    }

    /**
     * Unlike refreshSwitches, this overwrites the stored choices with the default, and it also
     * writes the typhoon switch, which hasAnyNotificationEnabled and refreshSwitches do not touch.
     */
    fun resetSwitches(appStatusDao: AppStatusDao) {
        appStatusDao.save("day_notification_switch", AppConstants.DEFAULT_SWITCH_VALUE.toString())
        appStatusDao.save("notification_switch", AppConstants.DEFAULT_SWITCH_VALUE.toString())
        appStatusDao.save("wind_notify_switch", AppConstants.DEFAULT_SWITCH_VALUE.toString())
        appStatusDao.save("tmp_notify_switch", AppConstants.DEFAULT_SWITCH_VALUE.toString())
        appStatusDao.save("typh_notify_switch", AppConstants.DEFAULT_SWITCH_VALUE.toString()) // 台风开关
    }
}
