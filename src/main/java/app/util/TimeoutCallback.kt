package app.util

/**
 * Callback when operation timedout
 */
interface TimeoutCallback {

    // no data sent within 5 seconds
    fun onNoResponse()

    // device not respond within 5 seconds
    fun onResponseTimeout()
}
