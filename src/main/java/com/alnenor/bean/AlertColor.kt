/*
 * Carries an alert colour as three integer channels and an optional Alpha, flattened to and
 * rebuilt from an Android Parcel in one fixed field order.
 */
package com.alnenor.bean

import android.os.Parcel
import android.os.Parcelable

class AlertColor(
    val alpha: Alpha?,
    val blue: Int,
    val green: Int,
    val red: Int
) :Parcelable {
    /**
     * Reads alpha, blue, green, red in exactly the order writeToParcel writes them; any reorder
     * would shift every value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Alpha::class.java.classLoader),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(alpha, flags)
        parcel.writeInt(blue)
        parcel.writeInt(green)
        parcel.writeInt(red)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AlertColor> {
        override fun createFromParcel(parcel: Parcel): AlertColor {
            return AlertColor(parcel)
        }

        override fun newArray(size: Int): Array<AlertColor?> {
            return arrayOfNulls(size)
        }
    }
}
