/*
 * Reads BaseApplication.appContext on every access, so it is null whenever that is.
 */
package com.evderel.dvr.dvrcompanionapp.base

import android.content.Context
import app.base.BaseApplication

/** The application context, for receivers that must outlive one screen. */
object ContextHolder {
    val context: Context? get() = BaseApplication.appContext
}
