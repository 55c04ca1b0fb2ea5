package com.evderel.dvr.dvrcompanionapp.data.bean

data class VerificationEmailBean(
    val email: String? = ""
) : HttpRemoteResponseBean<VerificationEmailBean>() {
    /** The reply's "message", which the superclass reads as errorMessage. */
    val message: String? get() = errorMessage

    /**
     * Returns this instance, so the response is its own payload.
     */
    override fun getHttpData(): VerificationEmailBean = this
}
