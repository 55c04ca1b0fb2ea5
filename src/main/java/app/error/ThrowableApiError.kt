package app.error

/**
 * 封装成ApiError对象
 */
class ThrowableApiError(throwable: ApiException) :
        ApiError(
                errorCode = throwable.message ?: "",
                errorMessage = throwable.cause?.message ?: "",
                throwable = throwable) {
}
