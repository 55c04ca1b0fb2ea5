/*
 * Turns a failed ApiResponse into an ApiError that carries no throwable.
 */
package app.error

import app.http.ApiResponse

/**
 *
 *说明:针对ApiResponse的异常处理
 */
class HttpApiError(errorCode: String, errorMessage: String) : ApiError(
        errorCode = errorCode,
        errorMessage = errorMessage,
        throwable = null
) {
    /**
     * Uses httpCode as the code, and falls back to httpErrorMsgTitle when httpMsg is null.
     */
    constructor(bean: ApiResponse<*>) : this(bean.httpCode, bean.httpMsg ?: bean.httpErrorMsgTitle)
}
