/*
 * Discards every value; HomeDeviceListActivity observes ignoredResult with it.
 */
package com.evderel.dvr.dvrcompanionapp.ui.home.activity.view

import androidx.lifecycle.Observer

object NoOpObserver: Observer<Any?> {

    override fun onChanged(bean: Any?) {
    }
}
