package app.base

import app.net.client.helper.NetHelper

open class BaseViewModel : app.base2.BaseViewModel() {

    /**
     * Created on first getHelper call and then reused for this ViewModel's lifetime.
     */
    private val helperLazy = lazy { NetHelper(this) }

    open val helper: NetHelper get() = helperLazy.value
}
