package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 全局消息订阅
 */
data class GlobalSubscribeItem(
    val rainNotify: String? = "1",
    val weatherRemind: String = "1",
    val alertNotify: String = "1",
    val windNotify: String = "1",
    val tmpNotify: String = "1",
    val typhNotify: String = "1"
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The six strings are written in a fixed order that createFromParcel reads back by position,
     * so reordering or adding a field means changing both together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(rainNotify)
        dest.writeString(weatherRemind)
        dest.writeString(alertNotify)
        dest.writeString(windNotify)
        dest.writeString(tmpNotify)
        dest.writeString(typhNotify)
    }

    companion object CREATOR : Parcelable.Creator<GlobalSubscribeItem> {
        override fun createFromParcel(parcel: Parcel): GlobalSubscribeItem {
            // Defaults of "1" do not apply here, since every field comes from the parcel; only
            // rainNotify may be null, as writeToParcel wrote the others from non-null fields.
            return GlobalSubscribeItem(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GlobalSubscribeItem?> {
            return arrayOfNulls(size)
        }
    }


}
