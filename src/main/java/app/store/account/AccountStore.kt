/*
 * Read API for account data; the order of AccountKeys matters because AccountStoreImpl looks
 * fields up by array index.
 */
package app.store.account

import app.store.Store

interface AccountStore : Store {

    object AccountKeys {
        val keys =
            arrayOf("access_token", "account_id", "email", "expiration_in", "psw", "nickname")
    }

    fun getAccountId(): String

    fun getNickname(): String

    fun getEmail(): String

}
