/*
 * Holds login response fields plus an idToken; getHttpData returns this, making the bean its own
 * payload.
 */
package com.evderel.dvr.dvrcompanionapp.data.bean

data class OIDCLoginBean(
    val accessToken: String? = "",
    val accountId: String? = "",
    val email: String? = "",
    var userName: String? = "",
    val expiresIn: String? = "",
    val idToken: String? = ""
) : HttpRemoteResponseBean<OIDCLoginBean>() {

    override fun getHttpData(): OIDCLoginBean = this
}
