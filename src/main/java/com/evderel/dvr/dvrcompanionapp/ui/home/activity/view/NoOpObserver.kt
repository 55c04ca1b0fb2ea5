package com.evderel.dvr.dvrcompanionapp.ui.home.activity.view

import i.p.s

/**
 * Takes ignoredResult values and does nothing with them.
 */
object NoOpObserver: s<Any?> {

    override fun a(bean: Any?) {
    }
}
