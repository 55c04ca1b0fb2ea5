/*
 * A response bean with no payload: getHttpData returns the bean itself, so only the inherited
 * error fields carry meaning.
 */
package com.evderel.dvr.dvrcompanionapp.data.bean

data class BaseHttpResponseNoDataBean(
    val any: Any? = null

) : HttpRemoteResponseBean<Any>() {
    override fun getHttpData(): Any = this
}
