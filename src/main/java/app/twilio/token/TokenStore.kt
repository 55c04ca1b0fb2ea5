/*
 * Process-wide holder of the last worker token, empty until a request succeeds.
 */
package app.twilio.token

object TokenStore {
    @JvmField
    var token = ""
}
