/*
 * Login response fields, nullable with empty-string defaults; getHttpData returns the bean itself
 * as its own payload.
 */
package com.evderel.dvr.dvrcompanionapp.data.bean

data class LoginBean(
    val accessToken: String? = "",
    val accountId: String? = "",
    val email: String? = "",
    var psw: String? = "",
    var userName: String? = "",
    val expiresIn: String? = ""
) : HttpRemoteResponseBean<LoginBean>() {
    override fun getHttpData(): LoginBean = this
}
