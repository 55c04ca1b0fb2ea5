/*
 * Function object that returns true on every call; CallbackConfig uses it as the default toast
 * switch.
 */
package app.error

object AlwaysTrue : () -> Boolean {
    override fun invoke(): Boolean {
        return true
    }
}
