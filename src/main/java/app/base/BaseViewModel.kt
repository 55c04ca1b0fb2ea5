package app.base

import app.net.client.helper.NetHelper

open class BaseViewModel : d.i.a.a.a() {

    /**
     * Created on first getHelper call and then reused for this ViewModel's lifetime.
     */
    private val helperLazy = lazy { NetHelper(this) }

    open fun getHelper(): NetHelper = helperLazy.value
}
