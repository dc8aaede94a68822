package com.alnenor.bean

import android.os.LocaleList

import com.google.gson.annotations.SerializedName

/**
 * Only the language of the first locale is kept, so the region is dropped.
 */
private fun getDefaultLanguage(): String = LocaleList.getDefault()[0].language

fun getCurrentLanguage(): String = getDefaultLanguage()

/**
 * Response of the v2 alert request: `{"alerts": [WeatherAlertContent, …]}`, read by Gson. A
 * missing list stays null.
 */
class WeatherAlertV2(
    @SerializedName("alerts")
    val alertContents: List<WeatherAlertContent>? = null
)
