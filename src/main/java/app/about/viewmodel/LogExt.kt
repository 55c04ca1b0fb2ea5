package app.about.viewmodel

import android.util.Log

/** Logs this message as an error. */
fun String.e() = Log.e("DVR", this)
