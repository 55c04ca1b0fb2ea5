/*
 * Holds an id and task token; getHttpData returns the bean itself.
 */
package com.evderel.dvr.dvrcompanionapp.data.bean

data class WorkerTokenBean(
    val id: String? = "",
    val taskToken: String? = ""
) : HttpRemoteResponseBean<WorkerTokenBean>() {
    override fun getHttpData(): WorkerTokenBean = this
}
