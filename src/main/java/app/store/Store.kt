/*
 * Contract shared by the account, version and remote-page stores: each must support clear().
 */
package app.store

interface Store {
    fun clear()
}
