/*
 * List entry implementing Parcelable; writeToParcel and CREATOR.createFromParcel must handle
 * fields in the same order, or values land in the wrong fields.
 */
package com.evderel.dvr.dvrcompanionapp.data.bean

import android.os.Parcel
import android.os.Parcelable

class VideoImageListBean (
    var tile: String? = "",
    val path: String? = "",
    var downloadPath: String? = "",
    val size: String? = "",
    val type: Int? = 0,
    var isChoose: Boolean = false,
    var isVisible: Boolean = false,
    val describe: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(tile)
            writeString(path)
            writeString(downloadPath)
            writeString(size)
            // The nullable type is written as a flag and then the value, so a type of 3 writes 1
            // then 3, while null writes only 0.
            type?.let {
                writeInt(1)
                writeInt(type)
            } ?: writeInt(0)
            // Booleans become 1 or 0 and are read back as nonzero checks.
            writeInt(if (isChoose) 1 else 0)
            writeInt(if (isVisible) 1 else 0)
            writeString(describe)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<VideoImageListBean> {
        override fun createFromParcel(parcel: Parcel) =
            VideoImageListBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let {
                    // A zero flag yields null without reading further, matching the single int
                    // written for null.
                    if (it != 0) parcel.readInt() else null
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()
            )

        override fun newArray(size: Int) = arrayOfNulls<VideoImageListBean>(size)
    }
}
