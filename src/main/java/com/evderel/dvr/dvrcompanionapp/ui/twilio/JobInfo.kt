/*
 * Carries jobUid and callUid between Android components as a Parcelable; CREATOR rebuilds an
 * instance through the Parcel constructor, which must read the two strings in the same order that
 * writeToParcel writes them, jobUid first.
 */
package com.evderel.dvr.dvrcompanionapp.ui.twilio

import android.os.Parcel
import android.os.Parcelable

//訊令單資料
data class JobInfo(val jobUid: String = "", val callUid: String = ""): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(jobUid)
        parcel.writeString(callUid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JobInfo> {
        override fun createFromParcel(parcel: Parcel): JobInfo {
            return JobInfo(parcel)
        }

        override fun newArray(size: Int): Array<JobInfo?> {
            return arrayOfNulls(size)
        }
    }
}
