/*
 * Wraps a status string and an optional GlobalSubscribeItem so both can travel through an Android
 * Parcel, with writeToParcel and CREATOR using the same field order.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

data class GlobalSubscribeInfo(
    val status: String? = "",
    val result: GlobalSubscribeItem? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        // A 1 or 0 marker comes before the item so that createFromParcel can restore null, and any
        // change to this write order must also change the read order.
        if (result != null) {
            dest.writeInt(1)
            result.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<GlobalSubscribeInfo> {
        override fun createFromParcel(parcel: Parcel): GlobalSubscribeInfo {
            return GlobalSubscribeInfo(
                parcel.readString(),
                if (parcel.readInt() == 0) null else GlobalSubscribeItem.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<GlobalSubscribeInfo?> {
            return arrayOfNulls(size)
        }
    }

}
