/*
 * Gives each view model a NetHelper, built from the model on first use.
 */
package app.base

import app.net.client.helper.NetHelper

open class BaseViewModel : UiEventViewModel() {

    private val helperLazy = lazy { NetHelper(this) }

    open val helper: NetHelper get() = helperLazy.value
}
