/*
 * Carries call details (type, CallData payload, accessToken, roomid, callUid) as an HTTP response
 * whose data is the bean itself, with error state inherited.
 */
package com.evderel.dvr.dvrcompanionapp.data.bean

import app.twilio.calldata.CallData

data class CallBean(
    val type: String? = "",
    val payload: CallData? = null,
    val accessToken: String? = "",
    val roomid: String? = "",
    val callUid: String? = ""
) : HttpRemoteResponseBean<CallBean>() {

    override fun getHttpData(): CallBean { return this }

}
