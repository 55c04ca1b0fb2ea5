/*
 * Opens private shared preferences from App.instance on first use, which throws if that instance
 * is null.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences
import com.evderel.dvr.dvrcompanionapp.App

object AppPreferences {
    @JvmField
    var preferences: SharedPreferences = App.instance!!.getSharedPreferences("companionapp", Context.MODE_PRIVATE)
}
