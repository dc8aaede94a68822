/*
 * Represents one weather alert read by Gson, where the JSON key data fills alertData, and passed
 * between Android components as a Parcel. The nested AlertColor and AlertData objects are parceled
 * along with the parent. toArgb turns the colour into a packed ARGB int. Each text getter picks
 * the AlertData whose language_code matches the device language, or else the first entry.
 */
package com.alnenor.bean

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName


class WeatherAlertContent(
    private val alert_type: Int,
    private val area_code: String?,
    private val color: AlertColor?,
    @SerializedName("data")
    private val alertData: List<AlertData>?,
    private val id: String?,
    private val publish_time: Int,
    private val region_code: String?,
    private val source: Int,
    private val status: Int
) : Parcelable {
    /**
     * Reads fields in writeToParcel's order; createTypedArrayList uses the AlertData CREATOR and
     * gives back null when a null list was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readParcelable(AlertColor::class.java.classLoader),
        parcel.createTypedArrayList(AlertData),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(alert_type)
        parcel.writeString(area_code)
        parcel.writeParcelable(color, flags)
        parcel.writeTypedList(alertData)
        parcel.writeString(id)
        parcel.writeInt(publish_time)
        parcel.writeString(region_code)
        parcel.writeInt(source)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun toArgb(): Int {
        // Alpha defaults to 1 (opaque) when the colour or its alpha is missing; for example, alpha
        // 0.5 gives 127.5, truncated to 127. Missing channels become 0, so no colour at all yields
        // opaque black.
        val alpha = (color?.alpha?.value ?: 1f) * 255f
        return Color.argb(
            alpha.toInt(),
            color?.red ?: 0,
            color?.green ?: 0,
            color?.blue ?: 0
        )
    }

    // Alert text in the device language, falling back to the list's first entry
    fun findLocalizedAlert(): AlertData? = alertData?.firstOrNull { it.language_code == getCurrentLanguage() } ?: alertData?.let { it.firstOrNull() }

    fun getText(): String? = findLocalizedAlert()?.text

    fun getIconUrl(): String? = findLocalizedAlert()?.icon_url

    fun getName(): String? = findLocalizedAlert()?.name

    companion object CREATOR : Parcelable.Creator<WeatherAlertContent> {
        override fun createFromParcel(parcel: Parcel): WeatherAlertContent {
            return WeatherAlertContent(parcel)
        }

        override fun newArray(size: Int): Array<WeatherAlertContent?> {
            return arrayOfNulls(size)
        }
    }
}
