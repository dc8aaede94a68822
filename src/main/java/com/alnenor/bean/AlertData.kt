/*
 * Holds one language's alert text, title, icon link, name and other strings, written to and read
 * from a Parcel as seven nullable strings in fixed order.
 */
package com.alnenor.bean

import android.os.Parcel
import android.os.Parcelable

class AlertData(
    private val details_url: String?,
    val language_code: String?,
    private val level: String?,
    val text: String?,
    val title: String?,
    val icon_url: String?,
    val name: String?
) :Parcelable {
    /**
     * The seven readString calls follow writeToParcel's order; readString returns null where a
     * null was written, matching the nullable fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Writes the private details_url and level too, so a parceled copy keeps them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(details_url)
        parcel.writeString(language_code)
        parcel.writeString(level)
        parcel.writeString(text)
        parcel.writeString(title)
        parcel.writeString(icon_url)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<AlertData> {
        override fun createFromParcel(parcel: Parcel): AlertData {
            return AlertData(parcel)
        }

        override fun newArray(size: Int): Array<AlertData?> {
            return arrayOfNulls(size)
        }
    }
}
