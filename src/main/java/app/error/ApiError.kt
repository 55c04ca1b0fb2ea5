/*
 * The error type that NetHelper passes to onError. realException returns the original throwable
 * when there is one, and otherwise builds an ApiException from the code and message.
 */
package app.error

/**
 * A failed cloud request; realException carries the error code as its message and the error
 * message as its cause's message.
 */
open class ApiError(val errorCode: String, val errorMessage: String, val throwable: Throwable?) {
    val realException: Throwable
        get() = throwable ?: ApiException(errorCode, errorMessage)
}
