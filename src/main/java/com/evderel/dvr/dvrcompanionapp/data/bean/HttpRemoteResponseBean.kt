/*
 * A base for Gson-parsed API responses that maps the JSON keys error, code and message onto fields
 * and implements ApiResponse from them. Success means only that the error object is absent.
 */
package com.evderel.dvr.dvrcompanionapp.data.bean

import com.google.gson.annotations.SerializedName
import app.http.ApiResponse

abstract class HttpRemoteResponseBean<T>(

    @field:SerializedName("error")
    var errorMsg: RemoteResponseError? = null,

    @field:SerializedName("code")
    var errorCode: String? = null,

    @field:SerializedName("message")
    var errorMessage: String? = null

) : ApiResponse<T> {

    override fun getHttpIsFailed(): Boolean = !getHttpIsSuccess()

    override fun getHttpIsSuccess(): Boolean = errorMsg == null

    override fun getHttpErrorMsgTitle(): String = errorMsg?.title ?: ""

    /**
     * The nested error takes priority, then the top-level message, then empty.
     */
    override fun getHttpMsg(): String = errorMsg?.message ?: errorMessage ?: ""

    /**
     * With no error object and a null code, this yields "-1".
     */
    override fun getHttpCode(): String = errorMsg?.code ?: errorCode?: "-1"

    override fun toString(): String {
        return "HttpResBean(responseData${getHttpData()}, errorMsg=$errorMsg)"
    }
}
