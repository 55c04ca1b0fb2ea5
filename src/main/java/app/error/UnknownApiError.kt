package app.error

/**
 *
 *说明:未知异常返回特定code
 */
class UnknownApiError(throwable: Throwable) :
        ApiError(errorCode = "-1001", errorMessage = throwable.message ?: "",
                throwable = throwable)
