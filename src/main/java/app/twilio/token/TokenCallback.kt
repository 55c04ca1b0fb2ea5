/*
 * Results of a worker-token request: success id, worker unavailable, or error text.
 */
package app.twilio.token

interface TokenCallback {
    fun onWorkerUnavailable()
    fun onSuccess(successResId: Int)
    fun onError(error: String)
}
