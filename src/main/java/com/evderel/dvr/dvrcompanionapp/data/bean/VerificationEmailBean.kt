package com.evderel.dvr.dvrcompanionapp.data.bean

data class VerificationEmailBean(
    val email: String? = "",
    val message: String? = ""
) : HttpRemoteResponseBean<VerificationEmailBean>() {

    /**
     * Returns this instance, so the response is its own payload.
     */
    override fun getHttpData(): VerificationEmailBean = this
}
