/*
 * Wraps a single float alpha value, parceled as one float; AlertColor nests it and
 * WeatherAlertContent scales it by 255 for an ARGB colour.
 */
package com.alnenor.bean

import android.os.Parcel
import android.os.Parcelable

class Alpha(
    val value: Float
) :Parcelable {
    /**
     * Reads back the single float writeToParcel writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readFloat()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Alpha> {
        override fun createFromParcel(parcel: Parcel): Alpha {
            return Alpha(parcel)
        }

        override fun newArray(size: Int): Array<Alpha?> {
            return arrayOfNulls(size)
        }
    }
}
