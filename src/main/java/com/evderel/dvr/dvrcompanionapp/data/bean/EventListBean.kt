/*
 * Describes one event list entry and makes it Parcelable. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order, or later fields read the
 * wrong values. The nullable type is written with a presence flag so that null survives the round
 * trip.
 */
package com.evderel.dvr.dvrcompanionapp.data.bean

import android.os.Parcel
import android.os.Parcelable

class EventListBean(

    val tile: String? = "",
    val path: String? = "",
    var downloadPath: String? = "",
    val size: String? = "",
    val type : Int? = 0,
    var isChoose: Boolean = false,
    var isVisible: Boolean = false,
    val describe: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tile)
        parcel.writeString(path)
        parcel.writeString(downloadPath)
        parcel.writeString(size)
        // a leading 1 marks a present type, a single 0 marks null
        type?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // Booleans travel as 1 or 0, and createFromParcel treats any nonzero value as true.
        parcel.writeInt(if (isChoose) 1 else 0)
        parcel.writeInt(if (isVisible) 1 else 0)
        parcel.writeString(describe)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads fields back in write order. For example, type 5 is written as 1 then 5 and read back
     * as 5, while a null type is written as a single 0, which yields null without consuming a
     * further int.
     */
    class Creator : Parcelable.Creator<EventListBean> {
        override fun createFromParcel(parcel: Parcel): EventListBean {
            return EventListBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EventListBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventListBean> = Creator()
    }
}
