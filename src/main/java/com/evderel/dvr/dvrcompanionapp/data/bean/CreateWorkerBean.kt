/*
 * An HTTP response holding accountUid and accountName; getHttpData returns this same instance.
 */
package com.evderel.dvr.dvrcompanionapp.data.bean

data class CreateWorkerBean(
    val accountUid: String? = "",
    val accountName: String? = ""

) : HttpRemoteResponseBean<CreateWorkerBean>() {
    override fun getHttpData(): CreateWorkerBean { return this }

}
