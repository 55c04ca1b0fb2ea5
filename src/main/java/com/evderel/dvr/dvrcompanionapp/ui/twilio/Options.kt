/*
 * Carries two boolean flags between Android components as a Parcelable; CREATOR rebuilds an
 * instance through the Parcel constructor, which reads the flags in the order writeToParcel writes
 * them.
 */
package com.evderel.dvr.dvrcompanionapp.ui.twilio

import android.os.Parcel
import android.os.Parcelable

data class Options(val firstFlag: Boolean = false, val secondFlag: Boolean = false): Parcelable
{
    // Any nonzero int reads back as true, while writeToParcel only ever writes 1 or 0.
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (firstFlag) 1 else 0)
        parcel.writeInt(if (secondFlag) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Options> {
        override fun createFromParcel(parcel: Parcel): Options {
            return Options(parcel)
        }

        override fun newArray(size: Int): Array<Options?> {
            return arrayOfNulls(size)
        }
    }
}
